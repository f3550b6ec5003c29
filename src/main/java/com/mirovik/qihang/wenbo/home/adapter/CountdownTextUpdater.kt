/*
 * A tick listener that only refreshes a countdown label: it makes the TextView visible and writes
 * a phase prefix followed by the item's text, and attaches no click handling.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.mirovik.qihang.wenbo.util.CountdownManager

class CountdownTextUpdater(private val textView: TextView?) : CountdownManager.TickListener {
    override fun onUpdate(item: CountdownManager.CountdownItem) {
        textView?.visibility = View.VISIBLE
        val spanUtils = SpanUtils()
        // 1: not started yet, 2: running, 3: finished
        when (item.phase) {
            // Phases 1 and 2 share one prefix here, so the label cannot tell a pending start from
            // a running countdown.
            1 -> spanUtils.append("倒计时:")
            2 -> spanUtils.append("倒计时:")
            3 -> spanUtils.append("已结束")
        }
        spanUtils.append(item.text ?: "")
        textView?.text = spanUtils.create()
    }
}
