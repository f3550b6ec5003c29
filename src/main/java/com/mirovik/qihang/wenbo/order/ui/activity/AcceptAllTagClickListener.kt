/*
 * Supplies one shared tag-layout click listener whose callback returns true for every view and
 * position and does nothing else.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.view.View

import com.lfflowlayout.lib.LFTagLayout

/**
 * 接受所有点击事件
 *
 */
object AcceptAllTagClickListener : LFTagLayout.OnItemClickListener {
    override fun onItemClick(view: View?, pos: Int): Boolean {
        return true
    }
}
