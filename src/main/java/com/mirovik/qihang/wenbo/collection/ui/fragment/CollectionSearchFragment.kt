/*
 * Lists collections in a pull-to-refresh recycler as the view half of Collection2Contract. A
 * presenter built in initPresenter is configured from the fragment arguments. Its search status
 * decides whether each request is a keyword query or a filtered query that uses the main screen's
 * drawer filters. Every request goes through requestPage, which records the page number. The
 * presenter answers through showCollectionList, showEmpty and finishLoading, and the pull-up
 * gesture asks for the recorded page plus one. Tapping a row sends a like or unlike to the
 * presenter.
 */
package com.mirovik.qihang.wenbo.collection.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.collection.adapter.CollectionAdapter
import com.mirovik.qihang.wenbo.collection.contract.Collection2Contract
import com.mirovik.qihang.wenbo.collection.presenter.Collection2Presenter
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterTitleBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import kotlinx.android.synthetic.main.fragment_collection_search.*

/**
 * 藏品列表页：带搜索词时按搜索词查询，否则作为首页藏品页签，按首页抽屉中的筛选条件查询
 */
class CollectionSearchFragment : LazyFragment(), Collection2Contract.View {

    private var presenter: Collection2Contract.Presenter? = null
    private var adapter: CollectionAdapter? = null

    /**
     * Page last requested; a refresh or a new filter starts again at 1.
     */
    private var page = 1

    override fun getLayoutID(): Int = R.layout.fragment_collection_search

    override fun initPresenter() {
        presenter = Collection2Presenter(mContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The arguments reach the presenter before getSearchStatus is read below and before any
        // request, so the search mode reflects the key set by newInstance.
        presenter?.setConfig(arguments)
        adapter = CollectionAdapter(R.layout.recycler_item_collection, ArrayList())
        recycler.layoutManager = LinearLayoutManager(mContext)
        adapter?.bindToRecyclerView(recycler)
        // The filter bar belongs to the main screen's tab, whose drawer holds the filters.
        llFilterBar.visibility = if (presenter?.getSearchStatus() == true) View.GONE else View.VISIBLE
    }

    override fun setEventAfterInit() {
        // Outside MainActivity the as? cast gives null and the tap does nothing.
        tvFilter.setOnClickListener {
            (activity as? MainActivity)?.openDrawer()
        }
        tvHistoryRiver.setOnClickListener {
            AppRouter.getInstance().openHistoryRiver(mContext, arrayListOf())
        }
        refreshLayout.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                requestPage(1, true)
            }

            override fun onLoadMore() {
                loadMore()
            }
        })
        adapter?.setListener(object : CollectionAdapter.ElementClickListener {
            override fun onPhotoClick(item: CollectionBo, position: Int, imageView: View) {
                AppRouter.getInstance().openCollectionDetail(item.id)
                ClickTracker.trackCollectionClick()
            }

            override fun onSlideChanged(scrolled: Boolean) {
                // A row moved sideways must not start a pull at the same time.
                refreshLayout.setCanPullDown(!scrolled)
            }

            override fun onItemClick(item: CollectionBo, position: Int) {
                // Toggles the like: a row whose isLiked is 1 asks to unlike, and any other value
                // asks to like.
                presenter?.likeCollection(item.id, item.isLiked != 1)
            }
        })
    }

    override fun queryDataWhenCreate() {
        requestPage(1, true)
    }

    // The page is stored when the request is sent rather than when it answers, so after page 3
    // loadMore asks for 4. In search mode the drawer filters are not read at all; otherwise they
    // are read afresh on every request.
    private fun requestPage(page: Int, replace: Boolean) {
        this.page = page
        if (presenter?.getSearchStatus() == true) {
            presenter?.getCollectionListByKey(page, replace)
        } else {
            presenter?.getCollectionList(page, getFilters(), replace)
        }
    }

    /**
     * The filters confirmed in the main screen's drawer; none outside the main screen.
     */
    private fun getFilters(): List<FilterTitleBo> {
        return (activity as? MainActivity)?.getFilter() ?: ArrayList()
    }

    override fun showFilter(list: List<FilterTitleBo>) {
        (activity as? MainActivity)?.setFilterList(list)
    }

    override fun showCollectionList(list: List<CollectionBo>, replace: Boolean) {
        if (replace) {
            // A replaced list comes from page 1, whether from a refresh, a filter or a search.
            page = 1
            adapter?.setData(list)
            // Jumps back to the top so the first row of the new list is in view.
            recycler.scrollToPosition(0)
        } else {
            adapter?.appendItems(list)
        }
        tvTotal.text = getString(R.string.collection_total, presenter?.getTotal() ?: 0)
        // Each delivered page turns pulling up back on, undoing showEmpty's switch-off after a
        // later refresh.
        refreshLayout.setCanPullUp(true)
    }

    // Only a replace clears the rows and shows a total of 0; an empty next page leaves the loaded
    // rows as they are.
    override fun showEmpty(replace: Boolean) {
        if (replace) {
            page = 1
            adapter?.setData(ArrayList())
            tvTotal.text = getString(R.string.collection_total, 0)
        }
        // An empty page means there is nothing more to load.
        refreshLayout.setCanPullUp(false)
    }

    override fun finishLoading() {
        refreshLayout.finishRefreshAndLoad()
    }

    override fun loadMore() {
        requestPage(page + 1, false)
    }

    override fun refresh() {
        requestPage(1, true)
    }

    // Copies the like and relic state of a detail onto every row with the same id and redraws each
    // one. A null detail or a missing adapter changes nothing.
    override fun updateItem(bo: CollectionDetailBo?) {
        bo ?: return
        val data = adapter?.data ?: return
        for (index in data.indices) {
            val item = data[index]
            if (item.id == bo.id) {
                item.isLiked = bo.isLiked
                item.relicSta = bo.relicSta
                adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun showHistoryRiver(list: List<CollectionBo>) {
        if (list.isEmpty()) {
            tvHistoryRiver.visibility = View.GONE
        } else {
            // Titles are joined with the ideographic comma, and a null title counts as empty, so
            // titles A, null and B show as A、、B.
            tvHistoryRiver.text = getString(R.string.collection_history_river, list.joinToString("、") { it.title ?: "" })
            tvHistoryRiver.visibility = View.VISIBLE
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    companion object {
        /**
         * The key is stored under "collection_search_key", which switches the presenter into search
         * mode.
         */
        fun newInstance(key: String): CollectionSearchFragment {
            val bundle = Bundle()
            bundle.putString("collection_search_key", key)
            val fragment = CollectionSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
