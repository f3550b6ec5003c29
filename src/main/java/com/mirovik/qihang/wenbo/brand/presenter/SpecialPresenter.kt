/*
 * Drives a fragment's paged list of special items from one network endpoint, in either a plain
 * listing or a keyword search. The host calls attachView first, then setMode and setKey, and then
 * onRefresh or onLoadMore, which pick the listing or search path from the stored mode. Both paths
 * share one page counter: a refresh resets it, and each non-empty load-more page advances it.
 * Results go through SpecialDbo into view rows, and tapping a row opens its detail through
 * AppRouter. Most methods first ask PatchProxy and return at once when it reports the call as
 * supported.
 */
package com.mirovik.qihang.wenbo.brand.presenter

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.brand.contract.SpecialContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import com.mirovik.qihang.wenbo.pojo.dbo.SpecialDbo
import com.mirovik.qihang.wenbo.pojo.no.SpecialListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Requests are bound to the fragment's DESTROY_VIEW event, so a subscription still pending when
 * the fragment view is destroyed is disposed through the lifecycle provider.
 */
class SpecialPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : LifecycleNetPresenter<FragmentEvent>(context, provider), SpecialContract.SpecialContractPresenter {

    companion object {
        // Hook used by the Robust hot-fix proxies below
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by attachView and cleared by detachView, so any callback that arrives after detaching
     * reaches no view.
     */
    private var view: SpecialContract.SpecialContractView? = null

    /**
     * Binder returned by the Gpollo registration in attachView and handed back on detach.
     */
    private var unbinder: GpolloBinder? = null

    private var specialDbo: SpecialDbo

    private var keyword: String? = null

    /**
     * Next page to request, shared by the listing and search paths. Switching mode without a
     * refresh continues from the other path's count.
     */
    private var page = 1

    /**
     * While this is null it counts as "normal". setMode(null) stores "" instead, which sends
     * refresh and load-more to the search path.
     */
    private var mode: String? = null

    init {
        specialDbo = SpecialDbo.getInstance()
    }

    override fun attachView(v: SpecialContract.SpecialContractView?) {
        // When the proxy result reports supported, the body below is skipped entirely. The same
        // guard opens every method here that uses it.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 1907, arrayOf(SpecialContract.SpecialContractView::class.java), Void.TYPE).isSupported) {
            return
        }

        view = v
        // attachView must run before detachView, because detachView unregisters using this binder.
        unbinder = Gpollo.register(this)
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1909, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        view = null
        Gpollo.unregister(unbinder)
    }

    override fun setKey(key: String?) {
        this.keyword = key
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1918, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        // Any stored mode other than "normal", including "", takes the search path.
        if ((mode ?: "normal") == "normal") {
            queryRefresh()
        } else {
            searchRefresh()
        }
    }

