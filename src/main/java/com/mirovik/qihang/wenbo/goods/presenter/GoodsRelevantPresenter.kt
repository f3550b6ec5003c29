/*
 * Loads goods related to one relic, 20 per request, and pushes them to the view, replacing the
 * list on refresh and appending on load-more. It also keeps the view's shopping-cart badge current
 * through an event-bus subscription. attachView binds the bus and detachView unbinds it, so the
 * two calls must be paired. initData must run before loadGoods, or relicId stays 0. pages holds
 * the next page number for both modes: refresh resets it to 1 and success sets it to 2, and each
 * non-empty load-more page adds one.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.GoodsRelevantContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 文物相关商品，每页 20 条
 */
class GoodsRelevantPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), GoodsRelevantContract.Presenter {

    /**
     * Set to null on detach, so callbacks that arrive later skip all UI work through the safe
     * calls.
     */
    private var view: GoodsRelevantContract.View? = null
    /**
     * Handle returned by EventBus.bind, kept only so detachView can unbind the same registration.
     */
    private var gpollo: GpolloBinder? = null
    /**
     * Read from the bundle key "id"; a null bundle leaves it at 0.
     */
    private var relicId: Int = 0
    /**
     * 1-based number of the next page to request; loadGoods reads it and both result branches
     * change it.
     */
    private var pages = 1

    override fun attachView(view: GoodsRelevantContract.View?) {
        this.view = view
        gpollo = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(gpollo)
    }

    override fun initData(bundle: Bundle?) {
        relicId = bundle?.getInt("id") ?: 0
    }

    @EventSubscribe("event_shopping_cart_num_changed")
    fun onShoppingCartNumChanged() {
        // The count is not carried by the event; it is read again from ShoppingCartDbo each time
        // the event fires.
        view?.setShoppingCartNum(ShoppingCartDbo.getInstance().readShoppingCartNum())
    }

    override fun loadGoods(mode: RequestMode) {
        // Only refresh resets the page; load-more requests whatever page earlier successes
        // advanced to.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pages = 1
        }
        // The request runs on the io scheduler and results arrive on the main thread; the
        // lifecycle binding ends the stream at DESTROY, so no callback touches a destroyed screen.
        netInterface.queryGoodsRelevant(relicId, pages, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<GoodsListNo>() {
                    override fun onSuccess(no: GoodsListNo?) {
                        val list = no?.data?.list
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> {
                                // Page 1 has just been shown, so the next load-more asks for page
                                // 2. For example, refresh asks for page 1 and sets 2, then a
                                // non-empty load-more asks for 2 and sets 3.
                                pages = 2
                                view?.canLoadMore(true)
                                view?.showData(GoodsDbo.getInstance().convertGoods2NodeList(list))
                                view?.refreshFinish()
                            }
                            RequestMode.LOADING.operate -> {
                                // 空页表示已到末尾
                                if (list.isNullOrEmpty()) {
                                    // pages is left unchanged, so a later load-more asks for the
                                    // same page again.
                                    view?.canLoadMore(false)
                                } else {
                                    pages++
                                    view?.addData(GoodsDbo.getInstance().convertGoods2NodeList(list))
                                }
                                // Called on both branches, so the loading indicator stops whether
                                // or not data came back.
                                view?.loadFinish()
                            }
                        }
                    }

                    override fun onFail(no: GoodsListNo?) {
                        // A failure never changes pages; it only stops the indicator that matches
                        // the mode.
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> view?.refreshFinish()
                            RequestMode.LOADING.operate -> view?.loadFinish()
                        }
                    }
                })
    }
}
