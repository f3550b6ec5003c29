/*
 * Turns a RecyclerView's scroll callbacks into two edge events, so further scrolling in the same
 * direction calls nothing. Both events get the first visible position, the attached child count
 * and the layout manager's item count.
 */
package com.mirovik.qihang.wenbo.blog.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a change of scroll direction once: scrolling down (towards later items) calls onHide,
 * scrolling back up calls onShow.
 */
abstract class OnScrollChangeListener : RecyclerView.OnScrollListener() {

    /**
     * Starts true, so the first downward scroll hides, and an upward scroll before any hide does
     * nothing.
     */
    private var shown = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a LinearLayoutManager or a subclass is handled; with any other layout manager the
        // scroll is ignored and shown keeps its value.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val visibleCount = recyclerView.childCount
        val totalCount = layoutManager.itemCount
        // A dy of 0 matches neither branch and changes nothing.
        if (dy > 0 && shown) {
            shown = false
            onHide(recyclerView, firstVisible, visibleCount, totalCount)
        } else if (dy < 0 && !shown) {
            shown = true
            onShow(recyclerView, firstVisible, visibleCount, totalCount)
        }
    }

    abstract fun onHide(view: RecyclerView?, firstVisible: Int, visibleCount: Int, totalCount: Int)

    abstract fun onShow(view: RecyclerView?, firstVisible: Int, visibleCount: Int, totalCount: Int)
}
