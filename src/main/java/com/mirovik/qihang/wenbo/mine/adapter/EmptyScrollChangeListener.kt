/*
 * Shared scroll-change listener whose callback ignores every scroll event, so assigning it adds no
 * scroll behavior.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View

object EmptyScrollChangeListener : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
    }
}
