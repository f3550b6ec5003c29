/*
 * Routes taps on user and topic signs in WBRichTextView text to AppRouter, building the target
 * from the tapped name with null names replaced by empty strings.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class RichTextClickListener : WBRichTextView.SpecialSignClickListener {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    }
    /**
     * Taps on the text outside a user or topic sign do nothing.
     */
    override fun onClick(widget: View?) {
    }

    override fun onUserClick(uid: String?, name: String?) {
        if (PatchProxy.proxy(arrayOf(uid, name), this, changeQuickRedirect, false, 4356, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val user = UserInfoBo()
        // A null name becomes an empty string, so the routed UserInfoBo never carries a null
        // nickName; uid does not reach AppRouter.
        user.nickName = name ?: ""
        AppRouter.getInstance().openMinePublishedDetail(user)
    }

    override fun onTopicClick(uid: String?, name: String?) {
        if (PatchProxy.proxy(arrayOf(uid, name), this, changeQuickRedirect, false, 4357, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val topic = TopicBo()
        // The same null-to-empty rule applies to topicName, and the TopicBo carries no other
        // field.
        topic.topicName = name ?: ""
        AppRouter.getInstance().openTopic(topic)
    }
}
