/*
 * Lists series specials through SpecialPresenter, which also serves as the pull-to-refresh
 * listener and the element click listener. initPresenter reads the "mode" and "key" arguments and
 * hands them to the presenter; loadLazyData then starts either a plain query or a search. The
 * presenter answers through setNewData, addData, setEnableLoadMore and the two finish calls.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.brand.adapter.SpecialAdapter
import com.mirovik.qihang.wenbo.brand.contract.SpecialContract
import com.mirovik.qihang.wenbo.brand.presenter.SpecialPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import kotlinx.android.synthetic.main.fragment_craft_search.*

/**
 * 系列专题页签：模式为 "search" 时按搜索词查询，否则列出全部系列专题
 */
class SeriesSearchFragment : LazyFragment(), SpecialContract.SpecialContractView {

    private var presenter: SpecialContract.SpecialContractPresenter? = null
    private var adapter: SpecialAdapter<NodeBo<String, Any>>? = null
    private var mode: String? = null

    override fun getLayoutID(): Int = R.layout.fragment_craft_search

    override fun initPresenter() {
        // Kept here because loadLazyData branches on it as well.
        mode = arguments?.getString("mode")
        presenter = SpecialPresenter(mContext, this)
        presenter?.attachView(this)
        presenter?.setMode(mode)
        presenter?.setKey(arguments?.getString("key"))
    }

    override fun initialize() {
        adapter = SpecialAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(mContext)
        recycler.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        // Both listeners are skipped if the presenter was never created.
        presenter?.let {
            refreshLayout.setPullToRefreshListener(it)
            adapter?.setOnElementClickListener(it)
        }
    }

    override fun loadLazyData() {
        // Only "normal" runs the plain query; any other mode, including null, searches with the
        // key.
        if (mode == "normal") {
            presenter?.reloadQuery()
        } else {
            presenter?.reloadSearch()
        }
    }

    override fun setNewData(list: List<NodeBo<String, Any>>) {
        adapter?.setNewData(list)
    }

    override fun addData(list: List<NodeBo<String, Any>>) {
        adapter?.addData(list)
    }

    override fun setEnableLoadMore(enable: Boolean) {
        refreshLayout.setCanPullUp(enable)
    }

    override fun finishRefresh() {
        // Ends only the refresh; finishLoadMore ends the load-more separately.
        refreshLayout.finishRefresh()
    }

    override fun finishLoadMore() {
        refreshLayout.finishLoading()
    }

    override fun detachView() {
        presenter?.detachView()
    }

}
