/*
 * Screen that lists a master's custom works with pull-to-refresh and load-more, and leaves
 * querying, paging, payment, customer service and sharing to a presenter. initPresenter creates
 * and attaches the presenter that initialize and the other hooks use. The presenter then calls
 * back into this view. setCustomManualData fills the adapter, refreshFinish and loadFinish end the
 * refresh layout's gesture, and canLoadMore turns pull-up on or off. Videos in the adapter are
 * paused when the page is hidden and released on detach.
 */
package com.mirovik.qihang.wenbo.customization.master.ui.activity

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.master.contract.MasterCustomDetailContract
import com.mirovik.qihang.wenbo.customization.master.presenter.MasterCustomDetailPresenter
import com.mirovik.qihang.wenbo.home.adapter.CustomCreativeAdapter
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.share.ShareDialog.ShareBuilder
import kotlinx.android.synthetic.main.activity_master_custom_detail.*

/**
 *
 * @desc:大神定制详情
 */
class MasterCustomDetailActivity : BaseAppCompatActivity(), MasterCustomDetailContract.View {

    private var mPresenter: MasterCustomDetailContract.Presenter? = null
    private var mAdapter: CustomCreativeAdapter<NodeBo<String, Any>>? = null


    override fun initPresenter() {
        // attachView runs right after construction so that presenter callbacks can reach this
        // activity.
        mPresenter = MasterCustomDetailPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // The intent bundle goes to the presenter before its data is queried. If mPresenter is
        // still null, the call is skipped.
        mPresenter?.setIntentData(getBundle())
        //初始化适配器
        mAdapter = CustomCreativeAdapter(mutableListOf())
        // The no-data layout appears inside the recycler while the adapter has no items.
        mAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
        recycler.adapter = mAdapter
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                mPresenter?.onRefresh()
            }

            override fun onLoadMore() {
                mPresenter?.onLoadMore()
            }
        })

        tvPay?.setOnClickListener {
            // The pay tap is tracked before delegating, so it is counted even when mPresenter is
            // null.
            ClickTracker.trackPay()
            mPresenter?.onPay()
        }

        ivService?.setOnClickListener {
            mPresenter?.run {
                onServiceClick()
            }
        }


        ivBack?.setOnClickListener { close() }
        // The share builder is fetched when the icon is clicked rather than at setup. It is null
        // if there is no presenter.
        ivShare?.setOnClickListener(object : ActionClickListener() {
            override fun getClickInfo(): ShareBuilder? {
                return mPresenter?.getShareBuilder()
            }
        })
    }

    // --------------------------- 回调接口 ---------------------------

    /**
     * 每次页面显示都会回调
     */
    override fun viewWillAppear() {
    }

    /**
     * 页面不可见时暂停视频
     */
    override fun viewWillDisappear() {
        mAdapter?.apply {
            pauseVideo()
        }
    }

    /**
     * 加载完毕
     */
    override fun loadFinish() {
        // Load-more completion calls the same finishRefresh as refreshFinish to end the pull
        // gesture.
        refreshLayout?.finishRefresh()
    }

    /**
     * 刷新完毕
     */
    override fun refreshFinish() {
        refreshLayout?.finishRefresh()
    }

    /**
     * 设置自定义作品
     */
    override fun setCustomManualData(list: ArrayList<NodeBo<String, Any>>?) {
        // A null list leaves the current items shown. A non-null list replaces every item through
        // setNewData.
        if (list != null) {
            mAdapter?.apply {
                setNewData(list)
            }
        }
    }

    /**
     * 解绑view
     */

    override fun detachView() {
        // Videos are released before the presenter detaches.
        mAdapter?.releaseVideos()
        mPresenter?.onDetach()
    }

    /**
     * 设置是否可以加载更多
     */
    override fun canLoadMore(canLoadMore: Boolean) {
        // Passing false disables pull-up, so onLoadMore no longer fires.
        refreshLayout?.setCanPullUp(canLoadMore)
    }


    override fun getLayoutID(): Int {
        return R.layout.activity_master_custom_detail
    }


}
