/*
 * Runnable that hands a flow-layout adapter to a NineGridLayout when run, so the adapter
 * assignment can be deferred until the Runnable is executed.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.widget.NineGridLayout

class AdapterSetter(private val layout: NineGridLayout, private val adapter: com.lfflowlayout.lib.FlowLayoutAdapter<*>) : Runnable {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    }
    override fun run() {
        // If a Robust hot-fix patch for run is installed, the patch replaces this body and
        // setAdapter is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4324, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        this@AdapterSetter.layout.setAdapter(adapter)
    }

}
