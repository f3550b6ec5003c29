/*
 * Links the browse-history goods list to its presenter. queryGoodsWithViewList takes a RequestMode
 * and answers through setGoodsList to replace the list or addGoodsList to append to it.
 * finishRefresh and finishLoadMore end each gesture separately, and enableLoadMore turns paging on
 * or off. cleanViewProduct clears the history and reports through cleanViewProductSuccess.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsWithViewBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 我的足迹：按日期分组的商品浏览记录
 */
interface BrowseTrackContract {

    interface View : BaseView<Presenter> {
        fun setGoodsList(list: List<GoodsWithViewBo>?)

        fun addGoodsList(list: List<GoodsWithViewBo>?)

        fun enableLoadMore(enable: Boolean)

        fun finishRefresh()

        fun finishLoadMore()

        fun cleanViewProductSuccess()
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
