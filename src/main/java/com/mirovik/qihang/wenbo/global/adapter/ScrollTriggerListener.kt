/*
 * A single shared listener that reports a scroll event on every scroll change inside the range, so
 * one drag can report many times.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import com.mirovik.qihang.wenbo.util.analytics.Tracker

/**
 * 横向滚动位置在 51..99 之间时触发
 */
object ScrollTriggerListener : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Both ends are inclusive: 51 and 99 report, while 50 and 100 do not.
        if (scrollX in 51..99) {
            Tracker.ClickTracker.trackScroll()
        }
    }
}
