/*
 * Attaches a flow-layout adapter to a NineGridLayout only when run, not when the runnable is
 * created.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.mirovik.qihang.wenbo.widget.NineGridLayout

class NineGridAdapterRunnable(private val layout: NineGridLayout, private val adapter: com.lfflowlayout.lib.FlowLayoutAdapter<*>) : Runnable {
    override fun run() {
        layout.setAdapter(adapter)
    }
}
