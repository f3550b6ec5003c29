/*
 * A lazily loaded coupon list page that serves as the View for a CouponListContract presenter. The
 * presenter is created and attached first. It reads the tab from the fragment arguments and calls
 * back onConfigLoaded, which builds the adapter and empty view. When the page first becomes
 * visible, and on each pull-down, it sends a REFRESHING query; each pull-up sends a LOADING query.
 * The presenter then replaces the data through setCouponList or appends it through addCouponList,
 * and ends the gesture with finishRefresh or finishLoadMore.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.adapter.CouponAdapter
import com.mirovik.qihang.wenbo.mine.contract.CouponListContract
import com.mirovik.qihang.wenbo.mine.presenter.CouponListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.fragment_coupon_list.*

class CouponListFragment : LazyFragment(), CouponListContract.View {

    // Created and attached in initPresenter; every later call goes through ?., so nothing happens
    // before that.
    private var presenter: CouponListContract.Presenter? = null
    private var tab: String? = null
    private var adapter: CouponAdapter<CouponBo>? = null
    // Inflated in onConfigLoaded and given its click listener in setEventAfterInit.
    private var emptyView: View? = null

    companion object {
        /**
         * The tab is stored under the "tab" key, and initialize passes the whole arguments bundle
         * on to the presenter.
         */
        fun newInstance(tab: String): CouponListFragment {
            val args = Bundle()
            args.putString("tab", tab)
            val fragment = CouponListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID() = R.layout.fragment_coupon_list

    private fun getFootView(): View? {
        return layoutInflater?.inflate(R.layout.layout_footer, recycler.parent as ViewGroup, false)
    }

    override fun initPresenter() {
        presenter = CouponListPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The presenter reads the arguments and returns the tab, so initPresenter must have run
        // first or tab stays null.
        tab = presenter?.setConfig(arguments)
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.queryCouponList(RequestMode.REFRESHING)
            }

            override fun onLoadMore() {
                presenter?.queryCouponList(RequestMode.LOADING)
            }
        })
        // If this runs before onConfigLoaded, adapter and emptyView are still null and both
        // listeners are silently skipped.
        adapter?.setOnCouponClickListener(object : CouponAdapter.OnCouponClickListener {
            override fun onCouponClick(bo: CouponBo?) {
                presenter?.couponClick(bo)
            }
        })
        emptyView?.findViewById<TextView>(R.id.tv_no_data_deal)?.setOnClickListener(ShellClickListener.instance)
    }

    override fun onConfigLoaded() {
        adapter = CouponAdapter(ArrayList())
        adapter?.bindToRecyclerView(recycler)
        adapter?.setFooterView(getFootView())
        adapter?.emptyView?.findViewById<TextView>(R.id.tv_no_data_deal)?.text = getString(R.string.coupon_obtain)

        adapter?.setHeaderFooterEmpty(false, false)
        val layoutInflater = layoutInflater
        // The recycler's parent supplies layout params only; attachToRoot is false because the
        // adapter places the view itself.
        emptyView = layoutInflater.inflate(R.layout.layout_no_data_deal, recycler.parent as ViewGroup, false)
        adapter?.emptyView = emptyView
    }

    override fun onFirstUserVisible() {
        presenter?.queryCouponList(RequestMode.REFRESHING)

    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun addCouponList(list: List<CouponBo>?) {
        list?.apply {
            adapter?.addData(this)
        }
    }

    override fun setCouponList(list: List<CouponBo>?) {
        // Both a null list and an empty list replace the data with an empty list, which clears any
        // earlier page.
        if (list != null && list.size > 0) {
            adapter?.setNewData(list)

        } else {
            adapter?.setNewData(ArrayList())
        }
    }

    override fun setPullDownEnable(enable: Boolean) {
        refreshLayout?.setCanPullDown(enable)
    }

    override fun setPullUpEnable(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    // Same effect as setPullUpEnable; both toggle pull-up on the refresh layout.
    override fun setLoadMoreEnabled(canLoadMore: Boolean) {
        refreshLayout?.setCanPullUp(canLoadMore)
    }

    override fun finishRefresh() {
        refreshLayout?.complete()
    }

    // Shares complete() with finishRefresh, so either call ends whichever gesture is active.
    override fun finishLoadMore() {
        refreshLayout?.complete()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
