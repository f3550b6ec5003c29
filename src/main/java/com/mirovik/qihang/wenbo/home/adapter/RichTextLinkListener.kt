package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

internal class RichTextLinkListener : WBRichTextView.SpecialSignClickListener {

    /**
     * The topic is opened by name alone and id is not copied. A null name becomes an empty string.
     */
    override fun onTopicMentioned(id: String?, topicName: String?) {
        val bo = TopicBo()
        bo.topicName = topicName ?: ""
        AppRouter.getInstance().openTopic(bo)
    }

    /**
     * Only the nickname is set, and a null name becomes an empty string.
     */
    override fun onUserMentioned(id: String?, name: String?) {
        val bo = UserInfoBo()
        bo.nickName = name ?: ""
        AppRouter.getInstance().openUserInfo(bo)
    }

    override fun onClick(view: View?) {

    }
}
