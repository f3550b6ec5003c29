/*
 * Connects the follow page view, which receives article and topic lists and single like updates,
 * with a presenter that keeps the config Bundle and a mode string, exposes the current tab and
 * forwards like, favourite and topic taps. Every parameter in this contract is nullable.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo

/**
 * 关注页：文章与动态两个列表，以及订阅的话题；点赞、收藏、打开话题
 */
interface BlogFollow2Contract {

    interface View {
        fun onSubscribeList(plazaCategoryBos: List<Article2Bo>?)

        fun onSubscribeTopicList(plazaCategoryBos: List<TopicBo>?)

        fun updateLike(article2Bo: Article2Bo?, status: Int?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(config: Bundle?)

        fun setMode(mode: String?)

        fun getTab(): String?

        fun likeFeed(itemBo: Article2Bo?, position: Int?)

        fun favorite(itemBo: Article2Bo?, position: Int?)

        fun topicSubscribeClick(itemBo: TopicBo?)

        fun subscribeTopicList()
    }
}
