/*
 * Links the follow list to its presenter, much as MineFans2Contract does for fans. It uses
 * readArguments in place of setConfig and also has a tab property. loadData takes a RequestMode.
 * The view has setFollowList for a user's list, and setMyFollowList, addMyFollowList and
 * onMyFollowList for the user's own list. Their failure calls carry no Throwable. follow8 and
 * unFollow8 sit beside onFollowSuccess, onUnFollowSuccess, onFollowError and onFollowActionFail.
 * Unlike the fans contract, getMode may return null.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.mine.adapter.MineFocusAdapter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 关注列表
 */
interface MineFocus2Contract {

    interface View : BaseView<Presenter> {
        fun onFollowSuccess(emptyNo: EmptyNo?)

        fun onFollowError(throwable: Throwable)

        fun setFollowList(liteUserBos: List<NodeBo<String, Any>>?)

        fun onFollowListFail()

        fun addMyFollowList(liteUserBos: List<NodeBo<String, Any>>?)

        fun finishLoadMore()

        fun onMyFollowList(liteUserBos: List<NodeBo<String, Any>>?)

        fun onMyFollowListFail()

        fun onFollowActionFail()

        fun finishRefresh()

        fun setMyFollowList(liteUserBos: List<NodeBo<String, Any>>?)

        fun onUnFollowSuccess(emptyNo: EmptyNo?)

        fun setLoadMoreEnable(enable: Boolean?)
    }

    /**
     * The presenter pages the list and handles the row and follow clicks of the adapter.
     */
    interface Presenter : PullToRefreshListener, MineFocusAdapter.OnElementClickListener, MineFocusAdapter.OnFocusClickListener {
        /**
         * The "tab" argument: which list the page shows.
         */
        val tab: String?

        fun getMode(): String?

        fun attachView(view: View?)

        fun detachView()

        fun readArguments(extraData: Bundle?)

        fun loadData(mode: RequestMode?)

        /**
         * Like queryMyFansList, this call takes a mode, a query text and nullable paging Ints.
         */
        fun queryMyFollowList(requestMode: RequestMode?, queryText: String?, pageSize: Int?, pageIndex: Int?)

        /**
         * The ids here are nullable Ints.
         */
        fun follow8(followId: Int?)

        fun unFollow8(unFollowId: Int?)

        fun queryFollowList(userId: Int?, pageSize: Int?, pageIndex: Int?)
    }
}
