package com.mirovik.qihang.wenbo.message.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.MessageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * 客服会话列表：one row a brand with its logo, name, last message, time and unread count. A tap
 * opens the chat with that brand.
 */
class MessageAdapter<T : NodeBo<String, Any>>(data: List<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: T) {
        val bo = item.bean as? MessageBo ?: return
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        if (ivAvatar != null) {
            // the brand logo is image JSON, as the chat's avatars read it
            GlideHelper.getRetriever(mContext).loadString(MediaDbo.getInstance().json2Image(bo.userUrl)?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(ivAvatar)
        }
        helper.setText(R.id.tvName, bo.name ?: "")
        helper.setText(R.id.tvContent, bo.content ?: "")
        helper.setText(R.id.tvTime, DateUtils.formatFriendlyDate(bo.timeStamp))
        // The count shows only while there are unread messages.
        helper.setText(R.id.tvUnread, bo.unReadCount.toString())
        helper.setVisible(R.id.tvUnread, bo.unReadCount > 0)
        helper.itemView.setOnClickListener(ConversationClickListener(bo))
    }

    private class ConversationClickListener(private val bo: MessageBo) : View.OnClickListener {
        override fun onClick(v: View) {
            AppRouter.getInstance().openChat(bo.brandId)
        }
    }

    init {
        addItemType(1018, R.layout.recycler_item_service_list)
    }
}
