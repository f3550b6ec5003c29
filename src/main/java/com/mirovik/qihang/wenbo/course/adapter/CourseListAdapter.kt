/*
 * Fills RecyclerView rows with course data through BaseMultiItemQuickAdapter. convert passes only
 * items of type 1000 to setListItemContent. That method takes the CourseBo out of the node and
 * sets the tag badge, the chapter and status span, the title, the description and the price texts.
 * It loads the cover through loadImage and attaches a row click handler that forwards to the
 * listener stored by setOnCourseClickListener. Each method first calls PatchProxy.proxy and
 * returns early when the result reports isSupported.
 */
package com.mirovik.qihang.wenbo.course.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.glide.RoundedCornersTransformation

/**
 * Each item's row type comes from its own getItemType, and only type 1000 has a layout registered
 * here.
 */
class CourseListAdapter<T: NodeBo<String, Any>>(data: List<T>?): BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    companion object {
        /**
         * Static and null by default; it is handed to every PatchProxy.proxy call in this class
         * together with a numeric identifier for each method.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays null until setOnCourseClickListener is called. It is read when a click happens, not at
     * bind time, so a listener set after binding still reaches rows that are already on screen.
     */
    private var mOnItemClickListener: OnCourseClickListener? = null

    init {
        // Registers the row layout for type 1000, the only type that convert fills.
        addItemType(1000, R.layout.recycler_item_course_list)
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        // If the proxy reports the call as supported, the normal binding below is skipped
        // entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(helper, item), this, changeQuickRedirect, false, 2754, arrayOf<Class<*>>(
                BaseViewHolder::class.java,
                NodeBo::class.java
            ), Void.TYPE).isSupported
        ) {
            return
        }
        val itemType = item?.getItemType()
        // Null items and items of any other type fall through without touching the row.
        if (item != null && itemType != null && itemType == 1000) {
            setListItemContent(helper, item)
        }
    }

    private fun setListItemContent(holder: BaseViewHolder?, node: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, node), this, changeQuickRedirect, false, 2756, arrayOf<Class<*>>(
                BaseViewHolder::class.java,
                NodeBo::class.java
            ), Void.TYPE).isSupported
        ) {
            return
        }
        // A bean that is not a CourseBo makes the safe cast yield null, so the run block is
        // skipped and nothing in the row is set.
        val course: CourseBo? = node.getBean() as? CourseBo
        course?.run{
            var title = this.title?:""
            var description = this.description?:""
            var chapterCount = this.chapterCount
            var progressStatus = this.progressStatus
            var activityType = this.activityType
            var price = this.price
            var discountPrice = this.discountPrice
            var tag = this.tag
            // coverUrl holds JSON that is parsed into an ImageBo, with null passed as an empty
            // string. imageUrl is that image's o field and may be null.
            var image: ImageBo? = MediaDbo.getInstance().json2Image(coverUrl?:"")
            var imageUrl: String? = image?.o
            var tvSubScore: TextView? = holder?.getView<TextView>(R.id.tvSubScore)
            var tvContent: TextView? = holder?.getView<TextView>(R.id.tvContent)
            var tvChapter: TextView? = holder?.getView<TextView>(R.id.tvChapter)
            var tvDescription: TextView? = holder?.getView<TextView>(R.id.tvDescription)
            var tvTitle: TextView? = holder?.getView<TextView>(R.id.tvTitle)
            var ivCoverImage: ImageView? = holder?.getView<ImageView>(R.id.ivCoverImage)
            var tvTag: TextView? = holder?.getView<TextView>(R.id.tvTag)

            ivCoverImage?.let {
                loadImage(it, imageUrl)
            }

            // tag: 1 = hot, 2 = newest
            when (tag) {
                1 -> {
                    tvTag?.background = ContextCompat.getDrawable(mContext, R.drawable.course_icon_label_red)
                    tvTag?.text = "热门"
                    tvTag?.visibility = View.VISIBLE
                }
                2 -> {
                    tvTag?.background = ContextCompat.getDrawable(mContext, R.drawable.course_icon_label_gold)
                    tvTag?.text = "最新"
                    tvTag?.visibility = View.VISIBLE
                }
                else -> {
                    // Rows are recycled, so the text is cleared and the view hidden; otherwise a
                    // badge from an earlier course would remain.
                    tvTag?.text = ""
                    tvTag?.visibility = View.GONE
                }
            }

            // progressStatus: 1 = updating, 2 = finished
            val progress = when(progressStatus) {
                1 -> "更新中"
                2 -> "已完结"
                else -> ""
            }
            val contentSpan = SpanUtils()
                .append("$chapterCount")
                .append("节 | ")
                .append(progress)
                .create();
            tvChapter?.text = contentSpan
            tvTitle?.text = title
            tvDescription?.text = description
            // activityType: 1 = limited-time free, 2 = limited-time discount
            when(activityType) {
                1 -> {
                    tvSubScore?.apply {
                        // In both activity branches tvSubScore shows the normal price with
                        // strike-through, while tvContent shows the activity price.
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        visibility = View.VISIBLE
                    }
                    tvContent?.text = "限时免费"
                }
                2 -> {
                    tvSubScore?.apply {
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        visibility = View.VISIBLE
                    }
                    tvContent?.text = "${discountPrice}积分"
                }
                else -> {
                    tvSubScore?.visibility = View.GONE
                    tvContent?.text = "${price}积分"
                }
            }
            // This is set after the branch for every case. For example, price 100 with
            // discountPrice 60 and activityType 2 shows a struck "100积分" beside "60积分".
            tvSubScore?.text = "${price}积分"
            // Each bind installs a new listener that captures this row's holder and course,
            // replacing the one from the row's previous binding.
            holder?.itemView?.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 2759, arrayOf<Class<*>>(
                            View::class.java),
                            Void.TYPE).isSupported) {
                        return
                    }
                    // Does nothing while no listener has been set.
                    mOnItemClickListener?.onCourseClick(holder, course)
                }
            })
        }
    }

    /**
     * Replaces any earlier listener, so only the most recent one receives clicks.
     */
    fun setOnCourseClickListener(onGoodsClickListener: OnCourseClickListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(onGoodsClickListener), this, changeQuickRedirect, false, 2757, arrayOf<Class<*>>(
                OnCourseClickListener::class.java),
                Void.TYPE).isSupported) {
            return
        }
        this.mOnItemClickListener = onGoodsClickListener
    }

    private fun loadImage(imageView: ImageView, imageUrl: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageView, imageUrl), this, changeQuickRedirect, false, 2758, arrayOf<Class<*>>(
                ImageView::class.java,
                String::class.java
            ), Void.TYPE).isSupported
        ) {
            return
        }
        // Uses the placeholder while loading and rounds all four corners. A null imageUrl is
        // passed straight to load.
        GlideHelper.getRetriever(mContext).load(imageUrl).placeholder(ImageOptions.loadHolder(mContext)).apply(ImageOptions.cornerOptions(
            RoundedCornersTransformation.CornerType.ALL)).into(imageView)
    }

    /**
     * Receives the bound holder and its course when a row is tapped.
     */
    interface OnCourseClickListener{
        fun onCourseClick(holder: BaseViewHolder?, course: CourseBo?)
    }
}
