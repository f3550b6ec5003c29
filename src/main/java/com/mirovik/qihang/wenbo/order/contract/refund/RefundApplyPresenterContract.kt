/*
 * Presenter contract for applying for a refund, or for a refund with goods returned. Setters take
 * the received flag, the reason for received or unreceived goods, the text, the amount and the
 * price. Photos are uploaded before submitting, and the request goes out as either refundApply or
 * crowdFundingRefundApply.
 */
package com.mirovik.qihang.wenbo.order.contract.refund

import android.os.Bundle
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.RefundReasonType
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.widget.AmountPanel

/**
 * 申请退款/退货退款：是否收货、原因、数量、金额、说明与图片
 */
interface RefundApplyPresenterContract : AmountPanel.OnAmountChangedListener {
    /**
     * The contract also extends AmountPanel.OnAmountChangedListener, so an AmountPanel can report
     * quantity changes to the presenter.
     */
    fun attachView(view: RefundApplyView?)

    fun detachView()

    fun setConfig(bundle: Bundle?)

    fun queryOrderDetails()

    fun getReasonList(refundReasonType: RefundReasonType?)

    fun setStatus(bool: Boolean?)

    fun setReceiveDictionaryBo(receiveDictionaryBo: DictionaryBo?)

    fun setUnReceiveDictionaryBo(unReceiveDictionaryBo: DictionaryBo?)

    fun setCause(cause: String?)

    fun setApplyRefundPrice(applyRefundPrice: String?)

    fun updateAmount(amount: Int)

    fun onAmountConfirmClick(amount: Int?)

    fun onConfirmClick()

    fun uploadAfterSubmit(photos: ArrayList<WBFile>?)

    fun submit(picUrls: String?)

    fun refundApply(
        orderId: String?,
        orderDetailId: String?,
        applyType: Int?,
        refundReasonType: String?,
        refundReasonCode: String?,
        refundReasonRemark: String?,
        applyRefundPrice: String?,
        picUrls: String?
    )

    /**
     * This takes order detail ids as one String and places picUrls before applyRefundPrice, the
     * reverse of the order used by refundApply.
     */
    fun crowdFundingRefundApply(
        orderId: String?,
        orderDetailIds: String?,
        applyType: Int?,
        refundReasonType: String?,
        refundReasonCode: String?,
        refundReasonRemark: String?,
        picUrls: String?,
        applyRefundPrice: String?
    )
}
