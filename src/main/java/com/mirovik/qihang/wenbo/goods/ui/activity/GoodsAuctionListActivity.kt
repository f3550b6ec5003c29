/*
 * Lists auction goods with pull-to-refresh and pull-up paging handled by the presenter, starting
 * with a REFRESHING query on create. Results come back through setAuctionList, which replaces the
 * list, and addAuctionList, which appends to it. setHasMore and the hide methods control the
 * refresh layout. The title bar's first right icon shares, using a builder the presenter supplies.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.GoodsAuctionListAdapter
import com.mirovik.qihang.wenbo.goods.contract.GoodsAuctionListContract
import com.mirovik.qihang.wenbo.goods.presenter.GoodsAuctionListPresenter
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import kotlinx.android.synthetic.main.activity_goods_auction_list.*

/**
 * 艺术拍品列表
 */
class GoodsAuctionListActivity : BaseAppCompatActivity(), GoodsAuctionListContract.View {

    private var presenter: GoodsAuctionListContract.Presenter? = null
    private var adapter: GoodsAuctionListAdapter? = null

    override fun getLayoutID(): Int = R.layout.activity_goods_auction_list

    override fun initPresenter() {
        presenter = GoodsAuctionListPresenter(this, this)
        presenter?.attachView(this)
        presenter?.setConfig(mBundle)
    }

    override fun initialize() {
        adapter = GoodsAuctionListAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // The no-data layout appears when the list is empty.
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        // The presenter is the refresh listener, so both refresh and load-more gestures go to it.
        refreshLayout.setPullToRefreshListener(presenter)
        titleBar?.ivRightOne?.setOnClickListener(object : ActionClickListener() {
            // The builder is fetched at click time from the presenter and may be null.
            override fun getClickInfo(): ShareDialog.ShareBuilder? {
                return presenter?.onShareClick()
            }
        })
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData(RequestMode.REFRESHING)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun setAuctionList(list: ArrayList<GoodsAuctionBo>?) {
        // Replaces every row; a null list is passed straight to the adapter.
        adapter?.setNewData(list)
    }

    // Appends after the existing rows; this parameter is non-null, unlike setAuctionList's.
    override fun addAuctionList(list: ArrayList<GoodsAuctionBo>) {
        adapter?.addData(list)
    }

    override fun setHasMore(hasMore: Boolean) {
        // Pull-up stays off once no more pages remain.
        refreshLayout.setCanPullUp(hasMore)
    }

    override fun hideRefresh() {
        refreshLayout.finishRefresh()
    }

    override fun hideLoadMore() {
        refreshLayout.finishLoading()
    }
}
