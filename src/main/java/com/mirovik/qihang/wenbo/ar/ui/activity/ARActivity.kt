package com.mirovik.qihang.wenbo.ar.ui.activity

import android.os.Bundle
import com.cw.libar.BaseArActivity

/**
 * AR 扫描文物，识别到的 key 作为 uid 打开文物结果弹窗
 */
class ARActivity : BaseArActivity() {

    /**
     * Set when a sheet is opened and kept in step by the sheet itself, so later scans are ignored
     * until it is closed.
     */
    private var resultVisible = false

    override fun onArKeyReceived(key: String) {
        if (resultVisible) {
            return
        }
        val dialog = ARResultDialogFragment()
        val arguments = Bundle()
        arguments.putString("uid", key)
        dialog.arguments = arguments
        dialog.setVisibleChangedListener(object : ARResultDialogFragment.OnVisibleChangedListener {
            override fun onVisibleChanged(visible: Boolean) {
                resultVisible = visible
            }
        })
        resultVisible = true
        dialog.show(supportFragmentManager, "ar_result")
    }
}
