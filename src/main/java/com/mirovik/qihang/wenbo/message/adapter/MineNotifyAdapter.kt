/*
 * Binds notification messages into list rows: each row shows a friendly time, an unread dot for
 * type-1 messages, and a title and body that collapse or expand. The expand flag is stored on the
 * WBMessage itself. Both convert and the indicator click go through updateExpand, so a recycled
 * row redraws in the state its item last had.
 */
package com.mirovik.qihang.wenbo.message.adapter

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.po.WBMessage
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class MineNotifyAdapter(layoutResId: Int) :
    BaseQuickAdapter<WBMessage, BaseViewHolder>(layoutResId) {
    private var listener: OnElementItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: WBMessage?) {
        helper?.setText(R.id.tvTime, DateUtils.getFriendlyTime(item?.createTime))
        helper?.getView<FrameLayout>(R.id.fl_expand)?.visibility = View.GONE
        val tvTitle = helper?.getView<WBRichTextView>(R.id.tvTitle)

        // Only type 1 gets a rich-text title and an unread dot, which shows when isRead is 0.
        // Every other type hides the dot and gets its title from updateExpand.
        if (item?.messageType == 1) {
            tvTitle?.setTextToRich(item.title)
            if (item.isRead == 0) {
                //未读
                helper?.setVisible(R.id.ivUnreadPoint, true)
            } else {
                helper?.setVisible(R.id.ivUnreadPoint, false)
            }
        } else {
            helper?.setVisible(R.id.ivUnreadPoint, false)
        }

        helper?.setOnClickListener(R.id.iv_indicator) {
            // The listener fires before the toggle, so it sees the item's previous isExpand value.
            listener?.onElementItemClick(it, item, helper.layoutPosition)
            item?.isExpand = !(item?.isExpand ?: false)
            updateExpand(item, helper)
        }

        updateExpand(item, helper)

    }

    interface OnElementItemClickListener {
        fun onElementItemClick(view: View?, model: WBMessage?, position: Int)
    }


    fun setOnElementItemClickListener(listener: OnElementItemClickListener?) {
        this.listener = listener
    }

    private fun updateExpand(message: WBMessage?, holder: BaseViewHolder?) {
        //通知标题和内容文本view
        val tvTitle = holder?.getView<WBRichTextView>(R.id.tvTitle)
        val tvContent = holder?.getView<WBRichTextView>(R.id.tv_msg_content)

        //消息是否已展开
        if (message?.isExpand == true) {
            tvTitle?.setSingleLine(false)
            tvContent?.maxLines = Int.MAX_VALUE
        } else {
            tvTitle?.setSingleLine(true)
            tvContent?.maxLines = 2
        }
        tvContent?.setTextToURL(message?.content ?: "")
        // Type 1 is skipped so the rich title set in convert is not overwritten.
        if (message?.messageType != 1) tvTitle?.setTextToURL(message?.title ?: "")
    }
}
