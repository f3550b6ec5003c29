/*
 * Loads a coupon list and claims single coupons for a coupon dialog, passing results to an
 * attached view. attachView stores the view and binds this presenter to the event bus, setConfig
 * supplies the query string, and detachView clears the view, unbinds, and resets the goods map on
 * the CouponDbo instance. Both network calls run on the IO scheduler, deliver on the main thread,
 * and are cut off at the fragment's DESTROY event.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.CouponDialogContract
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.dbo.CouponDbo
import com.mirovik.qihang.wenbo.pojo.no.CouponListNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CouponDialogPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : BaseAppCompatPresenter<FragmentEvent>(context, provider), CouponDialogContract.Presenter {

    private var view: CouponDialogContract.View? = null
    private var binder: GpolloBinder? = null

    /**
     * Query string read from the bundle in setConfig; it is sent with the list request and handed
     * back to the view with the result.
     */
    private var data: String? = null
    private var couponDbo: CouponDbo? = CouponDbo.getInstance()

    override fun detachView() {
        view = null
        Gpollo.unbind(binder)
        // Runs after the view is cleared, so nothing reaches the view once the goods map is reset.
        couponDbo?.resetGoodsMap()
    }

    override fun queryCouponList() {
        // Uses data as set by setConfig, so setConfig should run first; otherwise data is still
        // null.
        getNetInterface()
                .queryCouponList(data, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(LoadingTransformer<CouponListNo, Any>(view))
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : Observer<CouponListNo> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: CouponListNo) {
                        // Both the list and data may be null here; the view gets them unchanged.
                        view?.setCouponList(t.data?.list, data)
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}

                })
    }

    override fun couponObtainClick(bo: CouponBo?) {
        // Delegates directly, so a click and a direct call behave the same.
        couponObtain(bo)
    }

    override fun couponObtain(bo: CouponBo?) {
        getNetInterface()
                .couponObtain(bo?.couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : Observer<EmptyNo> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: EmptyNo) {
                        // Only a successful response marks the coupon as obtained
                        if (t.returnCode == 0) {
                            view?.onCouponObtained(bo)
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}

                })
    }

    override fun attachView(view: CouponDialogContract.View?) {
        this.view = view
        // The binder is kept so detachView can unbind the same instance.
        binder = Gpollo.bind(this)
    }

    override fun setConfig(bundle: Bundle?) {
        // A missing bundle or key gives an empty string, so data is non-null after this call.
        data = bundle?.getString("data") ?: ""
    }

}
