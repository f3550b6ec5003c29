/*
 * Lists the coupons usable for an order and returns the choice. setConfig must run first, because
 * it stores the event name and the order products that queryCouponList sends. couponClick posts
 * the picked coupon under that event and closes the page.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.CouponSelectContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.no.CouponListNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 为订单选择优惠券："data" 为订单商品（orderProductMeta），选中的优惠券发给 "event" 的订阅者
 */
class CouponSelectPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CouponSelectContract.Presenter {

    private var view: CouponSelectContract.View? = null
    private var eventName: String = ""
    /**
     * Sent unchanged as the query; it is empty when the caller gave no "data".
     */
    private var orderProductMeta: String = ""

    override fun attachView(view: CouponSelectContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun setConfig(bundle: Bundle?): String? {
        eventName = bundle?.getString("event") ?: ""
        orderProductMeta = bundle?.getString("data") ?: ""
        // The "id" argument goes back to the caller untouched, or null when it is absent.
        return bundle?.getString("id")
    }

    override fun queryCouponList() {
        // The loading transformer is lifted with the view after the switch to the main thread, and
        // the chain is dropped at DESTROY.
        netInterface.queryCouponListByOrder(orderProductMeta)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<CouponListNo, Any>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CouponListNo>() {
                override fun onSuccess(no: CouponListNo?) {
                    view?.setCouponList(no?.data?.list)
                }

                override fun onFail(no: CouponListNo?) {
                    // A failure hands the view null, the same as a response with no list.
                    view?.setCouponList(null)
                }
            })
    }

    /**
     * The chosen coupon goes back to the order page, and this page closes.
     */
    override fun couponClick(couponBo: CouponBo?) {
        // A null coupon or an empty event name posts nothing, but the page still closes.
        if (couponBo != null && eventName.isNotEmpty()) {
            EventBus.post(eventName, couponBo)
        }
        view?.close()
    }
}
