/*
 * Pairs the exchange dialog with its presenter: subscribe requests the exchange of one material
 * id, and onSubscribed reports its success.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 素材兑换弹框
 */
interface CulturalSubscribeContract {

    interface View : BaseView<Presenter> {
        fun onSubscribed()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun subscribe(id: Int)
    }
}
