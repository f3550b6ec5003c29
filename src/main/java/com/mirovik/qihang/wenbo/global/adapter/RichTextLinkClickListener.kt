/*
 * Routes taps on rich-text mentions and topics. Each builds a fresh bean carrying only the tapped
 * sign and opens the matching page, while a plain tap does nothing.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class RichTextLinkClickListener internal constructor() :WBRichTextView.SpecialSignClickListener {
    override fun onClick(widget: View?) {

    }

    override fun onMentionClick(name: String?, sign: String?) {
        // A null sign becomes an empty nickname rather than stopping the navigation.
        AppRouter.getInstance().openMinePublishedDetail(UserInfoBo().apply { nickName = sign?:"" })
    }

    override fun onTopicClick(name: String?, sign: String?) {
        AppRouter.getInstance().openTopic(TopicBo().apply { topicName = sign?:"" })
    }

}
