/*
 * Runnable that attaches a FlowLayoutAdapter to a NineGridLayout when it runs, so the caller can
 * choose when the assignment happens.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.lfflowlayout.lib.FlowLayoutAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.widget.NineGridLayout

class NineGridAdapterSetter constructor(
    private val layout: NineGridLayout,
    private val adapter: FlowLayoutAdapter<*>
) : Runnable {
    override fun run() {
        // A patch that reports the call as supported replaces the assignment entirely.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4327, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        layout.setAdapter(adapter)
    }
    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
