/*
 * Contract of the subscribed topic list. The presenter pages the list by RequestMode and receives
 * pull gestures as a PullToRefreshListener. The View replaces or extends the TopicBo list, toggles
 * load-more, pull-down and pull-up, ends refresh or load, and shows an empty state.
 */
package com.mirovik.qihang.wenbo.blog.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo

/**
 * 我订阅的话题：分页列表，点击打开话题详情
 */
interface SubscribeTopicContract {

    interface View : BaseView<Presenter> {
        fun onSubscriptionTopicList(data: List<TopicBo>?)

        fun addSubscriptionTopicList(data: List<TopicBo>?)

        fun canLoadMore(canLoad: Boolean)

        fun refreshFinish()

        fun loadFinish()

        fun setPullDownEnable(enable: Boolean)

        fun setPullUpEnable(enable: Boolean)

        fun setEmptyView()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun querySubscribeTopicList(mode: RequestMode)
    }
}
