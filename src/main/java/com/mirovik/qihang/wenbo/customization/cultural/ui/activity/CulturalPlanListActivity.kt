/*
 * Shows a list of cultural plans matching the options passed in the launching bundle under "data".
 * The base activity's hooks build the adapter from those options, then queryDataWhenCreate hands
 * the budget range, count and date to the presenter. The presenter answers through setData,
 * showEmpty and finishLoad. Pull-to-refresh reruns the same query, and a chat click in a row goes
 * to the presenter's getMasterForService.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.cultural.adapter.CulturalPlanAdapter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalPlanListContract
import com.mirovik.qihang.wenbo.cultural.presenter.CulturalPlanListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanOptionBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import kotlinx.android.synthetic.main.activity_cultural_plan_list.*

class CulturalPlanListActivity : BaseAppCompatActivity(), CulturalPlanListContract.View {

    private var presenter: CulturalPlanListContract.Presenter? = null

    private var adapter: CulturalPlanAdapter<NodeBo<String, Any>>? = null

    private var planOption: CulturalPlanOptionBo? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_cultural_plan_list
    }

    override fun initGDirector() {
        // The loading, error and empty layouts are swapped in over refreshLayout by mGDirector.
        mGDirector = StatusLayoutManager.Builder(refreshLayout)
            .setLoadingLayoutId(R.layout.layout_webview_loading)
            .setErrorLayoutId(R.layout.layout_no_signal)
            .setEmptyLayoutId(R.layout.layout_no_data_collection)
            .setLoadingText("正在加载...")
            .build()
    }

    override fun initPresenter() {
        presenter = CulturalPlanListPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Without a bundle or a "data" entry, planOption stays null, so the adapter gets null and
        // no query is ever sent.
        planOption = bundle?.getParcelable<CulturalPlanOptionBo>("data")
        adapter = CulturalPlanAdapter<NodeBo<String, Any>>(planOption)
        recycler?.adapter = adapter

    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun queryDataWhenCreate() {
        // The third argument is always 0, so each refresh repeats the initial query exactly.
        planOption?.let { option ->
            presenter?.queryData(
                option.budgetStart,
                option.budgetEnd,
                0, option.count, option.date
            )
        }
    }

    override fun setEventAfterInit() {
        refreshLayout.setPullToRefreshListener(object : PullToRefreshListener{
            override fun onRefresh() {
                queryDataWhenCreate()
            }

            override fun onLoadMore() {

            }
        })
        // The value the adapter passes to the click callback goes unchanged to the presenter.
        adapter?.setChatClickCallback {
            presenter?.getMasterForService(it)
        }
    }


    override fun showEmpty(isUpdate: Boolean) {

        // With isUpdate false, the rows already shown stay as they are.
        if (!isUpdate) return
        mGDirector?.showEmpty()
        // Clearing the adapter keeps old rows from staying behind the empty layout.
        adapter?.setNewData(ArrayList())
    }

    override fun setData(list: List<NodeBo<String, Any>>?) {
        // A null or empty list returns without touching the status layout or the adapter. The
        // empty state comes only from showEmpty.
        if (list.isNullOrEmpty()) return
        mGDirector?.showContent()
        adapter?.setNewData(list)
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun finishLoad() {
        // This ends the refresh animation that onRefresh started.
        refreshLayout.finishRefresh()
    }
}
