/*
 * Shows whether payment succeeded, using the bundle flag, and sends the user on to the matching
 * order screen. On create it posts an event that closes the payment picker. The order button
 * closes this page after navigating.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.OrderType
import kotlinx.android.synthetic.main.activity_payment_result.*

/**
 * 支付结果：order_id 为订单 id 数组，order_status 为是否支付成功
 */
class PaymentResultActivity : BaseAppCompatActivity() {

    private var orderIds: Array<String>? = null

    override fun getLayoutID(): Int = R.layout.activity_payment_result

    override fun initPresenter() {
    }

    override fun initialize() {
        orderIds = mBundle?.getStringArray("order_id")
        // A null bundle or a missing flag shows the not-completed text.
        tvResult.text = if (mBundle?.getBoolean("order_status") == true) "支付成功" else "支付未完成"
    }

    override fun setEventAfterInit() {
        // 单个订单进详情，多个订单进订单列表
        tvOrder.setOnClickListener {
            val ids = orderIds
            // A single id opens the goods or crowdfunding detail screen, according to the
            // OrderType checks. No ids, several ids, or one id of another type open the order
            // list.
            if (ids != null && ids.size == 1 && OrderType.isGoodsOrder(ids[0])) {
                // A non-numeric id becomes 0, so an id of "x1" would open details for order 0.
                AppRouter.getInstance().openOrderDetails(ids[0].toLongOrNull() ?: 0L)
            } else if (ids != null && ids.size == 1 && OrderType.isCrowdFundingOrder(ids[0])) {
                AppRouter.getInstance().openCrowdFundingOrderDetails(ids[0])
            } else {
                AppRouter.getInstance().openOrderActivity()
            }
            close()
        }
    }

    /**
     * 结果页出现后关闭选择支付方式页
     */
    override fun queryDataWhenCreate() {
        EventBus.post("event_close_pay_pick")
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }
}
