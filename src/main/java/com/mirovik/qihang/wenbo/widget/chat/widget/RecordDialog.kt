/*
 * A modal dialog holding one TextView whose text follows the recording state. showRecording sets
 * the text and shows the dialog if it is hidden, while showCancel only changes the text. The owner
 * closes it with dismiss.
 */
package com.mirovik.qihang.wenbo.widget.chat.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils

/**
 * 录音提示框：shown while the record button is held.
 */
class RecordDialog(context: Context?, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * The whole content view. Both state methods rewrite this one label.
     */
    private val tvTip: TextView = TextView(context)

    init {
        tvTip.gravity = Gravity.CENTER
        tvTip.setTextColor(Color.WHITE)
        tvTip.textSize = 14f
        val size = ConvertUtils.dp2px(150f)
        tvTip.width = size
        tvTip.height = size
        tvTip.background = GradientDrawable().apply {
            setColor(Color.parseColor("#99000000"))
            cornerRadius = ConvertUtils.dp2px(8f).toFloat()
        }
        setContentView(tvTip)
        // The back key cannot close it, so it stays until dismiss is called.
        setCancelable(false)
    }

    /**
     * 录音中
     */
    fun showRecording() {
        tvTip.text = "手指上滑，取消发送"
        // The isShowing check lets repeated calls, such as moving back below the cancel line, only
        // change the text.
        if (!isShowing) {
            show()
        }
    }

    /**
     * 松开手指将取消发送
     */
    fun showCancel() {
        // Only the text changes. If the dialog is hidden, nothing appears.
        tvTip.text = "松开手指，取消发送"
    }
}
