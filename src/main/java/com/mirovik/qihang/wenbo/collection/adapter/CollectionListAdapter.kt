/*
 * Binds each CollectionBo to a row in a BaseQuickAdapter list. It sets the card width, works out
 * an image height for the row's position and caches it in imageHeightMap, then loads a top-rounded
 * thumbnail with Glide. When that load finishes or fails, the same URL is loaded again as a GIF if
 * its file type is GIF, and GIF playback reads pauseGif through getOnPauseState. Card taps go to
 * the listener set with setLocalListener, while the dynasty and level labels open searches through
 * their own click listeners. Because heights are keyed by position, update clears the cache before
 * it replaces the data.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gwallpicture.lib.ImageSizeUtils
import com.mirovik.qihang.gwallpicture.lib.MediaType
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.glide.GifDrawableTarget
import com.mirovik.qihang.wenbo.util.glide.OnGifStateListener
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.glide.RoundedCornersTransformation

class CollectionListAdapter(
        layoutId: Int, data: List<CollectionBo>, private val typeFace: Typeface?) :
        BaseQuickAdapter<CollectionBo, BaseViewHolder>(layoutId, data), OnGifStateListener {

    /**
     * Stays null until setLocalListener is called, and card taps do nothing until then.
     */
    private var listener: OnElementItemClickListener? = null
    /**
     * Maps a row's layout position to its image height in pixels, so a row keeps its height when
     * it is rebound.
     */
    private val imageHeightMap = HashMap<Int, Int>()
    /**
     * Returned by getOnPauseState, the OnGifStateListener callback this adapter hands to every
     * GifDrawableTarget it creates.
     */
    private var pauseGif: Boolean = false

    override fun getOnPauseState(): Boolean {
        return pauseGif
    }

    /**
     * A null argument leaves the adapter with a new empty list, so the result is never a null
     * list.
     */
    fun update(data: List<CollectionBo>?) {
        cleanImageHeightMap()
        mData?.clear()

        if (data == null) {
            mData = ArrayList()
        }

        var sour = mData?.size?: 0
        if (data != null) {
            mData?.addAll(data)
        }
        var current = mData?.size?: 0

        // Resets the library's last-animated position so rows animate again as they are redrawn
        // from the top.
        setNotDoAnimationCount(-1)

        // sour is always 0 because the list was cleared before it was measured, so the old count is
        // unknown and the whole list is redrawn: the new one may be longer or shorter.
        notifyDataSetChanged()
    }

    /**
     * Appends through the base class; heights for the new positions are worked out later, when
     * those rows are bound.
     */
    fun addData(data: List<CollectionBo>) {
        super.addData(data)
    }

    override fun convert(helper: BaseViewHolder, item: CollectionBo) {

        // 获取需要复用的控件
        val rlContent = helper.getView<RelativeLayout>(R.id.rowCollectionLayout)
        val ivPhoto = helper.getView<ImageView>(R.id.rowCollectionIV)
        val ivNew = helper.getView<ImageView>(R.id.ivNew)
        val tvName = helper.getView<TextView>(R.id.rowCollectionTV)
        val tvYears = helper.getView<TextView>(R.id.tvYears)
        val tvLook = helper.getView<TextView>(R.id.tvLook)
        val tvLevelName = helper.getView<TextView>(R.id.tvLevelName)
        val tvVR = helper.getView<TextView>(R.id.tvVR)
        val ivVoice = helper.getView<ImageView>(R.id.ivVoiceFlag)
        // 显示VR
        if (item.view3dFlag == 1) {
            tvVR?.visibility = View.VISIBLE
        } else {
            tvVR?.visibility = View.GONE
        }
        // 显示有无语音
        if (item.contentVoiceUrl != null && item.contentVoiceUrl.length > 0) {
            ivVoice?.visibility = View.VISIBLE
        } else {
            ivVoice?.visibility = View.GONE
        }

        // The card width here is the screen width minus its horizontal margins, for example 1080 -
        // 16 - 16 = 1048.
        val contentLP = rlContent.layoutParams as ViewGroup.MarginLayoutParams
        val suitableWidth = ScreenUtils.getScreenWidth() - contentLP.leftMargin - contentLP.rightMargin
        contentLP.width = suitableWidth
        rlContent.layoutParams = contentLP

        // Uses thumbnailUrl first, then the m field of the image parsed from coverUrls, and an
        // empty string if neither gives one.
        var imageUrl = item.thumbnailUrl ?: ""

        if (imageUrl.isNullOrEmpty()) {

            val imageBo = MediaDbo.getInstance().json2Image(item.coverUrls)
            imageUrl = if (imageBo != null) (if (imageBo.m == null) "" else imageBo.m) else ""
        }

        var imageHeight = imageHeightMap[helper.layoutPosition]
        // imageWidth is the number after "x" and imageHeight2 the number between "size=" and "x".
        val imageWidth = ImageSizeUtils.parseIntAfter(item.thumbnailSize, "x")
        val imageHeight2 = ImageSizeUtils.parseIntBetween(item.thumbnailSize, "size=", "x")
        // 按缩略图尺寸计算图片高度，并按位置缓存
        var distHeight: Int
        val width = ScreenUtils.getScreenWidth() / 2

        // With no usable cached height it computes width * imageWidth / imageHeight2 with integer
        // division; for "size=400x600" on a 1080 screen that is 540 * 600 / 400 = 810. If
        // imageHeight2 is 0 or below, the height is 1 when nothing was cached and 0 when 0 was
        // cached.
        if (imageHeight == null || imageHeight == 0) {
            distHeight = if (imageHeight2 <= 0)
                if (imageHeight == null) 1 else imageHeight
            else
                width * imageWidth / imageHeight2

            imageHeightMap[helper.layoutPosition] = distHeight
        } else if (imageHeightMap[helper.layoutPosition] == 0) {
            distHeight = if (imageHeight2 <= 0)
                if (imageHeight == null) 1 else imageHeight
            else
                width * imageWidth / imageHeight2

            imageHeightMap[helper.layoutPosition] = distHeight
        }

        val layoutParamsImage = ivPhoto?.layoutParams

        var layoutParams = rlContent.layoutParams
        // Sets the card to half the screen width, replacing the width set above.
        layoutParams?.width = ScreenUtils.getScreenWidth() / 2
        rlContent.layoutParams = layoutParams

        // A value is always present here, because the first branch stores one whenever the cache
        // held none or 0.
        layoutParamsImage?.height = imageHeightMap[helper.layoutPosition]!!.toInt()

        ivPhoto?.layoutParams = layoutParamsImage

        loadThumbnail(helper, ivPhoto, imageUrl)

        ivNew.visibility = if (item.newFlag == 1) View.VISIBLE else View.GONE

        tvName?.typeface = typeFace
        tvName.text = item.title
        tvYears.text = item.dynastyName
        tvLevelName?.text = item.valueLevelName
        val lookTotal = if (item.relicSta != null) item.relicSta.viewTotal else 0
        // Counts under 10000 show as is; larger ones show whole ten-thousands, so 25300 becomes
        // "2w+".
        val lookShow = if (lookTotal >= 10000) (lookTotal / 10000).toString() + "w+" else "" + lookTotal
        tvLook.text = lookShow

        // callback
        rlContent.setOnClickListener(object : View.OnClickListener {
            // Disables the card for 1000 ms to drop repeat taps, and passes the position at tap
            // time rather than at bind time.
            override fun onClick(v: View) {
                rlContent.isClickable = false
                rlContent.postDelayed({ rlContent.isClickable = true }, 1000)
                listener?.onItemClick(item, helper.adapterPosition, ivPhoto)
            }
        })

        // New listeners are made on each bind so that they capture this row's current item.
        tvLevelName?.setOnClickListener(FindLevelClickListener(item))
        tvYears.setOnClickListener(FindDynastyClickListener(item))
    }

    private fun loadGif(imageView: ImageView, url: String?) {
        // The same GifDrawableTarget is both the request listener and the target, and it gets this
        // adapter as its pause-state source.
        val drawableImageViewTarget = GifDrawableTarget(imageView, this)
        GlideHelper.getRetriever(mContext).asGif()
                .listener(drawableImageViewTarget)
                .addListener(drawableImageViewTarget)
                .load(url)
                .into(drawableImageViewTarget)
    }

    /**
     * 对外开接口
     */
    interface OnElementItemClickListener {
        /**
         * imageView is the row's thumbnail view, and position is the adapter position when the tap
         * happened.
         */
        fun onItemClick(bo: CollectionBo, position: Int, imageView: View)
        fun onPauseGifChanged(pause: Boolean)
    }

    /**
     * 设置Local监听
     */
    fun setLocalListener(listener: OnElementItemClickListener) {
        this.listener = listener
    }

    /**
     * 清除 image 高度 播存储
     */
    fun cleanImageHeightMap() {
        imageHeightMap.clear()
    }


    /**
     * Rounds the top corners and uses a white placeholder and error image. Both callbacks go on to
     * loadImage, and returning false lets Glide still put the result or the error image on the
     * view.
     */
    private fun loadThumbnail(holder: BaseViewHolder, imageView: ImageView, url: String) {

        imageView.setTag(R.id.rowCollectionIV, url)
        GlideHelper.getRetriever(mContext).asDrawable().load(url)
                .apply(ImageOptions.cornerOptions(RoundedCornersTransformation.CornerType.TOP))
                .placeholder(R.color.c_ffffff)
                .error(R.color.c_ffffff)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        loadImage(imageView, url)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        loadImage(imageView, url)
                        return false
                    }

                })
                .into(imageView)
    }

    /**
     * Only stores the flag, which is read back through getOnPauseState and is not passed to the
     * listener here.
     */
    fun setPauseGif(pauseGif: Boolean) {
        this.pauseGif = pauseGif
    }

    /**
     * Only URLs whose file type is GIF get a second load, so other types keep the static
     * thumbnail. Any exception from type detection or loading is swallowed, so binding goes on.
     */
    private fun loadImage(imageView: ImageView, url: String) {

        // 1. 加载图片
        try {
            val type = ImageSizeUtils.getFileType(url)
            if (MediaType.isGif(type)) {
                loadGif(imageView, url)
            }
        } catch (e: Exception) {
            // 解析或加载失败时忽略
        }
    }
}