    override fun onLoadMore() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1915, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        if ((mode ?: "normal") == "normal") {
            queryLoading()
        } else {
            searchLoading()
        }
    }

    override fun reloadSearch() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1913, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        // Refreshes with the stored keyword regardless of the current mode.
        searchSeriesSpecialList2(RequestMode.REFRESHING)
    }

    override fun reloadQuery() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1914, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        querySeriesSpecialList(RequestMode.REFRESHING)
    }

    private fun queryLoading() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1916, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        querySeriesSpecialList(RequestMode.LOADING)
    }

    private fun queryRefresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1919, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        querySeriesSpecialList(RequestMode.REFRESHING)
    }

    private fun searchLoading() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1917, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        searchSeriesSpecialList2(RequestMode.LOADING)
    }

    private fun searchRefresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1920, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        searchSeriesSpecialList2(RequestMode.REFRESHING)
    }

    override fun setMode(mode: String?) {
        this.mode = mode ?: ""
    }

    override fun onElementClick(holder: BaseViewHolder?, bo: SpecialBo) {
        if (PatchProxy.proxy(arrayOf(holder, bo), this, changeQuickRedirect, false, 1912, arrayOf(BaseViewHolder::class.java, SpecialBo::class.java), Void.TYPE).isSupported) {
            return
        }

        // Only the item id is used, converted to a string for the router.
        AppRouter.getInstance().openSpecialDetail(bo.id.toString())
    }

    override fun querySeriesSpecialList(mode: RequestMode) {
        if (PatchProxy.proxy(arrayOf(mode), this, changeQuickRedirect, false, 1910, arrayOf(RequestMode::class.java), Void.TYPE).isSupported) {
            return
        }

        // Only a refresh resets paging. A load-more request asks for whatever page the counter
        // currently holds.
        if (mode.operate == RequestMode.REFRESHING.operate) {

            page = 1
        }

        // The listing path passes "" where the search path passes keyword, requesting 20 items per
        // page. Emission is delayed 100 ms, the request runs on the io scheduler, and results are
        // delivered on the main thread.
        netInterface.searchSeriesSpecialList("", page, 20)
                .delay(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<SpecialListNo>(){

                    override fun onSuccess(no: SpecialListNo?) {
                        if (PatchProxy.proxy(arrayOf(no), this, changeQuickRedirect, false, 1921, arrayOf(SpecialListNo::class.java), Void.TYPE).isSupported) {
                            return
                        }

                        // The mode captured from the parameter decides how the result is applied,
                        // not the current value of the mode field.
                        when(mode.operate) {

                            RequestMode.REFRESHING.operate -> {

                                // Page 1 has just been shown, so the next load-more asks for page
                                // 2. For example, a refresh shows page 1 and sets this to 2, and a
                                // load-more that returns 20 items shows them and moves it to 3.
                                page = 2

                                view?.setEnableLoadMore(true)
                                view?.setNewData(specialDbo.convertSeriesSpecialNodeList(no?.data?.list ?: arrayListOf()))
                                view?.finishRefresh()
                            }

                            RequestMode.LOADING.operate -> {

                                val list = no?.data?.list
                                val finalList = no?.data?.list

                                // A null or empty page turns load-more off and leaves the counter
                                // unchanged. A later refresh turns load-more back on.
                                if(list == null || finalList == null || finalList.isEmpty()) {

                                    view?.setEnableLoadMore(false)

                                } else {

                                    // The counter advances only after a non-empty page, so a short
                                    // final page still advances it, and the next request returns
                                    // empty and disables load-more.
                                    page ++

                                    view?.addData(specialDbo.convertSeriesSpecialNodeList((no?.data?.list ?: arrayListOf())))
                                }

                                // Called on both branches so the load-more indicator always stops.
                                view?.finishLoadMore()
                            }
                        }
                    }

                    override fun onFail(no: SpecialListNo?) {
                        if (PatchProxy.proxy(arrayOf(no), this, changeQuickRedirect, false, 1923, arrayOf(SpecialListNo::class.java), Void.TYPE).isSupported) {
                            return
                        }

                        // Both indicators are stopped because the failing request could have been
                        // either kind. page is untouched, so retrying a load-more asks for the
                        // same page, while a failed refresh leaves it at 1.
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }
                })
    }

    override fun searchSeriesSpecialList2(mode: RequestMode) {
        if (PatchProxy.proxy(arrayOf(mode), this, changeQuickRedirect, false, 1911, arrayOf(RequestMode::class.java), Void.TYPE).isSupported) {
            return
        }

        // Same paging rule as the listing path. The search uses the keyword last passed to setKey,
        // or null if setKey was never called.
        if (mode.operate == RequestMode.REFRESHING.operate) {

            page = 1
        }

        // Identical chain to the listing request except for the keyword argument. Because of that,
        // one page counter covers both paths.
        netInterface.searchSeriesSpecialList(keyword, page, 20)
                .delay(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<SpecialListNo>(){

                    override fun onSuccess(no: SpecialListNo?) {
                        if (PatchProxy.proxy(arrayOf(no), this, changeQuickRedirect, false, 1925, arrayOf(SpecialListNo::class.java), Void.TYPE).isSupported) {
                            return
                        }

                        when(mode.operate) {

                            RequestMode.REFRESHING.operate -> {

                                page = 2

                                view?.setEnableLoadMore(true)
                                // Search results go through the search-specific converter, so the
                                // rows can differ from the listing ones.
                                view?.setNewData(specialDbo.convertSearchSeriesSpecialNodeList(no?.data?.list ?: arrayListOf()))
                                view?.finishRefresh()
                            }

                            RequestMode.LOADING.operate -> {

                                val list = no?.data?.list
                                val finalList = no?.data?.list

                                // As in the listing path, a null or empty result disables
                                // load-more without changing page.
                                if(list == null || finalList == null || finalList.isEmpty()) {

                                    view?.setEnableLoadMore(false)

                                } else {

                                    // Advances only on a non-empty search page, mirroring the
                                    // listing path.
                                    page ++

                                    view?.addData(specialDbo.convertSearchSeriesSpecialNodeList((no?.data?.list ?: arrayListOf())))
                                }

                                view?.finishLoadMore()
                            }
                        }
                    }

                    override fun onFail(no: SpecialListNo?) {
                        if (PatchProxy.proxy(arrayOf(no), this, changeQuickRedirect, false, 1927, arrayOf(SpecialListNo::class.java), Void.TYPE).isSupported) {
                            return
                        }

                        // Both indicators are stopped on failure, and page is left as it was, so a
                        // retry requests the same page.
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }
                })
    }
}
