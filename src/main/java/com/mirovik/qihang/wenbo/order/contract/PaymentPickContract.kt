/*
 * Defines the contract for choosing a payment method. The presenter starts Alipay or WeChat Pay
 * and can query the order status, while the View toggles loading and shows a confirmation dialog.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 选择支付方式
 */
interface PaymentPickContract {

    interface View : BaseView<Presenter> {
        fun setLoading(enabled: Boolean)

        fun showConfirmDialog(title: String, message: String)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun aliPayClicked()

        fun weChatPayClicked()

        fun queryOrderStatus()

        fun onIvBackClick()
    }
}
