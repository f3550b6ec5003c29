package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View

/**
 * Stateless no-op listener shared by every goods row that gets bound.
 */
object EmptyScrollListener : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        //监听器单例
    }
}
