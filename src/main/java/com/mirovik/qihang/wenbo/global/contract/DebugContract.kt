/*
 * Both sides carry only BaseView and attach/detach calls, with no calls specific to this screen.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 调试设置
 */
interface DebugContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()
    }
}
