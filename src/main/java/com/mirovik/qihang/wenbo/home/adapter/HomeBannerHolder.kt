/*
 * Supplies one page of a banner carousel. createView builds a transparent RelativeLayout holding
 * an OverlapImageView, and updateUI fills it from a BannerBo whose picUrl, animationUrl and
 * animationPosition strings are parsed as JSON into image and position objects. The static picture
 * goes into the background image view through Glide, while the animated image is loaded into the
 * foreground view on resume and reloaded as a plain drawable on pause. createView must run before
 * the other calls, since they reach the views only through the fields it sets, and their view
 * calls are skipped while those fields are null.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mirovik.qihang.gbanner.holder.BannerHolder
import com.mirovik.qihang.gwallpicture.lib.OverlapImageView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.AnimationPositionBo
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class HomeBannerHolder(mBannerView: View?,mBannerParentView:View?) : BannerHolder<BannerBo> {
    var mBannerView: View? = null
    var mRelativeLayout: RelativeLayout? = null
    var overlapImageView:OverlapImageView? = null
    var mBannerParentView:View? = null
    var mPosition = 0

    init {
        this.mBannerView=mBannerView
        this.mBannerParentView = mBannerParentView;
    }

    override fun createView(context: Context): View? {
        mRelativeLayout = RelativeLayout(context)
        overlapImageView = OverlapImageView(context)
        // Width follows the parent and height wraps the image, for both the container and the
        // image view.
        val containerParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val imageParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        mRelativeLayout?.setBackgroundColor(context.getResources().getColor(R.color.c_00000000))
        mRelativeLayout?.setLayoutParams(containerParams)
        mRelativeLayout?.addView(overlapImageView, imageParams)
        return mRelativeLayout
    }

    override fun UpdateUI(context: Context, position: Int, data: BannerBo?) {
        updateUI(context, position, data)
    }

    fun updateUI(context: Context, position: Int, bo: BannerBo?){
        mPosition = position
        var imageBo:ImageBo? =null
        var burstImageBo:ImageBo? =null
        var animationPosition:AnimationPositionBo? =null
        // The nested try lets a malformed picUrl skip the animation parsing, while a malformed
        // animationUrl or animationPosition keeps the parsed picture; if only animationPosition is
        // bad, burstImageBo may already be set while animationPosition stays null.
        try {
            imageBo=GsonUtils.getInstance().fromJson(bo?.picUrl, ImageBo::class.java)
            try {
                burstImageBo=GsonUtils.getInstance().fromJson(bo?.animationUrl, ImageBo::class.java)
                animationPosition=GsonUtils.getInstance().fromJson(bo?.animationPosition, AnimationPositionBo::class.java)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Without a parsed picture the view is left untouched, still showing whatever it held
        // before.
        if (imageBo==null)
            return
        // The view is cleared, then given its origin URL, optional centre point and optional GIF
        // URL, and refresh runs only after all of them are set.
        overlapImageView?.clear()
        overlapImageView?.setOriginUrl(imageBo.o)
        if (animationPosition!=null){
            overlapImageView?.setAnimeCenterPointX(animationPosition.x)?.setAnimeCenterPointY(animationPosition.y)
        }
        if (burstImageBo!=null){
            overlapImageView?.setGifUrl(burstImageBo.o)
        }
        overlapImageView?.refresh()
        overlapImageView?.getBackgroundImageView()?.scaleType= ImageView.ScaleType.CENTER_CROP
        if (overlapImageView?.getBackgroundImageView() != null) {
            // The origin URL is read back from the view, so it is imageBo.o from the setter above.
            GlideHelper.getRetriever(context).loadString(overlapImageView?.getOriginUrl()).apply(ImageOptions.baseOptions()).into(overlapImageView?.getBackgroundImageView()!!)
        }
    }

    /**
     * On resume the stored GIF URL is loaded as an animated GIF into the foreground view.
     */
    override fun onResumeUI(context: Context?, position: Int, data: BannerBo?) {
        overlapImageView?.getForegroundImageView()?.let {
            if (context!=null){
                GlideHelper.getRetriever(context).asGif().load(overlapImageView?.getGifUrl())
                        .into(it)
            }
        }
    }

    /**
     * On pause the same URL is loaded as a generic Drawable, and the foreground view gets it only
     * when the asynchronous load completes.
     */
    override fun onPauseUI(context: Context?, position: Int, data: BannerBo?) {
        if (context!=null){
            GlideHelper.getRetriever(context).asDrawable().load(overlapImageView?.getGifUrl())
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(drawable: Drawable, f: Transition<in Drawable>?) {
                            overlapImageView?.getForegroundImageView()?.setImageDrawable(drawable)
                        }
                    })
        }
    }
}
