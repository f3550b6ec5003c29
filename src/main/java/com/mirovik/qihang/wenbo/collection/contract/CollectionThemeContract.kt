/*
 * Declares a theme view with nothing beyond its base, and a presenter that only attaches and
 * detaches it.
 */
package com.mirovik.qihang.wenbo.collection.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 藏品专题
 */
interface CollectionThemeContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()
    }
}
