/*
 * The list and search of series specials. The presenter is given a key and a mode, then reloads or
 * searches. It pages the results into the view through setNewData and addData.
 */
package com.mirovik.qihang.wenbo.brand.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.brand.adapter.SpecialAdapter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 系列专题列表与搜索
 */
interface SpecialContract {

    interface SpecialContractView {
        fun setNewData(list: List<NodeBo<String, Any>>)

        fun addData(list: List<NodeBo<String, Any>>)

        fun setEnableLoadMore(enable: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    /**
     * The presenter is also the adapter's element click listener and a pull-to-refresh listener,
     * so one object serves the list, its taps and the gestures.
     */
    interface SpecialContractPresenter : PullToRefreshListener, SpecialAdapter.OnElementClickListener {
        fun attachView(v: SpecialContractView?)

        fun detachView()

        /**
         * The key and mode are set separately, before reloadQuery or reloadSearch.
         */
        fun setKey(key: String?)

        fun setMode(mode: String?)

        fun reloadQuery()

        fun reloadSearch()

        fun querySeriesSpecialList(mode: RequestMode)

        fun searchSeriesSpecialList2(mode: RequestMode)
    }
}
