/*
 * Adapts the blog scroll listener to comment-bar callbacks: each of its hide and show hooks passes
 * straight to an abstract method with the same arguments, which subclasses implement. The parent
 * is written with its full package because it shares this class's simple name.
 */
package com.mirovik.qihang.wenbo.common.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表向下滚动时隐藏评论栏（hideComment），向上滚回时显示（showComment）。
 */
abstract class OnScrollChangeListener : com.mirovik.qihang.wenbo.blog.listener.OnScrollChangeListener() {

    override fun onHide(view: RecyclerView?, firstVisible: Int, visibleCount: Int, totalCount: Int) {
        hideComment(view, firstVisible, visibleCount, totalCount)
    }

    override fun onShow(view: RecyclerView?, firstVisible: Int, visibleCount: Int, totalCount: Int) {
        showComment(view, firstVisible, visibleCount, totalCount)
    }

    abstract fun hideComment(recyclerView: RecyclerView?, firstVisible: Int, visibleCount: Int, totalCount: Int)

    abstract fun showComment(recyclerView: RecyclerView?, firstVisible: Int, visibleCount: Int, totalCount: Int)
}
