/*
 * Shows a user's liked relics in a refreshable list that a presenter fills, and lets the host
 * select items for removal. The uid comes in through the "data" argument, goes to the presenter in
 * initialize, and each time the fragment becomes visible a REFRESHING query reloads the list. The
 * presenter reports back through setCollectionList, addCollectionList and the finish and load-more
 * callbacks. The checkbox visibility flag and each item's isCheck flag are state that the host
 * reads through isShow, getIsCheckCount and deleteCollection.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.adapter.UserCollectionAdapter
import com.mirovik.qihang.wenbo.mine.contract.UserCollectionContract
import com.mirovik.qihang.wenbo.mine.presenter.UserCollectionPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import kotlinx.android.synthetic.main.fragment_user_collection.*
import java.util.ArrayList

/**
 * desc   : 用户文物-Frag
 */
class UserCollectionFragment : LazyFragment(), UserCollectionContract.View {

    private var presenter: UserCollectionContract.Presenter? = null

    private var adapter: UserCollectionAdapter<NodeBo<String, Any>>? = null

    private var isShow = false

    private var uid: String? = null

    override fun getLayoutID(): Int = R.layout.fragment_user_collection

    override fun initPresenter() {
        // initialize and setEventAfterInit reach the presenter through safe calls, so if it is not
        // set here their presenter calls silently do nothing.
        presenter = UserCollectionPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.setUserInfo(uid)
        adapter = UserCollectionAdapter(ArrayList())
        recycler?.layoutManager = LinearLayoutManager(appContext)
        recycler?.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_no_data_favorite_collection,
                recycler)
    }

    override fun setEventAfterInit() {
        // The presenter itself handles pull-to-refresh, so refresh and pull-up requests go
        // straight to it.
        refreshLayout?.setPullToRefreshListener(presenter)
        adapter?.setOnElementItemClickListener(CollectionItemClickListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one written by newInstance. Without it uid stays null, and null is
        // what reaches setUserInfo.
        uid = arguments?.getString("data")
    }

    override fun onFirstUserVisible() {
        presenter?.queryMyLikeRelicList(RequestMode.REFRESHING)
    }

    override fun onUserVisible() {
        presenter?.queryMyLikeRelicList(RequestMode.REFRESHING)
    }

    override fun onUserInvisible() {}

    fun getAdapter(): UserCollectionAdapter<NodeBo<String, Any>>? = adapter

    /**
     * The Elvis fallback turns a missing adapter or data list into 0, so this returns a number
     * even though its type is nullable.
     */
    fun getDataSize(): Int? = adapter?.data?.size ?: 0

    /**
     * Only rows whose bean is a CollectionBo with isCheck true are returned. Rows holding other
     * bean types are skipped.
     */
    fun getIsCheckCount(): List<CollectionBo> {
        val list = mutableListOf<CollectionBo>()
        adapter?.data?.forEach {
            if (it?.bean is CollectionBo) {
                val bo = it?.bean as CollectionBo
                if (bo?.isCheck == true) list.add(bo)
            }
        }
        return list
    }

    fun isShow(): Boolean = isShow

    override fun setEnableLoadMore(canLoadMore: Boolean?) {
        // A null argument leaves the current pull-up setting unchanged.
        canLoadMore?.let {
            refreshLayout?.setCanPullUp(it)
        }
    }

    override fun finishLoadMore() {
        refreshLayout?.finishLoading()
    }

    override fun showHideCheckBox(isShow: Boolean) {
        // The stored flag is what isShow() later reports to the host.
        this.isShow = isShow
        adapter?.setVisibleCheckbox(isShow)
    }

    override fun addCollectionList(list: List<NodeBo<String, Any>>?) {
        list?.let {
            adapter?.addData(it)
        }
    }

    fun deleteCollection() {
        if (adapter != null) {
            var ids = ""
            adapter?.data?.forEach {
                if (it?.bean is CollectionBo) {
                    val bo = it?.bean as CollectionBo
                    if (bo?.isCheck == true) {
                        // A comma goes in only before the second and later ids. For example,
                        // checked ids 3 and 7 give "3,7".
                        ids = if (ids == "") ids + bo?.id else ids + "," + bo?.id
                    }
                }
            }
            presenter?.unLikeRelic(ids)
        }
    }

    override fun onUnLikeRelicSuccess(result: EmptyNo?) {
    }

    override fun onUnLikeRelicFailed() {
    }

    override fun setCollectionList(list: List<NodeBo<String, Any>>?) {
        // The list is emptied before new data is set, so a null list leaves the adapter empty
        // rather than keeping the old rows.
        adapter?.data?.clear()
        adapter?.setNewData(null)
        if (list != null) {
            adapter?.setNewData(list)
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun finishRefresh() {
        refreshLayout?.finishLoading()
    }

    companion object {
        fun newInstance(uid: String): UserCollectionFragment {
            val bundle = Bundle()
            bundle.putString("data", uid)
            val fragment = UserCollectionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
