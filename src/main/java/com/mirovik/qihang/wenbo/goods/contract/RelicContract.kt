/*
 * Contract for the intangible heritage channel. The presenter is the pull-to-refresh listener and
 * queries by RequestMode with no bundle config. The view replaces or appends node lists, sets
 * whether more pages exist, and ends refresh or load-more.
 */
package com.mirovik.qihang.wenbo.goods.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 非遗传承频道
 */
interface RelicContract {

    interface View : BaseView<Presenter> {
        fun setData(data: ArrayList<NodeBo<String, Any>>?)

        fun addData(data: ArrayList<NodeBo<String, Any>>?)

        fun setHasMore(hasMore: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun queryData(mode: RequestMode)
    }
}
