/*
 * Binds a multi-type list for a goods detail screen: a header with a media banner, a quantity and
 * time block, a two-tab catalog row, image rows, text rows and timeline progress rows. The layouts
 * registered in init are chosen by itemType in convert, which hands each row to one binder.
 * Tapping a catalog tab replaces every row from index 3 onward with the node list given earlier
 * through setContentData or setProgressData, so those setters must run before a tab is tapped.
 * Progress rows style their timeline marker by where they sit relative to index 3 and the end of
 * the list. Taps on media open a video player or a photo preview through AppRouter.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.c.LoopPagerAdapter as BannerAdapter
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.gbanner.listener.BannerItemClickListener
import com.mirovik.qihang.gprogress.lib.GProgress
import com.mirovik.qihang.lib.TimelineView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RecognitionBo
import com.mirovik.qihang.wenbo.pojo.bo.RecognitionProgressBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * Each row is a NodeBo whose bean holds the payload read by the binder for that row's itemType.
 */
class RecognitionDetailAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * Rebuilt on every header bind, so it always reflects the last bound header's media list.
     */
    private var mBannerAdapter: BannerAdapter<MediaBo>? = null
    /**
     * Catalog tab index: 0 shows the content nodes and 1 the progress nodes. It sets tab colours
     * and the indicator offset in setCatalogIndicator.
     */
    private var mCatalogPosition = 0
    /**内容标签 */
    private var mContentNodes: ArrayList<T>? = null
    /**流转标签 */
    private var mProgressNodes: ArrayList<T>? = null

    /**
     * Does nothing unless the bean is a GoodsBo; each bind builds a new banner adapter and resets
     * the page listener.
     */
    private fun convertHeader(helper: BaseViewHolder?, item: T?) {
        val bean = item?.bean
        if (bean is GoodsBo) {
            val gBanner = helper?.getView<GBanner>(R.id.gbImages)
            val tvImgCount = helper?.getView<TextView>(R.id.tvImgCount)
            helper?.setText(R.id.tvName, bean.productName)
            helper?.setText(R.id.tvPrice, "¥" + MoneyUtils.formatAmount(bean.price, 0) + "起")
            // A null media list becomes an empty one, so the indicator gets size 0 and is hidden.
            val mediaBoList = bean.mediaList ?: ArrayList()
            mBannerAdapter = BannerAdapter(DefaultBannerItemFactory.instance, mediaBoList)
            gBanner?.adapter = mBannerAdapter
            gBanner?.setOnItemClickListener(object : BannerItemClickListener {
                override fun onItemClick(position: Int) {
                    // Passes the raw, possibly null, media list; bannerClick checks its size
                    // before indexing.
                    bannerClick(position, bean.mediaList)
                }
            })
            gBanner?.bannerPager?.setOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Pages are 0-based but the indicator is 1-based: selecting page 2 of 5 shows
                    // "3/5".
                    setIndicator(tvImgCount,position +1, mediaBoList.size)
                }
            })
            // Each bind goes back to the first page, and the indicator is set to match as
            // "1/size".
            gBanner?.bannerPager?.currentItem = 0
            setIndicator(tvImgCount, 1,  mediaBoList.size)
        }
    }

    /**
     * An itemType not listed here binds nothing; the codes must match those registered in init.
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        when (item?.itemType) {
            1005 -> convertHeader(helper, item)
            1023 -> convertCount(helper, item)
            1010 -> convertCatalog(helper, item)
            1007 -> convertImage(helper, item)
            1009 -> convertContent(helper, item)
            1011 -> convertProgress(helper, item)
        }
    }

    /**
     * 认筹数量
     */
    private fun convertCount(helper: BaseViewHolder?, item: T?) {
        val bean = item?.bean
        if (bean is RecognitionBo) {
            val progress = helper?.getView<GProgress>(R.id.progress)
            // Computed in float and truncated: 37 used of 120 gives 30.83, shown as 30. A
            // totalQuantity of 0 makes the division NaN (0) or Infinity (Int.MAX_VALUE) before
            // toInt.
            progress?.setProgressOverMax((1F * bean.usedQuantity / bean.totalQuantity * 100).toInt())
            // Two-line span: the value in the darker colour above a caption in the lighter colour,
            // both 12sp.
            val limitText = SpanUtils().append(bean.totalQuantity.toString() + "件").setFontSize(12, true).setForegroundColor(ContextCompat
                    .getColor(mContext, R.color.c_333333)).append("\n").append("认筹限量").setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_999999))
            helper?.setText(R.id.tvLimit, limitText.create())
            // Remaining is total minus used, e.g. 120 - 37 gives "83件".
            val usedText = SpanUtils().append((bean.totalQuantity - bean.usedQuantity).toString() + "件").setFontSize(12, true).setForegroundColor(
                    ContextCompat.getColor(mContext, R.color.c_333333)).append("\n").append("剩余数量").setFontSize(12, true).setForegroundColor(ContextCompat
                    .getColor(mContext, R.color.c_999999))
            helper?.setText(R.id.tvUsed, usedText.create())
            var endTime = ""
            // Status 2 shows a fixed label instead of a time span.
            if (bean.recognitionStatus == 2) {
                endTime = "已结束"
            } else {
                val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
                // The end time must match the pattern above. The span to now uses precision 3 when
                // the end falls today and 2 otherwise, so same-day ends show finer units.
                val mills = TimeUtils.string2Millis(bean.endTime, format)
                val curTimeMills = System.currentTimeMillis()
                endTime = if (TimeUtils.isToday(mills)) {
                    TimeUtils.getFitTimeSpan(mills, curTimeMills, 3)

                } else {
                    TimeUtils.getFitTimeSpan(mills, curTimeMills, 2)
                }

            }
            val endTimeText = SpanUtils().append(endTime).setFontSize(12, true).setForegroundColor(ContextCompat.getColor(mContext, R.color
                    .c_333333)).append("\n").append("剩余时间").setFontSize(12, true).setForegroundColor(ContextCompat.getColor(mContext, R.color
                    .c_999999))
            helper?.setText(R.id.tvEndTime, endTimeText.create())


        }
    }

    /**
     * Shows the bean's toString in a view id taken from the flow-layout library's R class.
     */
    private fun convertContent(helper: BaseViewHolder?, item: T?) {


        helper?.let {
            helper.setText(com.lfflowlayout.lib.R.id.tvItem, item?.bean?.toString())
        }
    }

    /**
     * Both tab listeners keep rows 0–2 (the rows up to and including the catalog) and swap in a
     * node list. For example, with 10 rows, 7 are removed from index 3 and a 4-item list is
     * inserted at 3..6.
     */
    private fun convertCatalog(helper: BaseViewHolder?, item: T?) {
        setCatalogIndicator(helper)
        helper?.setOnClickListener(R.id.tvCatalog1, View.OnClickListener {
            mCatalogPosition = 0
            val contentIndex = 3
            // Needs at least three rows; with fewer the count is negative and dropLast throws.
            val removeCount = mData.size - contentIndex
            // 只保留目录及其之前的条目
            mData = mData.dropLast(removeCount)
            // The removal is reported before the insertion, so the RecyclerView sees the old rows
            // leave before the new ones arrive at the same index.
            notifyItemRangeRemoved(contentIndex, removeCount)
            // A null or empty list leaves only the first three rows on screen.
            mContentNodes?.let {
                if (it.isNotEmpty()) {
                    mData.addAll(it)
                    notifyItemRangeInserted(contentIndex, it.size)
                }
            }
            // Recolours the tabs on this holder straight away instead of waiting for a rebind.
            setCatalogIndicator(helper)
        })
        // Same steps as the first tab, but fills in the progress nodes.
        helper?.setOnClickListener(R.id.tvCatalog2, View.OnClickListener {
            mCatalogPosition = 1
            val contentIndex = 3
            val removeCount = mData.size - contentIndex
            mData = mData.dropLast(removeCount)
            notifyItemRangeRemoved(contentIndex, removeCount)
            mProgressNodes?.let {
                if (it.isNotEmpty()) {
                    mData.addAll(it)
                    notifyItemRangeInserted(contentIndex, it.size)
                }
            }
            setCatalogIndicator(helper)
        })

    }

    /**
     * The path is stored as the view tag before the async load. A recycled view rebound to another
     * path ignores a bitmap that arrives late for the old path.
     */
    private fun convertImage(helper: BaseViewHolder?, item: T?) {
        val ivImg = helper?.getView<ImageView>(R.id.ivImg)
        // A null bean gives an empty path.
        val path = item?.bean?.toString() ?: ""
        ivImg?.tag = path

        GlideHelper.getRetriever(mContext).asBitmap().load(path).apply(ImageOptions.baseOptions()).into(
                object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (ivImg?.tag != path) return
                        ivImg?.setImageBitmap(resource)
                        // Lets the view height follow the bitmap's aspect ratio.
                        ivImg?.adjustViewBounds = true
                    }

                })

    }


    /**
     * Only stores the list; it is shown at the next tap on the second catalog tab.
     */
    fun setProgressData(nodes: ArrayList<T>?) {
        mProgressNodes = nodes
    }

    /**
     * Only stores the list; it is shown at the next tap on the first catalog tab.
     */
    fun setContentData(nodes: ArrayList<T>?) {
        mContentNodes = nodes
    }

    private fun convertProgress(helper: BaseViewHolder?, item: T?) {
        val timeLineView = helper?.getView<TimelineView>(R.id.timeLineView)
        // Index 3 is the first row after the catalog. Order matters because the first matching
        // branch wins: with 4 rows, a single progress row at 3 is also last and takes lineType 3.
        when {
            // A row at position 3 that is also the last row takes the highlighted marker with
            // lineType 3.
            helper != null && helper.layoutPosition == 3 && helper.layoutPosition == mData.size - 1 -> {
                timeLineView?.markerColor = ContextCompat.getColor(mContext, R.color.c_7e332e)
                timeLineView?.lineType = 3
            }
            // Position 3 alone uses the highlighted colour with lineType 1.
            helper != null && helper.layoutPosition == 3 -> {
                timeLineView?.markerColor = ContextCompat.getColor(mContext, R.color.c_7e332e)
                timeLineView?.lineType = 1
            }
            // The last row, when not at position 3, gets the grey marker and lineType 2. Every
            // other row uses lineType 0.
            helper != null && helper.layoutPosition == mData.size - 1 -> {
                timeLineView?.markerColor = ContextCompat.getColor(mContext, R.color.c_a6a6a6)
                timeLineView?.lineType = 2
            }
            else -> {
                timeLineView?.markerColor = ContextCompat.getColor(mContext, R.color.c_a6a6a6)
                timeLineView?.lineType = 0
            }
        }
        (item?.bean as? RecognitionProgressBo)?.let {
            helper?.setText(R.id.tvTime, it.progressTime)
            helper?.setText(R.id.tvMark, it.remark)
            val tagLayout = helper?.getView<LFTagLayout>(R.id.tagLayout)
            val datas = ArrayList<Tag>()
            // A video becomes the first tag, named by its cover URL with the video URL as id.
            // Image tags have a null id, so a non-empty id marks the video.
            val video = MediaDbo.getInstance().json2Video(it.videoUrls)
            video?.let {
                val name = video.coverUrl
                val id = video.url
                datas.add(Tag(name, id, false))
            }
            val images = MediaDbo.getInstance().json2ImageBoList(it.picUrls)
            if (images != null) {
                for (imageBo in images) {
                    // The thumbnail uses the image's s field, while preview uses its l field.
                    datas.add(Tag(imageBo.s, null, false))
                }
            }
            // A new tag adapter is built on every bind, with click handlers closing over this
            // row's lists.
            val adapter = object : LFTagAdapter<Tag>(datas) {
                override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, i: Int): View {
                    val ivImg = view.findViewById<ImageView>(R.id.ivImg)
                    val ivMask = view.findViewById<ImageView>(R.id.ivMask)
                    GlideHelper.getRetriever(mContext).load(tag.name).apply(ImageOptions.baseOptions()).into(ivImg)
                    // The mask shows only on the video tag.
                    if (!tag.id.isNullOrEmpty()) {
                        ivMask.visibility = View.VISIBLE
                    } else {
                        ivMask.visibility = View.GONE
                    }
                    ivImg.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (!tag.id.isNullOrEmpty()) {
                                startVideoPlayer(tag)
                            } else {
                                // The tag index still counts the video tag; startPhotoPreview
                                // below corrects it.
                                startPhotoPreview(datas, images, i)
                            }

                        }

                    })
                    return view
                }
            }
            tagLayout?.adapter = adapter

        }

    }

    /**
     * 视频预览
     */
    private fun startVideoPlayer(tag: Tag) {
        val videoUrl = tag.id
        val coverUrl = tag.name
        AppRouter.getInstance().openPlayVideo(coverUrl, videoUrl)
    }

    /**
     * 图片预览
     */
    private fun startPhotoPreview(tags: ArrayList<Tag>, picList: ArrayList<ImageBo>?, i: Int) {
        // Preview URLs come from each image's l field in list order.
        val photoPreviewList = java.util.ArrayList<String>()
        if (picList != null) {
            for (imageBo in picList) {
                photoPreviewList.add(imageBo.l)
            }
        }
        var ps = i
        // When the tag list has one more entry than the images (a leading video tag), the index
        // shifts back by one. For example, with a video and 3 images, tag 2 opens image 1. A null
        // image list also shifts by one.
        if (picList == null || tags.size != picList.size) {
            ps = i - 1
        }
        // The same list is passed for both preview arguments.
        AppRouter.getInstance().openPhotoPreview(ps, photoPreviewList, photoPreviewList)
    }

    // 初始化 item view
    init {
        // Maps each itemType to its layout; these codes are the ones convert dispatches on.
        addItemType(1005, R.layout.recycler_item_goods_recognition_header)
        addItemType(1023, R.layout.recycler_item_goods_recognition_count)
        addItemType(1010, R.layout.recycler_item_goods_recognition_catalog)
        addItemType(1007, R.layout.recycler_multi_item_goods_details_image)
        addItemType(1009, R.layout.recycler_multi_item_goods_details_summary)
        addItemType(1011, R.layout.recycler_item_goods_recognition_progress)

    }

    /**
     * The active tab gets the darker colour. The indicator moves by its own width per tab: a width
     * of 120px at position 1 gives translationX 120. Before layout the width is 0, so there is no
     * shift.
     */
    private fun setCatalogIndicator(helper: BaseViewHolder?) {
        if (mCatalogPosition == 0) {
            helper?.setTextColor(R.id.tvCatalog1, ContextCompat.getColor(mContext, R.color.c_333333))
            helper?.setTextColor(R.id.tvCatalog2, ContextCompat.getColor(mContext, R.color.c_999999))
        } else {
            helper?.setTextColor(R.id.tvCatalog1, ContextCompat.getColor(mContext, R.color.c_999999))
            helper?.setTextColor(R.id.tvCatalog2, ContextCompat.getColor(mContext, R.color.c_333333))
        }
        val ivIndicator = helper?.getView<View>(R.id.ivIndicator)
        ivIndicator?.let {
            val translationWidth = it.width * mCatalogPosition
            it.translationX = translationWidth.toFloat()
        }
    }

    /**
     * 轮播图 holder 创建
     */
    private class DefaultBannerItemFactory private constructor() : BannerHolderCreator<MediaViewHolder> {

        /**
         * Creates a new holder for each banner page it is asked for.
         */
        override fun createHolder(): MediaViewHolder {
            return MediaViewHolder()
        }

        companion object {
            /**
             * One shared instance, since the constructor is private.
             */
            val instance = DefaultBannerItemFactory()
        }
    }

    /**
     * 设置指示器
     */
    private fun setIndicator(tvIndicator: TextView?,pos:Int, size : Int) {
        // An empty banner hides the indicator and clears its text.
        if (size == 0) {
            tvIndicator?.visibility = View.GONE
            tvIndicator?.text = ""
        } else {
            tvIndicator?.visibility = View.VISIBLE
            tvIndicator?.text = "$pos/$size"
        }
    }

    /**
     * 预览多媒体
     */
    private fun bannerClick(pos: Int, mediaBoList: ArrayList<MediaBo>?) {
        // Ignores out-of-range positions; a null list counts as size 0.
        if ((mediaBoList?.size ?: 0) > pos) {
            val mediaBo = mediaBoList?.get(pos)
            mediaBo?.let {
                // Media type 1 plays a video and type 4 opens the photo preview; other types do
                // nothing.
                if (mediaBo.mediaType == 1) {
                    startVideo(it)
                } else if (mediaBo.mediaType == 4) {
                    // A null image list makes the preview build its list from all the banner
                    // media.
                    startPhotoPreview(mediaBo, null, mediaBoList)
                }
            }

        }
    }

    /**
     * 多媒体
     */
    private fun startPhotoPreview(mediaBo: MediaBo, imageList: ArrayList<String>?, mediaBoList: ArrayList<MediaBo>?) {
        // Parses mediaUrlMeta as an ImageBo. On failure the error is printed, imgBo stays null,
        // and the search below looks for an empty key.
        var imgBo: ImageBo? = null
        try {
            imgBo = GsonUtils.getInstance().fromJson(mediaBo.mediaUrlMeta, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var images = imageList
        if (images == null) {
            // Builds the preview list from the whole media list so that swiping covers every
            // banner image.
            images = MediaDbo.getInstance().mediaList2Images(mediaBoList)
        }
        // The start position is where the tapped image's o field appears in the built list.
        val position = MediaDbo.getInstance().findPosFromImageList(images, imgBo?.o ?: "")
        AppRouter.getInstance().openPhotoPreview(position, images, images)
    }

    /**
     * If parsing mediaUrlMeta fails, the error is printed and the player is opened with null cover
     * and URL.
     */
    private fun startVideo(mediaBo: MediaBo) {
        var video: VideoBo? = null
        try {
            video = GsonUtils.getInstance().fromJson(mediaBo.mediaUrlMeta, VideoBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppRouter.getInstance().openPlayVideo(video?.coverUrl, video?.url
                ?: null)
    }
}
