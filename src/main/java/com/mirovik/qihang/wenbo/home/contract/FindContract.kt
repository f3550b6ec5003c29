/*
 * Declares a view and presenter pair whose presenter only attaches and detaches the view.
 */
package com.mirovik.qihang.wenbo.home.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 发现页容器
 */
interface FindContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(v: View?)

        fun detachView()
    }
}
