/*
 * Shows an artist's detail as a list. initPresenter creates the presenter and attaches this view,
 * initialize builds the adapter and passes the bundle to the presenter's start, and
 * queryDataWhenCreate asks the presenter for data. The presenter hands results back through
 * setData, which replaces the adapter's items, and detachView releases the presenter.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.ArtistDetailAdapter
import com.mirovik.qihang.wenbo.blog.contract.ArtistDetailContract
import com.mirovik.qihang.wenbo.blog.presenter.ArtistDetailPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import kotlinx.android.synthetic.main.activity_artist_detail.*

/**
 * 作者详情页面
 */
class ArtistDetailActivity : BaseAppCompatActivity(), ArtistDetailContract.View {


    override fun initialize() {
        // Starts with an empty list, so the no-collection layout shows until setData supplies
        // items.
        val list: ArrayList<NodeBo<String, Any>> = ArrayList()
        mAdapter = ArtistDetailAdapter(list)
        // The empty view is tied to recycler before the adapter is set on it.
        mAdapter?.setEmptyView(R.layout.layout_no_data_collection, recycler)
        recycler?.adapter = mAdapter
        // The safe call skips start if initPresenter has not yet created the presenter.
        mPresenter?.start(getBundle());
    }

    override fun initPresenter() {
        mPresenter = ArtistDetailPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(RefreshListener())
    }

    private class RefreshListener : PullToRefreshListener {
        override fun onLoadMore() {
        }

        override fun onRefresh() {
        }

    }

    override fun setData(data: ArrayList<NodeBo<String, Any>>?) {
        // A null list returns early, keeping the current items or empty view unchanged.
        data ?: return
        mAdapter?.setNewData(data)
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_artist_detail
    }

    private var mPresenter: ArtistDetailContract.Presenter? = null
    private var mAdapter: ArtistDetailAdapter<NodeBo<String, Any>>? = null

}
