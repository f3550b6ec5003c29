/*
 * Shows a two-column grid of goods that a presenter supplies, with pull-to-refresh and pull-up
 * paging, plus a title-bar badge showing the shopping cart count. The presenter is created in
 * initPresenter and reached only through null-safe calls, so initialize and the load calls do
 * nothing unless initPresenter has run first. Pull gestures and the first query call loadGoods
 * with a RequestMode, and results come back through showData, addData, canLoadMore and the finish
 * callbacks.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.GoodsListAdapter
import com.mirovik.qihang.wenbo.goods.contract.GoodsRelevantContract
import com.mirovik.qihang.wenbo.goods.presenter.GoodsRelevantPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.mirovik.qihang.wenbo.util.BadgeHelper
import com.mirovik.qihang.wenbo.widget.divider.ColorSpacingDecoration
import kotlinx.android.synthetic.main.activity_goods_relevant.*
import q.rorbin.badgeview.Badge

class GoodsRelevantActivity : BaseAppCompatActivity(), GoodsRelevantContract.View {

    private var presenter: GoodsRelevantContract.Presenter? = null
    private var adapter: GoodsListAdapter<NodeBo<String, Any>>? = null
    private var divider: ColorSpacingDecoration? = null
    private var shoppingCartBadge: Badge? = null

    /**
     * Inflates the footer against the recycler's parent without attaching it, then adds a 38dp
     * bottom margin to its text view. The cast throws if that view's layout params are not
     * RelativeLayout params.
     */
    private fun getFooterView(): View? {
        val tvFooter = layoutInflater.inflate(R.layout.layout_footer, recycler.parent as ViewGroup, false)
        val tvItem = tvFooter?.findViewById<TextView>(com.lfflowlayout.lib.R.id.tvItem)
        var lp = tvItem?.layoutParams as RelativeLayout.LayoutParams?
        lp?.bottomMargin = ConvertUtils.dp2px(38f)
        tvItem?.layoutParams = lp
        return tvFooter
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_goods_relevant
    }

    override fun initPresenter() {
        presenter = GoodsRelevantPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = GoodsListAdapter(ArrayList())
        recycler?.layoutManager = GridLayoutManager(this, 2)
        // Passing false for both keeps the footer hidden while the empty view is shown.
        adapter?.setHeaderFooterEmpty(false, false)
        adapter?.addFooterView(getFooterView())
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
        recycler?.adapter = adapter
        divider = ColorSpacingDecoration(
                this,
                R.color.c_ffffff,
                14,
                4,
                14,
                9)
        divider?.let {
            recycler.addItemDecoration(it)
        }

        // Anchors the badge to the second right-hand title icon, shifted 2dp converted to pixels.
        shoppingCartBadge = BadgeHelper.getInstance().createBadgeWithOffset(
                titleBar?.ivRightTwo,
                0f,
                ConvertUtils.dp2px(2f).toFloat()
        )
        // Seeds the badge from the locally stored cart count before any request completes.
        setShoppingCartNum(ShoppingCartDbo.getInstance().readShoppingCartNum())

        // Hands the screen's bundle to the presenter. Without a presenter this is skipped
        // silently.
        presenter?.initData(getBundle())
    }

    override fun setEventAfterInit() {
        // Pull-down asks for REFRESHING and pull-up for LOADING, so the presenter can choose
        // between replacing and appending.
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onLoadMore() {
                presenter?.loadGoods(RequestMode.LOADING)
            }

            override fun onRefresh() {
                presenter?.loadGoods(RequestMode.REFRESHING)
            }
        })

        titleBar?.ivRightTwo?.setOnClickListener {
            AppRouter.getInstance().openShoppingList()
        }
    }

    override fun queryDataWhenCreate() {
        presenter?.loadGoods(RequestMode.REFRESHING)
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun showData(data: ArrayList<NodeBo<String, Any>>?) {
        // Replaces the whole list. A null result leaves the current items on screen.
        data?.let {
            adapter?.setNewData(it)
        }
    }

    override fun addData(data: ArrayList<NodeBo<String, Any>>?) {
        // Appends a page to the existing items. Null is ignored.
        data?.let {
            adapter?.addData(it)
        }
    }

    override fun loadFinish() {
        refreshLayout?.finishRefresh()
    }

    override fun refreshFinish() {
        refreshLayout?.finishRefresh()
    }

    override fun canLoadMore(canLoadMore: Boolean) {
        // Passing false turns off pull-up, so no further pages are requested.
        refreshLayout?.setCanPullUp(canLoadMore)
    }

    override fun setShoppingCartNum(n: Int) {
        // Zero hides the badge without animation. Any other value is shown as is, so 3 displays
        // "3".
        if (n == 0) {
            shoppingCartBadge?.hide(false)
        } else {
            shoppingCartBadge?.setBadgeNumber(n)
        }
    }

}
