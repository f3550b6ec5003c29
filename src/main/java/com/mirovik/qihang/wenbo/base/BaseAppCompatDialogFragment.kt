/*
 * Base dialog fragment whose show replaces any pending or existing showing of the same instance,
 * then displays it on the next main-loop pass. Its data and state hooks are left empty.
 */
package com.mirovik.qihang.wenbo.base

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

abstract class BaseAppCompatDialogFragment : BaseDialogFragment() {
    private val mMainHandler = Handler(Looper.getMainLooper())

    open fun close() {
        (appContext as AppCompatActivity).finish()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removing first avoids adding a fragment that is already attached.
        manager.beginTransaction().remove(this).commit()
        // Clears earlier queued shows so that only the latest request runs.
        mMainHandler.removeCallbacksAndMessages(null)
        mMainHandler.post(object : Runnable {
            override fun run() {
                super@BaseAppCompatDialogFragment.show(manager, tag)
            }
        })
    }

    override fun initGDirector() {

    }

    override fun queryDataWhenCreate() {

    }

    open fun showNetworkError() {
    }

    open fun hideLoading() {

    }

    open fun showLoading() {
    }

}
