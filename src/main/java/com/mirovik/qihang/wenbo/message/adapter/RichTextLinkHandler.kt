/*
 * Turns taps on user and topic spans in WBRichTextView text into navigation, building each
 * destination object from the tapped name alone. Taps anywhere else in the text do nothing.
 */
package com.mirovik.qihang.wenbo.message.adapter

import android.view.View

import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class RichTextLinkHandler : WBRichTextView.SpecialSignClickListener {

        override fun onUserClick(userId: String?, nickName: String?) {
            val userInfoBo = UserInfoBo()
            // A null nickname becomes an empty string before the published-detail screen opens.
            userInfoBo.nickName = nickName ?: ""
            AppRouter.getInstance().openMinePublishedDetail(userInfoBo)
        }

        override fun onClick(view: View?) {

        }

        override fun onTopicClick(topicId: String?, topicName: String?) {
            val info = TopicBo()
            // As with users, only the name is set on the TopicBo; a null name becomes empty.
            info.topicName = topicName ?: ""
            AppRouter.getInstance().openTopic(info)
        }

}
