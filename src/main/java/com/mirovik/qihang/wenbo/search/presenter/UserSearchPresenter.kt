/*
 * Drives a user search list for a fragment: event-bus messages set the query text, network calls
 * fetch pages of 20 matching users plus a recommended list, and results are pushed to the attached
 * view. attachView binds this object to the EventBus so its subscribed methods receive events, and
 * detachView unbinds it and drops the view. Each request runs on the io scheduler, delivers on the
 * main thread and is disposed at DESTROY_VIEW. Calls share the query in tab, the next page number
 * and the last search and recommendation lists, and each showUsers call passes both lists.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.network.authorization.cache.Author
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.RecommendUserListNo
import com.mirovik.qihang.wenbo.pojo.no.SearchUserListNo
import com.mirovik.qihang.wenbo.search.contract.UserSearchContract
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for the user search page: searches users by keyword, loads recommended users
 * and handles follow / unfollow toggles.
 */
class UserSearchPresenter(context: Context, lifecycleProvider: LifecycleProvider<FragmentEvent>) : LifecycleNetPresenter<FragmentEvent>(context, lifecycleProvider)
                                           , UserSearchContract.Presenter {
    private var gpolloBinder: GpolloBinder? = null
    /**
     * Query text sent by loadUsers. It starts empty, so nothing is requested until readArguments
     * or a search-text event sets it; readArguments can make it null, which orEmpty and
     * isNullOrEmpty treat as empty.
     */
    private var tab: String? = ""
    private var mode: String? = null
    private var author: Author? = null
    private var view: UserSearchContract.UserSearchView? = null
    private var searchKey = ""
    /**
     * Next page to request: reset to 1 on refresh, set to 2 once a refresh succeeds and raised
     * after each non-empty load-more page. Example: a refresh fetches page 1 and sets 2, a load
     * more fetches page 2 and sets 3.
     */
    private var page = 1
    /**
     * Kept with recommendUsers so whichever response arrives second can redraw both lists; each
     * stays null until its first response.
     */
    private var searchUsers: ArrayList<UserInfoBo>? = null
    private var recommendUsers: ArrayList<UserInfoBo>? = null
    override fun initAuthor() {
        author = AuthorManager.getInstance().author
    }

    override fun onDetach() {
    }

    override fun detachView() {
        view = null
        // Releases the binder created in attachView; if attachView never ran, null is passed.
        EventBus.unbind(gpolloBinder)
    }

    override fun onLoadMore() {
        loadMoreUsers()
    }

    override fun loadRecommendUsers(userId: Int?) {
        // A null userId is sent as 0.
        netInterface.recommend(userId ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<RecommendUserListNo>() {
                    override fun onSuccess(no: RecommendUserListNo?) {
                        handleRecommendSuccess(no)
                    }

                    override fun onFail(no: RecommendUserListNo?) {
                        handleRecommendFailure(no)
                    }
                })
    }

    private fun handleRecommendSuccess(no: RecommendUserListNo?) {
        // A missing list becomes an empty one, so the view gets a non-null recommendation list
        // alongside whatever search results are cached.
        recommendUsers = (if (no?.data?.list != null) no.data?.list else ArrayList())
        view?.showUsers(searchUsers, recommendUsers)
    }

    /**
     * On failure the previous recommendUsers stay as they were and the view is not told.
     */
    private fun handleRecommendFailure(no: RecommendUserListNo?) {}
    override fun onRefresh() {
        refreshUserList()
    }

    override fun refreshUserList() {
        loadUsers(RequestMode.REFRESHING, tab.orEmpty())
    }

    @EventSubscribe("event_search")
    fun onSearch(key: String) {
        // Only stores the key and resets the view's list and has-more flag; no request is sent
        // here.
        searchKey = key
        view?.clearSearch()
        view?.setHasMore(true)
    }

    @EventSubscribe("event_search_text")
    fun onSearchTextChanged(key: String) {
        tab = key
        // A text event replaces the query and reloads from page 1.
        refreshUserList()
    }

    override fun loadMoreUsers() {
        loadUsers(RequestMode.LOADING, tab.orEmpty())
    }

    override fun loadUsers(requestMode: RequestMode, key: String) {
        // With no query the refresh indicator is stopped and no request is made; the request below
        // is built from tab and the page field.
        if (tab.isNullOrEmpty()) {
            view?.refreshFinish()
            return
        }
        if (requestMode.getOperate() == RequestMode.REFRESHING.getOperate()) {
            page = 1
        }
        netInterface.searchUser(tab, 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<SearchUserListNo>() {
                    override fun onSuccess(no: SearchUserListNo?) {
                        handleSearchResult(requestMode, no)
                    }

                    override fun onFail(no: SearchUserListNo?) {
                        handleSearchStart(no)
                    }
                })
    }

    /**
     * Runs when a search request fails; it stops both the refresh and load-more indicators because
     * the failed mode is not passed in.
     */
    private fun handleSearchStart(no: SearchUserListNo?) {
        view?.refreshFinish()
        view?.finishLoading()
    }

    private fun handleSearchResult(requestMode: RequestMode, no: SearchUserListNo?) {
        if (requestMode.getOperate() == RequestMode.REFRESHING.getOperate()) {
            // Page 1 has just been shown, so the next load more asks for page 2.
            page = 2
            view?.setHasMore(true)
            searchUsers = if (no?.data?.list != null) no.data?.list else ArrayList()
            view?.showUsers(searchUsers, recommendUsers)
            view?.refreshFinish()
        } else if (requestMode.getOperate() == RequestMode.LOADING.getOperate()) {
            // A missing or empty page marks the end of results; page stays unchanged, so a later
            // load more requests the same page again.
            if (no?.data?.list == null || no.data?.list!!.isEmpty()) {
                view?.setHasMore(false)
            } else {
                page++
                view?.appendUsers(no.data?.list)
            }
            // Called whether or not items arrived, so the load-more indicator always stops after a
            // successful response.
            view?.finishLoading()
        }
    }

    override fun attachView(baseView: UserSearchContract.UserSearchView?) {
        view = baseView
        gpolloBinder = EventBus.bind(this)
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing bundle or key leaves tab null, which loadUsers treats as no query.
        tab = bundle?.getString("tab")
        mode = bundle?.getString("mode")
    }

    /**
     * Any other button id is ignored; isFollow true sends follow, false sends unfollow, and a null
     * item or id is sent as 0.
     */
    override fun <T : UserInfoBo?> onFocusClick(bo: T, button: CompoundButton?, isFollow: Boolean, position: Int) {
        val id = button?.id
        // Only the follow button toggles the follow state
        if (id == R.id.like_button) {
            if (isFollow) {
                follow(bo?.userId ?: 0)
            } else {
                unFollow(bo?.userId ?: 0)
            }
        }
    }

    override fun <T : UserInfoBo?> onItemClick(bo: T, itemView: View?) {
        AppRouter.getInstance().openMinePublishedDetail(bo)
        // A null mode counts as not "search", so no click is tracked.
        if (mode?.equals("search") == true) {
            Tracker.ClickTracker.trackSearchClick()
        }
    }


    override fun follow(userId: Int?) {
        netInterface.follow(userId ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        // The presenter keeps no follow state; the view updates its own item from
                        // the response.
                        view?.onFollowed(no)
                    }

                    override fun onFail(no: EmptyNo?) {
                        view?.showError()
                    }
                })
    }

    /**
     * Mirrors follow, with onUnfollowed on success and the same error display on failure.
     */
    override fun unFollow(userId: Int?) {
        netInterface.unFollow(userId ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        view?.onUnfollowed(no)
                    }

                    override fun onFail(no: EmptyNo?) {
                        view?.showError()
                    }
                })
    }
}
