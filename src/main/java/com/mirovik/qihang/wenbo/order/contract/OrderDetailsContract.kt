/*
 * Defines the contract for a regular order's details screen. The presenter reads a Long from the
 * Bundle, queries the order, and fills the View with the address, order info, goods, invoice, pay
 * label and divider. The View has one method for each order state's bottom buttons, from payment
 * through cancel, plus showButton to hide or show them all.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.order.adapter.OrderDetailsAdapter
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener

/**
 * 订单详情：各状态的按钮
 */
interface OrderDetailsContract {

    interface View : BaseView<Presenter> {
        fun setNowTime(nowTime: String?)

        fun setAddressInfo(bo: AddressBo?)

        fun setOrderInfo(orderBo: OrderBo?)

        fun setGoodsList(list: List<SKUBo>?)

        fun setInvoiceInfo(invoiceBo: InvoiceBo?)

        fun setPayAmountStr(string: String?)

        fun setDivider(show: Boolean?)

        fun setScoreColor(resource: Int)

        fun showButton(isShow: Boolean)

        fun setPayment(bo: OrderBo?)

        fun setWaitDeliver(bo: OrderBo?)

        fun setWaitDeliverRefund(bo: OrderBo?)

        fun setDeliver(bo: OrderBo?)

        fun setSuccess(bo: OrderBo?)

        fun setComplete(bo: OrderBo?)

        fun setClose(bo: OrderBo?)

        fun setCancel(bo: OrderBo?)

        fun showNotInServer(text: String?)

        /**
         * The dialog takes a title and the handler for its left button.
         */
        fun showReturnDialog(title: String, leftButtonClickListener: ILeftButtonClickListener)
    }

    /**
     * Presenter extends OrderDetailsAdapter.OnReturnClickListener, so the adapter's return clicks
     * can go straight to it.
     */
    interface Presenter : OrderDetailsAdapter.OnReturnClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?): Long?

        fun queryOrderDetails()

        fun setBottomButtonInfo(orderBo: OrderBo?)

        fun setDivider(orderBo: OrderBo?)

        fun setPayAmountStr(orderBo: OrderBo?)

        /**
         * Order actions take the order id as a Long, the same type setConfig returns.
         */
        fun orderCancel(orderId: Long)

        fun orderDelete(orderId: Long)

        fun orderReceive(orderId: Long)

        fun remindOrder(orderId: Long)

        fun onServiceClick()

        fun startRefundProgress()

        /**
         * There are two startRefundProgress overloads, one without arguments and one taking an
         * OrderBo.
         */
        fun startRefundProgress(orderBo: OrderBo?)

        fun startCrowdFundingRefund(orderBo: OrderBo?)
    }
}
