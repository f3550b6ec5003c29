/*
 * Shows an artwork's detail as a list fed by ArtworkDetailPresenter. initPresenter creates and
 * attaches it, initialize passes it the bundle and sets up the adapter, and queryDataWhenCreate
 * asks it for data. setDetails then replaces the adapter's items with what it returns.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.ArtworkDetailsAdapterAdapter
import com.mirovik.qihang.wenbo.blog.contract.ArtworkDetailContract
import com.mirovik.qihang.wenbo.blog.presenter.ArtworkDetailPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import kotlinx.android.synthetic.main.activity_artwork_detail.*

/**
 * @class ArtworkDetailActivity
 *
 * 作品详情页面
 */
class ArtworkDetailActivity : BaseAppCompatActivity(), ArtworkDetailContract.View {



    override fun initialize() {
        // start runs before mAdapter is created, so any list handed to setDetails during this call
        // meets a null adapter and is skipped by the safe call.
        mPresenter?.start(getBundle());
        val list: ArrayList<NodeBo<String, Any>> = ArrayList()
        mAdapter = ArtworkDetailsAdapterAdapter(list)
        // Lets header views stay visible together with the empty no-data layout instead of being
        // replaced by it.
        mAdapter?.setHeaderAndEmpty(true)
        mAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
        // bindToRecyclerView already sets the adapter on recycler, so the next line assigns the
        // same adapter again.
        mAdapter?.bindToRecyclerView(recycler)
        recycler.adapter = mAdapter
    }

    override fun initPresenter() {
        mPresenter = ArtworkDetailPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    override fun setEventAfterInit() {

    }

    override fun setDetails(list: ArrayList<NodeBo<String, Any>>?) {
        // Unlike setData in ArtistDetailActivity, a null list is passed on to setNewData rather
        // than ignored.
        mAdapter?.setNewData(list)
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    private var mPresenter: ArtworkDetailContract.Presenter? = null
    private var mAdapter: ArtworkDetailsAdapterAdapter<NodeBo<String, Any>>? = null

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_artwork_detail
    }

}
