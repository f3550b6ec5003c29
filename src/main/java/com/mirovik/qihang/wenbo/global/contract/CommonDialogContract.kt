/*
 * The view adds nothing to BaseView, and the presenter only attaches, detaches and reacts to the
 * confirm action.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 通用提示弹框（版本更新、账户提示）
 */
interface CommonDialogContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun onConfirm()
    }
}
