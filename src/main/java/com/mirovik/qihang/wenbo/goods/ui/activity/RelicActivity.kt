/*
 * Hosts a refreshable list of node items. The activity builds the adapter and wires the refresh
 * layout, while the presenter it creates runs the queries and calls back through the contract to
 * replace or append rows, enable pull-up, and end a refresh or load. The first query runs in
 * refreshing mode when the screen is created. The adapter's pauseVideo runs when the screen
 * disappears, and its retrieve runs just before the presenter is detached.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.RelicAdapter
import com.mirovik.qihang.wenbo.goods.contract.RelicContract
import com.mirovik.qihang.wenbo.goods.presenter.RelicPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.activity_relic.*

/**
 * 非遗传承频道：轮播与定制作品列表
 */
class RelicActivity : BaseAppCompatActivity(), RelicContract.View {

    private var presenter: RelicContract.Presenter? = null
    private var adapter: RelicAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.activity_relic

    override fun initPresenter() {
        presenter = RelicPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = RelicAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Shown while the adapter holds no rows, for example after a refresh returns an empty
        // list.
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        refreshLayout.setPullToRefreshListener(presenter)
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData(RequestMode.REFRESHING)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
        adapter?.pauseVideo()
    }

    override fun detachView() {
        adapter?.retrieve()
        presenter?.detachView()
    }

    override fun setData(data: ArrayList<NodeBo<String, Any>>?) {
        adapter?.setNewData(data)
    }

    override fun addData(data: ArrayList<NodeBo<String, Any>>?) {
        // A null page is ignored, so the rows already shown stay as they are.
        data?.let { adapter?.addData(it) }
    }

    override fun setHasMore(hasMore: Boolean) {
        refreshLayout.setCanPullUp(hasMore)
    }

    override fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    override fun finishLoadMore() {
        refreshLayout.finishLoading()
    }
}
