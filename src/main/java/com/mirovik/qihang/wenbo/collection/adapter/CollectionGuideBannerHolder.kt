/*
 * Shows one 16:9 banner slide inside a banner pager: createView builds a full-screen-width frame
 * that holds an OverlapImageView, and updateBanner fills it from a BannerBo. The pager's generic
 * callbacks cast their data to BannerBo and forward to typed methods. The image and click handling
 * only work after createView has run, because every step in refreshUi uses null-safe calls on the
 * views it creates. Taps open the banner's route through AppRouter and record a tracking event.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.mirovik.qihang.gbanner.holder.BannerHolder
import com.mirovik.qihang.gwallpicture.lib.OverlapImageView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper

class CollectionGuideBannerHolder : BannerHolder<Any> {

    private var bannerView: View? = null
    private var overlapImageView: OverlapImageView? = null
    private var relativeLayout: RelativeLayout? = null
    private var position: Int = 0
    /**
     * Both sizes are taken once, when the holder is built. For example, a width of 1080 gives an
     * integer height of 1080 * 9 / 16 = 607.
     */
    var width = ScreenUtils.getScreenWidth()
    // 16:9 banner
    var height = width * 9 / 16

    constructor(v: View?) {
        bannerView = v
    }

    private fun refreshUi(context: Context, pos: Int, data: BannerBo?) {
        position = pos
        // picUrl holds JSON for an ImageBo. A parse exception is printed and then treated as null.
        // A null result returns before reset, so the slide keeps whatever it showed before.
        val model = try{ JsonUtils3.getInstance().fromJson(data?.picUrl, ImageBo::class.java) } catch(e: Exception){e.printStackTrace(); null} ?: return
        this.overlapImageView?.reset()
        this.overlapImageView?.setUrl(model.o)
        this.overlapImageView?.refresh()
        this.overlapImageView?.getBackgroundImageView()?.scaleType = ImageView.ScaleType.FIT_XY
        this.overlapImageView?.getBackgroundImageView()?.setBackgroundResource(R.drawable.place_hold_banner)
        // The same LayoutParams object is given the fixed banner height and is set on both the
        // outer view and its background image.
        var relaParams = this.overlapImageView?.getBackgroundImageView()?.layoutParams

        relaParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        relaParams?.height = height
        this.overlapImageView?.setLayoutParams(relaParams)
        this.overlapImageView?.getBackgroundImageView()?.setLayoutParams(relaParams)
        this.overlapImageView?.getBackgroundImageView()?.let {
            // Loads the view's originUrl into the background image with Glide, over the
            // placeholder set above.
            GlideHelper.getRetriever(context).loadString(this.overlapImageView?.originUrl).into(it)
        }

        // Each update installs a new listener bound to this call's data, so a click acts on the
        // banner bound most recently.
        this.overlapImageView?.setOnClickListener(BannerClickListener(data))
    }


    fun onResumeUI(context: Context?, pos: Int, data: BannerBo?) {

    }

    fun onPauseUI(context: Context?, pos: Int, data: BannerBo?) {

    }

    override fun pauseUI(context: Context?, pos: Int, data: Any?) {
        // Any data that is not a BannerBo or null throws ClassCastException here. The same applies
        // to the other overrides.
        onPauseUI(context,pos,data as BannerBo?)
    }

    override fun resumeUI(context: Context?, pos: Int, data: Any?) {
        onResumeUI(context,pos,data as BannerBo?)
    }

    override fun updateBanner(context: Context?, pos: Int, data: Any?) {
        updateUI(context,pos,data as BannerBo?)
    }

    /**
     * Must run before updateBanner; until then the image view is null and refreshUi does nothing
     * visible.
     */
    override fun createView(context: Context): View? {
        val params = bannerView?.layoutParams
        params?.width = width
        params?.height = height
        // Resizes the pager's own view to screen width by the 16:9 height.
        bannerView?.layoutParams = params

        overlapImageView = OverlapImageView(context)
        val relaParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        overlapImageView?.layoutParams = relaParams

        relativeLayout = RelativeLayout(context)
        val pareParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        relativeLayout?.layoutParams = pareParam

        relativeLayout?.setPadding(0, 0, 0, 0)
        // A transparent colour resource, so only the image draws in the slide.
        relativeLayout?.setBackgroundColor(
            context.resources.getColor(R.color.c_00000000)
        )

        relativeLayout?.addView(overlapImageView)
        return relativeLayout
    }

    fun updateUI(context: Context?, pos: Int, data: BannerBo?) {
        // A null context skips the whole update, leaving the slide unchanged.
        if (context != null) {
            refreshUi(context, pos, data)
        }
    }

    class BannerClickListener : View.OnClickListener {
        private val bo: BannerBo?

        constructor(bo: BannerBo?) {
            this.bo = bo
        }

        override fun onClick(v: View?) {
            AppRouter.getInstance().openRouter(bo)
            // Tracking runs after routing, whatever openRouter does with a null bo.
            Tracker.trackCollectionBannerClick()
        }

    }
}
