/*
 * Loads the progress of a return, refund-only or exchange request for one order line and moves a
 * passive view to the screen for the current step. setConfig must run before queryProgress,
 * because the order id, detail id and request type it reads from the bundle feed the query. The
 * RefundBo that the query returns is cached and later used by modifyApply, the undo flow and
 * startLogisticsNumber. An undo starts with a confirmation dialog on the view, then sends a cancel
 * call chosen by request type and closes the view on success. Every network subscription runs on
 * the IO scheduler, delivers on the main thread and is disposed when the activity is destroyed.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.order.contract.RefundProgressContract
import com.mirovik.qihang.wenbo.pojo.bo.ApplyType
import com.mirovik.qihang.wenbo.pojo.bo.AuditType
import com.mirovik.qihang.wenbo.pojo.bo.OrderStatusType
import com.mirovik.qihang.wenbo.pojo.bo.RefundBo
import com.mirovik.qihang.wenbo.pojo.bo.RefundExchangeType
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.RefundProgressNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RefundProgressPresenter(context: Context,
                              provider: LifecycleProvider<ActivityEvent>
) : BaseAppCompatPresenter<ActivityEvent>(context, provider), RefundProgressContract.Presenter {

    /**
     * Set by attachView and cleared by detachView; every callback reaches the view through a safe
     * call, so a result that arrives after detach is dropped.
     */
    private var view: RefundProgressContract.View? = null
    private var orderId: String = ""
    private var orderDetailId: String = ""
    /**
     * Holds the last successful query result and stays null until one arrives; the later actions
     * read it with null-safe access and fallbacks.
     */
    private var refundBo: RefundBo? = null
    /**
     * Compared against RefundExchangeType values; while null, queryProgress and the undo do
     * nothing.
     */
    private var refundExchangeType: Int? = null

    override fun attachView(view: RefundProgressContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun setConfig(bundle: Bundle?) {
        // A null bundle leaves every field unchanged. Bundle.getInt returns 0 for a missing key,
        // so after any non-null bundle the type is set, possibly to 0.
        bundle?.apply {
            orderId = getString("id") ?: ""
            orderDetailId = getString("data") ?: ""
            refundExchangeType = getInt("refund_exchange_type")
        }
    }

    override fun queryProgress() {
        // The view is told which layout to build before the request starts, so the layout exists
        // before any step callback. A type matching none of the three values builds no layout but
        // is still queried.
        val type = refundExchangeType ?: return
        if (type == RefundExchangeType.RETURN.value
                || type == RefundExchangeType.ONLY_RETURN.value) {
            view?.initRefund()
        }
        if (type == RefundExchangeType.EXCHANGE.value) {
            view?.initExchange()
        }
        // The non-null assertion holds because the early return above has already checked the
        // field.
        getNetInterface()
                .queryRefundProgress(orderId, orderDetailId, refundExchangeType!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<RefundProgressNo>() {

                    override fun onSuccess(no: RefundProgressNo?) {
                        val refundBo = no?.data?.data
                        // The result is cached before dispatch, so the cache also holds a null
                        // body.
                        this@RefundProgressPresenter.refundBo = refundBo
                        //根据请求的枚举类型决定退款进度发生在哪个流程
                        when (refundExchangeType) {
                            RefundExchangeType.RETURN.value -> {
                                // For a return, the apply audit status is checked first. Only a
                                // passed audit goes on to the apply status and then the refund
                                // audit status. For example, a passed audit with APPLY_NOT_RECEIVE
                                // shows waiting-for-receipt when the refund audit is waiting or
                                // passed, and shows a denial when it is not passed.
                                when (refundBo?.applyAuditStatus) {
                                    AuditType.AUDIT_WAITING.value -> {
                                        view?.refundWaitingProgress(refundBo)
                                    }
                                    //取消了退换货申请
                                    AuditType.AUDIT_CANCEL.value -> {
                                    }
                                    AuditType.AUDIT_PASS.value -> {
                                        when (refundBo?.applyStatus) {
                                            ApplyType.APPLY_PASS.value -> {
                                                view?.refundAgreed(refundBo)
                                            }
                                            ApplyType.APPLY_SUCCESS.value -> {
                                                // APPLY_SUCCESS shows success only once the refund
                                                // audit has also passed; otherwise no step callback
                                                // fires.
                                                if (refundBo?.refundAuditStatus == AuditType.AUDIT_PASS.value) {
                                                    view?.refundSuccess(refundBo)
                                                }
                                            }
                                            ApplyType.APPLY_NOT_RECEIVE.value -> {
                                                when (refundBo?.refundAuditStatus) {
                                                    AuditType.AUDIT_WAITING.value -> {
                                                        view?.refundWaitingReceive(refundBo)
                                                    }
                                                    AuditType.AUDIT_PASS.value -> {
                                                        view?.refundWaitingReceive(refundBo)
                                                    }
                                                    AuditType.AUDIT_NOT_PASS.value -> {
                                                        view?.refundDeny(refundBo)
                                                    }
                                                    else -> {}
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                    AuditType.AUDIT_NOT_PASS.value -> {
                                        view?.refundDeny(refundBo)
                                    }
                                    else -> {}
                                }
                            }
                            RefundExchangeType.EXCHANGE.value -> {
                                // An exchange has no refund audit: after a passed apply audit, the
                                // apply status alone chooses agreed, delivery or confirm-receive.
                                val auditStatus = refundBo?.applyAuditStatus
                                when (auditStatus){
                                    AuditType.AUDIT_WAITING.value -> {
                                        view?.exchangeWaitingProgress(refundBo)
                                    }
                                    //取消了退换货申请
                                    AuditType.AUDIT_CANCEL.value -> {
                                    }
                                    AuditType.AUDIT_PASS.value -> {
                                        when (refundBo?.applyStatus) {
                                            ApplyType.APPLY_PASS.value -> {
                                                view?.exchangeAgreed(refundBo)
                                            }
                                            ApplyType.APPLY_SUCCESS.value -> {
                                                view?.exchangeDelivery(refundBo)
                                            }
                                            ApplyType.APPLY_NOT_RECEIVE.value -> {
                                                view?.exchangeConfirmReceive(refundBo)
                                            }
                                            else -> {}
                                        }
                                    }
                                    AuditType.AUDIT_NOT_PASS.value -> {
                                        //退换货申请被驳回
                                        view?.exchangeDeny(refundBo)
                                    }
                                    else -> {}
                                }
                            }
                            RefundExchangeType.ONLY_RETURN.value -> {
                                // Refund-only reads refundAuditStatus rather than the apply audit
                                // status.
                                val auditStatus = refundBo?.refundAuditStatus
                                when (auditStatus) {
                                    AuditType.AUDIT_WAITING.value -> {
                                        view?.refundWaitingProgress(refundBo)
                                    }
                                    AuditType.AUDIT_PASS.value -> {
                                        view?.refundSuccess(refundBo)
                                    }
                                    AuditType.AUDIT_NOT_PASS.value ->
                                        view?.refundDeny(refundBo)
                                    else -> {}
                                }
                            }
                            else -> {}
                        }
                        // Runs after every branch, including unmatched statuses and a null body,
                        // so the view receives the info and the type every time, possibly with a
                        // null RefundBo.
                        view?.setInfo(refundBo, refundExchangeType)
                    }

                    // A failure leaves the cached RefundBo and the view as they were.
                    override fun onFail(no: RefundProgressNo?) {
                    }
                })
    }

    /**
     * Shows a toast and stops when no type is known. Otherwise it passes the cached RefundBo,
     * which is still null if no query has succeeded, to the logistics-number screen.
     */
    override fun modifyApply() {
        refundExchangeType ?: run {
            ToastUtils.showShort("退换货类型为空，请重新启动流程")
            return
        }
        AppRouter.getInstance().openLogisticsOrderNumber(refundBo, refundExchangeType!!)
    }

    override fun undoApply() {
        // The cancel request starts only when the view invokes this lambda, which follows the
        // user's confirmation in the dialog.
        view?.showDialog("是否要撤销退换/退款申请？") {
            makeUndoApply()
        }
    }

    /**
     * Return and refund-only cancel by refundApplyId and exchange cancels by applyId. With no
     * cached result or a null id, the string becomes "0". A type matching none of the three sends
     * nothing.
     */
    private fun makeUndoApply() {
        refundExchangeType ?: return
        when(refundExchangeType) {
            RefundExchangeType.RETURN.value ->  {
                undoApplyReturn("${refundBo?.refundApplyId ?: 0}")
            }
            RefundExchangeType.ONLY_RETURN.value -> {
                undoApplyReturn("${refundBo?.refundApplyId ?: 0}")
            }
            RefundExchangeType.EXCHANGE.value -> {
                undoApplyExchange("${refundBo?.applyId ?: 0}")
            }
        }
    }

    private fun undoApplyReturn(id: String?) {
        // Lifted with a LoadingTransformer bound to the view. A success closes the view and a
        // failure leaves it open.
        getNetInterface().undoApply("$id")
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

    private fun undoApplyExchange(id: String?) {
        // The same chain as undoApplyReturn, except that it calls exchangeCancel.
        getNetInterface().exchangeCancel("$id")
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

    override fun logisticsTrace(logisticsId: String?) {
        // Passes the id through unchanged, including null.
        AppRouter.getInstance().openLogisticsTrace(logisticsId)
    }

    override fun startLogisticsNumber() {
        // The view closes in both cases. When the cached order status equals OrderStatusType.PAY,
        // nothing more happens. Otherwise, including when no RefundBo is cached, the service-type
        // screen opens with the order ids and the cached product name, and 0 stands in for a
        // missing refund amount or return type.
        if (refundBo?.orderStatus == OrderStatusType.PAY.value) {
            view?.close()
            return
        }
        view?.close()
        AppRouter.getInstance().openServiceTypeActivity(orderId,
                orderDetailId,
                refundBo?.productName,
                refundBo?.refundAmount ?: 0,
                refundBo?.unconditionalReturnType ?: 0)
    }
}
