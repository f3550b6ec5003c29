/*
 * Requests count data and passes it to a fragment's view. attachView stores the view and registers
 * with EventBus. queryData requests the customization info on the io scheduler, and a successful
 * response with data goes to the view's refreshCount. The subscription follows the fragment
 * lifecycle and is disposed at DESTROY. detachView clears the view and unbinds from EventBus.
 * Every method starts with a PatchProxy guard that skips the body when a loaded patch handles the
 * call.
 */
package com.mirovik.qihang.wenbo.cultural.presenter

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CulturalCountNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CulturalPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CulturalContract.Presenter {

    /**
     * Null outside attachView and detachView, so callbacks reach the screen only while a view is
     * attached.
     */
    private var view: CulturalContract.View? = null

    /**
     * Binder from EventBus.bind in attachView, the one detachView unbinds.
     */
    private var gpolloBinder: GpolloBinder? = null

    override fun detachView() {
        // When a Robust patch supports this method, the patched code has already run and the
        // original body is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3239, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        view = null;
        EventBus.unbind(this.gpolloBinder);
    }

    override fun queryData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3240, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Results come back on the main thread so refreshCount can update the UI; the fragment's
        // DESTROY event disposes the subscription.
        netInterface.queryCustomizeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    override fun onSuccess(no: BaseNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3242, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // The nullable cast lets a null response through; another BaseNo subtype
                        // would throw ClassCastException.
                        handleSuccess(no as CulturalCountNo?);
                    }

                    override fun onFail(no: BaseNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3243, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        handleFail(no as CulturalCountNo?);
                    }

                    private fun handleFail(no: CulturalCountNo?) {

                    }

                    private fun handleSuccess(no: CulturalCountNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3241, arrayOf<Class<*>>(CulturalCountNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // A response without data leaves the shown count unchanged.
                        if (no?.data != null) {
                            view?.refreshCount(no.data);
                        }
                    }
                })
    }

    override fun attachView(view: CulturalContract.View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 3237, arrayOf<Class<*>>(CulturalContract.View::class.java), Void.TYPE).isSupported) {
            return
        }
        this.view = view;
        gpolloBinder = EventBus.bind(this);
    }

    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
