/*
 * Drives an order-details screen: it reads the order id from the launch bundle, fetches the order
 * over the network, and maps its order and service status codes onto view calls that pick the
 * buttons, divider, price label and goods list. The last fetched order is cached in orderBo, and
 * the click handlers later read it. The shared OrderDbo singleton holds a goods map that is reset
 * before each requery and on detach. Calls are expected in the order attachView, setConfig, then
 * queryOrderDetails, because the query puts orderId into its request. Cancel and receive refetch
 * the order, delete closes the screen and posts a list-sync event, and a cancel-sync event with a
 * matching id also triggers a refetch.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.order.contract.OrderDetailsContract
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderServiceType
import com.mirovik.qihang.wenbo.pojo.bo.OrderStatusType
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.dbo.OrderDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.OrderDetailsNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 文件描述: 订单详情界面的方法处理类
 */
class OrderDetailsPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(context, provider), OrderDetailsContract.Presenter  {

    /**
     * Nullable so that view updates become no-ops after detachView; every view call below goes
     * through ?.
     */
    private var view: OrderDetailsContract.View? = null
    /**
     * Handle returned by EventBus.register in attachView and handed back to unregister in
     * detachView.
     */
    private var eventRegistration: GpolloBinder? = null
    /**
     * Set only by setConfig; compared against incoming cancel-sync ids and sent as text by
     * queryOrderDetails.
     */
    private var orderId: Long? = null
    private var orderDbo : OrderDbo
    /**
     * Last order returned by queryOrderDetails. onReturnClick, onServiceClick,
     * startCrowdFundingRefund and the no-argument startRefundProgress read it, so they see null
     * until a query succeeds.
     */
    private var orderBo : OrderBo? = null

    init {
        // Singleton instance, so its goods map outlives this presenter, which is why it is reset
        // before re-sorting and on detach.
        orderDbo = OrderDbo.getInstance()
    }

