/*
 * Loads the user's browsing history in pages and lets the user clear it, passing results to an
 * attached view. Network calls run on the io scheduler, deliver on the main thread, and are
 * disposed at activity DESTROY. The page counter is shared between refresh and load-more. Refresh
 * restarts it, and load-more advances it only when items arrive. Each page goes through the
 * GoodsDbo singleton's sortGoodsListByDate before reaching the view, and a successful clear resets
 * that object's goods map.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.BrowseTrackContract
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsWithViewListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 我的足迹
 */
class BrowseTrackPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
        : BaseAppCompatPresenter<ActivityEvent>(context, provider), BrowseTrackContract.Presenter {
    private var view: BrowseTrackContract.View? = null
    private var gpolloBinder: GpolloBinder? = null
    /**
     * Next page number to request, starting at 1.
     */
    private var page:Int =1

    override fun attachView(view: BrowseTrackContract.View?) {
        this.view = view
        // The binder is kept so that detachView can pass the same instance to unbind.
        gpolloBinder = EventBus.bind(this)
    }
    // 解除绑定 view
    override fun detachView() {
        // Every callback reaches the view through a null-safe call, so responses that arrive after
        // detaching are dropped.
        view = null
        EventBus.unbind(gpolloBinder)
    }
    /**
     * All uses are null-safe: with no instance, nothing is reset and null lists are passed to the
     * view.
     */
    private var goodsDbo :GoodsDbo? = GoodsDbo.getInstance()

    override fun resetGoodsMap(){
        goodsDbo?.resetGoodsMap()
    }
    override fun cleanViewProduct() {
        netInterface.cleanViewProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<EmptyNo> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: EmptyNo) {
                        // The local map is reset only after the server confirms the clear.
                        goodsDbo?.resetGoodsMap()
                        view?.cleanViewProductSuccess()
                    }

                    // Both indicators are stopped because this path does not track which one is
                    // showing.
                    override fun onError(e: Throwable) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }

                    override fun onComplete() {
                    }
                })
    }


    override fun queryGoodsWithViewList(mode: RequestMode) {
        // Refresh always requests page 1, whatever page load-more had reached.
        if(mode.operate==RequestMode.REFRESHING.operate){
            page = 1
        }
        // Requests 20 items of the current page.
        netInterface.queryGoodsWithViewList("", page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<GoodsWithViewListNo> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: GoodsWithViewListNo) {
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            // Page 1 has just been shown, so the next load-more asks for page 2.
                            page = 2
                            view?.enableLoadMore(true)
                            //排序处理
                            view?.setGoodsList(goodsDbo?.sortGoodsListByDate(t.data?.list))
                            view?.finishRefresh()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            //分页
                            if (t.data?.list == null || t.data.list.isEmpty()) {
                                // A null or empty page means the end was reached, so `page` stays
                                // put.
                                view?.enableLoadMore(false)
                            } else {
                                // The counter advances only for a non-empty page: after page 2
                                // arrives, the next request is for page 3.
                                page++
                                view?.addGoodsList(goodsDbo?.sortGoodsListByDate(t.data?.list))
                            }
                            view?.finishLoadMore()
                        }
                    }

                    // The counter is untouched on failure, so the next load-more retries the same
                    // page.
                    override fun onError(e: Throwable) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }

                    override fun onComplete() {
                    }

                })

    }
    override fun onLoadMore() {
        queryGoodsWithViewList(RequestMode.LOADING)
    }

    override fun onRefresh() {
        queryGoodsWithViewList(RequestMode.REFRESHING)
        // The request is asynchronous, so this reset usually runs before the refresh response is
        // handled.
        resetGoodsMap()

    }
}
