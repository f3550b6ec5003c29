/*
 * Links the list of goods a coupon applies to with its presenter. The coupon id is a settable
 * property on the presenter, and loadData takes a RequestMode. The view answers with setGoodsList
 * or addGoodsList, uses canLoadMore to turn paging on or off, and ends a gesture with loadFinish
 * or refreshFinish.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 优惠券可用的商品
 */
interface GoodsMatchingListContract {

    interface View : BaseView<Presenter> {
        fun loadFinish()

        fun canLoadMore(canLoadMore: Boolean)

        fun refreshFinish()

        fun setGoodsList(goodsList: List<NodeBo<String, Any>>?)

        fun addGoodsList(goodsList: List<NodeBo<String, Any>>?)
    }

    /**
     * The presenter pages the list on pull.
     */
    interface Presenter : PullToRefreshListener {
        /**
         * The coupon id the goods are asked for.
         */
        var requestParams: String?

        fun attachView(view: View?)

        fun detachView()

        fun loadData(mode: RequestMode)
    }
}
