/*
 * Collects the return-shipment tracking number and contact phone for a refund or exchange, checks
 * them and submits them to the server. setConfig supplies the refund/exchange type and a refund
 * record decoded from JSON. The number and phone come in through the setters, and the number can
 * also arrive from a QR scan delivered as an event. attachView registers this presenter for events
 * and detachView unregisters it, so scan results only reach it between those calls.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.order.contract.LogisticsOrderNumberContract
import com.mirovik.qihang.wenbo.pojo.bo.RefundBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LogisticsOrderNumberPresenter(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, lifecycleProvider),
    LogisticsOrderNumberContract.Presenter {
    /**
     * Cleared on detach, so later callbacks and scan events become no-ops instead of touching a
     * gone view.
     */
    private var view: LogisticsOrderNumberContract.View? = null
    private var binder: GpolloBinder? = null
    /**
     * Stays null until setConfig receives a non-null bundle, and submitExpress sends nothing while
     * it is null.
     */
    private var refundExchangeType: Int? = null
    private var refundBo: RefundBo? = null
    private var number: String = ""
    private var phone: String = ""

    override fun attachView(view: LogisticsOrderNumberContract.View?) {
        this.view = view
        binder = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(binder)
    }

    override fun setConfig(config: Bundle?) {
        config?.let {
            // Bundle.getInt returns 0 when the key is absent, so any non-null bundle sets a type.
            refundExchangeType = it.getInt("refund_exchange_type")
            val json = it.getString("data").orEmpty()
            refundBo = GsonUtils.getInstance().fromJson(json, RefundBo::class.java)
        }
    }

    override fun setNumber(number: String?) {
        // Null is stored as an empty string, so submit only ever sees non-null text.
        this.number = number.orEmpty()
    }

    override fun setPhone(phone: String?) {
        this.phone = phone.orEmpty()
    }

    /**
     * The scanner opens only if camera permission is granted; otherwise a toast is shown.
     */
    override fun startQRCode() {
        PermissionUtils.permission("CAMERA")
            .callback(CameraPermissionCallback())
            .request()
    }

    class CameraPermissionCallback : PermissionUtils.SimpleCallback {
        override fun onGranted() {
            // This topic matches the @EventSubscribe on onTopicSelected, which is how the scanned
            // value comes back here.
            AppRouter.getInstance().openQRCode("event_input_number_order_number_qrcode")
        }

        override fun onDenied() {
            ToastUtils.showShort("请打开相机权限后重试")
        }
    }

    override fun submit() {
        // Checks run in order: number present, phone present, phone format. The first failure
        // shows a toast and focuses its field, and the request is sent only when all three pass.
        if (isEmptyText(number)) {
            ToastUtils.showShort("请填写物流单号")
            view?.requestNumberFocus()
        } else if (isEmptyText(phone)) {
            ToastUtils.showShort("请填写联系方式")
            view?.requestPhoneFocus()
        } else if (!RegexUtils.isMobileExact(phone) && !RegexUtils.isTel(phone)) {
            ToastUtils.showShort("请填写正确的联系方式")
            view?.setPhone("")
            view?.requestPhoneFocus()
        } else {
            submitExpress()
        }
    }

    private fun submitExpress() {
        // Nothing is sent until the refund/exchange type has been configured
        val type = refundExchangeType ?: return
        // The request runs on the IO thread with results on the main thread, shows loading, and is
        // dropped at DESTROY so no callback reaches a destroyed activity.
        netInterface.expressSubmit(refundBo?.applyId, number, phone, "", type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<EmptyNo, EmptyNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    view?.close()
                }

                override fun onFail(no: EmptyNo?) {
                }
            })
    }

    private fun isEmptyText(text: String?): Boolean {
        return text.isNullOrEmpty()
    }

    /** Receives the order number read by the QR code scanner. */
    @EventSubscribe("event_input_number_order_number_qrcode")
    fun onTopicSelected(number: String?) {
        // After a scan, the number is filled in and focus moves to the phone, the next required
        // field.
        view?.setNumber(number)
        view?.requestPhoneFocus()
    }
}
