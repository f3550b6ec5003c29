/*
 * Defines the contract for the after-sales progress screen, which covers both refunds and
 * exchanges. The View is set up through initRefund or initExchange and filled by setInfo with the
 * RefundBo and an integer type. It has one method for each stage of each flow, from waiting and
 * agreed through success, delivery or denial.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.RefundBo
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener

/**
 * 售后进度：退款/退货退款与换货
 */
interface RefundProgressContract {

    interface View : BaseView<Presenter> {
        fun initRefund()

        fun initExchange()

        fun setInfo(refundBo: RefundBo?, refundExchangeType: Int?)

        fun setStatusTitle(statusTitle: String?)

        fun setStatusContent(statusContent: String?)

        fun refundWaitingProgress(refundBo: RefundBo?)

        fun refundAgreed(refundBo: RefundBo?)

        fun refundWaitingReceive(refundBo: RefundBo?)

        fun refundSuccess(refundBo: RefundBo?)

        fun refundDeny(refundBo: RefundBo?)

        fun exchangeWaitingProgress(refundBo: RefundBo?)

        fun exchangeAgreed(refundBo: RefundBo?)

        fun exchangeConfirmReceive(refundBo: RefundBo?)

        fun exchangeDelivery(refundBo: RefundBo?)

        fun exchangeDeny(refundBo: RefundBo?)

        fun showDialog(title: String, rightListener: IRightButtonClickListener)
    }

    /**
     * Besides querying, the presenter can withdraw or modify the application, open tracking number
     * entry, and trace logistics by an id string.
     */
    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryProgress()

        fun undoApply()

        fun modifyApply()

        fun startLogisticsNumber()

        fun logisticsTrace(logisticsId: String?)
    }
}
