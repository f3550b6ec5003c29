/*
 * Connects the hot topic list View with a presenter that is given a mode string and queries the
 * topics of a PlazaCategoryBo page by page. The View can replace or extend the TopicBo list, turn
 * pull-up and pull-down on or off, show an empty state, and end refresh or load-more.
 */
package com.mirovik.qihang.wenbo.blog.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo

/**
 * 热门话题列表：按广场分类分页加载，点击打开话题详情
 */
interface HotTopicContract {

    interface View : BaseView<Presenter> {
        fun onHotTopicList(plazaCategoryBos: List<TopicBo>?)

        fun addHotTopicList(t: List<TopicBo>?)

        fun canLoadMore(bool: Boolean)

        fun refreshFinish()

        fun loadFinish()

        fun setPullUpEnable(b: Boolean)

        fun setPullDownEnable(b: Boolean)

        fun setEmptyView()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun setMode(mode: String?)

        fun hotTopicList(bo: PlazaCategoryBo?, mode: RequestMode)
    }
}
