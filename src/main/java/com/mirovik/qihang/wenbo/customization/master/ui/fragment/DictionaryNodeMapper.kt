/*
 * Shows a refreshable list of NodeBo rows from the fragment_master_list layout, driven by
 * MasterListVpPresenter. The code needs initPresenter to run before initialize, so that the
 * presenter exists when the fragment's arguments (the "id" set in newInstance) are handed to it.
 * The adapter is then bound to recycler. The first load and a pull-down both ask for
 * RequestMode.REFRESHING, while a pull-up asks for LOADING. The View callbacks further down
 * forward each result either to the adapter or to the refresh layout.
 */
package com.mirovik.qihang.wenbo.customization.master.ui.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.customization.master.adapter.MasterListAdapter
import com.mirovik.qihang.wenbo.customization.master.contract.MasterListVpContract
import com.mirovik.qihang.wenbo.customization.master.presenter.MasterListVpPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.fragment_master_list.*

/**
 * 大师定制的一个作品分类页，"id" 为分类的字典值
 */
class DictionaryNodeMapper : LazyFragment(), MasterListVpContract.View {

    // Null until initPresenter runs. Every use is a safe call, so a call made before then is
    // silently dropped.
    private var presenter: MasterListVpContract.Presenter? = null
    private var adapter: MasterListAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.fragment_master_list

    override fun initPresenter() {
        presenter = MasterListVpPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // If initialize ran before initPresenter, the safe call would skip this and the arguments
        // would never reach the presenter.
        presenter?.setConfig(arguments)
        // Starts empty, and rows arrive only through setData and appendData.
        adapter = MasterListAdapter(ArrayList())
        recycler?.adapter = adapter
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.queryData(RequestMode.REFRESHING)
            }

            override fun onLoadMore() {
                presenter?.queryData(RequestMode.LOADING)
            }
        })
        // The customize button of a work opens the service chat with that work.
        adapter?.setOnMasterClickListener(object : MasterListAdapter.OnMasterClickListener {
            override fun onMasterClick(holder: BaseViewHolder?, bo: MasterBo?) {
                // Overwrites brandId on the clicked item itself with the configured service id, so
                // the chat is opened with that id as its brand.
                bo?.brandId = AppConfigManager.getInstance().serviceId
                AppRouter.getInstance().openChat(bo)
            }
        })
    }

    override fun queryDataWhenCreate() {
        // The first load uses the same REFRESHING mode as a pull-down.
        presenter?.queryData(RequestMode.REFRESHING)
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun setData(list: List<NodeBo<String, Any>>?) {
        adapter?.setNewData(list)
    }

    override fun appendData(list: List<NodeBo<String, Any>>?) {
        list?.let {
            adapter?.addData(it)
        }
    }

    override fun setLoading(enabled: Boolean) {
        // Affects only pull-up, which is the gesture that leads to LOADING requests.
        refreshLayout?.setCanPullUp(enabled)
    }

    override fun onRefreshComplete() {
        refreshLayout?.finishRefresh()
    }

    /**
     * Ends a load-more, whether it brought a page or not.
     */
    override fun hideLoading() {
        refreshLayout?.finishLoading()
    }

    companion object {
        fun newInstance(id: String?): DictionaryNodeMapper {
            val fragment = DictionaryNodeMapper()
            val bundle = Bundle()
            // The id is stored under "id" even when it is null. Because it lives in the fragment
            // arguments, it is present again when the system re-creates the fragment.
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
