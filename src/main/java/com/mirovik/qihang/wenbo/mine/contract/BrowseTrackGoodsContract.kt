/*
 * Links the goods browse-track page to its presenter. The presenter side matches
 * BrowseTrackContract method for method, but the view names differ. showGoodsList replaces the
 * list, showLoadMoreList appends to it, setEnableLoadMore turns paging on or off, and
 * onCleanViewProductSuccess follows cleanViewProduct. finishRefresh and finishLoadMore end each
 * gesture separately.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsWithViewBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 好物浏览足迹
 */
interface BrowseTrackGoodsContract {

    interface View : BaseView<Presenter> {
        fun showGoodsList(goodsList: List<GoodsWithViewBo>?)

        fun showLoadMoreList(goodsList: List<GoodsWithViewBo>?)

        fun setEnableLoadMore(enable: Boolean)

        fun finishRefresh()

        fun finishLoadMore()

        fun onCleanViewProductSuccess()
    }

    /**
     * The presenter pages the list on pull.
     */
    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun resetGoodsMap()

        fun cleanViewProduct()

        fun queryGoodsWithViewList(mode: RequestMode)
    }
}
