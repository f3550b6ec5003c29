/*
 * Assigns the held adapter to the NineGridLayout only when run, letting the caller choose when
 * that happens.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.mirovik.qihang.wenbo.widget.NineGridLayout

class NineGridSetAdapterTaskA internal constructor(
        private val layout: NineGridLayout, //控件
        private val adapter: com.lfflowlayout.lib.FlowLayoutAdapter<*> //控件需要设置的Adapter
) : Runnable {
    override fun run() {
        layout.adapter = adapter
    }
}
