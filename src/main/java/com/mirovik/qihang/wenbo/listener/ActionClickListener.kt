/*
 * Turns a click into a shown share dialog: onClick asks the subclass for a
 * ShareDialog.ShareBuilder through getClickInfo and, when one comes back, dispatchClickInfo builds
 * the dialog and shows it on the builder's context. Both methods first offer the call to
 * PatchProxy and return at once when it reports the call as supported.
 */
package com.mirovik.qihang.wenbo.listener

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.widget.share.ShareDialog

abstract class ActionClickListener : View.OnClickListener {

    private fun dispatchClickInfo(clickInfo: ShareDialog.ShareBuilder?) {
        if (PatchProxy.proxy(arrayOf<Any?>(clickInfo), this, changeQuickRedirect, false, 8241, arrayOf(ShareDialog.ShareBuilder::class.java), Void.TYPE).isSupported) {
            return
        }
        clickInfo?.let {
            // build may yield null, and then nothing is shown.
            val shareDialog = clickInfo.build()
            shareDialog?.let {
                shareDialog.show(clickInfo!!.context)
            }
        }
    }

    /**
     * Returning null makes the click do nothing.
     */
    abstract fun getClickInfo(): ShareDialog.ShareBuilder?


    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 8240, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val clickInfo: ShareDialog.ShareBuilder? = getClickInfo()
        if (clickInfo != null) {
            dispatchClickInfo(clickInfo);
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
