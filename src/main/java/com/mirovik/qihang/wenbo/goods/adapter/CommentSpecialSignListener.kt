/*
 * Handles taps on marked spans inside a top-level comment's rich text. A user mark opens that
 * user's published-content page, and a topic mark opens the topic page, each built only from the
 * visible text. convertComment in CreationDetailAdapter attaches a new instance to every comment
 * row it binds. Plain clicks on the text view do nothing.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * 评论区域特殊标记点击监听器
 */
class CommentSpecialSignListener : WBRichTextView.SpecialSignClickListener {

    companion object {
        /**
         * Shared by all instances. When a Robust patch is stored here, PatchProxy can take over
         * the calls below, and the original body then returns early.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onUserClick(userId: String?, nickName: String?) {
        if (PatchProxy.proxy(arrayOf(userId, nickName), this, changeQuickRedirect, false, 6075, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        // The router gets a UserInfoBo whose only field set here is the nick name. The userId
        // argument is not copied into it.
        val userInfo = UserInfoBo()
        userInfo.nickName = nickName
        AppRouter.getInstance().openMinePublishedDetail(userInfo)

    }

    override fun onTopicClick(topicId: String?, topicContent: String?) {
        if (PatchProxy.proxy(arrayOf(topicId, topicContent), this, changeQuickRedirect, false, 6076, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        // The topic is handed to the router by its name alone, taken from the tapped text; topicId
        // is not used.
        val topic = TopicBo()
        topic.topicName = topicContent
        AppRouter.getInstance().openTopic(topic)
    }

    override fun onClick(view: View?) {
    }
}
