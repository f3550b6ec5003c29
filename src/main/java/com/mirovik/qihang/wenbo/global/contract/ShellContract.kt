/*
 * Both sides carry only BaseView and attach/detach calls.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 按类名承载页面的容器页
 */
interface ShellContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()
    }
}
