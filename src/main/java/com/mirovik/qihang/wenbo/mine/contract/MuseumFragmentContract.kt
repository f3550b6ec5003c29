/*
 * Declares the view and presenter of one museum hall list. The presenter is configured from a
 * Bundle, queries the list by RequestMode, and listens for pulls and unlock clicks. The view shows
 * or appends rows, controls pulling, and opens a two-button dialog whose right button reports to a
 * listener.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.mine.adapter.MuseumListAdapter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener

/**
 * 私人博物馆的一类展馆
 */
interface MuseumFragmentContract {

    interface View : BaseView<Presenter> {
        /**
         * The view exposes its adapter so the presenter can reach it directly.
         */
        val adapter: MuseumListAdapter<NodeBo<String, Any>>?

        fun setDataList(data: List<NodeBo<String, Any>>?)

        fun addMuseumList(data: List<NodeBo<String, Any>>?)

        fun setShowNavigation(canLoad: Boolean)

        fun setHasMore(enable: Boolean)

        fun loadFinish()

        fun finishRefresh()

        /**
         * The page of the museum screen shown now.
         */
        fun getTabPosition(): Int

        fun setPullDownEnable(enabled: Boolean)

        fun setPullUpEnable(enabled: Boolean)

        fun showTip()

        /**
         * Title, body and both button labels are non-null strings; only the right button takes a
         * listener.
         */
        fun showDialog(title: String, center: String, left: String, right: String, rightListener: IRightButtonClickListener?)
    }

    /**
     * The presenter refreshes on pull and handles the unlock and paging clicks of the halls.
     */
    interface Presenter : PullToRefreshListener, MuseumListAdapter.OnUnlockClickListener {
        fun attachView(mvpView: View?)

        fun detachView()

        /**
         * getTab returns a string and may give null, unlike the view's Int position.
         */
        fun getTab(): String?

        fun setConfig(bundle: Bundle?)

        fun queryGoodsWithViewList(mode: RequestMode)
    }
}
