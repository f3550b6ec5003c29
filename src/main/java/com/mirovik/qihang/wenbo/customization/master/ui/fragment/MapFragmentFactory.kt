/*
 * Follows the same list-screen pattern as DictionaryNodeMapper, but it is backed by
 * MasterFilterListPresenter and the View2 callbacks. The presenter is created and attached first,
 * then it receives the arguments that hold "id", and then the empty adapter is bound to recycler.
 * The first load calls refreshList, a pull-down calls onRefresh, and a pull-up calls loadMore.
 * Results come back as calls that either replace or append rows, plus calls that switch the
 * refresh layout's gestures on or off.
 */
package com.mirovik.qihang.wenbo.customization.master.ui.fragment

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.customization.master.adapter.MasterListAdapter
import com.mirovik.qihang.wenbo.customization.master.contract.MasterFilterListContract
import com.mirovik.qihang.wenbo.customization.master.presenter.MasterFilterListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import kotlinx.android.synthetic.main.fragment_master_list.*

/**
 * 手艺人列表页："id" 为技艺分类的字典值，或地区页的筛选键；筛选条件变化时重新加载
 */
class MapFragmentFactory : LazyFragment(), MasterFilterListContract.View2 {

    private var presenter: MasterFilterListContract.Presenter? = null
    private var adapter: MasterListAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.fragment_master_list

    override fun initPresenter() {
        presenter = MasterFilterListPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.setConfig(arguments)
        adapter = MasterListAdapter(ArrayList())
        recycler?.adapter = adapter
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.onRefresh()
            }

            override fun onLoadMore() {
                presenter?.loadMore()
            }
        })
    }

    override fun queryDataWhenCreate() {
        presenter?.refreshList()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun setData(list: List<NodeBo<String, Any>>?) {
        // Replaces every row currently shown, whereas addData keeps them.
        adapter?.setNewData(list)
    }

    override fun addData(list: List<NodeBo<String, Any>>?) {
        // A null page is ignored, and a non-null one is appended after the rows already shown.
        list?.let {
            adapter?.addData(it)
        }
    }

    /**
     * False after an empty page, so pull-up stops asking for more.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout?.setCanPullUp(enabled)
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    override fun finishLoadMore() {
        // Ends a pull-up load, while finishRefresh ends a pull-down.
        refreshLayout?.finishLoading()
    }

    companion object {
        /**
         * Puts "id" in the arguments, where initialize reads the Bundle and hands it to the
         * presenter's setConfig.
         */
        fun create(id: String?): MapFragmentFactory {
            val fragment = MapFragmentFactory()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