    override fun attachView(view: OrderDetailsContract.View?) {
        this.view = view
        // Registers this presenter's @EventSubscribe handlers, such as onOrderCancelSync; the
        // returned binder is kept for detachView.
        eventRegistration = EventBus.register(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unregister(eventRegistration)
        // Clears the singleton's goods map, which would otherwise still hold this order's goods
        // after the presenter is gone.
        orderDbo.resetGoodsMap()
    }

    /**
     * Reads the id under key "data" and returns it. getLong yields 0 when the key is absent, and a
     * null bundle leaves the previous value in place (null on first use).
     */
    override fun setConfig(bundle: Bundle?): Long? {
        if(bundle != null) {
            this.orderId = bundle.getLong("data")
        }
        return this.orderId
    }

    // 订单取消事件同步
    @EventSubscribe("event_order_cancel_sync")
    fun onOrderCancelSync(orderId: Long?) {
        // Long? equality compares values, so a cancel of this same order made elsewhere (42 == 42)
        // refetches it; ids of other orders are ignored.
        if (orderId == this.orderId) resetAndRequery()
    }

    //重置槽位数据，重新请求订单详情
    private fun resetAndRequery(){
        // Reset first, because the crowd-funding branch in onSuccess sorts without clearing the
        // goods map itself.
        orderDbo.resetGoodsMap()
        queryOrderDetails()
    }

    /**
     * Status codes are tested in independent if blocks, not else-if, so the setters chosen depend
     * on orderStatus and, for PAY and the return states, also on serviceStatus. Example: PAY with
     * SERVICE_APPLY gets the refund-pending waiting layout instead of the plain
     * waiting-for-delivery one.
     */
    override fun setBottomButtonInfo(orderBo: OrderBo?) {
        orderBo ?: return

        // Buttons are made visible before any status check, so a status that matches no block
        // still shows them without status-specific setup.
        view?.showButton(true)

        if (orderBo.orderStatus == OrderStatusType.UNPAID.value) {
            view?.setPayment(orderBo)
        }

        if (orderBo.orderStatus == OrderStatusType.CANCEL.value) {
            view?.setCancel(orderBo)
        }

        if (orderBo.orderStatus == OrderStatusType.PAY.value) {
            // While a service request is applied or processing, a paid order shows the
            // refund-pending variant.
            if( orderBo.serviceStatus == OrderServiceType.SERVICE_APPLY.value
                || orderBo.serviceStatus == OrderServiceType.SERVICE_PROCESSING.value){
                view?.setWaitDeliverRefund(orderBo)
            }else{
                view?.setWaitDeliver(orderBo)
            }
        }

        if (orderBo.orderStatus == OrderStatusType.DELIVERED.value) {
            view?.setDeliver(orderBo)
        }

        if (orderBo.orderStatus == OrderStatusType.RECEIVED.value) {
            view?.setSuccess(orderBo)
        }

        if (orderBo.orderStatus == OrderStatusType.EVALUATION.value) {
            view?.setComplete(orderBo)
        }

        if(orderBo.orderStatus == OrderStatusType.RETURNED.value){
            view?.setCancel(orderBo)
        }

        // RETURN or RETURNING orders get the refund-pending layout only while the service is
        // applied or processing; in other service states no setter runs for them.
        if((orderBo.orderStatus == OrderStatusType.RETURN.value
                || orderBo.orderStatus == OrderStatusType.RETURNING.value)
            && (orderBo.serviceStatus == OrderServiceType.SERVICE_PROCESSING.value
                || orderBo.serviceStatus == OrderServiceType.SERVICE_APPLY.value)){
            view?.setWaitDeliverRefund(orderBo)
        }

        if(orderBo.orderStatus == OrderStatusType.RETURNED.value
            && orderBo.serviceStatus == OrderServiceType.SERVICE_DONE.value
            ){
            view?.setCancel(orderBo)
        }

        if (orderBo.orderStatus == OrderStatusType.REVOCATION.value) {

        }
    }

    /**
     * Items with a recorded after-sales state (processing, applied, denied or done) open that
     * item's progress screen. All other items start a new request, unless the cached order's
     * csLimitType blocks it.
     */
    override fun onReturnClick(helper: BaseViewHolder?, item: SKUBo) {
        if(item.serviceStatus == OrderServiceType.SERVICE_PROCESSING.value
            || item.serviceStatus == OrderServiceType.SERVICE_APPLY.value
            || item.serviceStatus == OrderServiceType.SERVICE_DENY.value
            || item.serviceStatus == OrderServiceType.SERVICE_DONE.value){
            AppRouter.getInstance().openRefundProgressActivity(item.orderId,item.detailOrderId,item.orderDetailCSType)
        }else{
            // csLimitType 1 stops a new after-sales request with a toast. With no cached order the
            // value is null, so the check does not block.
            if (orderBo?.csLimitType == 1) {
                ToastUtils.showLong("抱歉，交易成功超过15天 售后已过期")
                return
            }

            // The order id comes from the cached orderBo and falls back to "0" when none has
            // loaded; a null detailOrderId becomes an empty string.
            AppRouter.getInstance().openServiceTypeActivity(
                "${orderBo?.orderId ?: 0}",
                (item.detailOrderId?:""),
                item.productName,item.payAmount,item.unconditionalReturnType)
        }
    }

    /**
     * Delivered, received and evaluated orders hide the divider and every other status shows it; a
     * null order leaves the view unchanged.
     */
    override fun setDivider(orderBo: OrderBo?) {
        if (orderBo == null) {
            return
        }

        if (orderBo.orderStatus == OrderStatusType.DELIVERED.value
            || orderBo.orderStatus == OrderStatusType.RECEIVED.value
            || orderBo.orderStatus == OrderStatusType.EVALUATION.value
        ) {
            view?.setDivider(false)
        } else {
            view?.setDivider(true)
        }
    }

    override fun setPayAmountStr(orderBo: OrderBo?) {
        if (orderBo == null) {
            return
        }

        // Unpaid orders label the amount as payable (应付); every other status labels it as paid
        // (实付).
        if (orderBo.orderStatus == OrderStatusType.UNPAID.value) {
            view?.setPayAmountStr("应付：")
        } else {
            view?.setPayAmountStr("实付：")
        }
    }

    /**
     * 提醒发货接口
     */
    override fun remindOrder(orderId: Long) {
        // Subscribed on Schedulers.io() with results on the main thread, and disposed at DESTROY so
        // callbacks never reach a destroyed activity.
        getNetInterface()
                .remindOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(RemindObserver())
    }

    /**
     * 查询订单详情接口
     */
    override fun queryOrderDetails() {
        // The string template sends orderId as text, so setConfig must have run before this.
        getNetInterface()
                .queryOrderDetails("$orderId")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<OrderDetailsNo>() {
                    override fun onSuccess(orderDetailsNo: OrderDetailsNo) {
                        // nowTime falls back to an empty string when either data or the field is
                        // null.
                        view?.setNowTime(orderDetailsNo.data?.nowTime ?: "")

                        // The order is cached before any view update, so click handlers fired
                        // after this response act on it.
                        orderBo = orderDetailsNo.data?.order

                        // A null data payload skips every remaining view update, including the
                        // invoice.
                        orderDetailsNo.data?.let {
                            //设置地址
                            if (it.address != null) {
                                view?.setAddressInfo(it.address)
                            }

                            //设置订单信息
                            if (it.order != null) {
                                view?.setOrderInfo(it.order)
                            }

                            //设置商品列表
                            val list: List<SKUBo>? = it.order?.orderDetailList
                            if (list != null) {

                                // Delivered, received and evaluated orders clear the goods map and
                                // list their goods sorted by date. Other statuses use the
                                // crowd-funding sort without a reset here.
                                if (it.order?.orderStatus == OrderStatusType.DELIVERED.value
                                    || it.order?.orderStatus == OrderStatusType.RECEIVED.value
                                    || it.order?.orderStatus == OrderStatusType.EVALUATION.value) {
                                    // 重置槽位数据
                                    orderDbo.resetGoodsMap()
                                    view?.setGoodsList(orderDbo.sortOrderListByDate(it.order))
                                } else {

                                    view?.setGoodsList(orderDbo.sortOrderListByCrowdFunding(it.order))
                                }
                            }

                            // goodsMapSize is read after the sort call, so it reflects whatever
                            // the sort left in the map; two or more entries switch the score
                            // colour.
                            if(orderDbo.goodsMapSize > 1){
                                view?.setScoreColor(R.color.c_f4f4f4)
                            }

                            //设置发票
                            view?.setInvoiceInfo(it.invoice)
                        }
                    }

                    // Failures are ignored, and the view keeps what it last showed.
                    override fun onFail(t: OrderDetailsNo) {
                    }
                })
    }

