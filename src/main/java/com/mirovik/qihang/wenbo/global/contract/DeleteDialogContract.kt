/*
 * The presenter is set up from a Bundle and confirms the deletion. The view's only extra call
 * closes the dialog.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 删除确认弹框
 */
interface DeleteDialogContract {

    interface View : BaseView<Presenter> {
        fun dismissDialog()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun init(bundle: Bundle?)

        fun confirmDelete()
    }
}
