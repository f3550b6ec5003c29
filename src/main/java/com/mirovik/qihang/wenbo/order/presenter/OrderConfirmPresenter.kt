/*
 * Drives an order confirmation screen for two kinds of order, goods and crowdfunding, chosen by
 * the bundle's "type" value. config reads the bundle and attachView registers the event
 * subscribers. checkoutOrder then asks the server for a quote, and its address, invoice, coupon,
 * freight and price fields are cached here and pushed to the view. Other screens send back the
 * chosen address, coupon or invoice through named events, and a coupon change runs a new quote.
 * Submitting goes through createOrder, then an optional custom-goods step through events and
 * addByTemplate, then payClick, which checks the input, sends the matching create request and
 * routes to payment.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.order.contract.OrderConfirmContract
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.FreightBo
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsFeeBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderConfigBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsAddTemplateNo
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsExtrasNo
import com.mirovik.qihang.wenbo.pojo.no.OrderConfirm2No
import com.mirovik.qihang.wenbo.pojo.no.OrderConfirmNo
import com.mirovik.qihang.wenbo.pojo.no.OrderSubmit2No
import com.mirovik.qihang.wenbo.pojo.no.OrderSubmitNo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderConfirmPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>): BaseAppCompatPresenter<ActivityEvent>(context, provider),
    OrderConfirmContract.Presenter {

    /**
     * Set by attachView and cleared by detachView. Every view call uses ?., so responses that
     * arrive after detach update state but show nothing.
     */
    private var view: OrderConfirmContract.View? = null

    private var subscription: GpolloBinder? = null

    private var dataJson: String? = null
    /**
     * Bundle.getInt gives 0 when the key is absent, so this is null only when no bundle was
     * passed. createOrder treats both 0 and null as no activity.
     */
    private var activityId: Int? = null

    private var addressBo: AddressBo? = null
    private var couponBo: CouponBo? = null
    private var logisticsFeeBo: LogisticsFeeBo? = null
    private var orderConfigBo: OrderConfigBo? = null
    private var totalPrice: Long? = null
    private var invoiceBo: InvoiceBo? = null
    /**
     * Refreshed from orderConfigBo after each quote, and 0 when absent. It is shown divided by
     * 100, and computeRealTotalMoney adds it once per brand.
     */
    private var invoiceFee: Int = 0
    private var type: String? = null
    private var extras: String? = null
    /**
     * Goods list built from the last quote. It also feeds the brand count in
     * computeRealTotalMoney.
     */
    private var nodeList: ArrayList<NodeBo<String, Any>>? = null
    private var h5GoodsBo: H5CustomGoodsBo? = null
    private var customGoodsExtrasNo: CustomGoodsExtrasNo? = null
    private var joinAct: Boolean = false
    private var freightBo: FreightBo? = null
    /**
     * Also holds the user remark: setUserRemark overwrites it, and createGoodsOrder sends the
     * trimmed value.
     */
    private var sourceType: String? = null
    /**
     * Every check compares with == true, so a null value counts as not selected.
     */
    private var receiptSelected: Boolean? = false

    override fun config(bundle: Bundle?) {
        this.dataJson = bundle?.getString("data")
        this.activityId = bundle?.getInt("id")
        this.type = bundle?.getString("type")
        this.extras = bundle?.getString("extras")
        // Decides whether activityId is sent as the activity id in the goods quote.
        this.joinAct = bundle?.getBoolean("mode") ?: false
        sourceType = bundle?.getString("source_type") ?: ""
        view?.showUserRemark(sourceType ?: "")
    }

    override fun attachView(view: OrderConfirmContract.View?) {
        this.view = view
        subscription = EventBus.bind(this)
    }

    override fun checkoutOrder() {
        // Any other type value does nothing, so no quote is requested and nothing is shown.
        if (type == "goods") {
            checkoutGoodsOrder()
            this.view?.setCouponVisible(true)
        } else if (type == "crowdfunding") {
            this.view?.setCouponVisible(false)
            checkoutCrowdFundingOrder()
        }
    }

    override fun payClick() {
        if (addressBo != null) {
            // An address id of 0 or below counts as no address, the same as a null address in the
            // else branch.
            if (addressBo!!.userAddreesId <= 0) {
                ToastUtils.showShort("\u8bf7\u9009\u62e9\u6536\u83b7\u5730\u5740")
                return
            }
            // When an invoice is requested, both the invoice and its id must exist. Otherwise a
            // toast is shown and nothing is sent.
            if (receiptSelected == true) {
                if(invoiceBo == null){
                    ToastUtils.showShort("\u8bf7\u586b\u5199\u53d1\u7968\u4fe1\u606f")
                    return
                }
                if(invoiceBo?.id == null){
                    ToastUtils.showShort("\u8bf7\u586b\u5199\u53d1\u7968\u4fe1\u606f")
                    return
                }
            }
            // The empty string means no invoice when the receipt toggle is off, even if an invoice
            // was loaded.
            val invoiceId = if(receiptSelected == true) invoiceBo?.id else ""
            if (type == "goods") {
                createGoodsOrder(invoiceId)
            } else if (type == "crowdfunding") {
                createCrowdFundingOrder(invoiceId)
            }
            // Tracked whenever the checks pass, even if type matches neither branch.
            Tracker.ClickTracker.trackSubmitOrder()
        } else {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u6536\u83b7\u5730\u5740")
        }
    }

    override fun ivReceiptClicked() {
        // Flips the toggle, and a null value becomes true. The view is then refreshed and a new
        // quote is requested with isReceipt matching the new state.
        receiptSelected = receiptSelected!= true
        if (receiptSelected == true)
            // 100.toLong() binds first, so this is Long integer division: invoiceFee 250 shows 2.
            this.view?.showReceiptMoney(invoiceFee/100.toLong())
        this.view?.showReceipt(receiptSelected, invoiceBo)
        this.checkoutOrder()
    }

    override fun createOrder() {
        // custom goods first fetch their details from the page, the order follows once they arrive
        if (activityId != null && activityId != 0) {
            // The page answers with event_custom_goods_details_info_set, handled by
            // onCustomGoodsDetailsInfoSet, which ends in payClick. Without an activity, the order
            // is checked and submitted directly.
            EventBus.post("event_custom_goods_details_info_get")
        } else {
            payClick()
        }
    }

    override fun startReceipt() {
        // The receipt screen reports back on the named event, which onReceiptSelected receives.
        // The tax code and total are passed as nullable strings.
        AppRouter.getInstance().openReceipt("event_receipt_order_confirm", invoiceBo?.taxCode, totalPrice?.toString())
    }

    override fun couponClick() {
        // The chosen coupon comes back through onCouponSelect, which stores it and runs a new
        // quote.
        AppRouter.getInstance().openCouponSelectActivity("event_coupon_select_order_confirm", dataJson, couponBo?.couponId)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(subscription)
    }

    override fun setUserRemark(remark: String?) {
        sourceType = remark
    }

    @EventSubscribe("event_address_new_order_confirm")
    fun onNewAddress(addressBo: AddressBo?) {
        this.addressBo = addressBo
        view?.showAddress(addressBo)
    }

    @EventSubscribe("event_coupon_select_order_confirm")
    fun onCouponSelect(couponBo: CouponBo?) {
        this.couponBo = couponBo
        // The new coupon id is sent in the quote, and the success handler then overwrites couponBo
        // with the server's coupon.
        checkoutOrder()
    }

    @EventSubscribe("event_address_manager_order_confirm")
    fun onAddressManager(addressBo: AddressBo) {
        this.addressBo = addressBo
        view?.showAddress(addressBo)
    }

    @EventSubscribe("event_receipt_order_confirm")
    fun onReceiptSelected(invoiceBo: InvoiceBo?) {
        this.invoiceBo = invoiceBo
        // Only stores and shows the invoice; no new quote is requested.
        view?.showReceipt(receiptSelected, invoiceBo)
    }

    @EventSubscribe("event_custom_goods_details_info_set")
    fun onCustomGoodsDetailsInfoSet(targetJson: String) {
        // A null or empty code means the custom goods must first go through addByTemplate, whose
        // success rebuilds extras and calls payClick. A present code submits at once. A missing
        // activityDetailId is sent as 0.
        h5GoodsBo = GsonUtils.getInstance().fromJson(targetJson, H5CustomGoodsBo::class.java)
        customGoodsExtrasNo = h5GoodsBo?.customGoodsExtrasNo
        if (h5GoodsBo?.code == null || h5GoodsBo!!.code!!.isEmpty()) {
            addByTemplate(h5GoodsBo?.activityDetailId ?: 0)
        } else {
            payClick()
        }
    }

    private fun checkoutGoodsOrder(){
        val isReceipt = if(receiptSelected == true) 1 else 0
        var actId = 0
        // The activity is passed only when the screen was opened with mode set; otherwise 0 is
        // sent.
        if (joinAct && activityId != null) {
            actId = activityId!!
        }
        // "-1" is sent when no coupon is held.
        this.getNetInterface().checkoutOrder(dataJson, couponBo?.couponId ?: "-1",  isReceipt, actId, extras)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<OrderConfirmNo>() {
                // Each success replaces address, invoice and coupon with the server's values, so
                // an address chosen earlier is overwritten by whatever the quote returns.
                override fun onSuccess(no: OrderConfirmNo?) {
                    addressBo = no?.data?.address
                    totalPrice = no?.data?.totalPrice
                    invoiceBo = no?.data?.invoice
                    couponBo = no?.data?.coupon
                    logisticsFeeBo = no?.data?.logisticsFee
                    orderConfigBo = no?.data?.orderCfg
                    invoiceFee = orderConfigBo?.invoiceFee ?: 0
                    freightBo = no?.data?.freightTempalte
                    nodeList = ShoppingCartDbo.getInstance().convert2NodeList(no?.data?.productList, null)
                    view?.showAddress(addressBo)
                    view?.showReceipt(receiptSelected, invoiceBo)
                    view?.showGoodsList(nodeList)
                    view?.showProductPrice(no?.data?.productTotalPrice)
                    view?.showTotalPrice(totalPrice)
                    view?.showCoupon(couponBo)
                    view?.showLogisticsFee(logisticsFeeBo)
                    // Here free shipping depends on the freight template flag being exactly 1.
                    if (freightBo?.isFree == 1) {
                        view?.setFreeShipping(true)
                    } else {
                        view?.setFreeShipping(false)
                    }
                    view?.showOrderConfig(orderConfigBo)
                }

                // On failure, cached state and the view stay as they were.
                override fun onFail(no: OrderConfirmNo?) {

                }
            })
    }

    private fun checkoutCrowdFundingOrder(){
        // The bundle data is read as a map whose crowdFundingId, skuId, num and price entries are
        // cast to String. skuId, num and price are then parsed to Int.
        val orderInfo = GsonUtils.getInstance().parseMap<Any>(dataJson)
        try {
            val isReceipt = if(receiptSelected == true) 1 else 0
            // A missing key or a non-numeric value throws inside the try, where it is caught and
            // printed, so no quote is requested.
            this.getNetInterface().checkoutOrder(orderInfo["crowdFundingId"] as String?, (orderInfo["skuId"] as String?)!!.toInt()
                , (orderInfo["num"] as String?)!!.toInt(), (orderInfo["price"] as String?)!!.toInt(), isReceipt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<OrderConfirm2No>() {
                    override fun onSuccess(no: OrderConfirm2No?) {
                        addressBo = no?.data?.address
                        totalPrice = no?.data?.totalPrice
                        invoiceBo = no?.data?.invoice
                        logisticsFeeBo = no?.data?.logisticsFee
                        orderConfigBo = no?.data?.orderCfg
                        invoiceFee = orderConfigBo?.invoiceFee ?: 0
                        // freightBo is not updated here, so getFreightBo keeps whatever an earlier
                        // goods quote set.
                        nodeList = ShoppingCartDbo.getInstance().convert2NodeList(no?.data?.crowdFunding)
                        view?.showAddress(addressBo)
                        view?.showReceipt(receiptSelected, invoiceBo)
                        view?.showGoodsList(nodeList)
                        view?.showProductPrice(totalPrice)
                        view?.showTotalPrice(totalPrice)
                        view?.showLogisticsFee(logisticsFeeBo)
                        // Here free shipping depends on the logistics freight being 0, unlike the
                        // goods path.
                        if (logisticsFeeBo?.freight == 0) {
                            view?.setFreeShipping(true)
                        } else {
                            view?.setFreeShipping(false)
                        }
                        view?.showOrderConfig(orderConfigBo)
                    }

                    override fun onFail(no: OrderConfirm2No?) {

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Adds the invoice fee once per brand when the receipt is on. For example, totalPrice 10000
     * with two brands and invoiceFee 500 gives 11000. With the receipt off, totalPrice is returned
     * unchanged, and it may be null.
     */
    private fun computeRealTotalMoney():Long?{
        var money: Long? = totalPrice
        if(receiptSelected == true){
            money = (totalPrice ?: 0L) + ShoppingCartDbo.getInstance().getBrandCount(nodeList)*invoiceFee
        }
        return money
    }

    private fun createCrowdFundingOrder(invoiceId: String?){
        val orderInfo = GsonUtils.getInstance().parseMap<Any>(dataJson)
        try {
            // Parses the data the same way as the crowdfunding quote. addressBo is non-null here
            // because payClick checked it.
            this.getNetInterface().createOrder(orderInfo["crowdFundingId"] as String?, (orderInfo["skuId"] as String?)!!.toInt()
                , (orderInfo["num"] as String?)!!.toInt(), (orderInfo["price"] as String?)!!.toInt(),
                invoiceId, "", addressBo!!.userAddreesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<OrderSubmit2No>() {
                    override fun onSuccess(no: OrderSubmit2No?) {
                        // A missing order id is passed as an empty string in the one-element
                        // array.
                        AppRouter.getInstance().openPaymentPick(arrayOf(no?.data?.id ?: ""))
                        AppRouter.getInstance().close()
                        view?.close()
                    }

                    override fun onFail(no: OrderSubmit2No?) {

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createGoodsOrder(invoiceId: String?){
        // Trimmed once before sending, and the trimmed value stays in sourceType.
        sourceType = sourceType?.trim()
        // Unlike the quote, the activity id is sent whether or not joinAct is set.
        val aId = activityId ?: 0
        this.getNetInterface().createOrder(dataJson, invoiceId, sourceType, addressBo!!.userAddreesId,
            couponBo?.couponId, aId, extras, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<OrderSubmitNo>() {
            override fun onSuccess(no: OrderSubmitNo?) {
                // A positive amount opens payment selection and tracks the computed total. Exactly
                // 0 goes straight to the payment result. A null or negative amount routes nowhere,
                // but the view still closes.
                if ((no?.data?.payAmount ?: 0) > 0) {
                    AppRouter.getInstance().openPaymentPick(no?.data?.list)
                    AppRouter.getInstance().close()
                    Tracker.ClickTracker.trackOrderPay("", "", "", computeRealTotalMoney()?.toString())
                } else if (no?.data?.payAmount == 0) {
                    AppRouter.getInstance().openPaymentResult(no.data?.list, true)
                }
                view?.close()
            }

            override fun onFail(no: OrderSubmitNo?) {

            }
        })
    }

    override fun addByTemplate(id: Int) {
        this.getNetInterface().addByTemplate(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CustomGoodsAddTemplateNo>() {
                override fun onSuccess(no: CustomGoodsAddTemplateNo?) {
                    // Combines the page's custom content, the template's extendData and id (0 if
                    // absent) and the activity mode flag into the new extras string that
                    // createGoodsOrder sends.
                    extras = GoodsDbo.getInstance().convertCustomGoodsInfo(customGoodsExtrasNo?.data?.data?.content, no?.data?.extendData, no?.data?.id ?: 0, if(joinAct) 1 else 0)
                    payClick()
                }

                // On failure payClick is not called, so the order is not submitted.
                override fun onFail(no: CustomGoodsAddTemplateNo?) {

                }
            })
    }

    /**
     * Returns the freight template from the last successful goods quote, or null if none has
     * succeeded.
     */
    override fun getFreightBo(): FreightBo? {
        return freightBo
    }

}
