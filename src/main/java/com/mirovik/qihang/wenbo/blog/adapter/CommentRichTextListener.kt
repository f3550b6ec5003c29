/*
 * Handles taps on mentions and topics inside comment text by opening the matching screen through
 * AppRouter. Each handler builds a new object that carries only the tapped name, leaving the
 * passed id unused. Plain clicks do nothing.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class CommentRichTextListener : WBRichTextView.SpecialSignClickListener{
    override fun onMentionClick(userId: String?, nickName: String?) {
        val bo = UserInfoBo().apply {
            this.nickName = nickName
        }
        AppRouter.getInstance().openMinePublishedDetail(bo)
    }

    override fun onTopicClick(topicId: String?, topicName: String?) {
        val bo = TopicBo().apply {
            this.topicName = topicName
        }
        AppRouter.getInstance().openTopic(bo)
    }

    override fun onClick(v: View?) {
    }

}
