/*
 * Defines the contract for entering a return's tracking number and phone. The presenter can
 * prefill either field, move focus to either one, start a QR scan and submit.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 填写退货物流单号
 */
interface LogisticsOrderNumberContract {

    interface View : BaseView<Presenter> {
        fun setNumber(number: String?)

        fun setPhone(phone: String?)

        fun requestNumberFocus()

        fun requestPhoneFocus()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(config: Bundle?)

        fun setNumber(number: String?)

        fun setPhone(phone: String?)

        fun startQRCode()

        fun submit()
    }
}
