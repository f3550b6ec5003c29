/*
 * Shows a paged list of Message2Bo notices, with the presenter driving every change. The screen
 * asks for the first page with FIRST_REQUEST when it is created, for a new list with REFRESHING on
 * a pull-down, and for the next page with LOADING on a pull-up. The presenter answers through
 * setMessageList, which replaces the rows, or addMessageList, which appends them. It then calls
 * canLoadMore to allow or block further pull-ups, and refreshFinish to stop the indicator.
 * initialize must run before setEventAfterInit: if refreshLayout were still null there, the safe
 * call would skip the listener and pulling would do nothing.
 */
package com.mirovik.qihang.wenbo.message.ui.activity

import android.graphics.Typeface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.message.adapter.LogisticsDealAdapter
import com.mirovik.qihang.wenbo.message.contract.LogisticsDealContract
import com.mirovik.qihang.wenbo.message.presenter.LogisticsDealPresenter
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

/**
 * 交易物流：订单通知列表，点击打开订单或链接
 */
class LogisticsDealActivity : BaseAppCompatActivity(), LogisticsDealContract.View {

    private var presenter: LogisticsDealContract.Presenter? = null
    private var adapter: LogisticsDealAdapter? = null
    private var refreshLayout: WBRefreshLayout? = null

    override fun getLayoutID(): Int = R.layout.activity_logistics_deal

    override fun initPresenter() {
        // The presenter is handed the view through attachView, and detachView at the end of this
        // class is the matching release.
        presenter = LogisticsDealPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        (findViewById<GNavigationBar>(R.id.titleBar)?.tvTitle)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        refreshLayout = findViewById(R.id.refreshLayout)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler?.layoutManager = LinearLayoutManager(this)
        adapter = LogisticsDealAdapter(R.layout.recycler_item_logistics_deal)
        recycler?.adapter = adapter
        // The empty layout goes to the adapter with the recycler as its parent, and it stands in
        // for the rows whenever the adapter holds none.
        adapter?.setEmptyView(R.layout.layout_no_data_message, recycler)
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.queryMessageList(RequestMode.REFRESHING)
            }

            override fun onLoadMore() {
                presenter?.queryMessageList(RequestMode.LOADING)
            }
        })
    }

    override fun queryDataWhenCreate() {
        presenter?.queryMessageList(RequestMode.FIRST_REQUEST)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun setMessageList(list: List<Message2Bo>?) {
        adapter?.setNewData(list)
    }

    override fun addMessageList(list: List<Message2Bo>?) {
        // A null page is skipped, so the rows already on screen stay as they are.
        list?.let { adapter?.addData(it) }
    }

    override fun canLoadMore(canLoadMore: Boolean) {
        // Passing false blocks further pull-ups, so no request is made past the last page.
        refreshLayout?.setCanPullUp(canLoadMore)
    }

    override fun refreshFinish() {
        refreshLayout?.finishRefreshAndLoad()
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
