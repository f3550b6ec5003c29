/*
 * Drives an order-cancellation screen. setConfig loads the order from JSON in the launching
 * bundle, getReasonList fetches cancel reasons for the view to show, and the view passes the
 * chosen reason and the explanation text back through setDictionaryBo and setContent. orderCancel
 * validates this state with checkNull, sends the cancel request on an IO thread and handles the
 * result on the main thread. On success it posts the order id on the event bus and closes the
 * view. The order, a reason and non-empty content must all be set before orderCancel, or it stops
 * after a toast.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.order.contract.OrderCancelContract
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryTypeBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.RefundReasonType
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrderCancelPresenter(
        context: Context,
        provider: LifecycleProvider<ActivityEvent>
) : BaseAppCompatPresenter<ActivityEvent>(context, provider), OrderCancelContract.Presenter {
    /**
     * Set by attachView and cleared by detachView; every use goes through a safe call, so results
     * that arrive after detach do not reach a view.
     */
    private var view: OrderCancelContract.View? = null
    private var orderBo: OrderBo? = null
    private var dictionaryBo: DictionaryBo? = null
    private var content: String? = null

    /**
     * Requests the cancel-order reason dictionary; a success with a null result or a null list
     * shows nothing.
     */
    override fun getReasonList() {
        AppConfigManager.getInstance().getReasonType(RefundReasonType.CANCEL_ORDER_REASON_TYPE, object : AppConfigManager.IComplaintTypeListener {
            override fun onSuccess(bo: DictionaryTypeBo?) {
                bo?.let {bo.list}?.let {
                    view?.showReasonList(it)
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils.showShort("获取取消原因失败")
            }
        })
    }

    override fun attachView(view: OrderCancelContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun setDictionaryBo(dictionaryBo: DictionaryBo?) {
        this.dictionaryBo = dictionaryBo
    }

    override fun setContent(content: String?) {
        this.content = content
    }

    override fun orderCancel() {
        if (checkNull() == true) {
            return
        }
        // A dictCode without "_" is sent whole, because substringBefore then returns the full
        // string; a missing dictCode is sent as an empty string.
        val headCode = dictionaryBo?.dictCode?:""
        // the reason code is the part of the dictionary code before the first "_"
        val code = if(headCode.isNotEmpty()) headCode.substringBefore("_") else ""
        netInterface
                .cancelOrder(orderBo?.orderId ?: 0L, dictionaryBo?.dictValue ?: "", content ?: "", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<EmptyNo> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(emptyNo: EmptyNo) {
                        // The order's detail shows its new state.
                        EventBus.post("event_order_cancel_sync", orderBo?.orderId ?: 0L)
                        view?.close()
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })
    }

    /**
     * Checks run in order and stop at the first failure, each showing a long toast and returning
     * true; false means orderId is positive and both a reason and non-empty content are set.
     */
    override fun checkNull(): Boolean? {
        if (orderBo == null) {
            ToastUtils.showLong("订单信息为空")
            return true
        }
        if (orderBo?.orderId == null || orderBo?.orderId!! <= 0) {
            ToastUtils.showLong("订单信息为空")
            return true
        }
        if (dictionaryBo == null) {
            ToastUtils.showLong("原因不能为空")
            return true
        }
        if (content.isNullOrEmpty()) {
            ToastUtils.showLong("说明不能为空")
            return true
        }
        return false
    }

    /**
     * Reads the order as a JSON string under "data"; a missing bundle or key passes an empty
     * string to the parser.
     */
    override fun setConfig(bundle: Bundle?): OrderBo? {
        val json = bundle?.getString("data") ?: ""
        orderBo = GsonUtils.getInstance().fromJson(json, OrderBo::class.java)
        return orderBo
    }
}
