/*
 * Shows the goods the user has viewed, grouped by date, and lets the user clear them. The
 * presenter is the pull-to-refresh listener, and queryDataWhenCreate makes the first refresh.
 * Pages arrive through setGoodsList and addGoodsList, and enableLoadMore switches pulling up on or
 * off. Clearing goes through a confirm dialog to cleanViewProduct, and the list empties only when
 * cleanViewProductSuccess comes back. detachView resets the presenter's goods map before detaching
 * it.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.mine.adapter.BrowseTrackAdapter
import com.mirovik.qihang.wenbo.mine.contract.BrowseTrackContract
import com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackPresenter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsWithViewBo
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import kotlinx.android.synthetic.main.activity_browse_track.*

/**
 * 我的足迹：按日期分组的商品浏览记录，可清空
 */
class BrowseTrackActivity : BaseAppCompatActivity(), BrowseTrackContract.View {

    private var mPresenter: BrowseTrackContract.Presenter? = null
    private var mAdapter: BrowseTrackAdapter<GoodsWithViewBo>? = null
    // Kept in a field so the dialog's own button listeners can dismiss it.
    private var mDialog: CommonDialog? = null

    override fun getLayoutID(): Int = R.layout.activity_browse_track

    override fun initPresenter() {
        mPresenter = BrowseTrackPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        mAdapter = BrowseTrackAdapter(ArrayList())
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = mAdapter
        // The no-data layout shows whenever the adapter holds nothing, including after a clear.
        mAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        // Refresh and load more go straight to the presenter.
        refreshLayout?.setPullToRefreshListener(mPresenter)
        titleBar?.setTvRightTwoClickListener(object : GNavigationBar.RightTwoTextClickListener {
            override fun onRightTwoTextClick(view: View) {
                showCleanDialog()
            }
        })
    }

    override fun queryDataWhenCreate() {
        // The first page is loaded as a refresh.
        mPresenter?.onRefresh()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        // The presenter's goods map is reset before the view is detached.
        mPresenter?.resetGoodsMap()
        mPresenter?.detachView()
    }

    override fun setGoodsList(list: List<GoodsWithViewBo>?) {
        // A null list becomes an empty one, which brings up the empty view.
        mAdapter?.setNewData(list ?: ArrayList())
    }

    override fun addGoodsList(list: List<GoodsWithViewBo>?) {
        // A null page adds nothing.
        list?.let {
            mAdapter?.addData(it)
        }
    }

    override fun enableLoadMore(enable: Boolean) {
        // Pulling up is turned on or off as the presenter decides.
        refreshLayout?.setCanPullUp(enable)
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    override fun finishLoadMore() {
        refreshLayout?.finishRefresh()
    }

    override fun cleanViewProductSuccess() {
        // The rows are emptied here only after the presenter reports that clearing succeeded.
        mAdapter?.setNewData(ArrayList())
    }

    private fun showCleanDialog() {
        mDialog = CommonDialog.Builder()
                .setFragmentManager(supportFragmentManager)
                .setTitle("提示")
                .setContent("确认清空浏览足迹？")
                .setLeftText("取消")
                .setLeftButtonClickListener(object : ILeftButtonClickListener {
                    override fun onClick(v: View?) {
                        mDialog?.dismiss()
                    }
                })
                .setRightText("确认")
                .setRightButtonClickListener(object : IRightButtonClickListener {
                    override fun onClick(v: View?) {
                        // The clear request starts before the dialog is dismissed; the list
                        // changes only when success is reported.
                        mPresenter?.cleanViewProduct()
                        mDialog?.dismiss()
                    }
                })
                .build()
        mDialog?.show()
    }
}
