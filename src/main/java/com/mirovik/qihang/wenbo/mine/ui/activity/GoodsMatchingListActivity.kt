/*
 * Shows a two-column grid of goods for the "id" passed in the launching intent, with a header, a
 * footer and an empty-data view. The presenter is built in initPresenter and then receives that id
 * in initialize, so initPresenter must have run first. The presenter loads data and reports back
 * through the View callbacks: setGoodsList replaces the items, addGoodsList appends them, and the
 * refresh layout is released by loadFinish or refreshFinish.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.GoodsListAdapter
import com.mirovik.qihang.wenbo.mine.contract.GoodsMatchingListContract
import com.mirovik.qihang.wenbo.mine.presenter.GoodsMatchingListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.divider.ColorSpacingDecoration
import kotlinx.android.synthetic.main.activity_goods_matching_list.*
import java.util.ArrayList

//藏品配型
class GoodsMatchingListActivity : BaseAppCompatActivity(), GoodsMatchingListContract.View {

    /**
     * Every use is a safe call, so anything called before initPresenter sets this does nothing.
     */
    private var mPresenter: GoodsMatchingListContract.Presenter? = null
    private var mAdapter: GoodsListAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_goods_matching_list
    }

    private fun getFooterView(): View? {
        val inflater = this.layoutInflater
        // The parent is passed only so the footer gets matching layout params; it is not attached,
        // so the adapter can add it.
        val footerView = inflater.inflate(R.layout.layout_footer, recycler.parent as ViewGroup, false)
        val t = footerView?.findViewById<TextView>(R.id.tvItem)
        // The cast throws if tvItem's params are not RelativeLayout params, so tvItem must sit in
        // a RelativeLayout.
        val lp = t?.layoutParams as RelativeLayout.LayoutParams?
        lp?.bottomMargin = ConvertUtils.dp2px(38F)
        // Reassigning the params makes the new bottom margin take effect.
        t?.layoutParams = lp
        return footerView
    }

    /**
     * The coupon whose goods are listed, from the "id" extra.
     */
    private fun getRequestParams(): String? {
        // Returns null when the intent has no extras or no "id" entry.
        return intent?.extras?.getString("id")
    }

    private fun getHeaderView(): View? {
        val inflater = this.layoutInflater
        return inflater.inflate(R.layout.layout_header_19, recycler.parent as ViewGroup, false)
    }

    override fun initPresenter() {
        mPresenter = GoodsMatchingListPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        //请求参数
        mPresenter?.requestParams = getRequestParams()
        val data = ArrayList<NodeBo<String, Any>>()
        //创建适配器
        mAdapter = GoodsListAdapter(data)

        //设置recycler
        recycler?.layoutManager = GridLayoutManager(this, 2)
        // 数据为空时不显示头部和尾部
        mAdapter?.setHeaderFooterEmpty(false, false)

        mAdapter?.addHeaderView(getHeaderView())
        mAdapter?.addFooterView(getFooterView())
        // The adapter starts with no items, so this view shows first, and header and footer stay
        // hidden until items arrive.
        mAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
        recycler?.setAdapter(mAdapter)

        recycler.addItemDecoration(ColorSpacingDecoration(this, R.color.c_ffffff,14, 4,14, 11))
    }

    override fun queryDataWhenCreate() {
        mPresenter?.loadData(RequestMode.REFRESHING)
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(mPresenter)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun loadFinish() {
        refreshLayout?.lfDone()
    }

    override fun canLoadMore(canLoadMore: Boolean) {
        refreshLayout?.setCanPullUp(canLoadMore)
    }

    override fun refreshFinish() {
        refreshLayout?.lfDone()
    }

    /**
     * A null list keeps the current items; an empty list clears them and brings back the empty
     * view.
     */
    override fun setGoodsList(goodsList: List<NodeBo<String, Any>>?) {
        mAdapter?.let {
            goodsList?.let {
                mAdapter?.setNewData(goodsList)
            }
        }
    }

    override fun addGoodsList(goodsList: List<NodeBo<String, Any>>?) {
        mAdapter?.let {
            goodsList?.let {
                // Appends after the current items, for load-more pages.
                mAdapter?.addData(it)
            }
        }
    }

}
