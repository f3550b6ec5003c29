/*
 * Offers three after-sales choices for one order line, opens the matching request page with the
 * bundle values passed along, then closes itself. Refund and return-with-refund both open the
 * refund page and differ only in the title and the RefundExchangeType value. Exchange opens the
 * exchange page without the amount or the tab flag.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.RefundExchangeType
import com.mirovik.qihang.wenbo.pojo.bo.RefundType
import kotlinx.android.synthetic.main.activity_service_type.*

/**
 * 选择售后类型：仅退款、退货退款进入退款申请，换货进入换货申请。
 * id 为订单 id，data 为订单明细 id，event 为商品名称，mode 为金额，tab 为是否支持无理由退货
 */
class ServiceTypeActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * 仅退款，退款申请页以此区分退款方式
         */
        fun getRefundTitle(): String {
            // The same name serves as the button label and as the title passed to openRefund, so
            // the two match.
            return RefundType.ONLY_REFUND_TYPE.getName()
        }

        /**
         * 退货退款
         */
        fun getExchangeTitle(): String {
            return RefundType.RETURN_AND_GOODS.getName()
        }
    }

    private var id: String? = null
    private var data: String? = null
    private var event: String? = null
    private var mode: Int = 0
    private var tab: Int = 0

    override fun getLayoutID(): Int = R.layout.activity_service_type

    override fun initPresenter() {
    }

    override fun initialize() {
        id = mBundle?.getString("id")
        data = mBundle?.getString("data")
        event = mBundle?.getString("event")
        // getInt already yields 0 for a missing key; the elvis covers a null bundle.
        mode = mBundle?.getInt("mode") ?: 0
        tab = mBundle?.getInt("tab") ?: 0
        tvGoods.text = event ?: ""
        tvRefund.text = getRefundTitle()
        tvReturn.text = getExchangeTitle()
        tvExchange.text = RefundExchangeType.EXCHANGE.getName()
    }

    override fun setEventAfterInit() {
        tvRefund.setOnClickListener {
            // id, data, event, mode and tab are passed on unchanged; only the title and the type
            // value differ from the return button.
            AppRouter.getInstance().openRefund(id, data, getRefundTitle(), event, mode, RefundExchangeType.ONLY_RETURN.value, tab)
            close()
        }
        tvReturn.setOnClickListener {
            AppRouter.getInstance().openRefund(id, data, getExchangeTitle(), event, mode, RefundExchangeType.RETURN.value, tab)
            close()
        }
        tvExchange.setOnClickListener {
            AppRouter.getInstance().openExchange(id, data, event, RefundExchangeType.EXCHANGE.value)
            close()
        }
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }
}
