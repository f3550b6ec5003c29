/*
 * Shows nodes and template pages in a RecyclerView with pull-to-refresh, with the data loading
 * handed to a presenter. Pulling to refresh reloads the home data, and loading more requests
 * template pages with sort types 0, 1 and 2. The presenter calls back into the view methods here:
 * setData replaces the list, setNodes appends to it, and the template methods fill a page for one
 * sort type. Null or empty results are dropped.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.cultural.adapter.CulturalListAdapter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalListContract
import com.mirovik.qihang.wenbo.cultural.presenter.CulturalListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalTemplateBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

class CulturalListActivity : BaseAppCompatActivity(), CulturalListContract.View {

    /**
     * Stays null until initPresenter runs, and every use goes through a safe call, so calls made
     * earlier do nothing.
     */
    private var presenter: CulturalListContract.Presenter? = null
    private var adapter: CulturalListAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.activity_cultural_list

    override fun initPresenter() {
        presenter = CulturalListPresenter(this, this).apply {
            attachView(this@CulturalListActivity)
        }
    }

    override fun initialize() {
        // The list starts empty and stays blank until the presenter delivers its first non-empty
        // result.
        adapter = CulturalListAdapter<NodeBo<String, Any>>(arrayListOf())
        (findViewById(R.id.recycler) as RecyclerView?)?.adapter = adapter
    }

    override fun setEventAfterInit() {
        (findViewById(R.id.refreshLayout) as WBRefreshLayout?)?.setPullToRefreshListener(object : PullToRefreshListener{
            // Reloads the three template pages
            override fun onLoadMore() {
                presenter?.queryTemplate(0)
                presenter?.queryTemplate(1)
                presenter?.queryTemplate(2)
            }

            override fun onRefresh() {
                // Runs the same home query as queryDataWhenCreate.
                presenter?.queryHomeData()
            }

        })
    }

    override fun queryDataWhenCreate() {
        presenter?.queryHomeData()
    }

    override fun detachView() {
        // Undoes the attachView made in initPresenter.
        presenter?.detachView()
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    /**
     * This stops the same refresh indicator as refreshComplete. If the layout view is not found,
     * nothing happens.
     */
    override fun loadComplete() {
        (findViewById(R.id.refreshLayout) as WBRefreshLayout?)?.finishRefresh()
    }

    override fun setLoadEnabled(enabled: Boolean) {

    }

    override fun setNodes(t: List<NodeBo<String, Any>>?) {
        // An empty page appends nothing, so the rows already shown stay.
        if (t != null && !t.isEmpty())
            adapter?.addData(t)
    }

    override fun setData(t: List<NodeBo<String, Any>>?) {
        if (t != null && !t.isEmpty())
            // A non-empty result replaces every row, but an empty one does not clear the list.
            adapter?.setNewData(t)
    }

    override fun addTemplateList(sortType: Int, t: List<CulturalTemplateBo>?) {
        if (t != null && !t.isEmpty())
            adapter?.addTemplatePage(sortType, t)
    }

    override fun refreshComplete() {
        (findViewById(R.id.refreshLayout) as WBRefreshLayout?)?.finishRefresh()
    }

    override fun setTemplateList(sortType: Int, t: List<CulturalTemplateBo>?) {
        if (t != null && !t.isEmpty())
            adapter?.setTemplatePage(sortType, t)
    }
}
