/*
 * Defines the contract for one paged order list. The presenter queries by RequestMode, and the
 * View replaces or appends rows, updates or removes a single order, toggles load-more and stops
 * the refresh and load-more indicators.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.order.adapter.OrderListAdapter
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 订单列表
 */
interface OrderListContract {

    interface View : BaseView<Presenter> {
        fun setData(list: List<OrderBo>?)

        fun addData(list: List<OrderBo>?)

        fun updateOrder(bo: OrderBo?)

        fun removeOrder(bo: OrderBo?)

        fun setLoadMoreEnable(enable: Boolean)

        fun stopRefresh()

        fun stopLoadMore()
    }

    /**
     * Presenter is also the adapter's OnOrderClickListener, so it can be passed to
     * OrderListAdapter.setOnOrderClickListener and receive every row and button click.
     */
    interface Presenter : OrderListAdapter.OnOrderClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun setAdapter(adapter: OrderListAdapter<OrderBo>?)

        fun setFragmentManager(fragmentManager: FragmentManager?)

        fun queryOrder(mode: RequestMode)

        fun remindOrder(orderId: Long)

        fun orderReceive(bo: OrderBo?)

        fun orderCancel(bo: OrderBo?)

        fun orderDelete(bo: OrderBo?)
    }
}
