/*
 * Binds rows of item type 1000 to the custom service layout from a UserCustomizationBo held in
 * each node's bean, filling in the time, state label, cover, title and unread badge. A tap on the
 * chat area clears the unread count, passes the item to the listener registered through
 * setOnItemClickListener, and then redraws the row. A tap on the item text goes through
 * CustomServiceClickListener to open the question screen.
 */
package com.mirovik.qihang.wenbo.customization.manual.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.BadgeHelper
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CustomServiceListAdapter<T : NodeBo<String, Any>>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        addItemType(1000, R.layout.recycler_item_custom_service)
    }

    /**
     * When the bean is not a UserCustomizationBo, nothing is set, so a recycled row keeps whatever
     * its previous bind put into its views.
     */
    private fun convert2Item(helper: BaseViewHolder?, bo: T?) {
        val data: Any? = bo?.bean
        if (data is UserCustomizationBo) {
            val tvTime = helper?.getView<TextView>(R.id.tvTime)
            val tvState = helper?.getView<TextView>(R.id.tvState)
            val ivCover = helper?.getView<ImageView>(R.id.ivCover)
            val tvImageTitle = helper?.getView<TextView>(R.id.tvImageTitle)
            val tvItem = helper?.getView<TextView>(R.id.tvItem)
            tvTime?.text = data.applyTime
            // The state label is visible only when status equals 1. Every other status, including
            // unexpected values, hides it.
            if (data.status == 1) {
                tvState?.visibility = View.VISIBLE
                tvState?.text = ""
            } else {
                tvState?.visibility = View.GONE
                tvState?.text = ""
            }
            if (ivCover != null) {
                // The cover field is parsed by MediaDbo.json2Image. A null field, a null parse
                // result or a null m value each fall back to an empty string before the value
                // reaches Glide.
                loadImage(ivCover, MediaDbo.getInstance().json2Image(data.itemCoverUrl ?: "")?.m ?: "")
            }
            tvImageTitle?.text = data.itemTitle ?: ""
            tvItem?.text = "查看"
            // The badge comes from BadgeHelper on every bind. An unread count of 0 hides it, and
            // any other count is shown as its number.
            val badgeView = BadgeHelper.getInstance().createBadgeAtOrigin(tvItem)
            if (data.unreadMessageCount == 0) {
                badgeView?.hide(false)
            } else {
                badgeView?.setBadgeNumber(data.unreadMessageCount)
            }
            // The count is zeroed before the listener runs, so the listener sees 0.
            // notifyItemChanged then rebinds this row, which hides the badge. The listener gets
            // the adapter position, while the layout position picks the row to refresh.
            helper?.setOnClickListener(R.id.clChat, View.OnClickListener {
                data.unreadMessageCount = 0
                mOnItemClickListener?.onItemClick(helper, data, helper.adapterPosition)
                notifyItemChanged(helper.layoutPosition)
            })
            // Each bind attaches a new listener that captures this row's current item, replacing
            // the one left from the item the view showed before.
            tvItem?.setOnClickListener(CustomServiceClickListener(data))
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Only item type 1000 is registered in init and bound here. A null item or any other type
     * produces no changes.
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        if (item?.itemType == 1000) {
            convert2Item(helper, item)
        }
    }

    /**
     * Rounded placeholder options from ImageOptions are applied to every cover loaded through the
     * Glide retriever for the view's context.
     */
    private fun loadImage(view: ImageView, imageVal: Any?) {
        val retriever = GlideHelper.getRetriever(view.context)
        retriever.load(imageVal).apply(ImageOptions.roundedPlaceholderOptions()).into(view)
    }

    /**
     * The listener receives the holder, the tapped item and the holder's adapter position. That
     * position can be RecyclerView.NO_POSITION while the row is being removed.
     */
    interface OnItemClickListener {
        fun onItemClick(helper: BaseViewHolder?, item: UserCustomizationBo?, position: Int)
    }
}
