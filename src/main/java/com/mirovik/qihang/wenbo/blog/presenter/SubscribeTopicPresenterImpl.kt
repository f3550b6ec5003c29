/*
 * Lists the user's subscribed topics, with pull-to-refresh and load-more on one screen. onRefresh
 * and onLoadMore both go through querySubscribeTopicList, which keeps the next page to fetch in
 * page and sends each result to the attached view. The requests end when the activity is
 * destroyed.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.SubscribeTopicContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.HotTopicListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the subscribed-topic list, 20 topics a page.
 */
class SubscribeTopicPresenterImpl(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), SubscribeTopicContract.Presenter {

    private var view: SubscribeTopicContract.View? = null
    /**
     * Next page to request: reset to 1 by a refresh, set to 2 once it succeeds, then raised by one
     * for each non-empty load-more page.
     */
    private var page = 1

    override fun attachView(view: SubscribeTopicContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onRefresh() {
        querySubscribeTopicList(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        querySubscribeTopicList(RequestMode.LOADING)
    }

    override fun querySubscribeTopicList(mode: RequestMode) {
        // Only a refresh rewinds paging; a load-more requests the current page.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.subscriptionTopicList(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<HotTopicListNo>() {
                    override fun onSuccess(no: HotTopicListNo?) {
                        val list = no?.data?.list
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            // Page 1 has just been loaded, so the next load-more asks for page 2.
                            page = 2
                            view?.canLoadMore(true)
                            // An empty first page shows the empty view, but the list, possibly
                            // null, is still passed on and load-more stays switched on.
                            if (list.isNullOrEmpty()) {
                                view?.setEmptyView()
                            }
                            view?.onSubscriptionTopicList(list)
                            view?.refreshFinish()
                        } else {
                            // A null or empty page ends paging and leaves page unchanged.
                            if (list.isNullOrEmpty()) {
                                view?.canLoadMore(false)
                            } else {
                                page++
                                view?.addSubscriptionTopicList(list)
                            }
                            view?.loadFinish()
                        }
                    }

                    // Both finish calls run whatever the mode, so the running indicator stops.
                    override fun onFail(no: HotTopicListNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }
}
