/*
 * Declares the user search screen's view and presenter. The presenter also implements
 * PullToRefreshListener and the two SearchUserListAdapter click listeners, so refresh gestures,
 * row clicks and follow-button clicks reach it directly. It loads result and recommended users and
 * follows or unfollows by id, and the view receives each outcome through onFollowed, onUnfollowed
 * or onFollowError.
 */
package com.mirovik.qihang.wenbo.search.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.mine.adapter.SearchUserListAdapter
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 用户搜索：搜索结果、推荐用户与关注
 */
interface UserSearchContract {

    interface UserSearchView : BaseView<Presenter> {
        /**
         * The result and recommended lists come as separate nullable arguments, the same shape as
         * showTopics in the topic contract.
         */
        fun showUsers(firstData: ArrayList<UserInfoBo>?, secondData: ArrayList<UserInfoBo>?)

        fun appendUsers(appendData: ArrayList<UserInfoBo>?)

        fun onUserSmartAlert(userList: List<UserInfoBo>)

        fun onSearchUserClick(list: List<UserInfoBo>)

        fun onSearchUserClickAdd(list: List<UserInfoBo>)

        fun onRecommend(list: List<UserInfoBo>)

        fun clearSearch()

        fun setPullUpEnable(enable: Boolean)

        fun setPullDownEnable(enable: Boolean)

        fun setHasMore(enable: Boolean)

        fun refreshFinish()

        fun finishLoading()

        /**
         * The follow replies carry an EmptyNo that may be null, while failures come separately as
         * a non-null Throwable in onFollowError.
         */
        fun onFollowed(emptyNo: EmptyNo?)

        fun onUnfollowed(emptyNo: EmptyNo?)

        fun onFollowError(error: Throwable)

        fun showError()
    }

    interface Presenter : PullToRefreshListener, SearchUserListAdapter.OnElementItemClickListener,
        SearchUserListAdapter.OnFocusClickListener {
        fun attachView(baseView: UserSearchView?)

        fun detachView()

        fun onDetach()

        fun readArguments(bundle: Bundle?)

        fun initAuthor()

        fun refreshUserList()

        fun loadMoreUsers()

        fun loadUsers(requestMode: RequestMode, key: String)

        fun loadRecommendUsers(userId: Int?)

        fun follow(userId: Int?)

        fun unFollow(userId: Int?)
    }
}
