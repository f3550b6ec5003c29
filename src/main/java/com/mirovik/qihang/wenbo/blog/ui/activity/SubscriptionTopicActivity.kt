/*
 * Shows the user's subscribed topics in a pull-to-refresh list, with a presenter that fetches the
 * data and calls back into this screen. initPresenter must run before setEventAfterInit and
 * queryDataWhenCreate, because both use mPresenter through safe calls and do nothing while it is
 * null. The first query asks for refreshing mode. A refresh replaces the list through
 * onSubscriptionTopicList, and later pages are appended through addSubscriptionTopicList.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.SubscriptionTopicAdapter
import com.mirovik.qihang.wenbo.blog.contract.SubscribeTopicContract
import com.mirovik.qihang.wenbo.blog.presenter.SubscribeTopicPresenterImpl
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo

import kotlinx.android.synthetic.main.activity_topic_list.*

class SubscriptionTopicActivity : BaseAppCompatActivity(), SubscribeTopicContract.View {
    private var mPresenter: SubscribeTopicContract.Presenter? = null
    private var mAdapter: SubscriptionTopicAdapter<TopicBo>? = null
    private var mFooterView: View? = null
    // Inflates the footer against the recycler's parent without attaching it, so its layout params
    // come from that parent and the adapter decides where it goes.
    private fun getFooterView(): View? {
        return layoutInflater.inflate(R.layout.recycler_footer_subscribe_topic, recycler.parent as ViewGroup, false)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_topic_list
    }

    override fun initPresenter() {
        mPresenter = SubscribeTopicPresenterImpl(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // Starts from an empty ArrayList, so the cast to MutableList succeeds and the adapter can
        // later add to it.
        val data: List<TopicBo> = ArrayList()
        mAdapter = SubscriptionTopicAdapter(R.layout.recycler_item_subscribe_topic, data as MutableList<TopicBo>?)
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = mAdapter

        // The footer is added only here; onSubscriptionTopicList removes it when a refresh returns
        // no topics.
        mFooterView = getFooterView()
        mAdapter?.addFooterView(mFooterView)
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun setEventAfterInit() {
        // The presenter itself handles the pull gestures, so it has to exist before this line
        // runs.
        refreshLayout?.setPullToRefreshListener(mPresenter)
        mAdapter?.setOnTopicItemClickListener(TopicItemClickListener())
    }

    override fun queryDataWhenCreate(){
        mPresenter?.querySubscribeTopicList(RequestMode.REFRESHING)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {

    }

    override fun onSubscriptionTopicList(data: List<TopicBo>?) {
        if (data != null) {
            // A null result changes nothing, so the current list and footer stay as they are.
            mAdapter?.setNewData(data)
            // No topics: the footer is dropped as well
            if (data.size <= 0){
                mAdapter?.removeAllFooterView()
            }
        }
    }

    override fun canLoadMore(canLoad: Boolean){
        refreshLayout?.canPullUp = canLoad
    }

    override fun refreshFinish(){
        refreshLayout?.finishRefreshing()
    }

    override fun loadFinish(){
        refreshLayout?.finishRefreshing()
    }

    override fun setPullDownEnable(enable: Boolean){
        refreshLayout?.canPullDown = enable
    }

    override fun setPullUpEnable(enable: Boolean){
        refreshLayout?.canPullUp = enable
    }

    override fun setEmptyView(){
        mAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun addSubscriptionTopicList(data: List<TopicBo>?) {
        if (data != null) {
            // Appends the next page after the existing items, and null is ignored.
            mAdapter?.addData(data)
        }
    }

    // A nested class rather than an inner one, so it holds no reference to the activity. The click
    // position is not used, and routing goes by the topic alone.
    class TopicItemClickListener : SubscriptionTopicAdapter.OnTopicItemClickListener {
        override fun onTopicItemClick(pos: Int, data: TopicBo?) {
            AppRouter.getInstance().openTopic(data)
        }
    }
}
