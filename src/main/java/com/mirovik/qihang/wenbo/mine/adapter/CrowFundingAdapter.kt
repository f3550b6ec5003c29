/*
 * Binds crowdfunding records into a list with two row layouts, chosen by item type: type 1000 rows
 * get a progress bar, a status label and a slide-out delete action, and type 1001 rows get a
 * number, an award title and a status label. convert loads the cover image for each row first,
 * then dispatches on the type. Taps reach the caller through three optional listeners, which are
 * read only when a tap happens. The bar's default unreached colour is kept from the first bind, so
 * recycled rows can get it back after a failed item has greyed it.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gprogress.lib.GProgress
import com.mirovik.qihang.grefreshlayout.lib.slide.SlideLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderStatus
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingStatus
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
class CrowFundingAdapter<T : CrowdFundingBo>(
        data: List<T>?
) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Null until the matching setter is called; until then a tap runs only its local effects, such
     * as closing the slide.
     */
    private var mOnCareCancelListener: CrowFundingAdapter.OnCareCancelListener? = null

    private var mOnCareClickListener: CrowFundingAdapter.OnCareClickListener? = null

    private var mOnJoinClickListener: CrowFundingAdapter.OnJoinClickListener? = null

    /**
     * Keyed by the holder's adapterPosition at bind time, so a later bind at the same position
     * replaces the entry; weak references keep detached rows collectable.
     */
    private val mScrollArray = SparseArray<WeakReference<SlideLayout>>()

    /**
     * The unreached bar colour of a freshly inflated row, taken on the first bind.
     */
    private var mDefaultUnReachedBarColor: Int? = null


    interface OnCareCancelListener {
        fun onCareCancel(holder: BaseViewHolder, item: CrowdFundingBo)
    }

    interface OnCareClickListener {
        fun onCareClick(holder: BaseViewHolder, item: CrowdFundingBo)
    }

    interface OnJoinClickListener {
        fun onJoinClick(holder: BaseViewHolder?, item: CrowdFundingBo)
    }

    /**
     * Only these two types have layouts; for any other itemType, convert loads nothing beyond the
     * cover.
     */
    init {
        addItemType(1000, R.layout.recycler_item_crowd_funding_care)
        addItemType(1001, R.layout.recycler_item_crowd_funding_join)
    }

    /**
     * Every step uses safe calls, so a null helper binds nothing instead of throwing.
     */
    override fun convert(helper: BaseViewHolder?, item: T) {
        loadImage(helper, item)
        when (item.itemType) {
            1000 -> {
                setCare(helper, item)
            }
            1001 -> {
                setJoin(helper, item)
            }
        }
    }

    private fun loadImage(holder: BaseViewHolder?, item: T) {
        val ivCover = holder?.getView<ImageView>(R.id.ivCover)
        if (ivCover != null) {
            // coverUrl holds JSON that is parsed into an ImageBo; if the parse or its m field
            // gives null, Glide gets a blank path instead of throwing.
            val bo: ImageBo? = MediaDbo.getInstance().json2Image(item.coverUrl)
            GlideHelper.getRetriever(mContext)
                    .loadString(bo?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(ivCover)
        }
    }

    private fun setCare(holder: BaseViewHolder?, item: T) {
        setCareProgress(holder, item)
        setCareContent(holder, item)
        setSliding(holder, item)
    }

    private fun setCareProgress(holder: BaseViewHolder?, item: T) {
        val progress = holder?.getView<GProgress>(R.id.progress)
        progress?.setProgressOverMax(item.crowdFundingPercent)
        // The label reads the value back from the bar rather than from the item, so it shows what
        // the bar kept after setProgressOverMax.
        holder?.setText(R.id.tvSeek, "${progress?.progressOverMax}%")
        // This must run before the FAIL branch recolours the bar, or the remembered default would
        // be the grey.
        if (mDefaultUnReachedBarColor == null) {
            mDefaultUnReachedBarColor = progress?.unReachedBarColor
        }
        if (item.orderStatus == CrowdFundingOrderStatus.FAIL.value) {
            progress?.reachedBarColor = ContextCompat.getColor(mContext, R.color.c_cacaca)
            progress?.unReachedBarColor = ContextCompat.getColor(mContext, R.color.c_eeeeee)
        } else {
            mDefaultUnReachedBarColor?.let { progress?.unReachedBarColor = it }
        }
    }

    /**
     * Runs after setCareProgress, so the reached colour set here is the final one. An orderStatus
     * that matches none of the three cases leaves the label and the colour as the recycled view
     * last had them.
     */
    private fun setCareContent(holder: BaseViewHolder?, item: T) {
        val progress = holder?.getView<GProgress>(R.id.progress)
        holder?.setText(R.id.tvTitle, item.crowdFundingName ?: "")
        holder?.setText(R.id.tvContent, "${item.minAmount}")
        when {
            item.orderStatus == CrowdFundingOrderStatus.DOING.value -> {
                holder?.setText(R.id.tvType, "众筹中")
                progress?.reachedBarColor = ContextCompat.getColor(mContext, R.color.c_c79f62)
                // A pre-warm item inside DOING overrides the label and colour set just above.
                if (item.status == CrowdFundingStatus.BEFOREHAND.value) {
                    holder?.setText(R.id.tvType, "预热")
                    progress?.reachedBarColor = ContextCompat.getColor(mContext, R.color.c_cacaca)
                }
            }
            item.orderStatus == CrowdFundingOrderStatus.SUCCESS.value -> {
                holder?.setText(R.id.tvType, "众筹成功")
                progress?.reachedBarColor = ContextCompat.getColor(mContext, R.color.c_c79f62)
            }
            item.orderStatus == CrowdFundingOrderStatus.FAIL.value -> {
                holder?.setText(R.id.tvType, "众筹失败")
                progress?.reachedBarColor = ContextCompat.getColor(mContext, R.color.c_cacaca)
            }
        }
    }

    private fun setSliding(holder: BaseViewHolder?, item: CrowdFundingBo) {
        val slide = holder?.getView<SlideLayout>(R.id.slide_layout)
        val contentLayout = holder?.getView<RelativeLayout>(R.id.contentLayout)
        val deleteView = holder?.getView<TextView>(R.id.deleteView)
        if (slide != null) {
            // holder cannot be null here, because slide was obtained from it.
            mScrollArray.put(holder.adapterPosition, WeakReference(slide))
        }
        // The cast is to a non-null type, so the layout must contain contentLayout with margin
        // params, or binding throws.
        val layoutParams = contentLayout?.layoutParams as ViewGroup.MarginLayoutParams
        // Pins the content to the screen width minus its own margins, e.g. 1080 − 16 − 16 = 1048
        // px, whatever width the SlideLayout takes up.
        layoutParams.width = ScreenUtils.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin
        contentLayout.layoutParams = layoutParams
        contentLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 侧滑已展开时，点击先收起
                if (slide?.isOpened() == true) {
                    slide.close()
                    return
                }
                // 防止重复点击
                contentLayout.isClickable = false
                // The re-enable runs on the view itself, so a recycled row can stay unclickable
                // for up to a second after it is rebound.
                contentLayout.postDelayed({ contentLayout.isClickable = true }, 1000)
                mOnCareClickListener?.onCareClick(holder, item)
            }
        })
        // One shared no-op listener serves every row, so each bind creates no new listener object.
        slide?.setOnScrollChangeListener(EmptyScrollListener)
        deleteView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Closing first means the row is already shut when the listener changes or removes
                // the item.
                slide?.close()
                mOnCareCancelListener?.onCareCancel(holder, item)
            }
        })
    }

    private fun setJoin(holder: BaseViewHolder?, item: T) {
        setJoinContent(holder, item)
    }

    private fun setJoinContent(holder: BaseViewHolder?, item: T) {
        // A null id, name or award title shows as blank text rather than "null".
        holder?.setText(R.id.tvNumber, "众筹编号：${item.crowdFundingId ?: ""}")
        holder?.setText(R.id.tvTitle, item.crowdFundingName ?: "")
        holder?.setText(R.id.tvContent, item.awardTitle ?: "")
        when {
            item.orderStatus == CrowdFundingOrderStatus.DOING.value -> {
                holder?.setText(R.id.tvType, "众筹中")
            }
            item.orderStatus == CrowdFundingOrderStatus.SUCCESS.value -> {
                holder?.setText(R.id.tvType, "众筹成功")
            }
            item.orderStatus == CrowdFundingOrderStatus.FAIL.value -> {
                holder?.setText(R.id.tvType, "众筹失败")
            }
        }
        val detailLayout = holder?.getView<LinearLayout>(R.id.detailLayout)
        // The listener is replaced on each bind and captures the current item, so a tap always
        // reports the item from the latest bind.
        detailLayout?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // 防止重复点击
                    it.isClickable = false
                    it.postDelayed({ it.isClickable = true }, 1000)
                    mOnJoinClickListener?.onJoinClick(holder, item)
                }
            })
        }
    }


    /**
     * Replaces any earlier listener, and null detaches it; setting a listener after rows are bound
     * still takes effect.
     */
    fun setOnCareCancelListener(onCareCancelListener: CrowFundingAdapter.OnCareCancelListener?) {
        this.mOnCareCancelListener = onCareCancelListener
    }

    fun setOnCareClickListener(onCareClickListener: CrowFundingAdapter.OnCareClickListener?) {
        this.mOnCareClickListener = onCareClickListener
    }

    fun setOnJoinClickListener(onJoinClickListener: CrowFundingAdapter.OnJoinClickListener?) {
        this.mOnJoinClickListener = onJoinClickListener
    }


}
