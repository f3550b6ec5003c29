/*
 * Shows creation rows in a vertical list and forwards pull-to-refresh, load-more and the first
 * lazy load to AlbumPresenter as REFRESHING, LOADING and FIRST_REQUEST. The presenter is created
 * and attached in initPresenter and configured from the fragment arguments in initialize. Its
 * results come back through setList, canLoadMore and finishLoading, which drive the adapter and
 * the refresh layout.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.crowdfunding.contract.AlbumContract
import com.mirovik.qihang.wenbo.crowdfunding.presenter.AlbumPresenter
import com.mirovik.qihang.wenbo.goods.adapter.CreationAdapter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.fragment_craft_search.*

/**
 * 造物页签或专辑页（容器页，mode 为 album，data 为造物 json）
 */
class AlbumFragment : LazyFragment(), AlbumContract.View {

    private var presenter: AlbumContract.Presenter? = null
    private var adapter: CreationAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.fragment_craft_search

    override fun initPresenter() {
        presenter = AlbumPresenter(mContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Relies on initPresenter having created the presenter; otherwise this call does nothing
        // and no mode is set.
        presenter?.setConfig(arguments)
        adapter = CreationAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(mContext)
        recycler.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        refreshLayout.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.queryList(RequestMode.REFRESHING)
            }

            override fun onLoadMore() {
                presenter?.queryList(RequestMode.LOADING)
            }
        })
    }

    override fun loadLazyData() {
        presenter?.queryList(RequestMode.FIRST_REQUEST)
    }

    override fun setList(list: ArrayList<NodeBo<String, Any>>?, replace: Boolean) {
        if (replace) {
            // A null list becomes an empty one, so a replacing call with no rows clears the old
            // rows.
            adapter?.setNewData(list ?: ArrayList())
        } else if (!list.isNullOrEmpty()) {
            adapter?.addData(list)
        }
    }

    override fun canLoadMore(canLoadMore: Boolean) {
        // False turns off pull-up load-more; in album mode the presenter always passes false.
        refreshLayout.setCanPullUp(canLoadMore)
    }

    override fun finishLoading() {
        refreshLayout.finishRefreshAndLoad()
    }

    override fun detachView() {
        // Clears the presenter's view reference so results arriving later are ignored.
        presenter?.detachView()
    }

    companion object {
        /**
         * Stores only "mode", so setConfig finds no "data" and creationId stays null for fragments
         * built here.
         */
        fun newInstance(mode: String): AlbumFragment {
            val bundle = Bundle()
            bundle.putString("mode", mode)
            val fragment = AlbumFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
