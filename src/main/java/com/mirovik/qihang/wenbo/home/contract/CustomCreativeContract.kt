/*
 * Declares the contract for a custom-work list screen. The presenter loads rows and pushes them to
 * the view as whole lists, replaced or appended goods pages, artist data and paging state, and the
 * view ends refreshes and loads through finishRefresh and finishLoadMore.
 */
package com.mirovik.qihang.wenbo.home.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 定制页：文创定制、手工定制与手工定制（样式2）
 */
interface CustomCreativeContract {

    interface View : BaseView<Presenter> {
        fun setTitle(name: String?)

        fun showList(items: ArrayList<NodeBo<String, Any>>?)

        fun showManualList(items: ArrayList<NodeBo<String, Any>>?)

        fun addGoodsList(items: List<NodeBo<String, Any>>?)

        fun setGoodsList(items: List<NodeBo<String, Any>>?)

        fun showRandomArtists(list: List<GoodsClassifyBo>)

        fun showArtistStats(bo: CustomManualBo?)

        fun updateHeader()

        fun setHasMore(can: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    /**
     * Because it is a PullToRefreshListener, the presenter can be handed straight to the refresh
     * layout as its listener.
     */
    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun getMode(): String

        fun queryData(requestMode: RequestMode)
    }
}
