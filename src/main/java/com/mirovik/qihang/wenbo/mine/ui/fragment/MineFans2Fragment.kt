/*
 * Shows a list of users in a RecyclerView and leaves loading and click handling to a presenter.
 * initPresenter creates and attaches the presenter. initialize hands it the fragment arguments and
 * sets up the adapter and its empty view. setEventAfterInit then registers the presenter as click
 * and pull-to-refresh listener. When the page becomes visible in normal mode the presenter reloads
 * the list, and results come back through setNewData or addData, while finishRefresh and
 * finishLoadMore stop the refresh indicator.
 */
package com.mirovik.qihang.wenbo.mine.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.adapter.MineFansAdapter
import com.mirovik.qihang.wenbo.mine.contract.MineFans2Contract
import com.mirovik.qihang.wenbo.mine.presenter.MineFans2Presenter
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

class MineFans2Fragment : LazyFragment(), MineFans2Contract.View {
    private var presenter: MineFans2Contract.Presenter? = null
    private var adapter: MineFansAdapter<UserInfoBo>? = null

    companion object {
        const val SEARCH_TAB: String = "search"
        const val MODE_NORMAL: String = "NORMAL"
        /**
         * Stores the three values under the keys "tab", "mode" and "data" in the arguments bundle,
         * which initialize passes whole to the presenter.
         */
        fun newInstance(tab: String, mode: String, userJson: String): MineFans2Fragment {
            val bundle: Bundle = Bundle()
            bundle.putString("tab", tab)
            bundle.putString("mode", mode)
            bundle.putString("data", userJson)

            return MineFans2Fragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_fans
    }

    override fun initPresenter() {
        // Until this runs presenter is null, and the other methods' safe calls on it simply do
        // nothing.
        presenter = MineFans2Presenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Runs before getMode is read, so the mode checks on visibility see the configured mode.
        presenter?.setConfig(arguments)
        adapter = MineFansAdapter(R.layout.recycler_multi_item_mine_focus_fans)
        // view is null before the layout exists, in which case these lookups and assignments are
        // skipped.
        view?.findViewById<RecyclerView>(R.id.recycler)?.layoutManager = LinearLayoutManager(appContext)
        view?.findViewById<RecyclerView>(R.id.recycler)?.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_no_data_social_fans, view?.findViewById<RecyclerView>(R.id.recycler))
    }

    override fun setEventAfterInit() {
        // The casts throw if the presenter does not implement these adapter listener interfaces; a
        // null presenter passes null.
        adapter?.setOnElementClickListener(presenter as MineFansAdapter.OnElementClickListener?)
        adapter?.setOnFocusClickListener(presenter as MineFansAdapter.OnFocusClickListener?)
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(presenter)
    }

    override fun onFirstUserVisible() {
        // Only the normal mode reloads the list when the page becomes visible
        if (MODE_NORMAL == presenter?.getMode()) {
            presenter?.getMyFansList(RequestMode.REFRESHING)
        }
    }

    /**
     * Runs on each later return to visibility, so normal mode reloads from scratch every time,
     * while any other mode, such as search, keeps its current items.
     */
    override fun onUserVisible() {
        if (MODE_NORMAL == presenter?.getMode()) {
            presenter?.getMyFansList(RequestMode.REFRESHING)
        }
    }

    override fun onUserInvisible() {
    }

    override fun setEnableLoadMore(enable: Boolean?) {
    }

    override fun onFollowSuccess(emptyNo: EmptyNo?) {
    }

    override fun onFollowError(throwable: Throwable) {
    }

    override fun onUnFollowSuccess(emptyNo: EmptyNo?) {
    }

    override fun onUnFollowError(throwable: Throwable) {
    }


    override fun showFansList(list: List<UserInfoBo>?) {
    }

    override fun onFansListError(throwable: Throwable) {
    }

    override fun detachView() {
        // Drops the presenter's reference to this view; presenter itself stays set.
        presenter?.detachView()
    }

    override fun onMyFansList(list: List<UserInfoBo>?) {
    }

    override fun onMyFansListError(throwable: Throwable) {
    }

    override fun addData(list: List<UserInfoBo>?) {
        // A null list is ignored; items are appended after the existing ones, as for a further
        // page.
        list?.let {
            adapter?.addData(it)
        }
    }

    override fun setNewData(list: List<UserInfoBo>?) {
        // Clears the adapter first, so a null or empty list leaves it empty and the empty view
        // shows.
        adapter?.setNewData(null)
        if (list != null && list.size > 0) {
            for (bo: UserInfoBo in list) {
                adapter?.addData(bo)
            }
        }
    }

    override fun finishRefresh() {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.complete()
    }

    override fun finishLoadMore() {
        // Refresh and load-more share one layout, so both end with the same complete call.
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.complete()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
