/*
 * Handles taps on user and topic signs in WBRichTextView text by opening a user's
 * published-content page or a topic page through AppRouter. The target object is built from the
 * tapped name alone, and a null name is passed on unchanged.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class RawRichTextClickListener : WBRichTextView.SpecialSignClickListener {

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
        if (PatchProxy.proxy(arrayOf(uid, name), this, changeQuickRedirect, false, 4358, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only nickName is filled, and it may be null here because name is copied as is; uid does
        // not reach AppRouter.
        val user = UserInfoBo()
        user.nickName = name
        AppRouter.getInstance().openMinePublishedDetail(user)
    }

    override fun onTopicClick(uid: String?, name: String?) {
        if (PatchProxy.proxy(arrayOf(uid, name), this, changeQuickRedirect, false, 4359, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The TopicBo carries only the tapped name, which may also be null.
        val topic = TopicBo()
        topic.topicName = name
        AppRouter.getInstance().openTopic(topic)
    }
}
