/*
 * Pages through the goods for a coupon. onRefresh and onLoadMore both go through loadData, which
 * sends requestParams with the page counter and a page size of 20. It then replaces or appends the
 * list and tells the view whether more can be loaded.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.GoodsMatchingListContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 优惠券可用的商品，每页 20 条
 */
class GoodsMatchingListPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), GoodsMatchingListContract.Presenter {

    private var view: GoodsMatchingListContract.View? = null
    /**
     * The next page to request. A refresh resets it to 1 before the call and to 2 after success.
     */
    private var page = 1
    private val goodsDbo: GoodsDbo? = GoodsDbo.getInstance()

    /**
     * Set by the caller before loading; null is sent as an empty string.
     */
    override var requestParams: String? = null

    override fun attachView(view: GoodsMatchingListContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onRefresh() {
        loadData(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        loadData(RequestMode.LOADING)
    }

    /**
     * A refresh starts again at page 1; a load-more asks for the next page and stops paging when a
     * page comes back empty.
     */
    override fun loadData(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.queryGoodsListByCoupon(requestParams ?: "", page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<GoodsListNo>() {
                override fun onSuccess(no: GoodsListNo?) {
                    val list = no?.data?.list
                    if (mode.operate == RequestMode.REFRESHING.operate) {
                        // Example: a refresh asks for page 1 and leaves page at 2 even when the
                        // list is empty, turning load-more back on. A load-more then asks for page
                        // 2 and moves to 3 on a non-empty page; on an empty page it turns
                        // load-more off and leaves page unchanged.
                        page = 2
                        view?.canLoadMore(true)
                        view?.setGoodsList(goodsDbo?.convertGoods2NodeList(list))
                        view?.refreshFinish()
                    } else if (mode.operate == RequestMode.LOADING.operate) {
                        if (list != null && list.isNotEmpty()) {
                            page++
                            view?.addGoodsList(goodsDbo?.convertGoods2NodeList(list))
                        } else {
                            view?.canLoadMore(false)
                        }
                        view?.loadFinish()
                    }
                }

                // A failure ends both indicators whatever the mode and leaves page as it was, so
                // the next try repeats the same page.
                override fun onFail(no: GoodsListNo?) {
                    view?.refreshFinish()
                    view?.loadFinish()
                }
            })
    }
}
