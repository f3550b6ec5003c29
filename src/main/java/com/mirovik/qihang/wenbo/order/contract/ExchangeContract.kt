/*
 * Defines the contract for the exchange request screen. The View shows the product name and the
 * reason options, and the presenter collects the chosen reason and description and submits them.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo

/**
 * 换货申请：原因与说明
 */
interface ExchangeContract {

    interface View : BaseView<Presenter> {
        fun showGoodsName(name: String?)

        fun showReasonList(list: List<DictionaryBo>)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun getReasonList()

        fun setReason(reason: DictionaryBo?)

        fun setDescription(description: String?)

        fun submit()
    }
}
