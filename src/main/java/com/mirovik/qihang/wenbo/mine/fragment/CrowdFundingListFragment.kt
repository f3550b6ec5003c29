/*
 * Shows a pull-to-refresh list of crowd-funding items for one tab, handing loading and item clicks
 * to a presenter that reports back through the view contract. newInstance stores the tab in the
 * arguments. initPresenter builds the presenter, initialize gets the tab from it, showTab builds
 * the adapter and recycler, and setEventAfterInit wires the listeners. The first time the fragment
 * is visible, queryData asks for the join or care list, and the presenter answers through setData,
 * addData and the pull and finish methods.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.grefreshlayout.lib.slide.SlideMenuRecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.adapter.CrowFundingAdapter
import com.mirovik.qihang.wenbo.mine.contract.CrowdFundingListContract
import com.mirovik.qihang.wenbo.mine.presenter.CrowdFundingListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.divider.LinearDividerDecoration
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

class CrowdFundingListFragment : LazyFragment(), CrowdFundingListContract.View {
    /**
     * Created and attached in initPresenter; every call below uses ?. so nothing happens while it
     * is null.
     */
    private var presenter: CrowdFundingListContract.Presenter? = null
    /**
     * Value returned by presenter.setConfig from the fragment arguments; queryData and
     * setEventAfterInit compare it with "crowd_funding_join" and "crowd_funding_care".
     */
    private var tab: String? = null
    private var adapter: CrowFundingAdapter<CrowdFundingBo>? = null
    /**
     * Left inset passed to LinearDividerDecoration; it stays 0 within this class, so dividers
     * start at the left edge.
     */
    private var dividerPaddingLeft: Int = 0
    override fun initPresenter() {
        // When the PatchProxy call reports isSupported, the method returns without running its own
        // body; every method here repeats this guard with its own number.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10259, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        presenter = CrowdFundingListPresenter(appContext, this)
        if (presenter != null) {
            (presenter as CrowdFundingListPresenter).attachView(this)
        }
    }

    override fun initialize() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10260, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        tab = presenter?.setConfig(arguments)
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10261, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // The presenter itself is the pull-to-refresh listener, so pull gestures go straight to
        // it.
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(presenter)
        if ("crowd_funding_join" == tab) {
        }
        if ("crowd_funding_care" == tab) {
            // These casts need the presenter to implement each adapter listener interface, or they
            // throw ClassCastException; a null presenter passes through as null.
            adapter?.setOnJoinClickListener(presenter as CrowFundingAdapter.OnJoinClickListener?)
            adapter?.setOnCareClickListener(presenter as CrowFundingAdapter.OnCareClickListener?)
        }
        // adapter is created only in showTab; if that has not run yet, these ?. calls skip all
        // listener wiring.
        adapter?.setOnCareCancelListener(presenter as CrowFundingAdapter.OnCareCancelListener?)
        adapter?.setOnJoinClickListener(presenter as CrowFundingAdapter.OnJoinClickListener?)
    }

    override fun showTab() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10265, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Each call to showTab adds one more decoration and replaces adapter with a new empty one,
        // dropping any items the old adapter held.
        view?.findViewById<SlideMenuRecyclerView>(R.id.recycler)?.addItemDecoration(LinearDividerDecoration(appContext, R.drawable.divider_f4f4f4_height4_min, dividerPaddingLeft, 1))
        adapter = CrowFundingAdapter(ArrayList())
        adapter?.bindToRecyclerView(view?.findViewById<SlideMenuRecyclerView>(R.id.recycler))
        // Shown whenever the data list is empty, such as after setData gets null or an empty
        // list.
        adapter?.setEmptyView(R.layout.layout_no_data, view?.findViewById<SlideMenuRecyclerView>(R.id.recycler))
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_favorite_goods
    }

    override fun onFirstUserVisible() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10263, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Only the first visibility triggers a load; later visibility changes are no-ops, so
        // further loads come from the presenter, for example through pull to refresh.
        queryData()
    }

    override fun onUserInvisible() { //No-op
    }

    override fun onUserVisible() { //No-op
    }

    override fun onSubjectFavoriteCancel(helper: BaseViewHolder, item: CrowdFundingBo) {
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 10268, arrayOf(BaseViewHolder::class.java, CrowdFundingBo::class.java), Void.TYPE).isSupported) {
            return
        }
        // Removes by equality; if the item is absent the list stays the same, but the whole list
        // is still redrawn.
        adapter?.data?.remove(item)
        adapter?.notifyDataSetChanged()
    }

    override fun finishLoadMore() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10271, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    override fun setPullUpEnable(bool: Boolean) {
        // The Boolean is passed to the proxy as a byte: true becomes 1, false becomes 0.
        if (PatchProxy.proxy(arrayOf<Any?>((if (bool) 1 else 0).toByte()), this, changeQuickRedirect, false, 10273, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(bool)
    }

    override fun addData(goodsList: List<CrowdFundingBo>?) {
        if (PatchProxy.proxy(arrayOf(goodsList), this, changeQuickRedirect, false, 10267, arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null list is ignored; a non-null one is appended after the current items.
        goodsList?.let {
            adapter?.addData(it)
        }
    }

    override fun setData(goodsList: List<CrowdFundingBo>?) {
        if (PatchProxy.proxy(arrayOf(goodsList), this, changeQuickRedirect, false,  10266, arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // A non-empty list is handed to the adapter as is; null and an empty list both become a
        // fresh empty ArrayList.
        if (null != goodsList && goodsList.size > 0) {
            adapter?.setNewData(goodsList)
        } else {
            adapter?.setNewData(ArrayList())
        }
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10262, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Only the presenter is detached here; the fragment keeps its reference to it.
        presenter?.detachView()
    }

    override fun setPullDownEnable(b: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (b) 1 else 0).toByte()), this, changeQuickRedirect, false, 10272, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullDown(b)
    }

    override fun setLoadMoreEnabled(bool: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (bool) 1 else 0).toByte()), this, changeQuickRedirect, false, 10269, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(bool)
    }

    override fun finishRefresh() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10270, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    private fun queryData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10264, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Any other tab value, including null, starts no query; both requests use
        // RequestMode.REFRESHING.
        if ("crowd_funding_join" == tab) {
            presenter?.queryJoinList(RequestMode.REFRESHING)
        }
        if ("crowd_funding_care" == tab) {
            presenter?.queryCareList(RequestMode.REFRESHING)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Stores tab under the "tab" argument key; initialize later passes these arguments to
         * presenter.setConfig.
         */
        fun newInstance(tab: String): CrowdFundingListFragment {
            val bundle = Bundle()
            bundle.putString("tab", tab)
            val fragment = CrowdFundingListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
