/*
 * Receives clicks on user and topic links inside a WBRichTextView and routes them: users go to the
 * published-detail page, topics to the topic page. Both handlers first offer the call to
 * PatchProxy and return early if it is supported.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * 富文本中用户与话题链接点击事件
 * 用户跳转到个人主页, 话题跳转到话题页
 */
internal class RichTextLinkListener : WBRichTextView.SpecialSignClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {

    }

    override fun onUserClick(userId: String?, userName: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userId, userName), this, changeQuickRedirect,
                        false, 7731, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only the nickname is copied into the new UserInfoBo, a null name becomes an empty
        // string, and userId is not read.
        val user: UserInfoBo = UserInfoBo()
        user.nickName = userName?:""
        AppRouter.getInstance().openMinePublishedDetail(user)
    }

    override fun onTopicClick(topicId: String?, topicName: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(topicId, topicName), this, changeQuickRedirect,
                        false, 7732, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Likewise, the TopicBo carries only the name, with null mapped to an empty string, and
        // topicId is not read.
        val topicBo: TopicBo = TopicBo()
        topicBo.topicName = topicName?:""
        AppRouter.getInstance().openTopic(topicBo)
    }

}
