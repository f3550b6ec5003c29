/*
 * Renders a crowdfunding detail screen as a multi-type RecyclerView list in which each row is a
 * NodeBo and its item type picks both the layout and the binder. The list begins with a header row
 * and a catalog row. The catalog's two tabs swap everything after position 1 between the
 * content-plus-progress nodes and the footer nodes, so callers must supply those lists through the
 * three setters before a tab is clicked. catalogPosition is shared by the tab click handlers and
 * the indicator drawing. Progress rows choose their timeline styling from their layout position,
 * and their media tags open a video player or photo preview through AppRouter.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.gprogress.lib.GProgress
import com.mirovik.qihang.lib.TimelineView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderStatus
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RecordBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * Each item's getItemType must be one of the six codes registered in init; convert silently skips
 * any other code, leaving that row unbound.
 */
class CrowdFundingDetailAdapter<T : NodeBo<String, Any>>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * Rows placed after the catalog row when the first tab is clicked, followed by progressNodes;
     * the setter keeps the caller's list reference as given.
     */
    private var contentNodes: ArrayList<T>? = null
    private var progressNodes: ArrayList<T>? = null
    /**
     * Rows placed after the catalog row when the second tab is clicked; if null, that tab leaves
     * only the header and catalog rows.
     */
    private var footNodes: ArrayList<T>? = null
    /**
     * 0 means the first tab is selected and 1 the second; setCatalogIndicator reads it to colour
     * the tabs and place the indicator, so it must be set before that call.
     */
    private var catalogPosition: Int = 0

    /**
     * The same numeric codes are matched in convert, so adding a row type means registering its
     * layout here and adding a branch there.
     */
    init {
        addItemType(1005, R.layout.recycler_item_crowd_funding_header)
        addItemType(1010, R.layout.recycler_item_crowd_funding_catalog)
        addItemType(1007, R.layout.recycler_multi_item_goods_details_image)
        addItemType(1009, R.layout.recycler_multi_item_goods_details_summary)
        addItemType(1011, R.layout.recycler_item_crowd_funding_progress)
        addItemType(1006, R.layout.recycler_item_crowd_funding_footer)
    }

    fun setContentData(nodes: ArrayList<T>?) {
        contentNodes = nodes
    }

    fun setFooterData(nodes: ArrayList<T>?) {
        footNodes = nodes
    }

    fun setProgressData(nodes: ArrayList<T>?) {
        progressNodes = nodes
    }

    /**
     * A null item is skipped; a null helper is passed on, and each binder copes with it by
     * returning or using safe calls.
     */
    public override fun convert(helper: BaseViewHolder?, item: T?) {
        if (item == null)
            return
        when (item.getItemType()) {
            1005 -> convertHeader(helper, item)
            1010 -> convertCatalog(helper, item)
            1007 -> convertImage(helper, item)
            1009 -> convertContent(helper, item)
            1011 -> convertProgress(helper, item)
            1006 -> convertFooter(helper, item)
        }
    }

    /**
     * Binds only when the node's bean is a CrowdFundingBo; otherwise the recycled row keeps
     * whatever it showed before.
     */
    private fun convertHeader(holder: BaseViewHolder?, node: NodeBo<String, Any>?) {
        if (holder == null || node == null) {
            return
        }
        val bo = node.bean

        if (bo is CrowdFundingBo) {
            val imageIV: ImageView? = holder.getView(R.id.ivCrowdFundingCover)
            val progressBar: GProgress? = holder.getView(R.id.progress)

            val images = bo.mediaList ?: ArrayList()
            holder.setText(R.id.tvName, bo.crowdFundingName)
            holder.setText(R.id.tvUnitMoney, "¥${MoneyUtils.formatAmount(bo.minAmount, 0)}起")

            progressBar?.setProgressOverMax(bo.crowdFundingPercent)

            // Each stat cell is a two-line span with the value in the darker colour on top and its
            // label in the lighter colour below, both 12 dp.
            val targetMoneyText = SpanUtils().append(MoneyUtils.formatAmount(bo.targetAmount, 0) + "元")
                    .setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_333333))
                    .append("\n")
                    .append("目标金额")
                    .setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_999999)).create()
            holder.setText(R.id.tvTargetMoney, targetMoneyText)

            // A null orderCount is shown as 0人 rather than failing.
            val supporterText = SpanUtils()
                    .append("${bo.orderCount ?: 0}人")
                    .setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_333333))
                    .append("\n")
                    .append("支持人数")
                    .setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_999999)).create()
            holder.setText(R.id.tvSupporter, supporterText)

            // A finished campaign, whether SUCCESS or FAIL, shows 已结束 whatever leftTime holds.
            val leftTimeText = when {
                bo.orderStatus == CrowdFundingOrderStatus.SUCCESS.value
                        || bo.orderStatus == CrowdFundingOrderStatus.FAIL.value -> "已结束"
                else -> {
                    // leftTime arrives in seconds and is turned into milliseconds; for example
                    // 90000 s gives 90,000,000 ms, which is not below 86,400,000, so the
                    // precision-2 branch is used. A null result from the formatter falls back to a
                    // zero string.
                    val leftTime = bo.leftTime * 1000
                    // Under a day the remaining time is shown in minutes, otherwise in hours
                    if (leftTime < 24 * 3600 * 1000) {
                        DateUtils.formatDurationPartial(leftTime, 3)
                                ?: "0分钟"
                    } else {
                        DateUtils.formatDurationPartial(leftTime, 2)
                                ?: "0小时"
                    }
                }
            }
            val timeText = SpanUtils().append("$leftTimeText")
                    .setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_333333))
                    .append("\n")
                    .append("剩余时间")
                    .setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_999999)).create()

            holder.setText(R.id.tvTime, timeText)
        }
    }


    /**
     * The bean's string form is used as the image path, with an empty path when the bean is null.
     */
    private fun convertImage(holder: BaseViewHolder?, node: NodeBo<String, Any>?) {
        val imageIV: ImageView? = holder?.getView(R.id.image)
        val path = node?.bean?.toString() ?: ""
        // Tagging the view with the path before the asynchronous load lets the callback tell
        // whether the view was rebound in the meantime.
        imageIV?.tag = path
        GlideHelper.getRetriever(mContext)
                .asBitmap()
                .load(path)
                .apply(ImageOptions.baseOptions())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // If the row was recycled for another path, the late bitmap is dropped so
                        // it cannot overwrite the newer image.
                        if (imageIV?.tag != path) return
                        imageIV?.setImageBitmap(resource)
                        // Lets the ImageView size itself to the bitmap's aspect ratio within its
                        // layout limits.
                        imageIV?.adjustViewBounds = true
                    }
                })
    }

    private fun convertProgress(holder: BaseViewHolder?, node: NodeBo<String, Any>?) {
        val hexWidget = holder?.getView<TimelineView>(R.id.timeLineView)

        // Layout position 2 is the first row after the header and catalog. It gets the highlight
        // colour, and the last row gets grey. For example, with three rows in total, the row at
        // position 2 is both first and last and takes line type 3.
        when {
            holder != null && holder.layoutPosition == 2 && holder.layoutPosition == mData.size - 1 -> {
                hexWidget?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_7e332e))
                hexWidget?.setLineType(3)
            }
            holder != null && holder.layoutPosition == 2 -> {
                hexWidget?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_7e332e))
                hexWidget?.setLineType(1)
            }
            holder != null && holder.layoutPosition == mData.size - 1 -> {
                hexWidget?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_a6a6a6))
                hexWidget?.setLineType(2)
            }
            else -> {
                hexWidget?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_a6a6a6))
                hexWidget?.setLineType(0)
            }
        }

        val bo = node?.bean
        if (bo is RecordBo) {
            holder?.setText(R.id.tvTime, bo.createTime)
            holder?.setText(R.id.tvDesc, bo.remark)

            val flowLayout = holder?.getView<LFTagLayout>(R.id.flowLayout)
            // The video tag, if any, goes first and the image tags follow, which startPhotoPreview
            // relies on when mapping positions.
            val tagList: ArrayList<Tag> = ArrayList()

            val videoBo = MediaDbo.getInstance().json2Video(bo.videoUrlMeta)
            if (videoBo != null) {
                val coverUrl = videoBo.coverUrl
                val videoUrl = videoBo.url
                // The cover URL fills the tag's name and the video URL fills its id; a non-empty
                // id is what later marks the tag as a video.
                tagList.add(Tag(coverUrl, videoUrl, false))
            }
            val imageBoList: ArrayList<ImageBo>? = MediaDbo.getInstance().json2ImageBoList(bo.picUrls)
            if (imageBoList != null) {
                for (imageBo in imageBoList) {
                    // Thumbnails use the small URL, while the preview built in startPhotoPreview
                    // uses each image's large URL.
                    val smallUrl = imageBo.s
                    tagList.add(Tag(smallUrl, null, false))
                }
            }
            // A new adapter is built on every bind, so the tag list always matches the RecordBo
            // now bound to this row.
            val adapter: LFTagAdapter<Tag> = object : LFTagAdapter<Tag>(tagList) {
                override fun getView(parent: LFFlowLayout, itemView: View, tag: Tag, position: Int): View {
                    val imageView: ImageView = itemView.findViewById(R.id.image)
                    val mask: ImageView = itemView.findViewById(R.id.ivMask)
                    // tag.name holds either the video cover or the small image URL, so the same
                    // load serves both kinds of tag.
                    GlideHelper.getRetriever(mContext)
                            .load(tag.name)
                            .apply(ImageOptions.baseOptions())
                            .into(imageView)

                    // A tag with an id is a video
                    if (!tag.id.isNullOrEmpty()) {
                        mask.visibility = View.VISIBLE
                    } else {
                        mask.visibility = View.GONE
                    }
                    imageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (!tag.id.isNullOrEmpty()) {
                                startVideoPlayer(tag)
                            } else {
                                // Passes the tag position, which counts the video tag if one
                                // exists; startPhotoPreview adjusts it.
                                startPhotoPreview(tagList, imageBoList, position)
                            }
                        }
                    })
                    return itemView
                }
            }
            flowLayout?.setAdapter(adapter)
        }
    }

    /**
     * tag.name is the cover URL and tag.id the video URL, as set in convertProgress.
     */
    private fun startVideoPlayer(tag: Tag) {
        AppRouter.getInstance().openPlayVideo(tag.name, tag.id)
    }

    /**
     * The preview list holds only images, built from the large URLs in the same order as the image
     * tags.
     */
    private fun startPhotoPreview(tagList: ArrayList<Tag>, imageBoList: ArrayList<ImageBo>?, position: Int) {
        val urls: ArrayList<String> = arrayListOf()
        imageBoList?.forEach {
            urls.add(it.l)
        }
        // When a video leads the tags, the image index is shifted by one
        var index: Int = position
        // For example, a video plus 3 images gives 4 tags against 3 images, so tapping tag 2 opens
        // image index 1. With no video the sizes match and the position is used unchanged.
        if (imageBoList == null || tagList.size != imageBoList.size) {
            index = position - 1
        }
        AppRouter.getInstance().openPhotoPreview(index, urls, urls)
    }

    /**
     * Only a CrowdFundingBo bean changes the row: an unhappyReturnType of 0 hides the llExchange
     * section and any other value shows it.
     */
    private fun convertFooter(holder: BaseViewHolder?, node: NodeBo<String, Any>?) {
        val bo = node?.bean
        if (bo is CrowdFundingBo) {
            if (bo.unhappyReturnType == 0) {
                holder?.setGone(R.id.llExchange, false)
            } else {
                holder?.setGone(R.id.llExchange, true)
            }
        }
    }

    private fun convertCatalog(holder: BaseViewHolder?, node: NodeBo<String, Any>?) {
        val bottomView: LinearLayout? = holder?.getView(R.id.layoutBottom)
        // Applied on every bind so a recycled catalog row matches the current catalogPosition.
        setCatalogIndicator(holder)
        holder?.setOnClickListener(R.id.tvCatalog1, object : View.OnClickListener {
            override fun onClick(v: View?) {
                catalogPosition = 0

                // Keep the header and catalog rows, replace everything after them
                val removeCount = (mData.size - 2)
                // Suppose there are 10 rows: removeCount is 8, so rows 2 to 9 are removed. Adding
                // 3 content and 4 progress nodes then inserts 7 rows at position 2, giving 9 rows.
                mData = mData.dropLast(removeCount)
                notifyItemRangeRemoved(2, removeCount)

                // If either list is null, the first tab shows nothing below the catalog row.
                if (contentNodes != null && progressNodes != null) {
                    mData.addAll(contentNodes!!)
                    mData.addAll(progressNodes!!)
                    notifyItemRangeInserted(2, contentNodes!!.size + progressNodes!!.size)
                }

                // Uses the holder captured at bind time, which is still this row because the
                // header and catalog rows are never removed.
                setCatalogIndicator(holder)
            }
        })
        holder?.setOnClickListener(R.id.tvCatalog2, object : View.OnClickListener {
            override fun onClick(v: View?) {
                catalogPosition = 1

                val removeCount = (mData.size - 2)
                mData = mData.dropLast(removeCount)
                notifyItemRangeRemoved(2, removeCount)

                if (footNodes != null) {
                    mData.addAll(footNodes!!)
                    notifyItemRangeInserted(2, footNodes!!.size)
                }

                setCatalogIndicator(holder)
            }

        })
    }

    /**
     * Colours the selected tab darker and the other lighter, then moves the indicator.
     */
    private fun setCatalogIndicator(holder: BaseViewHolder?) {
        if (catalogPosition == 0) {
            holder?.setTextColor(R.id.tvCatalog1, ContextCompat.getColor(mContext, R.color.c_333333))
            holder?.setTextColor(R.id.tvCatalog2, ContextCompat.getColor(mContext, R.color.c_999999))
        } else {
            holder?.setTextColor(R.id.tvCatalog1, ContextCompat.getColor(mContext, R.color.c_999999))
            holder?.setTextColor(R.id.tvCatalog2, ContextCompat.getColor(mContext, R.color.c_333333))
        }

        // Center the indicator under the selected tab in the left half of the screen
        val indicatorView = holder?.getView<View>(R.id.viewIndicator)
        // The target x is a quarter of the screen width for tab 0 and three quarters for tab 1,
        // minus a fixed 16.5 dp. For example, on a 1080 px screen that is 270 or 810 px before the
        // offset.
        indicatorView?.setTranslationX(ScreenUtils.getScreenWidth() / 4f * (2 * catalogPosition + 1) - ConvertUtils.dp2px(16.5f))
    }


    /**
     * The text view id comes from the flow-layout library's R class, and a null bean sets null
     * text.
     */
    private fun convertContent(holder: BaseViewHolder?, node: NodeBo<String, Any>?) {
        holder?.setText(com.lfflowlayout.lib.R.id.tvItem, node?.bean?.toString())
    }

}
