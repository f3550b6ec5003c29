/*
 * Base activity for screens that host a WBWebView: the back key walks the page history, activity
 * results are passed to the web view, and the keyboard resizes the window instead of panning it.
 */
package com.mirovik.qihang.wenbo.base

import android.content.Intent
import android.view.KeyEvent
import android.view.WindowManager
import com.mirovik.qihang.wenbo.jsbridge.WBWebView

abstract class BaseWebViewActivity : BaseAppCompatActivity() {
    abstract fun getWebView(): WBWebView?

    fun goBack() {
        // If getWebView returns null, the comparison is null rather than false, so back neither
        // finishes nor navigates.
        if (getWebView()?.canGoBack() == false) {
            finish()
            return
        }
        getWebView()?.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the web view receive results such as file-chooser replies after the superclass
        // handles them.
        getWebView()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack()
            // Consuming back stops the default handling, which would finish the activity while
            // pages remain in the history.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }
}
