/*
 * Defines the contract for the order confirmation screen. The presenter drives the View with the
 * address, the goods list, the product and total prices, the coupon and its visibility, the
 * logistics fee, the free-shipping flag, the order settings, the invoice choice with its amount,
 * and the remark. On the presenter side, config takes the Bundle, and the remaining calls cover
 * checkout, order creation, payment, coupons, invoices and the remark. Goods arrive as
 * NodeBo<String, Any> entries, not as a plain product list.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.FreightBo
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsFeeBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderConfigBo

/**
 * 确认订单：地址、商品、优惠券、发票、备注与提交
 */
interface OrderConfirmContract {

    interface View : BaseView<Presenter> {
        fun showAddress(addressBo: AddressBo?)

        fun showGoodsList(list: ArrayList<NodeBo<String, Any>>?)

        fun showProductPrice(price: Long?)

        fun showTotalPrice(price: Long?)

        fun showCoupon(couponBo: CouponBo?)

        fun setCouponVisible(visible: Boolean)

        fun showLogisticsFee(logisticsFeeBo: LogisticsFeeBo?)

        fun setFreeShipping(free: Boolean)

        fun showOrderConfig(orderConfigBo: OrderConfigBo?)

        fun showReceipt(selected: Boolean?, invoiceBo: InvoiceBo?)

        fun showReceiptMoney(money: Long)

        fun showUserRemark(remark: String)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun config(bundle: Bundle?)

        fun checkoutOrder()

        fun createOrder()

        fun payClick()

        fun addByTemplate(id: Int)

        fun couponClick()

        fun startReceipt()

        fun ivReceiptClicked()

        fun setUserRemark(remark: String?)

        /**
         * getFreightBo exposes the presenter's freight data to callers and may return null.
         */
        fun getFreightBo(): FreightBo?
    }
}
