/*
 * Shows one tab of goods, either search results or a category, and lets CraftSearchPresenter
 * decide what to fetch. The presenter is attached in initPresenter and configured from the
 * arguments in initialize, after which isCrowdFunding picks a single-column or two-column layout.
 * Pull-to-refresh, load-more and the first lazy load become REFRESHING, LOADING and FIRST_REQUEST
 * queries, and results return through setList, canLoadMore and finishLoading.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.crowdfunding.contract.CraftSearchContract
import com.mirovik.qihang.wenbo.crowdfunding.presenter.CraftSearchPresenter
import com.mirovik.qihang.wenbo.goods.adapter.GoodsListAdapter
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.fragment_craft_search.*

/**
 * 商品列表页签：分类页签（推荐、众筹、商品分类）或搜索结果
 */
class CraftSearchFragment : LazyFragment(), CraftSearchContract.View {

    private var presenter: CraftSearchContract.Presenter? = null
    private var adapter: GoodsListAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.fragment_craft_search

    override fun initPresenter() {
        presenter = CraftSearchPresenter(mContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Must come before isCrowdFunding below, since the layout choice reads the mode and
        // category set here.
        presenter?.setConfig(arguments)
        adapter = GoodsListAdapter(ArrayList())
        // Crowdfunding rows span the width; goods show two to a row.
        recycler.layoutManager = if (presenter?.isCrowdFunding() == true) {
            LinearLayoutManager(mContext)
        } else {
            // Search tabs always land here, as isCrowdFunding is false in search mode; the layout
            // is chosen once and later search events do not change it.
            GridLayoutManager(mContext, 2)
        }
        recycler.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        refreshLayout.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.queryList(RequestMode.REFRESHING)
            }

            override fun onLoadMore() {
                presenter?.queryList(RequestMode.LOADING)
            }
        })
    }

    override fun loadLazyData() {
        presenter?.queryList(RequestMode.FIRST_REQUEST)
    }

    override fun setList(list: ArrayList<NodeBo<String, Any>>?, replace: Boolean) {
        if (replace) {
            // A null list becomes empty, so a replacing call with no rows clears the grid.
            adapter?.setNewData(list ?: ArrayList())
        } else if (!list.isNullOrEmpty()) {
            adapter?.addData(list)
        }
    }

    override fun canLoadMore(canLoadMore: Boolean) {
        // Driven by the presenter's full-page check: a page of 20 rows keeps pull-up on, a shorter
        // one turns it off.
        refreshLayout.setCanPullUp(canLoadMore)
    }

    override fun finishLoading() {
        refreshLayout.finishRefreshAndLoad()
    }

    override fun detachView() {
        // The presenter's detachView also unbinds it from EventBus.
        presenter?.detachView()
    }

    companion object {
        /**
         * A search tab: the goods found for the key.
         */
        fun newInstance(mode: String, key: String): CraftSearchFragment {
            val bundle = Bundle()
            bundle.putString("mode", mode)
            // The presenter uses the key only when mode is "search".
            bundle.putString("key", key)
            val fragment = CraftSearchFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A category tab: the category is stored under "data".
         */
        fun newInstance(mode: String?, category: KeyIntValueItemBo): CraftSearchFragment {
            val bundle = Bundle()
            // mode may be null, which the presenter treats as a category tab.
            bundle.putString("mode", mode)
            // Read back in setConfig with a cast to KeyIntValueItemBo.
            bundle.putSerializable("data", category)
            val fragment = CraftSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
