/*
 * Contract for the heritage custom list tab: the view adds nothing to BaseView, and the presenter
 * only attaches and detaches.
 */
package com.mirovik.qihang.wenbo.goods.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 非遗定制列表页签
 */
interface RelicListContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()
    }
}
