/*
 * View contract for the refund form. The init methods set up the refund-only or the
 * refund-and-goods layout with a brand name and a number. Reason lists, the crowdfunding section,
 * the amount, the price and the chosen photos are then pushed in, and getRefundPrice reads the
 * price back.
 */
package com.mirovik.qihang.wenbo.order.contract.refund

import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.po.WBFile

/**
 * 申请退款/退货退款页面
 */
interface RefundApplyView : BaseView<RefundApplyPresenterContract> {
    fun initRefund(brandName: String?, refundNumber: Int?)

    fun initRefundAndGoods(brandName: String?, refundNumber: Int?)

    fun setReceiveReasonList(reasonList: List<DictionaryBo>)

    fun setUnReceiveReasonList(reasonList: List<DictionaryBo>)

    fun showCrowdFunding()

    fun hideCrowdFunding()

    fun setAmount(amount: Int?)

    fun setRefundPrice(number: String?)

    fun getRefundPrice(): String?

    fun selectedPhoto(tags: List<Tag>?, photos: List<WBFile>?)
}
