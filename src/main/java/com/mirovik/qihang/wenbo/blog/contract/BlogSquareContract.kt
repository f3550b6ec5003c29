/*
 * Pairs the blog square View with a presenter that takes the view and later releases it.
 */
package com.mirovik.qihang.wenbo.blog.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 博客广场页
 */
interface BlogSquareContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun setView(view: View?)

        fun detachView()
    }
}
