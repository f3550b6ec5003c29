/*
 * Drives a fragment's list of browsed goods: it fetches pages from netInterface on an io thread
 * and hands them to the attached view on the main thread, and it can clear the whole browse
 * record. attachView must run first so the view and the Gpollo registration exist, and detachView
 * drops both. A shared page counter decides which page each request asks for. goodsDbo reshapes
 * every returned list before the view gets it, and it is reset on refresh and after a successful
 * clear. Each method first offers its call to PatchProxy and returns early when the proxy reports
 * the call as supported.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.BrowseTrackGoodsContract
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsWithViewListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BrowseTrackGoodsPresenter constructor(context: Context, provider: LifecycleProvider<FragmentEvent>) : BaseAppCompatPresenter<FragmentEvent>(context, provider), BrowseTrackGoodsContract.Presenter {

    /**
     * Nullable so that callbacks arriving after detachView do nothing.
     */
    private var view: BrowseTrackGoodsContract.View? = null

    /**
     * Binder returned by Gpollo.register, kept so detachView can unregister that same
     * registration.
     */
    private var viewSubscription: GpolloBinder? = null

    /**
     * Next page to request in load-more mode. A refresh always asks for page 1 and then sets this
     * to 2.
     */
    private var page: Int = 1//商品浏览列表页数

    private var goodsDbo: GoodsDbo? = GoodsDbo.getInstance()//商品数据控制类

    override fun attachView(view: BrowseTrackGoodsContract.View?) {
        // If PatchProxy reports this call as supported through changeQuickRedirect, the body below
        // is skipped. Every method here uses the same guard.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 8848, arrayOf<Class<*>>(BrowseTrackGoodsContract.View::class.java), Void.TYPE).isSupported) {
            return
        }
        this.view = view
        // Registering this presenter lets the @EventSubscribe method onDialogConfirmRefresh
        // receive its event.
        viewSubscription = Gpollo.register(this)
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8850, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        this.view = null
        Gpollo.unregister(viewSubscription)
    }

    override fun resetGoodsMap() {//重置商品的控制类
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8855, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        goodsDbo?.resetGoodsMap()
    }

    override fun cleanViewProduct() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8852, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The goods map is reset only when the server confirms the clear. An error only stops the
        // refresh and load-more indicators, and the view gets no success callback.
        netInterface.cleanViewProduct()//清除商品浏览列表
            .subscribeOn(Schedulers.io())//指定上游发送事件的线程为子线程
            .observeOn(AndroidSchedulers.mainThread())//指定下游接收及处理事件的线程为主线程
            .compose(this@BrowseTrackGoodsPresenter.lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : Observer<EmptyNo> {
                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 8857, arrayOf<Class<*>>(Disposable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onNext(no: EmptyNo) {
                    if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 8858, arrayOf<Class<*>>(EmptyNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    goodsDbo?.resetGoodsMap()//重置商品控制类的数据
                    view?.onCleanViewProductSuccess()
                }

                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 8860, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    view?.finishRefresh()//结束刷新
                    view?.finishLoadMore()//结束加载更多
                }

                override fun onComplete() {}

            })

    }

    override fun queryGoodsWithViewList(mode: RequestMode) {
        if (PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 8851, arrayOf<Class<*>>(RequestMode::class.java), Void.TYPE).isSupported) {
            return
        }
        // The page is reset before the request is built, so a refresh asks for page 1 with 20
        // items.
        if (mode.operate == RequestMode.REFRESHING.operate) {//下拉刷新(初始化)模式
            page = 1
        }
        /*调用 queryGoodsWithViewList 获得商品信息，并订阅，且在子线程中完成，主线程中处理回调结果*/
        netInterface.queryGoodsWithViewList("", page, 20)
            .subscribeOn(Schedulers.io())//指定上游发送事件的线程为子线程
            .observeOn(AndroidSchedulers.mainThread())//指定下游接收及处理事件的线程为主线程
            .compose(this@BrowseTrackGoodsPresenter.lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : Observer<GoodsWithViewListNo> {

                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 8861, arrayOf<Class<*>>(Disposable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onNext(goodsWithViewListNo: GoodsWithViewListNo) {
                    if (PatchProxy.proxy(arrayOf<Any?>(goodsWithViewListNo), this, changeQuickRedirect, false, 8862, arrayOf<Class<*>>(GoodsWithViewListNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // After a refresh succeeds, page becomes 2 because page 1 is already shown.
                    // The next load-more then asks for page 2.
                    if (mode.operate == RequestMode.REFRESHING.operate) {//判断请求方式为顶部下拉式刷新
                        page = 2
                        view?.setEnableLoadMore(true)//开启加载更多
                        if (view != null) {
                            // The list is reshaped by goodsDbo, which is why onRefresh resets its
                            // map before requesting.
                            val goodsList = goodsDbo?.sortGoodsListWithoutDate(goodsWithViewListNo?.data?.list)//使用控制类GoodsDbo重新生成商品数据列表
                            view!!.showGoodsList(goodsList)//回调方法showGoodsList
                        }

                        view?.finishRefresh()//结束刷新
                    } else if (mode.operate == RequestMode.LOADING.operate) {//底部加载更多 模式
                        // A null or empty page means there is nothing more to load. Load-more is
                        // turned off and page stays the same.
                        if (goodsWithViewListNo.data?.list == null || goodsWithViewListNo.data!!.list.isEmpty()) {
                            view?.setEnableLoadMore(false)//回调方法 setEnableLoadMore
                        } else {
                            // Worked example: page is 2, load-more fetches page 2, the list has
                            // items, page becomes 3, and the items are appended through
                            // showLoadMoreList.
                            ++page
                            if (view != null) {
                                val goodsList = goodsDbo?.sortGoodsListWithoutDate(goodsWithViewListNo?.data?.list)
                                view!!.showLoadMoreList(goodsList)//回调方法 showLoadMoreList
                            }

                        }
                        // This runs whether or not items came back, so the load-more indicator
                        // always stops.
                        view?.finishLoadMore()//回调方法 finishLoadMore
                    }
                }

                // page is left unchanged on failure, so the next load-more asks for the same page
                // again.
                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 8864, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    view?.finishRefresh()
                    view?.finishLoadMore()
                }

                override fun onComplete() {}

            })

    }

    /**
     * Fires when the confirm-clean dialog posts this event, and reloads the list from page 1.
     */
    @EventSubscribe("event_dialog_confirm_track_clean_goods_refresh")
    fun onDialogConfirmRefresh() {//Dialog确认刷新
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8856, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        onRefresh()
    }

    override fun onLoadMore() { // 加载更多
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8853, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // LOADING uses the current page value, which is not reset.
        queryGoodsWithViewList(RequestMode.LOADING)
    }

    override fun onRefresh() {// 下拉刷新
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8854, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The map is cleared before the request so the new list is built from scratch rather than
        // merged with stale entries.
        resetGoodsMap()
        queryGoodsWithViewList(RequestMode.REFRESHING)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
