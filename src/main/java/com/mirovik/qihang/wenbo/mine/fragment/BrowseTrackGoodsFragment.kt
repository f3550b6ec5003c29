/*
 * Shows a goods browsing history list that loads when it first becomes visible. The presenter is
 * attached in initPresenter, listens to the refresh layout, and reports back through the view
 * callbacks that replace or extend the adapter's data. On detach, the presenter's goods map is
 * reset before the presenter detaches.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.adapter.GoodsTrack2Adapter
import com.mirovik.qihang.wenbo.mine.contract.BrowseTrackGoodsContract
import com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackGoodsPresenter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsWithViewBo
import kotlinx.android.synthetic.main.fragment_favorite_goods.*

/**
 * 好物浏览足迹
 */
class BrowseTrackGoodsFragment : LazyFragment(), BrowseTrackGoodsContract.View {

    private var presenter: BrowseTrackGoodsContract.Presenter? = null
    private var adapter: GoodsTrack2Adapter<GoodsWithViewBo>? = null

    override fun getLayoutID(): Int = R.layout.fragment_favorite_goods

    override fun initPresenter() {
        presenter = BrowseTrackGoodsPresenter(appContext, this)
        // Attached right after construction, so its callbacks reach this view.
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Starts with an empty list; data arrives on the first refresh.
        adapter = GoodsTrack2Adapter(ArrayList())
        recycler?.layoutManager = LinearLayoutManager(appContext)
        recycler?.adapter = adapter
        // Shown while the list is empty, including after the history is cleared.
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        // The presenter receives pull events directly.
        refreshLayout?.setPullToRefreshListener(presenter)
    }

    override fun onFirstUserVisible() {
        // The first load waits until the fragment is first visible.
        presenter?.onRefresh()
    }

    override fun detachView() {
        // The reset runs before detachView, while the presenter is still attached.
        presenter?.resetGoodsMap()
        presenter?.detachView()
    }

    override fun showGoodsList(goodsList: List<GoodsWithViewBo>?) {
        // A null list is treated as empty.
        adapter?.setNewData(goodsList ?: ArrayList())
    }

    // A null page is ignored.
    override fun showLoadMoreList(goodsList: List<GoodsWithViewBo>?) {
        goodsList?.let {
            adapter?.addData(it)
        }
    }

    // Toggles pulling up for more.
    override fun setEnableLoadMore(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    // Ends a load-more through finishRefresh, the same call that finishRefresh uses.
    override fun finishLoadMore() {
        refreshLayout?.finishRefresh()
    }

    // Clearing the history empties the list, which brings up the empty view.
    override fun onCleanViewProductSuccess() {
        adapter?.setNewData(ArrayList())
    }

    companion object {
        /**
         * The list type is kept in the arguments under "tab".
         */
        fun newInstance(type: String): BrowseTrackGoodsFragment {
            val args = Bundle()
            args.putString("tab", type)
            val fragment = BrowseTrackGoodsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