    /**
     * 取消订单
     */
    override fun orderCancel(orderId: Long) {
        // Empty strings fill the remaining cancel arguments; on success the order is refetched so
        // the screen shows its new status.
        getNetInterface().cancelOrder(orderId,"","","")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo?>() {
                override fun onSuccess(emptyNo: EmptyNo?) {
                    resetAndRequery()
                }

                override fun onFail(emptyNo: EmptyNo?) {}
            })
    }

    /**
     * 删除历史订单
     */
    override fun orderDelete(orderId: Long) {
        getNetInterface().deleteOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo?>() {
                override fun onSuccess(emptyNo: EmptyNo?) {
                    // The screen closes first, then the deleted id is posted on
                    // event_order_list_delete_sync so that other subscribers learn which order
                    // went away.
                    view?.close()
                    EventBus.post("event_order_list_delete_sync",orderId)
                }

                override fun onFail(emptyNo: EmptyNo?) {}
            })
    }

    /**
     * 确认收货
     */
    override fun orderReceive(orderId: Long) {
        getNetInterface().receiveOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo?>() {
                override fun onSuccess(emptyNo: EmptyNo?) {
                    // Refetch after confirming receipt so the screen shows the new status.
                    resetAndRequery()
                }

                override fun onFail(emptyNo: EmptyNo?) {}
            })
    }

    override fun startRefundProgress() {
        // Delegates with the cached order; while none has loaded, the overload's size check fails
        // and nothing opens.
        startRefundProgress(orderBo)
    }

    override fun onServiceClick() {
        // No brand detail opens unless the cached order carries a brandId.
        if(orderBo?.brandId == null){
            return
        }
        AppRouter.getInstance().openBrandDetail(orderBo?.brandId ?: 0)
    }

    override fun startRefundProgress(orderBo: OrderBo?) {
        // Only the first line item is used, and only when the list is non-empty and that item has
        // both detailOrderId and orderDetailCSType. The !! below runs only after this null check.
        if(orderBo?.orderDetailList?.size?:0 > 0
            && orderBo?.orderDetailList?.get(0)?.detailOrderId != null
            && orderBo?.orderDetailList?.get(0)?.orderDetailCSType != null){
            AppRouter.getInstance().openRefundProgressActivity("${orderBo?.orderId}",orderBo?.orderDetailList?.get(0)?.detailOrderId,orderBo?.orderDetailList?.get(0)?.orderDetailCSType!!)
        }
    }

    override fun startCrowdFundingRefund(orderBo: OrderBo?) {
        // Looks up the crowd-funding line item up front; its result is used only on the progress
        // branch below.
        val bo = orderDbo.getCrowdFundingReturnOrExchange(orderBo ?: null)
        // With neither csDetailOrderId nor rejectedCsDetailOrderId set, a new service request
        // starts from the first line item. Otherwise the progress screen opens for the item found
        // above.
        if(orderBo?.csDetailOrderId.isNullOrEmpty() && orderBo?.rejectedCsDetailOrderId.isNullOrEmpty()){
            // The order id here comes from the cached this.orderBo, not the parameter, and
            // defaults to 0.
            AppRouter.getInstance().openServiceTypeActivity("${this.orderBo?.orderId ?: 0}",orderBo?.orderDetailList?.get(0)?.detailOrderId ?: ""
                ,orderBo?.orderDetailList?.get(0)?.productName,
                orderBo?.orderDetailList?.get(0)?.payAmount ?: 0,
                orderBo?.orderDetailList?.get(0)?.unconditionalReturnType ?: 0
            )
        }else{
            AppRouter.getInstance().openRefundProgressActivity("${orderBo?.orderId}",bo?.detailOrderId,bo?.orderDetailCSType!!)
        }


    }

}
