/*
 * Binds an auction goods detail list in which each row's type code picks its layout and binder: a
 * header with a media banner and price texts, catalog rows, image rows and plain text rows.
 * convert hands every item to convertByType, which switches on getItemType and calls the matching
 * binder. The header builds a media list, gives it to a new banner adapter kept in bannerAdapter,
 * and wires page, item and time-row clicks that all read that same list. releaseVideos and
 * pauseVideo later act on the holders of whichever banner adapter the header created last. The
 * toggle methods insert or remove a node's children in the adapter's data list and send matching
 * range notifications.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.c.LoopPagerAdapter as BannerAdapter
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.gbanner.listener.BannerItemClickListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CatalogBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionStatus
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo
import com.mirovik.qihang.wenbo.pojo.bo.MediaType
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.util.ArrayList

class GoodsAuctionDetailAdapter<T : NodeBo<String, Any>>(
    data: MutableList<T>?
) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Replaced on every header bind, so releaseVideos and pauseVideo only reach the pages of the
     * most recently bound banner; null until a header with a banner view is bound.
     */
    private var bannerAdapter: BannerAdapter<MediaBo>? = null

    /**
     * These type codes must match the branches in convertByType; a code registered here but not
     * dispatched there gets its layout with nothing bound.
     */
    init {
        addItemType(1005, R.layout.recycler_item_goods_auction_detail_header)
        addItemType(1010, R.layout.recycler_item_goods_auction_detail_catalog)
        addItemType(1007, R.layout.recycler_multi_item_goods_auction_detail_image)
        addItemType(1009, R.layout.recycler_multi_item_goods_auction_detail_summary)
    }

    override fun convert(holder: BaseViewHolder?, item: T?) {
        convertByType(holder, item)
    }

    /**
     * 显示Text
     */
    private fun convertText(holder: BaseViewHolder?, bo: T?) {
        // A null holder does nothing; a null bean sets the text to null.
        holder?.setText(R.id.tvItem, bo?.bean?.toString())
    }

    /**
     * 显示Header
     */
    private fun convertHeader(holder: BaseViewHolder?, bo: T) {
        // Rows whose bean is not a GoodsAuctionBo are skipped entirely, so none of the views below
        // are updated.
        val goods = (bo.bean as? GoodsAuctionBo) ?: return

        val banner: GBanner? = holder?.getView(R.id.banner)
        val tvIndicator: TextView? = holder?.getView(R.id.tvIndicator)
        val llTime: LinearLayout? = holder?.getView(R.id.llTime)
        val tvItemType: ImageView? = holder?.getView(R.id.photo)

        // The list holds only the cover entry typed IMAGE, so with it hasVideo is false,
        // getVideoPageIndex returns -1 and the indicator reads "1/1".
        val mediaImages = ArrayList<MediaBo>()
        val item = MediaBo()
        item.mediaType = MediaType.IMAGE.value
        item.mediaUrlMeta = goods.coverUrl
        mediaImages.add(item)

        banner?.let {
            // A fresh adapter is built on each bind and replaces the one in bannerAdapter.
            bannerAdapter = BannerAdapter(
                VideoBannerHolderFactory,
                mediaImages
            )
            it.setAdapter(bannerAdapter)
            it.setPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Page 0 hides the time row; later pages show it only when the list has a video,
                // and otherwise leave its visibility as it was. The indicator is 1-based, so
                // position 2 of 5 shows "3/5".
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        llTime?.visibility = View.GONE
                    } else if (hasVideo(mediaImages)) {
                        // 显示时间
                        holder?.setText(R.id.tvTime, pageDuration(mediaImages) ?: "00\u201900\u2019\u2019")
                        llTime?.visibility = View.VISIBLE
                    }

                    setIndicator(tvIndicator, position + 1, mediaImages.size)
                }

                // Finds the first VIDEO entry whose mediaUrlMeta parses as VideoBo JSON and
                // formats its duration with DateUtils.formatDurationUnits and 2; a parse failure
                // is printed and the scan moves on to the next video, and with no usable video the
                // result is the empty string.
                private fun pageDuration(imagesMedia: ArrayList<MediaBo>): String {
                    var duration = ""
                    for (item in imagesMedia) {
                        if (item.mediaType == MediaType.VIDEO.value) {
                            try {
                                val videoBo =
                                    GsonUtils.getInstance().fromJson(item.mediaUrlMeta, VideoBo::class.java)
                                duration = DateUtils.formatDurationUnits(videoBo.duration, 2)
                                break
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    return duration
                }
            })
        }
        // Resets a recycled header to the first page, which matches the "1/…" indicator set just
        // below.
        banner?.bannerPager?.currentItem = 0

        setIndicator(tvIndicator, 1, mediaImages.size)
        holder?.setText(R.id.tvStatus, GoodsAuctionStatus.getNameByType(goods.auctionStatus))
        holder?.setText(R.id.tvName, goods.title)
        // Both amounts go through MoneyUtils.formatAmount with 0 as its second argument and are
        // shown after a label and the yuan sign.
        holder?.setText(R.id.tvPrice, "起拍价 ¥${MoneyUtils.formatAmount(goods.startPrice, 0)}")
        holder?.setText(R.id.tvValuation, "估值 ¥${MoneyUtils.formatAmount(goods.valuation, 0)}")

        banner?.setOnItemClickListener(object : BannerItemClickListener {
            override fun onItemClick(position: Int) {
                // The banner's page position indexes into the same list the adapter was built
                // from.
                startMedia(position, mediaImages)
            }
        })

        llTime?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // getVideoPageIndex yields -1 when there is no video, in which case the click
                // changes nothing.
                val page = getVideoPageIndex(mediaImages)
                if (page != -1) {
                    banner?.bannerPager?.currentItem = page
                }
            }
        })
    }

    /**
     * 显示图片
     */
    private fun convertImage(holder: BaseViewHolder?, bo: T?) {
        // The bean's string form is parsed as image JSON; a null bean parses "", and a null result
        // falls back to an empty ImageBo, whose null o makes the load below use "".
        val imageBo = MediaDbo.getInstance().json2Image(bo?.bean?.toString()
            ?: "") ?: ImageBo()

        val ivReport: ImageView? = holder?.getView(R.id.photo)
        (ivReport?.getTag(R.id.photo) as? BitmapImageTarget)?.let {
            // Clears the request left on this view by an earlier bind, so a late result for a
            // recycled row cannot land on the new image.
            GlideHelper.getRetriever(mContext).clear(it)
        }
        val target = BitmapImageTarget(ivReport)
        // Saving the target in the tag is what lets the next bind find and clear it.
        ivReport?.setTag(R.id.photo, target)
        // 加载图片
        GlideHelper.getRetriever(mContext)
            .asBitmap()
            .load(imageBo.o ?: "")
            .apply(ImageOptions.cacheOptions())
            .into(target)
    }

    /**
     * 显示目录
     */
    private fun convertCatalog(holder: BaseViewHolder?, bo: T) {
        // Rows whose bean is not a CatalogBo are left unbound.
        val catalog = bo.bean as? CatalogBo ?: return

        holder?.setText(R.id.tvCatalog, catalog.name)
        // The listener does nothing when tvPrivilege is clicked.
        holder?.setOnClickListener(R.id.tvPrivilege, noOpClickListener)
    }

    fun convertByType(holder: BaseViewHolder?, bo: T?) {
        // A null item or an unregistered type code matches no branch and binds nothing; inside a
        // branch bo is known non-null.
        when (bo?.getItemType()) {
            1005 -> convertHeader(holder, bo)
            1010 -> convertCatalog(holder, bo)
            1007 -> convertImage(holder, bo)
            1009 -> convertText(holder, bo)
        }
    }

    /////////////////////////////////////折叠层级///////////////////////////////////////////

    // 折叠/展开第一层级点击事件
    private fun toggleFirstChildren(bo: T, holder: BaseViewHolder?) {
        ClickTracker.trackCatalogToggle()
        // The cast throws if children is null or is not an ArrayList.
        val list = bo.children as ArrayList<T>

        // The first level always keeps its first two children shown and moves only children from
        // index 2 on. Example: bo at position 4 with 5 children; collapsing removes children 2 to
        // 4 from positions 7 to 9 and notifies (7, 3), while expanding inserts child i at 4 + 1 +
        // i and notifies the same range. This relies on the first two children sitting right after
        // bo.
        var pos = data.indexOf(bo)
        if (bo.isExpand) {
            bo.isExpand = false
            holder?.setImageResource(R.id.ivArrow, R.drawable.btn_store_open)
            if (list.size > 2) {
                list.forEachIndexed { index, item ->
                    // 移除前两项之后的子项
                    if (index >= 2) {
                        // List.remove drops the first element equal to item, so equal entries
                        // elsewhere in data could be removed instead.
                        data.remove(item)
                    }
                }
                notifyItemRangeRemoved(pos + 1 + 2, list.size - 2)
            }
        } else {
            bo.isExpand = true
            holder?.setImageResource(R.id.ivArrow, R.drawable.btn_store_close)
            if (list.size > 2) {
                list.forEachIndexed { index, item ->
                    // 添加前两项之后的子项
                    if (index >= 2) {
                        data.add(pos + 1 + index, item)
                    }
                }
                // Same start and count as the removal, keeping the two notifications symmetric.
                notifyItemRangeInserted(pos + 1 + 2, list.size - 2)
            }
        }
    }

    /////////////////////////////////////折叠层级///////////////////////////////////////////

    // 折叠/展开所有层级点击事件
    private fun toggleAllChildren(bo: T, holder: BaseViewHolder?) {
        ClickTracker.trackCatalogToggleAll()
        val list = bo.children as ArrayList<T>

        // Example: bo at position 2 with 3 children; collapsing removes them and notifies (3, 3),
        // and expanding inserts them at 3 and notifies (3, 3).
        if (bo.isExpand) {
            bo.isExpand = false
            holder?.setImageResource(R.id.ivArrow, R.drawable.btn_store_open)
            if (list.size > 0) {
                // removeAll drops every element of data equal to any child, wherever it sits.
                data.removeAll(list)
                // Looking bo up after the removal still gives its position, since its children
                // follow it in the list.
                notifyItemRangeRemoved(data.indexOf(bo) + 1, list.size)
            }
        } else {
            bo.isExpand = true
            holder?.setImageResource(R.id.ivArrow, R.drawable.btn_store_close)
            if (list.size > 0) {
                data.addAll(data.indexOf(bo) + 1, list)
                notifyItemRangeInserted(data.indexOf(bo) + 1, list.size)
            }
        }
    }

    /**
     * 释放所有视频
     */
    fun releaseVideos() {
        // Walks the current banner's holders and releases the player of each MediaPageView; other
        // holder types and a null adapter or map are skipped.
        bannerAdapter?.holders?.let {
            for (mutableEntry in it) {
                if (mutableEntry.value is MediaPageView) {
                    (mutableEntry.value as MediaPageView).videoPlayer?.release()
                }
            }
        }
    }

    /**
     * 暂停所有视频
     */
    fun pauseVideo() {
        // Same walk as releaseVideos but only pauses, so the players can be resumed.
        bannerAdapter?.holders?.let {
            for (mutableEntry in it) {
                if (mutableEntry.value is MediaPageView) {
                    (mutableEntry.value as MediaPageView).videoPlayer?.onVideoPause()
                }
            }
        }
    }

    /**
     * Returns true at the first VIDEO entry.
     */
    private fun hasVideo(imagesMedia: ArrayList<MediaBo>): Boolean {
        imagesMedia.forEach {
            if ((it.mediaType == MediaType.VIDEO.value)) {
                return true
            }
        }
        return false
    }

    /**
     * The loop never stops early, so the last VIDEO entry wins: types [IMAGE, VIDEO, VIDEO] give
     * 2.
     */
    private fun getVideoPageIndex(imagesMedia: ArrayList<MediaBo>): Int {
        var index = -1
        imagesMedia.forEachIndexed { i, it ->
            // 有视频
            if ((it.mediaType == MediaType.VIDEO.value)) {
                index = i
            }
        }
        return index
    }

    private fun setIndicator(tvIndicator: TextView?, position: Int, count: Int) {
        // With no media the indicator is hidden and cleared; otherwise it reads "position/count".
        if (count == 0) {
            tvIndicator?.visibility = View.GONE
            tvIndicator?.text = ""
        } else {
            tvIndicator?.visibility = View.VISIBLE
            tvIndicator?.text = "$position/$count"
        }
    }

    private fun startMedia(position: Int, imagesMedia: ArrayList<MediaBo>?) {
        // A null list counts as size 0, so any position is rejected; type codes other than 1 and 4
        // do nothing.
        if ((imagesMedia?.size ?: 0) > position) {
            if (imagesMedia?.get(position)?.mediaType == 1) {
                startVideo(imagesMedia[position])
            } else if (imagesMedia?.get(position)?.mediaType == 4) {
                startPhotoPreview(imagesMedia[position], null, imagesMedia)
            }
        }
    }

    private fun startVideo(item: MediaBo?) {
        var videoBo: VideoBo? = null
        try {
            // If parsing fails, videoBo stays null and the router below is still called with null
            // cover and URL.
            videoBo = GsonUtils.getInstance().fromJson<VideoBo>(item?.mediaUrlMeta, VideoBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppRouter.getInstance().openPlayVideo(videoBo?.coverUrl, videoBo?.url)
    }

    /**
     * 预览拍照图
     */
    private fun startPhotoPreview(
        item: MediaBo?,
        imageList: ArrayList<String>?,
        imagesMedia: ArrayList<MediaBo>?
    ) {
        var imageBo: ImageBo? = null
        try {
            // If parsing fails, imageBo stays null and the start position below is looked up with
            // "".
            imageBo = GsonUtils.getInstance().fromJson<ImageBo>(item?.mediaUrlMeta, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var images = imageList
        if (imageList == null) {
            // With no list given, the preview list is built from the media entries themselves.
            images = MediaDbo.getInstance().mediaList2Images(imagesMedia)
        }

        AppRouter.getInstance()
            .openPhotoPreview(
                MediaDbo.getInstance().findPosFromImageList(images, imageBo?.o ?: ""),
                images,
                images
            )
    }

    ////////////////////////////banner holder///////////////////////////////////////////////
    object VideoBannerHolderFactory : BannerHolderCreator<MediaPageView> {
        /**
         * Each call returns a new MediaPageView, so every banner page gets its own holder, which
         * is the type releaseVideos and pauseVideo look for.
         */
        override fun createHolder() = MediaPageView()
    }

    /**
     * 占位点击handler
     */
    private val noOpClickListener = View.OnClickListener { }

    /**
     * Glide target for the image rows; with a null view every callback does nothing.
     */
    private class BitmapImageTarget(private val imageView: ImageView?) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            showBitmap(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // When the request is cleared the view shows the placeholder Glide passes, which may
            // be null.
            imageView?.setImageDrawable(placeholder)
        }

        private fun showBitmap(bitmap: Bitmap?, transition: Transition<in Bitmap>?) {
            imageView?.setImageBitmap(bitmap)
            // Set after the bitmap so the view can resize its bounds to the bitmap's aspect ratio.
            imageView?.adjustViewBounds = true
        }
    }
}
