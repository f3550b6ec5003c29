/*
 * Shows a refreshable list of custom service entries whose loading, paging and item taps are all
 * handled by a CustomServicePresenter. The activity's hooks create and attach the presenter, build
 * an empty adapter, ask the presenter for data and then wire refresh and click events to it. The
 * presenter answers through setData, addData and the finish and load-more callbacks.
 */
package com.mirovik.qihang.wenbo.customization.manual.ui.activity

import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.manual.adapter.CustomServiceListAdapter
import com.mirovik.qihang.wenbo.customization.manual.contract.CustomServiceContract
import com.mirovik.qihang.wenbo.customization.manual.presenter.CustomServicePresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import kotlinx.android.synthetic.main.activity_custom_service.*

class CustomServiceActivity : BaseAppCompatActivity(), CustomServiceContract.View2 {

    private var mPresenter: CustomServiceContract.Presenter? = null
    private var mAdapter: CustomServiceListAdapter<NodeBo<String, Any>>? = null

    override fun initPresenter() {
        val presenter = CustomServicePresenter(this, this)
        mPresenter = presenter
        // The view is attached here so that presenter callbacks such as setData can reach this
        // activity.
        presenter.attachView(this)
    }

    override fun getLayoutID() = R.layout.activity_custom_service

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun initialize() {
        mAdapter = CustomServiceListAdapter(ArrayList())
        // Keeps any header visible alongside the empty view instead of hiding it.
        mAdapter?.setHeaderAndEmpty(true)
        mAdapter?.setEmptyView(R.layout.layout_no_data3, recycler)
        recycler?.adapter = mAdapter
    }

    override fun queryDataWhenCreate() {
        mPresenter?.loadData()
    }

    override fun setEventAfterInit() {
        // The presenter itself serves as the pull-to-refresh listener. mAdapter must already exist
        // from initialize, or the click listener below is silently skipped.
        refreshLayout?.setPullToRefreshListener(mPresenter)
        mAdapter?.setOnItemClickListener(object : CustomServiceListAdapter.OnItemClickListener {
            override fun onItemClick(holder: BaseViewHolder?, bean: UserCustomizationBo?, position: Int) {
                mPresenter?.onItemClick(bean)
            }

        })

    }

    override fun refreshFinish() {
        refreshLayout?.finishRefresh()
    }

    override fun addData(data: List<NodeBo<String, Any>>?) {
        // Null or empty pages are ignored, so the existing rows stay as they are.
        if (data != null && data.size > 0)
            mAdapter?.addData(data)
    }

    override fun setData(data: List<NodeBo<String, Any>>?) {

        // A null result does not clear the list. An empty result clears it and shows the empty
        // view.
        if (data != null)
            mAdapter?.setNewData(data)

    }

    override fun detachView() {

        mPresenter?.detachView()
    }

    override fun canLoadMore(canLoad: Boolean) {
        refreshLayout?.setCanPullUp(canLoad)
    }

    override fun loadFinish() {
        // Ends the same refresh indicator as refreshFinish.
        refreshLayout?.finishRefresh()
    }
}
