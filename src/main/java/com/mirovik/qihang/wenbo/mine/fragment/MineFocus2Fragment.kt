/*
 * Shows a lazily loaded list of NodeBo items in a RecyclerView with pull-to-refresh, and acts as
 * the View side of MineFocus2Contract for a FollowPresenter. initPresenter must run before
 * initialize and setEventAfterInit, because both use the presenter; if it is null, argument
 * parsing, the empty-view choice and listener wiring are silently skipped. When the fragment
 * becomes visible in NORMAL mode it asks the presenter for a refreshing load. The presenter then
 * pushes results back through setMyFollowList (replace) or addMyFollowList (append) and stops the
 * spinner through finishRefresh or finishLoadMore. Many methods first pass through Robust's
 * PatchProxy and skip their own body when a patch reports that it handled the call.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.adapter.MineFocusAdapter
import com.mirovik.qihang.wenbo.mine.contract.MineFocus2Contract
import com.mirovik.qihang.wenbo.mine.presenter.FollowPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

class MineFocus2Fragment : LazyFragment(), MineFocus2Contract.View {
    private var adapter: MineFocusAdapter<NodeBo<String, Any>>? = null
    private var presenter: MineFocus2Contract.Presenter? = null

    override fun initPresenter() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10491, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        presenter = FollowPresenter(appContext, this)
        // The presenter gets this view through its constructor and again through attachView;
        // detachView below reverses the attach.
        presenter?.attachView(this)
    }

    override fun initialize() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10492, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Arguments must be parsed first, because tab below decides which empty view to show.
        presenter?.readArguments(arguments)


        val data = ArrayList<NodeBo<String, Any>>()
        adapter = MineFocusAdapter(data)
        // The layout manager is set before the adapter. If the fragment has no view yet, both
        // lookups return null and the list is left unconfigured.
        view?.findViewById<RecyclerView>(R.id.recycler)?.apply {
            layoutManager = LinearLayoutManager(appContext)
        }
        view?.findViewById<RecyclerView>(R.id.recycler)?.adapter = adapter
        // A tab of "type_mine_fans" shows the fans empty layout; any other tab, or a null tab,
        // shows the focus empty layout.
        if (presenter?.tab == "type_mine_fans") {
            adapter?.setEmptyView(R.layout.layout_no_data_social_fans, view?.findViewById<RecyclerView>(R.id.recycler))
        } else {
            adapter?.setEmptyView(R.layout.layout_no_data_social_focus, view?.findViewById<RecyclerView>(R.id.recycler))
        }
    }


    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10494, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The presenter is cast to each listener interface. A null presenter passes null, but a
        // presenter that does not implement the interface makes the cast throw.
        adapter?.setOnElementClickListener(presenter as MineFocusAdapter.OnElementClickListener?)
        adapter?.setOnFocusClickListener(presenter as MineFocusAdapter.OnFocusClickListener?)
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.let {
            it.setPullToRefreshListener(presenter)
        }
    }

    override fun onFirstUserVisible() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10493, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Loading is triggered only when the mode equals MODE_NORMAL; with any other mode, or no
        // presenter, becoming visible loads nothing.
        if (MODE_NORMAL == presenter?.getMode()) {
            presenter?.loadData(RequestMode.REFRESHING)
        }
    }

    override fun onUserVisible() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10496, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (MODE_NORMAL == presenter?.getMode()) {
            presenter?.loadData(RequestMode.REFRESHING)
        }
    }

    override fun onUserInvisible() {
    }

    override fun onFollowSuccess(emptyNo: EmptyNo?) {
    }

    override fun onFollowError(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 10499, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun setFollowList(liteUserBos: List<NodeBo<String, Any>>?) {
    }

    override fun onFollowListFail() {
    }

    override fun addMyFollowList(liteUserBos: List<NodeBo<String, Any>>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(liteUserBos), this, changeQuickRedirect, false, 10498, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null list is ignored; a non-null list is appended after the items already shown, so
        // this serves paging.
        liteUserBos?.let {
            adapter?.addData(liteUserBos)
        }

    }

    override fun finishLoadMore() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10501, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Load-more is ended the same way as a refresh, by calling finishRefresh on the refresh
        // layout.
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    override fun onMyFollowList(liteUserBos: List<NodeBo<String, Any>>?) {
    }

    override fun onMyFollowListFail() {
    }


    override fun onFollowActionFail() {
    }

    override fun finishRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10500, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    override fun setMyFollowList(liteUserBos: List<NodeBo<String, Any>>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(liteUserBos), this, changeQuickRedirect, false, 10497, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // Clearing first makes this a full replace. For example, a 3-item list leaves exactly
        // those 3 items, while a null or empty list leaves the adapter empty so the empty view set
        // in initialize appears.
        adapter?.setNewData(null)
        // The elvis operator binds tighter than the comparison, so a null list counts as size 0
        // and skips the loop.
        if(liteUserBos?.size?:0 > 0) {
            liteUserBos?.forEach {
                adapter?.addData(it)
            }
        }
    }

    override fun onUnFollowSuccess(emptyNo: EmptyNo?) {
    }

    override fun setLoadMoreEnable(enable: Boolean?) {
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10495, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Forwards the detach to the presenter, matching the attachView call in initPresenter.
        presenter?.detachView()
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_focus
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10504, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        const val SEARCH_TAB: String = "search"
        /**
         * The only mode value that lets visibility changes trigger a refreshing load.
         */
        const val MODE_NORMAL: String = "NORMAL"

        /**
         * Unless a patch supplies the fragment, tab, mode and userJson are stored under the keys
         * "tab", "mode" and "data". initialize later hands this bundle to presenter.readArguments.
         */
        fun newInstance(tab: String, mode: String, userJson: String): MineFocus2Fragment {
            val result = PatchProxy.proxy(arrayOf<Any>(tab, mode, userJson), this, changeQuickRedirect, false, 10505, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), MineFocus2Fragment::class.java)
            if (result.isSupported) {
                return result.result as MineFocus2Fragment
            } else {
                val args = Bundle()
                args.putString("tab", tab)
                args.putString("mode", mode)
                args.putString("data", userJson)
                val fragment = MineFocus2Fragment()
                fragment.arguments = args
                return fragment
            }
        }
    }
}
