/*
 * Shows a user's relic browsing history in a lazily loaded list, and a click on a row's element
 * removes that like. The user id comes from the arguments set in newInstance and goes to the
 * presenter, which also serves as the refresh layout's pull listener. The first refresh waits
 * until the fragment is first visible. Results come back through the view callbacks, which fill or
 * extend the adapter and end the refresh state.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.adapter.CollectionTrackAdapter
import com.mirovik.qihang.wenbo.mine.contract.BrowseTrackCollectionContract
import com.mirovik.qihang.wenbo.mine.presenter.BrowseTrackCollectionPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionWithViewBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import kotlinx.android.synthetic.main.fragment_favorite_goods.*

/**
 * 藏品浏览足迹，点心形取消喜欢
 */
class BrowseTrackCollectFragment : LazyFragment(), BrowseTrackCollectionContract.View {

    // Created and attached in initPresenter.
    private var presenter: BrowseTrackCollectionContract.Presenter? = null
    private var adapter: CollectionTrackAdapter<CollectionWithViewBo>? = null

    override fun getLayoutID(): Int = R.layout.fragment_favorite_goods

    // Built with this fragment and then attached, so its callbacks reach this view.
    override fun initPresenter() {
        presenter = BrowseTrackCollectionPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The user whose history is listed; empty for one's own.
        presenter?.setUserInfo(arguments?.getString("id") ?: "")
        adapter = CollectionTrackAdapter(R.layout.recycler_item_collection_track)
        recycler?.layoutManager = LinearLayoutManager(appContext)
        recycler?.adapter = adapter
        // Set after the recycler has its adapter; it shows while the list is empty.
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        // The presenter receives pull-down and pull-up events directly.
        refreshLayout?.setPullToRefreshListener(presenter)
        adapter?.setOnElementItemClickListener(object : CollectionTrackAdapter.OnElementItemClickListener {
            override fun onElementClick(item: CollectionWithViewBo?, position: Int, view: View?) {
                // Ignores clicks on rows that have no item or no product.
                val relic = item?.product ?: return
                // The id becomes a string by concatenation, so an id of 42 gives "42".
                presenter?.unLikeRelic("" + relic.id)
            }
        })
    }

    // The first load waits until the fragment is first visible.
    override fun onFirstUserVisible() {
        presenter?.onRefresh()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    // A null list becomes empty, so the empty view shows instead of stale rows.
    override fun showCollectionList(list: List<CollectionWithViewBo>?) {
        adapter?.setNewData(list ?: ArrayList())
    }

    // A null page is ignored.
    override fun appendCollectionList(list: List<CollectionWithViewBo>?) {
        list?.let {
            adapter?.addData(it)
        }
    }

    // Toggles pulling up for more, not the refresh state.
    override fun setRefreshing(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    /**
     * A finished refresh hides the loading.
     */
    override fun hideLoading() {
        refreshLayout?.finishRefresh()
    }

    // Ends the refresh state, just as hideLoading does.
    override fun onLoadComplete() {
        refreshLayout?.finishRefresh()
    }

    // The list is left as it is; only a toast is shown.
    override fun onUnLikeSuccess(emptyNo: EmptyNo?) {
        ToastUtils.showShort("已取消喜欢")
    }

    override fun showUnLikeError() {
        ToastUtils.showShort("操作失败")
    }

    companion object {
        /**
         * The uid is stored under "id", the key that initialize reads, which falls back to "" when
         * it is missing.
         */
        fun newInstance(uid: String): BrowseTrackCollectFragment {
            val args = Bundle()
            args.putString("id", uid)
            val fragment = BrowseTrackCollectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
