/*
 * Routes the coupon page's actions: two of them open other screens through AppRouter, and
 * exchangedCoupon sends a redemption code and reports the result through the view.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.CouponContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的优惠券：打开领券弹框与优惠券说明，兑换码兑换后通知各列表刷新
 */
class CouponPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CouponContract.Presenter {

    private var view: CouponContract.View? = null

    override fun attachView(view: CouponContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun obtainCoupon() {
        AppRouter.getInstance().showCouponDialog(context)
    }

    override fun onRightIconClick() {
        // The explanation page opens in the common web view at the fixed couponsExplainUrl.
        AppRouter.getInstance().openCommonWebView(JsCallData(WebUrls.couponsExplainUrl))
    }

    /**
     * A redeemed code clears the field, and the coupon lists reload through
     * event_coupon_exchange_coupon.
     */
    override fun exchangedCoupon(code: String) {
        // The code is sent as given; this method does no empty check.
        netInterface.exchangedCoupon(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                // On success the toast, the cleared field and the broadcast come in that order,
                // and the event carries no payload.
                override fun onSuccess(no: EmptyNo?) {
                    view?.showToast("兑换成功")
                    view?.setEditText("")
                    EventBus.post("event_coupon_exchange_coupon")
                }

                override fun onFail(no: EmptyNo?) {
                    // A failure keeps the typed code and shows the server message, or 兑换失败 when
                    // there is none.
                    view?.showToast(no?.returnMessage ?: "兑换失败")
                }
            })
    }
}
