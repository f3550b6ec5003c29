/*
 * Loads two paged crowdfunding lists from the server and sends each page to an attached view; the
 * tab string from the screen's arguments decides which list refresh and load-more act on. It also
 * sends favorite and unfavorite requests, and opens detail screens when a row is clicked. Call
 * attachView first, then setConfig, so that showTab and every later callback reach a view. Each
 * list keeps its own page counter, which the response handlers advance. All requests run on the IO
 * scheduler, deliver on the main thread, and end when the fragment reaches DESTROY_VIEW.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.CrowdFundingListContract
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.CrowdFundingDbo
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingListNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CrowdFundingListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : BaseAppCompatPresenter<FragmentEvent>(context, provider), CrowdFundingListContract.Presenter {
    /**
     * REFRESHING resets the counter to page 1, and LOADING asks for whatever page the counter
     * holds. For example, a refresh fetches page 1 and sets the counter to 2, and a non-empty load
     * then fetches page 2 and moves the counter to 3.
     */
    override fun queryCareList(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            carePage = 1
        }
        // Pages hold 20 items. Binding to DESTROY_VIEW drops the response once the fragment's view
        // is gone.
        netInterface.queryCrowdFundingCareList("", carePage, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : Observer<CrowdFundingListNo> {
                    override fun onSubscribe(d: Disposable) {}
                    fun handleResponse(t: CrowdFundingListNo) {
                        if (mode.operate == RequestMode.REFRESHING.operate) { //处理刷新业务
                            // The counter is set to 2 rather than incremented because page 1 has
                            // just been fetched, whatever the earlier counter value.
                            carePage = 2
                            // Load-more is turned back on here because an earlier empty page may
                            // have switched it off.
                            view?.setLoadMoreEnabled(true)
                            view?.setData(crowdFundingDbo?.setCrowdFundingListCareType(t.data?.list))
                            view?.finishRefresh()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            if (t.data?.list != null && !t.data.list.isEmpty()) { //列表业务数据成功返回
                                carePage++ //加载++
                                view?.addData(crowdFundingDbo?.setCrowdFundingListCareType(t.data?.list))
                            } else{
                                // A null or empty page means there is no more data. The counter is
                                // not advanced, so if load-more is later re-enabled without a
                                // refresh, the same page is requested again.
                                view?.setLoadMoreEnabled(false)
                            }
                            view?.finishLoadMore()
                        }
                    }

                    override fun onNext(crowdFundingListNo: CrowdFundingListNo) {
                        handleResponse(crowdFundingListNo)
                    }

                    // The handler closes both indicators whatever the mode, and leaves the page
                    // counter unchanged, so a retry asks for the same page.
                    override fun onError(e: Throwable) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Every callback reaches the view through ?., so any response that arrives after detachView is
     * dropped.
     */
    private var view: CrowdFundingListContract.View? = null
    private var gpolloBinder: GpolloBinder? = null
    /**
     * This undoes attachView: it clears the view and releases the binder that attachView created.
     */
    override fun detachView() {
        view = null
        Gpollo.unbind(gpolloBinder)
    }

    /**
     * Works like queryCareList but uses joinPage, the join endpoint and the join-type conversion,
     * so the two lists page on their own.
     */
    override fun queryJoinList(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            joinPage = 1
        }
        netInterface.queryCrowdFundingJoinList("", joinPage, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : Observer<CrowdFundingListNo> {
                    override fun onSubscribe(d: Disposable) {}
                    fun handleResponse(t: CrowdFundingListNo) {
                        if (mode.operate == RequestMode.REFRESHING.operate) { //处理刷新业务
                            joinPage = 2
                            view?.setLoadMoreEnabled(true)
                            view?.setData(crowdFundingDbo?.setCrowdFundingListJoinType(t.data?.list))
                            view?.finishRefresh()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            if (t.data?.list != null && !t.data.list.isEmpty()) { //列表业务数据成功返回
                                joinPage++ //加载++
                                view?.addData(crowdFundingDbo?.setCrowdFundingListJoinType(t.data?.list))
                            } else{
                                view?.setLoadMoreEnabled(false)
                            }
                            view?.finishLoadMore()
                        }
                    }

                    override fun onNext(crowdFundingListNo: CrowdFundingListNo) {
                        handleResponse(crowdFundingListNo)
                    }

                    override fun onError(e: Throwable) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * This value comes only from setConfig. onRefresh and onLoadMore match two exact strings, so a
     * null or unknown tab makes both calls do nothing.
     */
    private var tab: String? = null
    override fun onRefresh() {
        if ("crowd_funding_join".equals(tab)) {
            queryJoinList(RequestMode.REFRESHING)
        }
        if ("crowd_funding_care".equals(tab)) {
            queryCareList(RequestMode.REFRESHING)
        }
    }

    /**
     * Each list has its own counter, so paging one list never moves the other.
     */
    private var joinPage = 1
    private var carePage = 1
    override fun onCareCancel(helper: BaseViewHolder, item: CrowdFundingBo) {
        // Flag 0 cancels the favorite. The row is only updated once the request has succeeded,
        // so a failed request leaves the favorite shown and it can be cancelled again.
        netInterface.favoriteCrowdFunding(item.crowdFundingId, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : Observer<EmptyNo> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(emptyNo: EmptyNo) {
                        // A negative returnCode is the server refusing the cancel (see NetCallback).
                        if (emptyNo.returnCode >= 0) {
                            view?.onSubjectFavoriteCancel(helper, item)
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    /**
     * 要收藏众筹
     */
    override fun favoriteCrowdFunding(flag: Int, id: String?) {
        // The endpoint takes the id first and then the flag, which is the reverse of this method's
        // parameters. The view is not updated either way.
        netInterface.favoriteCrowdFunding(id, flag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(FavoriteObserver())
    }

    /**
     * Every callback is empty, so neither success, a server refusal nor an error reaches the view.
     */
    private class FavoriteObserver : Observer<EmptyNo> {
        override fun onSubscribe(d: Disposable) {}
        fun handleResponse(t: EmptyNo) {}
        override fun onNext(emptyNo: EmptyNo) {
            handleResponse(emptyNo)
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    override fun onCareClick(helper: BaseViewHolder, item: CrowdFundingBo) {
        // A null id is passed on as an empty string instead of stopping navigation.
        AppRouter.getInstance().openCrowdFundingDetail(item.crowdFundingId ?: "")
    }

    override fun onJoinClick(helper: BaseViewHolder?, item: CrowdFundingBo) {
        // Rows in the join list open by order id, not crowdfunding id. A null order id becomes an
        // empty string.
        AppRouter.getInstance().openCrowdFundingOrderDetails(item.orderId ?: "")
    }

    override fun attachView(view: CrowdFundingListContract.View?) {
        this.view = view
        gpolloBinder = Gpollo.bind(this)
    }

    /**
     * The method reads the "tab" argument and calls showTab only when that argument is present. It
     * returns the value so the caller can see which list is active.
     */
    override fun setConfig(arguments: Bundle?): String? {
        tab = arguments?.getString("tab")
        if (tab != null) {
            view?.showTab()
        }
        return tab
    }

    override fun onLoadMore() {
        if ("crowd_funding_join".equals(tab)) {
            queryJoinList(RequestMode.LOADING)
        }
        if ("crowd_funding_care".equals(tab)) {
            queryCareList(RequestMode.LOADING)
        }
    }

    /**
     * Both list handlers convert server data through this instance using ?., so a null instance
     * gives setData or addData a null list.
     */
    private var crowdFundingDbo = CrowdFundingDbo.getInstance()

}
