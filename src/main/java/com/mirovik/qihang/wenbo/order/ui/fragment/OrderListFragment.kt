/*
 * Order list page for one category. The presenter reads the arguments, queries orders and pushes
 * results back through setData, addData and the refresh controls. Pulling down queries in
 * refreshing mode and pulling up queries in loading mode. The first load comes from loadLazyData.
 * The presenter also receives the adapter and handles its order clicks, so both sides hold the
 * same adapter.
 */
package com.mirovik.qihang.wenbo.order.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.order.adapter.OrderListAdapter
import com.mirovik.qihang.wenbo.order.contract.OrderListContract
import com.mirovik.qihang.wenbo.order.presenter.OrderListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

/**
 * 订单列表，按页签的订单分类查询
 */
class OrderListFragment : LazyFragment(), OrderListContract.View {

    private var presenter: OrderListContract.Presenter? = null
    private var adapter: OrderListAdapter<OrderBo>? = null

    override fun getLayoutID(): Int = R.layout.fragment_order_list

    override fun initPresenter() {
        presenter = OrderListPresenter(appContext, this)
        presenter?.attachView(this)
        // The arguments come from OrderFragmentFactory: the tab name and the category value.
        presenter?.setConfig(arguments)
        presenter?.setFragmentManager(childFragmentManager)
    }

    override fun initialize() {
        adapter = OrderListAdapter(ArrayList())
        (findCachedView(R.id.recycler) as RecyclerView?)?.layoutManager = LinearLayoutManager(appContext)
        (findCachedView(R.id.recycler) as RecyclerView?)?.adapter = adapter
        // The empty layout is shown when the list has no rows.
        adapter?.setEmptyView(R.layout.layout_no_data, findCachedView(R.id.recycler) as RecyclerView?)
        adapter?.setOnOrderClickListener(presenter)
        presenter?.setAdapter(adapter)
    }

    override fun setEventAfterInit() {
        (findCachedView(R.id.refreshLayout) as WBRefreshLayout?)?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.queryOrder(RequestMode.REFRESHING)
            }

            override fun onLoadMore() {
                presenter?.queryOrder(RequestMode.LOADING)
            }
        })
    }

    override fun loadLazyData() {
        presenter?.queryOrder(RequestMode.REFRESHING)
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun setData(list: List<OrderBo>?) {
        adapter?.setNewData(list)
    }

    override fun addData(list: List<OrderBo>?) {
        // A null list adds nothing.
        list?.let { adapter?.addData(it) }
    }

    /**
     * 订单状态已变，重新加载列表
     */
    override fun updateOrder(bo: OrderBo?) {
        // The passed order is not used; the whole list is queried again in refreshing mode.
        presenter?.queryOrder(RequestMode.REFRESHING)
    }

    override fun removeOrder(bo: OrderBo?) {
        // Matches by equals, so an order not in the list is ignored.
        val position = adapter?.data?.indexOf(bo) ?: -1
        if (position >= 0) {
            adapter?.remove(position)
        }
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        (findCachedView(R.id.refreshLayout) as WBRefreshLayout?)?.setCanPullUp(enable)
    }

    override fun stopRefresh() {
        (findCachedView(R.id.refreshLayout) as WBRefreshLayout?)?.finishRefresh()
    }

    override fun stopLoadMore() {
        (findCachedView(R.id.refreshLayout) as WBRefreshLayout?)?.finishLoading()
    }
}
