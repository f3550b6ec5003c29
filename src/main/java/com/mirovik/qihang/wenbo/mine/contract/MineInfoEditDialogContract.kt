/*
 * Declares the view and presenter of the edit dialog. The presenter reads its settings from a
 * Bundle, asks the view to show the field, and reacts to the keyboard's editor action, since it is
 * itself an editor-action listener.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 昵称、签名、话题备注的编辑弹框
 */
interface MineInfoEditDialogContract {

    interface View : BaseView<Presenter> {
        fun showEditInfo(type: Int, id: String, length: Int)

        fun dismissDialog()

        /**
         * Hands the presenter the field itself rather than its text.
         */
        fun editText(): EditText
    }

    /**
     * The presenter also handles the done action of the edit field.
     */
    interface Presenter : TextView.OnEditorActionListener {
        fun attachView(view: View?)

        fun detachView()

        fun showEditInfo()

        fun hideKeyboardAndClose(v: android.view.View?)

        fun readArguments(bundle: Bundle?)
    }
}
