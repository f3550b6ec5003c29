/*
 * Runs a payment-method picking screen. setConfig stores the order ids, and a click on Alipay or
 * WeChat builds a payment channel, asks the server for a pre-order, hands the returned parameters
 * to that channel's pay and keeps the returned outTradeId. queryOrderStatus later uses that id
 * and, when the server reports num 1, opens the payment result and closes the view. The first
 * order id picks the goods or crowdfunding endpoints in every request. attachView registers the
 * presenter on the event bus and detachView unregisters it, and setConfig must run before any
 * click or query.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.order.contract.PaymentPickContract
import com.mirovik.qihang.wenbo.pay.model.BillInfo
import com.mirovik.qihang.wenbo.pay.model.PayChannel
import com.mirovik.qihang.wenbo.payment.PayChannel2
import com.mirovik.qihang.wenbo.payment.alipay.AlipayChannel
import com.mirovik.qihang.wenbo.payment.wxpay.WxPayChannel
import com.mirovik.qihang.wenbo.pojo.bo.OrderType
import com.mirovik.qihang.wenbo.pojo.no.OrderStatusNo
import com.mirovik.qihang.wenbo.pojo.no.PreOrderNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentPickPresenter(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>):
        BaseAppCompatPresenter<ActivityEvent>(context, lifecycleProvider), PaymentPickContract.Presenter {
    /**
     * Set in attachView and cleared in detachView, so every view call goes through a safe call.
     */
    private var view: PaymentPickContract.View? = null
    /**
     * Handle returned by EventBus.register in attachView and passed back to EventBus.unregister in
     * detachView.
     */
    private var binder: GpolloBinder? = null
    /**
     * Read from the bundle key "data". Only element 0 is checked to decide whether the orders are
     * goods or crowdfunding.
     */
    private var orderIds: Array<String>? = null
    /**
     * Replaced on each payment button click; its pay is called only once a pre-order succeeds.
     */
    private var payer: PayChannel2? = null
    /**
     * Filled by a successful pre-order; both status queries return early while it is still null.
     */
    private var outTradeId: String? = null

    /**
     * 请求商品预订单，获取请求参数
     */
    private fun preOrderGoods(payChannel: Int) {
        // Joins the ids with commas, e.g. ["a","b"] gives "a,b," and the trailing comma is removed
        // below, so at least one id must be present.
        val orderData = StringBuffer()
        orderIds?.let {
            for (id in it) {
                orderData.append(id).append(",")
            }
        }
        orderData.deleteCharAt(orderData.length-1)
        // The request runs on the io scheduler, results arrive on the main thread,
        // LoadingTransformer drives the view's loading state, and the subscription ends at
        // Activity DESTROY.
        netInterface.preOrder(orderData.toString(), payChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(LoadingTransformer<PreOrderNo, PreOrderNo>(view))
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<PreOrderNo>() {
                    override fun onSuccess(data: PreOrderNo?) {
                        onPreOrderSuccess(data)
                    }

                    override fun onFail(no: PreOrderNo?) {
                        onPreOrderError(no)
                    }

                    private fun onPreOrderSuccess(no: PreOrderNo?) {
                        // The server's parameter is wrapped in BillInfo for the chosen channel;
                        // outTradeId is stored right after so a later status query can use it.
                        payer?.pay(BillInfo(no?.data?.parameter))
                        outTradeId = no?.data?.outTradeId
                    }

                    private fun onPreOrderError(no: PreOrderNo?) {
                        LogUtils.e("preOrder Interface return error!!!")
                        // A failed pre-order reuses the payment-response handler so the view gets
                        // setLoading(true), as after a finished payment.
                        onPayResp()
                    }
                })
    }

    /**
     * 请求众筹预订单，获取请求参数
     */
    private fun preOrderCrowdFunding(payChannel: Int) {
        val orderData = StringBuffer()
        orderIds?.let {
            for (orderId in it) {
                orderData.append(orderId).append(",")
            }
        }
        orderData.deleteCharAt(orderData.length-1)
        // Same join and pipeline as the goods path, but calls the preOrder2 endpoint used for
        // crowdfunding orders.
        netInterface.preOrder2(orderData.toString(), payChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(LoadingTransformer<PreOrderNo, PreOrderNo>(view))
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<PreOrderNo>() {
                    override fun onSuccess(data: PreOrderNo?) {
                        onPreOrderSuccess(data)
                    }

                    override fun onFail(no: PreOrderNo?) {
                        onPreOrderError(no)
                    }

                    private fun onPreOrderSuccess(no: PreOrderNo?) {
                        payer?.pay(BillInfo(no?.data?.parameter))
                        outTradeId = no?.data?.outTradeId
                    }

                    private fun onPreOrderError(no: PreOrderNo?) {
                        LogUtils.e("preOrder Interface return error!!!")
                        onPayResp()
                    }
                })
    }

    /**
     * 请求预订单的接口，获取请求参数
     *
     * @param payChannel 支付渠道
     */
    private fun preOrder2(payChannel: Int) {

        // An id that is neither a goods nor a crowdfunding order sends no request at all.
        if (OrderType.isGoodsOrder(orderIds?.get(0))) {
            preOrderGoods(payChannel)
        } else if (OrderType.isCrowdFundingOrder(orderIds?.get(0))) {
            preOrderCrowdFunding(payChannel)
        }
    }

    /**
     * 请求商品订单当前状态
     */
    private fun queryGoodsOrderStatus() {
        // Elvis return guards the null case; the !! below is still needed because a mutable
        // property cannot be smart-cast.
        outTradeId?:return
        netInterface.queryOrderStatus(outTradeId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<OrderStatusNo>() {
                    override fun onSuccess(orderStatusNo: OrderStatusNo?) {
                        handleOrderStatus(orderStatusNo)
                    }

                    override fun onFail(no: OrderStatusNo?) {
                        handleOrderStatusFail(no)
                    }

                    private fun handleOrderStatus(orderStatusNo: OrderStatusNo?) {
                        orderStatusNo?.data?.num?.let {
                            // Only num 1 counts as paid; any other value leaves the screen open
                            // with no action.
                            if (it == 1) {
                                // 支付成功
                                AppRouter.getInstance().openPaymentResult(orderIds?.get(0), true)
                                view?.close()
                            }
                        }
                    }

                    // Failures of the status query are ignored.
                    private fun handleOrderStatusFail(orderStatusNo: OrderStatusNo?) {
                    }
                })
    }

    /**
     * 请求众筹订单当前状态
     */
    private fun queryCrowdFundingOrderStatus() {
        outTradeId?:return
        // Crowdfunding counterpart of the goods query, using queryOrderStatus2; success handling
        // is identical.
        netInterface.queryOrderStatus2(outTradeId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<OrderStatusNo>() {
                    override fun onSuccess(orderStatusNo: OrderStatusNo?) {
                        handleOrderStatus(orderStatusNo)
                    }

                    override fun onFail(no: OrderStatusNo?) {
                        handleOrderStatusFail(no)
                    }

                    private fun handleOrderStatus(orderStatusNo: OrderStatusNo?) {
                        orderStatusNo?.data?.num?.let {
                            if (it == 1) {
                                // 支付成功
                                AppRouter.getInstance().openPaymentResult(orderIds?.get(0), true)
                                view?.close()
                            }
                        }
                    }

                    private fun handleOrderStatusFail(orderStatusNo: OrderStatusNo?) {
                    }
                })
    }

    override fun onIvBackClick() {
        // The reminder about keeping the order is shown only for goods orders; other orders get an
        // empty message.
        var message = ""
        if (OrderType.isGoodsOrder(orderIds?.get(0))) {
            message = "订单会保留一段时间，请尽快支付"
        }
        view?.showConfirmDialog("确认要放弃付款？",message)
    }

    override fun detachView() {
        view = null
        // Removes the subscription so bus events no longer reach this presenter after the view is
        // gone.
        EventBus.unregister(binder)
    }

    override fun aliPayClicked() {
        // Paired with onPayResp, which calls setLoading(true) when the payment responds or the
        // pre-order fails.
        view?.setLoading(false)
        // Casting context to Activity requires the presenter to be built with an Activity,
        // otherwise this throws ClassCastException.
        payer = AlipayChannel(context as Activity, lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).apply { setOrderIds(this@PaymentPickPresenter.orderIds) }
        preOrder2(PayChannel.ALI.value)
    }

    @EventSubscribe("event_close_pay_pick")
    fun onClosePayPick() {
        view?.close()
    }

    @EventSubscribe("event_pay_resp")
    fun onPayResp() {
        view?.setLoading(true)
    }

    override fun weChatPayClicked() {
        view?.setLoading(false)
        // Same flow as the Alipay click, with the WeChat channel and channel value.
        payer = WxPayChannel(context as Activity, lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).apply { setOrderIds(this@PaymentPickPresenter.orderIds) }
        preOrder2(PayChannel.WECHAT.value)
    }

    override fun queryOrderStatus() {
        // Uses the same first-id routing as the pre-order, so it must match the endpoint family
        // that produced outTradeId.
        if (OrderType.isGoodsOrder(orderIds?.get(0))) {
            queryGoodsOrderStatus()
        } else if (OrderType.isCrowdFundingOrder(orderIds?.get(0))) {
            queryCrowdFundingOrderStatus()
        }
    }

    // region[Interface]
    override fun attachView(view: PaymentPickContract.View?) {
        this.view = view
        // Registers this object so its @EventSubscribe methods receive events.
        binder = EventBus.register(this)
    }

    // endregion

    // region[Override]
    override fun setConfig(bundle: Bundle?) {
        // A null bundle or a missing key leaves orderIds null.
        orderIds = bundle?.getStringArray("data")
    }
    // endregion
}
