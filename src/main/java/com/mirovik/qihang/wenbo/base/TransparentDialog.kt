/*
 * Dialog whose window fills the screen with no title, padding, background or dim, so only the
 * content view shows. It ignores repeated show calls, hides the soft keyboard on dismiss, and
 * drops cancel and dismiss listeners that are DialogFragment instances.
 */
package com.mirovik.qihang.wenbo.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils

open class TransparentDialog : AppCompatDialog {
    private var activityContext: Context?

    constructor(context: Context?) : this(context, 0) {}
    /**
     * The context is kept for dismiss, which casts it to Activity, so it must be one.
     */
    constructor(context: Context?, themeResId: Int) : super(context, themeResId) {
        this.activityContext = context

        //去掉Dialog的标题，需要在setContentView()之前
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun show() {
        if (!this.isShowing) {
            super.show()
        }
    }

    override fun dismiss() {
        KeyboardUtils.hideSoftInput(activityContext as Activity)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getWindow()?.getDecorView()?.setPadding(0, 0, 0, 0)
        getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        // -1 is MATCH_PARENT for both width and height.
        getWindow()?.setLayout(-1, -1)
        getWindow()?.setDimAmount(0.0f)
    }

    // escape键或者返回键取消
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // Listeners of any other type still register normally.
        if (listener is DialogFragment) {
            return
        }
        super.setOnCancelListener(listener)
    }

    // Dialog消失监听
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (listener is DialogFragment) {
            return
        }
        super.setOnDismissListener(listener)
    }
}
