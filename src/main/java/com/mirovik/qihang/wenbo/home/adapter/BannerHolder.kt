/*
 * Supplies the page view for one banner slide: createView builds a transparent RelativeLayout
 * holding an OverlapImageView and sizes the host view, and showBanner later fills that image view
 * from a BannerBo. createView must run before showBanner, because the image view it creates is the
 * only target that binding writes to. Each bound slide gets a click listener that logs a
 * "bannerclick" event and hands the banner to AppRouter.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.mirovik.qihang.gbanner.holder.Holder
import com.mirovik.qihang.gshareutil.lib.event.EventTracker
import com.mirovik.qihang.gwallpicture.lib.OverlapImageView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper

class BannerHolder(private var bannerView: View?):Holder<BannerBo>{

    private var container: RelativeLayout? = null
    private var width = ScreenUtils.getScreenWidth()
    /**
     * Height is fixed from the screen width at construction, at 360/370 of it with integer
     * division; a 1080-pixel screen gives 1080*360/370 = 1050. setWidth does not recompute it.
     */
    private var height = width * 360/370
    private var position:Int = 0
    private var overlapImageView:OverlapImageView? = null

    /**
     * 展示数据
     */
    private fun bindBanner(context: Context,position: Int, bo: BannerBo?){
        this.position = position
        // picUrl holds JSON for an ImageBo; if parsing throws or yields null, binding stops and
        // the view keeps what it showed before.
        val imageBo = try{
            GsonUtils.getInstance().fromJson(bo?.picUrl, ImageBo::class.java)
        }catch(e:Exception){
            e.printStackTrace()
            null
        }
        imageBo?:return
        overlapImageView?.let {
            it.hideForegroundView()
            it.setOverlapUrl(imageBo.o)
            it.showForegroundView()
            it.backgroundImageView?.scaleType = ImageView.ScaleType.FIT_XY
            it.backgroundImageView?.setBackgroundResource(R.drawable.place_hold_banner)
            val layoutParams =
                it.backgroundImageView?.layoutParams
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = height
            // The same params object, MATCH_PARENT wide and the fixed banner height, is given to
            // both the overlap view and its background image.
            it.layoutParams = layoutParams
            it.backgroundImageView?.layoutParams = layoutParams
            it.backgroundImageView?.run {
                GlideHelper.getRetriever(context).loadString(it.originUrl)
                    .into(this)
            }
            // A new listener replaces the previous one on each bind, so a tap routes the banner
            // that was bound last.
            it.setOnClickListener(BannerClickListener(bo))

        }
    }

    override fun createView(context: Context): View? {
        val layoutParams = bannerView?.layoutParams
        // The host view is forced to the screen width and the fixed height before the page is
        // built.
        layoutParams?.width = width
        layoutParams?.height = height
        bannerView?.layoutParams = layoutParams
        overlapImageView = OverlapImageView(context)
        overlapImageView?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        container = RelativeLayout(context)
        container?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        container?.setBackgroundColor(context.resources.getColor(R.color.c_00000000))
        container?.addView(overlapImageView)
        return  container
    }

    override fun onPauseBanner(context: Context?, position: Int, data: BannerBo?) {

    }

    override fun onResumeBanner(context: Context?, position: Int, data: BannerBo?) {

    }

    override fun showBanner(context: Context?, position: Int, data: BannerBo?) {
        context?.let { bindBanner(it,position, data)}
    }

    fun getWidth(): Int {
        return width
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun getHeight(): Int {
        return height
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    class BannerClickListener(private val bo: BannerBo?): View.OnClickListener {
        override fun onClick(v: View?) {
            EventTracker.onEvent("bannerclick")
            AppRouter.getInstance().openRouter(bo)
        }

    }

}
