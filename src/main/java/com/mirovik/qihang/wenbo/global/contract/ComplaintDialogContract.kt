/*
 * The presenter sends a complaint built from a type, a numeric id, text, a source type and a
 * comment id. The view only needs a way to close the dialog.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 举报弹框
 */
interface ComplaintDialogContract {

    interface View : BaseView<Presenter> {
        fun dismissDialog()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun complaint(type: Int, id: Int, content: String, sourceType: Int, commentId: String)
    }
}
