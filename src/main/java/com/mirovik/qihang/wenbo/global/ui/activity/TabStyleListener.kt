/*
 * Restyles the custom tab views inflated by the search activity when the selection changes. The
 * selected tab gets 13sp bold text and a visible bottom bar. A deselected tab gets 12sp normal
 * text, and its bar is hidden but still takes up space.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R

/**
 * TabLayout的样式和Listener
 */
internal class TabStyleListener : TabLayout.OnTabSelectedListener {

    /**
     * Reselecting a tab keeps its current styling.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // 非选中的状态，隐藏下滑线
        var ivTab = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
        var tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)

        ivTab?.visibility = View.INVISIBLE
        tvTab?.textSize = 12f
        tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A tab with no custom view, or without these ids, is skipped through the null-safe calls.
        var ivTab = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
        var tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
        ivTab?.visibility = View.VISIBLE
        tvTab?.textSize = 13f
        tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
