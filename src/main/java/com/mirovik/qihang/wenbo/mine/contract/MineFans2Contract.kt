/*
 * Links the fans list to its presenter. There are two queries: queryFansList by user id answers
 * through showFansList or onFansListError, and the view has onMyFansList and onMyFansListError for
 * the user's own list. setNewData and addData replace or append a page. follow and unFollow report
 * success with an EmptyNo or failure with a Throwable.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.mine.adapter.MineFansAdapter
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 粉丝列表
 */
interface MineFans2Contract {

    interface View : BaseView<Presenter> {
        fun setEnableLoadMore(enable: Boolean?)

        fun onFollowSuccess(emptyNo: EmptyNo?)

        fun onFollowError(throwable: Throwable)

        fun onUnFollowSuccess(emptyNo: EmptyNo?)

        fun onUnFollowError(throwable: Throwable)

        fun showFansList(list: List<UserInfoBo>?)

        fun onFansListError(throwable: Throwable)

        fun onMyFansList(list: List<UserInfoBo>?)

        fun onMyFansListError(throwable: Throwable)

        fun addData(list: List<UserInfoBo>?)

        fun setNewData(list: List<UserInfoBo>?)

        fun finishRefresh()

        fun finishLoadMore()
    }

    /**
     * The presenter pages the list and handles the row and follow clicks of the adapter.
     */
    interface Presenter : PullToRefreshListener, MineFansAdapter.OnElementClickListener, MineFansAdapter.OnFocusClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun getMode(): String

        /**
         * Takes only a mode, unlike queryMyFansList, which also takes a query text, a page size
         * and a page index.
         */
        fun getMyFansList(requestMode: RequestMode?)

        fun setConfig(arguments: Bundle?)

        /**
         * The user id and the paging values are all nullable Ints.
         */
        fun queryFansList(userId: Int?, pageSize: Int?, pageIndex: Int?)

        fun unFollow(userId: Int?)

        fun queryMyFansList(mode: RequestMode?, queryText: String?, pageSize: Int?, pageIndex: Int?)

        fun follow(userId: Int?)
    }
}
