/*
 * Declares the topic search screen's view and presenter. The presenter also implements
 * PullToRefreshListener, so the refresh layout's pull events go to it, and it pages through hot
 * topics and search results with a RequestMode. The view reports back through showTopics,
 * addTopics and the finishRefresh and finishLoadMore calls, and exposes switches for pulling and
 * loading more.
 */
package com.mirovik.qihang.wenbo.search.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo

/**
 * 话题搜索：热门话题、搜索结果与联想，选择或新建话题
 */
interface TopicContract {

    interface TopicView : BaseView<Presenter> {
        /**
         * Takes search results and recommended topics as two separate lists, either of which may
         * be null.
         */
        fun showTopics(searchTopics: ArrayList<TopicBo>?, recommendTopics: ArrayList<TopicBo>?)

        fun addTopics(data: ArrayList<TopicBo>?)

        fun showSmartAlertTopics(list: List<TopicBo>)

        fun showNoMatchTopic(key: String)

        fun onHotTopicList(list: List<TopicBo>?)

        fun addHotTopicList(list: List<TopicBo>?)

        fun onSearchTopicClick(list: List<TopicBo>)

        fun onSearchTopicClickAdd(list: List<TopicBo>)

        fun setEmptyView()

        fun setPullUpEnable(b: Boolean)

        fun setPullDownEnable(b: Boolean)

        fun setLoadMoreEnabled(bool: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: TopicView?)

        fun detachView()

        fun initAuthor()

        fun reloadDataIfUserChanged()

        fun setType(t: String?)

        fun setKeyClick(value: String?)

        fun topicSmartAlert(key: String)

        fun loadHotTopics(mode: RequestMode)

        fun loadSearchTopics(mode: RequestMode, key: String)
    }
}
