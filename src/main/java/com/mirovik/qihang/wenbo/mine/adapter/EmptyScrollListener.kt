/*
 * A single no-op scroll listener, shared by every crowdfunding slide row across all binds.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View

/**
 * 空滑动监听
 */
object EmptyScrollListener : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        //监听器单例
    }
}
