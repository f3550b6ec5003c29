/*
 * Declares the view and presenter of a user's liked relics list. The presenter takes a user id,
 * pages the list by RequestMode and unlikes a relic by id. The view sets or appends rows and
 * reports the unlike result.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 用户喜欢的文物
 */
interface UserCollectionContract {

    interface View : BaseView<Presenter> {
        fun setCollectionList(list: List<NodeBo<String, Any>>?)

        fun addCollectionList(list: List<NodeBo<String, Any>>?)

        fun setEnableLoadMore(canLoadMore: Boolean?)

        fun finishRefresh()

        fun finishLoadMore()

        fun showHideCheckBox(isShow: Boolean)

        fun onUnLikeRelicSuccess(result: EmptyNo?)

        fun onUnLikeRelicFailed()
    }

    /**
     * The presenter pages the list on pull.
     */
    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        /**
         * Takes the user id as a string, which may be null.
         */
        fun setUserInfo(uid: String?)

        fun queryMyLikeRelicList(mode: RequestMode?)

        /**
         * Takes the relic id as a string; the result arrives at onUnLikeRelicSuccess or
         * onUnLikeRelicFailed.
         */
        fun unLikeRelic(id: String?)
    }
}
