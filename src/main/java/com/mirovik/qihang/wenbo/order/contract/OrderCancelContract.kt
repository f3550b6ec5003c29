/*
 * Defines the contract for cancelling an order. setConfig yields the order from the Bundle, and
 * the View lists the reasons. The presenter keeps the chosen reason and the typed content, and
 * orderCancel sends the request.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo

/**
 * 取消订单：原因与说明
 */
interface OrderCancelContract {

    interface View : BaseView<Presenter> {
        fun showReasonList(list: List<DictionaryBo>)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?): OrderBo?

        fun getReasonList()

        fun setDictionaryBo(dictionaryBo: DictionaryBo?)

        fun setContent(content: String?)

        fun checkNull(): Boolean?

        fun orderCancel()
    }
}
