/*
 * Builds and fills one page of a banner carousel of BannerBo items through the BannerHolder
 * callbacks. createView sizes the outer banner view to the screen width and a 16:9 height, then
 * wraps a new OverlapImageView in a padded RelativeLayout. UpdateUI parses the banner's picUrl
 * JSON into an ImageBo, loads the image with Glide and attaches a BannerClickListener for that
 * banner. The holder keeps its views between calls, so createView must run before UpdateUI. Until
 * then every safe call on the null image view does nothing.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.mirovik.qihang.gbanner.holder.BannerHolder
import com.mirovik.qihang.gwallpicture.lib.OverlapImageView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper

class CreationBannerHolder(private var mBannerView: View?) : BannerHolder<BannerBo> {
    private var mPosition = 0
    private var mRelativeLayout: RelativeLayout? = null
    private var overlapImageView: OverlapImageView? = null
    /**
     * 宽度
     */
    var width: Int = ScreenUtils.getScreenWidth()

    /**
     * 高度
     */
    var height: Int = width * 9 / 16


    /**
     * 更新页面
     * @param position  当前页
     * @param data  轮播图数据 [BannerBo]
     */
    private fun updateUI(context: Context, position: Int, data: BannerBo?) {
        mPosition = position
        // If parsing throws or gives null, the method returns before touching any view, so the
        // page keeps whatever it showed before.
        val imageBo = try {
            GsonUtils.getInstance().fromJson(data?.picUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return
        overlapImageView?.clear()
        overlapImageView?.setDataUrl(imageBo.o)
        overlapImageView?.showUserImageView()
        overlapImageView?.backgroundImageView?.scaleType = ImageView.ScaleType.FIT_XY
        overlapImageView?.backgroundImageView?.setBackgroundResource(R.drawable.place_hold_banner)
        // One params object, taken from the background image view, is set on both the outer view
        // and the background, so both share the MATCH_PARENT width and the 16:9 height.
        val layoutParams = overlapImageView?.backgroundImageView?.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = height
        overlapImageView?.layoutParams = layoutParams
        overlapImageView?.backgroundImageView?.layoutParams = layoutParams
        overlapImageView?.backgroundImageView?.let {
            GlideHelper.getRetriever(context).loadString(overlapImageView?.originUrl).into(it)
        }

        overlapImageView?.setOnClickListener(BannerClickListener(data))
    }

    override fun createView(context: Context): View? {
        //调整高度
        val layoutParams = mBannerView?.layoutParams
        layoutParams?.width = width
        // The height is computed once from the starting width using integer division, so a width
        // of 1080 gives 607; setting width later does not change it.
        layoutParams?.height = height
        mBannerView?.layoutParams = layoutParams
        overlapImageView = OverlapImageView(context)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlapImageView?.layoutParams = params
        mRelativeLayout = RelativeLayout(context)
        val params1 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mRelativeLayout?.layoutParams = params1
        mRelativeLayout?.setPadding(0, 0, 0, 0)
        mRelativeLayout?.setBackgroundColor(context.resources.getColor(R.color.c_00000000))
        // This call replaces the zero padding set just above, which leaves only a 20dp left inset.
        mRelativeLayout?.setPadding(ConvertUtils.dp2px(20.0f), 0, ConvertUtils.dp2px(0.0f), 0)
        mRelativeLayout?.addView(overlapImageView)
        return mRelativeLayout
    }

    override fun UpdateUI(context: Context?, position: Int, data: BannerBo?) {
        // A null context skips the update, leaving the page unchanged.
        if (context != null) {
            updateUI(context, position, data)
        }
    }

    override fun onPauseUI(context: Context?, position: Int, data: BannerBo?) {

    }

    override fun onResumeUI(context: Context?, position: Int, data: BannerBo?) {
    }

}
