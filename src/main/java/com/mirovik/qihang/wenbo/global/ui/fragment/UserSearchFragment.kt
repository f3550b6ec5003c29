/*
 * Displays user search results in a pull-to-refresh RecyclerView and hands loading and click
 * handling to a presenter. initPresenter creates the presenter. initialize then passes it the
 * fragment arguments and builds the adapter, with a no-data header on top. setEventAfterInit
 * registers the presenter as the refresh, item-click and follow-click listener, and the first
 * visible moment starts the actual loading. The presenter reports back through view methods such
 * as showUsers, appendUsers and onSearchUserClick, which replace or extend the adapter's data and
 * switch the header's no-data views on or off.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.search.contract.UserSearchContract
import com.mirovik.qihang.wenbo.search.presenter.UserSearchPresenter
import com.mirovik.qihang.wenbo.mine.adapter.SearchUserListAdapter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter as WBOptionDialog
import android.os.Bundle
import kotlinx.android.synthetic.main.fragment_search_user.*

/**
 * @FileName:
 * com.mirovik.qihang.wenbo.global.ui.fragment.UserSearchFragment
 */
class UserSearchFragment : LazyFragment(), UserSearchContract.UserSearchView {

    // Built with the host context and this view in initPresenter, and detached again in
    // detachView.
    private var presenter: UserSearchContract.Presenter? = null
    private var adapter    : SearchUserListAdapter<UserInfoBo>? = null
    private var optionDialog: WBOptionDialog? = null
    // Both this and emptyTextView point into the header from getHeaderView and stay null until
    // initialize runs, so earlier visibility changes are skipped by the safe calls.
    private var noDataView : View? = null
    private var emptyTextView: TextView? = null

    override fun getLayoutID(): Int = R.layout.fragment_search_user

    override fun initPresenter() {
        presenter = UserSearchPresenter(appContext, this)
        presenter?.attachView(this)
    }

    // Inflates the no-data layout with the recycler's parent supplying layout params but without
    // attaching it, and caches its two inner views as a side effect; the cast throws
    // ClassCastException if appContext is not a BaseActivity.
    private fun getHeaderView(): View? {
        val inflater: LayoutInflater = (appContext as BaseActivity).layoutInflater
        return inflater.inflate(R.layout.layout_no_data, recycler.parent as ViewGroup, false).also {
            noDataView = it?.findViewById(R.id.rlNoData)
            emptyTextView = it?.findViewById(com.lfflowlayout.lib.R.id.tvItem)
        }
    }

    override fun initialize() {
        // The presenter must already exist here, so initPresenter has to run before initialize.
        presenter?.readArguments(arguments)
        // 这里需要进行页面初始化，数据加载是在懒加载回调中执行
        adapter = SearchUserListAdapter(R.layout.recycler_multi_item_mine_focus_fans)
        adapter?.addHeaderView(getHeaderView())
        recycler.layoutManager = LinearLayoutManager(appContext)
        val temp = ArrayList<TopicBo>()
        for (i in 0 until 10) {
            val bo = TopicBo()
            bo.setTopicName("#话题" + i + "#")
            temp.add(bo)
        }
        recycler?.adapter = adapter
        // This empty view is a separate inflation owned by the adapter, distinct from the header
        // built above.
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)

    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(presenter)
        adapter?.setOnElementItemClickListener(presenter)
        adapter?.setOnFocusClickListener(presenter)
    }

    // Data is requested only on first visibility, matching the lazy-loading note in initialize,
    // and pull in both directions is enabled at the same moment.
    override fun onFirstUserVisible() {
        presenter?.refreshUserList()
        presenter?.initAuthor()
        presenter?.loadRecommendUsers(1)

        setPullDownEnable(true)
        setPullUpEnable(true)
    }

    override fun onUserVisible() {
        presenter?.onDetach()
    }

    override fun onUserInvisible() {

    }

    override fun onUserSmartAlert(userList: List<UserInfoBo>) {

        // An empty list leaves the adapter and both views unchanged.
        if (userList.size > 0) {
            emptyTextView?.visibility = View.VISIBLE
            adapter?.setNewData(userList)
        }
    }

    override fun setPullUpEnable(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    override fun setPullDownEnable(enable: Boolean) {
        refreshLayout?.setCanPullDown(enable)
    }

    override fun onSearchUserClick(list: List<UserInfoBo>) {
        // An empty result shows both no-data views and keeps the old rows; a non-empty one hides
        // them and replaces all rows.
        if (list.size <= 0) {
            noDataView?.visibility = View.VISIBLE
            emptyTextView?.visibility = View.VISIBLE
        } else {
            emptyTextView?.visibility = View.GONE
            noDataView?.visibility = View.GONE
            adapter?.setNewData(list)
        }
    }

    // Uses the same switch as setPullUpEnable, so pull-up stays on only while the presenter
    // reports further pages.
    override fun setHasMore(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    // The dialog is released before the presenter is detached.
    override fun detachView() {
        optionDialog?.release()
        presenter?.detachView()
    }

    override fun onSearchUserClickAdd(list: List<UserInfoBo>) {
        if (list.size > 0) {
            adapter?.addData(list)
        }
    }


    override fun onFollowed(emptyNo: EmptyNo?) {

    }

    override fun onUnfollowed(emptyNo: EmptyNo?) {

    }

    override fun clearSearch() {

    }

    override fun onFollowError(error: Throwable) {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showError() {

    }

    override fun refreshFinish() {
        refreshLayout?.finishRefresh()
    }

    override fun finishLoading() {
        refreshLayout?.finishRefresh()
    }

    // Chooses among three cases: null firstData shows secondData with only the text visible;
    // non-empty firstData replaces the rows and hides both views; empty firstData shows secondData
    // with both visible, e.g. firstData empty and five secondData users give both views plus five
    // rows.
    @Synchronized
    override fun showUsers(firstData: ArrayList<UserInfoBo>?, secondData: ArrayList<UserInfoBo>?) {
        if (firstData == null) { // 无数据
            noDataView?.visibility = View.GONE
            emptyTextView?.visibility = View.VISIBLE
            adapter?.setNewData(secondData)
        } else if (!firstData.isEmpty()) { // 有数据
            emptyTextView?.visibility = View.GONE
            noDataView?.visibility = View.GONE
            adapter?.setNewData(firstData)
        } else {
            emptyTextView?.visibility = View.VISIBLE
            noDataView?.visibility = View.VISIBLE
            adapter?.setNewData(secondData)
        }
    }

    override fun appendUsers(appendData: ArrayList<UserInfoBo>?) {
        // A null list is ignored; otherwise the rows are added after the existing ones.
        if (appendData != null) {
            adapter?.addData(appendData)
        }
    }

    override fun queryDataWhenCreate() {

    }

    override fun onRecommend(list: List<UserInfoBo>) {

    }

    companion object {

        const val TAB_SEARCH = "search"

        const val MODE_NORMAL = "NORMAL"

        /**
         * Stores key under "tab" and mode under "mode", and this bundle reaches
         * presenter.readArguments in initialize.
         */
        fun newInstance(key: String, mode: String): UserSearchFragment {
            val bundle = Bundle()
            bundle.putString("tab", key)
            bundle.putString("mode", mode)
            val fragment = UserSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
