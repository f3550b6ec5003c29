/*
 * Lists the reviews of one goods item, with a summary line above them. The refresh layout hands
 * pull-to-refresh and pull-up to the presenter. The first page is asked for with REFRESHING in
 * queryDataWhenCreate. The presenter then calls back showSta, showComments to replace the list,
 * appendComments to add to it, setHasMore, and the finish methods to stop the indicators.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.EvaluatedAdapter
import com.mirovik.qihang.wenbo.goods.contract.EvaluatedContract
import com.mirovik.qihang.wenbo.goods.presenter.EvaluatedPresenter
import com.mirovik.qihang.wenbo.pojo.bo.Comment3Bo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsStaBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.activity_evaluated.*

/**
 * 商品评价列表，data 为商品 id
 */
class EvaluatedActivity : BaseAppCompatActivity(), EvaluatedContract.View {

    private var presenter: EvaluatedContract.Presenter? = null
    private var adapter: EvaluatedAdapter? = null

    override fun getLayoutID(): Int = R.layout.activity_evaluated

    override fun initPresenter() {
        presenter = EvaluatedPresenter(this, this)
        presenter?.attachView(this)
        presenter?.setConfig(mBundle)
    }

    override fun initialize() {
        adapter = EvaluatedAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // The no-comment layout shows when the adapter has no rows.
        adapter?.setEmptyView(R.layout.layout_no_comment, recycler)
    }

    override fun setEventAfterInit() {
        // The presenter itself is the refresh listener, so pull gestures go straight to it.
        refreshLayout.setPullToRefreshListener(presenter)
    }

    override fun queryDataWhenCreate() {
        presenter?.queryCommentList(RequestMode.REFRESHING)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun showSta(sta: GoodsStaBo, total: Int) {
        // With total 15 and favorableRating "98%" the text reads "共15条评价  好评率98%"; a null rating
        // leaves nothing after the label.
        tvSta.text = "共${total}条评价  好评率${sta.favorableRating ?: ""}"
    }

    override fun showComments(list: List<Comment3Bo>?) {
        adapter?.setNewData(list)
    }

    override fun appendComments(list: List<Comment3Bo>?) {
        // A null list is ignored rather than clearing anything.
        list?.let { adapter?.addData(it) }
    }

    override fun setHasMore(hasMore: Boolean) {
        // Pull-up is turned off once the presenter reports no more pages.
        refreshLayout.setCanPullUp(hasMore)
    }

    override fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    override fun finishLoadMore() {
        refreshLayout.finishLoading()
    }
}
