/*
 * Supplies banner page views through the gbanner Holder contract. createView sizes the outer
 * banner view and builds a transparent RelativeLayout that wraps one OverlapImageView; UpdateUI
 * then fills that image view for a given BannerBo. createView must run before UpdateUI, because
 * each update step goes through the overlapImageView field, which is null until then and turns
 * every step into a no-op. Width and height are fixed at construction from the screen width and
 * are shared by both steps. Tapping the image logs a tracking event and opens the banner through
 * AppRouter.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.mirovik.qihang.gbanner.holder.Holder
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.gwallpicture.lib.OverlapImageView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CollectionListBannerHolder(private var mBannerView: View?) : Holder<BannerBo> {

    private var mRelativeLayout: RelativeLayout? = null
    private var mPosition: Int = 0
    private var overlapImageView: OverlapImageView? = null
    private var width = ScreenUtils.getScreenWidth()
    /**
     * Keeps a 341:106 aspect ratio using integer division; a 1080px screen gives 1080*106/341 =
     * 335px.
     */
    private var height = width * 106 / 341

    /**
     * If picUrl cannot be parsed, the method returns before touching the view, so a reused page
     * keeps the previous banner's image and click target.
     */
    private fun updateUI(context: Context, position: Int, bo: BannerBo?) {
        mPosition = position
        val imageBo: ImageBo? = try {
            JsonUtils3.GsonUtils.getInstance().fromJson(bo?.picUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (imageBo == null) return
        overlapImageView?.reset()
        overlapImageView?.bindOriginUrl(imageBo.o)
        overlapImageView?.refresh()
        overlapImageView?.backgroundImageView?.scaleType = ImageView.ScaleType.FIT_XY
        overlapImageView?.backgroundImageView?.setBackgroundResource(R.drawable.place_hold_banner)
        // The same LayoutParams object is assigned to both the wrapper and its background view,
        // giving each full width and the banner height.
        val lp = overlapImageView?.backgroundImageView?.layoutParams
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = height
        overlapImageView?.layoutParams = lp
        overlapImageView?.backgroundImageView?.layoutParams = lp
        overlapImageView?.backgroundImageView?.let {
            // Loads the URL just bound from imageBo.o, read back through originUrl.
            GlideHelper.getRetriever(context).loadString(overlapImageView?.originUrl)
                .apply(ImageOptions.roundedPlaceholderOptions()).into(it)
        }
        overlapImageView?.setOnClickListener(BannerClickListener(bo))
    }

    /**
     * @return 创建BannerView
     */
    override fun createView(context: Context): View? {
        val layoutParams = mBannerView?.layoutParams
        layoutParams?.width = width
        layoutParams?.height = height
        mBannerView?.layoutParams = layoutParams

        overlapImageView = OverlapImageView(context)
        val layoutParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        overlapImageView?.layoutParams = layoutParam

        mRelativeLayout = RelativeLayout(context)

        val layoutParamsRela = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        mRelativeLayout?.layoutParams = layoutParamsRela
        mRelativeLayout?.setBackgroundColor(context.resources.getColor(R.color.c_00000000))
        mRelativeLayout?.addView(overlapImageView)
        return mRelativeLayout
    }

    fun getWidth(): Int {
        return width
    }

    /**
     * Changing width does not recompute height. Both setters only affect createView or updateUI
     * calls made afterwards.
     */
    fun setWidth(width: Int) {
        this.width = width
    }

    fun getHeight(): Int {
        return height
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    /**
     * A null context skips the update entirely, leaving the page as it was.
     */
    override fun UpdateUI(context: Context?, position: Int, data: BannerBo?) {
        if (context != null) {
            updateUI(context, position, data)
        }
    }

    override fun onPauseUI(context: Context?, position: Int, data: BannerBo?) {
    }

    override fun onResumeUI(context: Context?, position: Int, data: BannerBo?) {
    }


    private class BannerClickListener(private val bo: BannerBo?) : View.OnClickListener {

        override fun onClick(v: View?) {
            ShareHelper.EventTracker.track("cangpinbanner")
            AppRouter.getInstance().openRouter(bo)
        }
    }
}
