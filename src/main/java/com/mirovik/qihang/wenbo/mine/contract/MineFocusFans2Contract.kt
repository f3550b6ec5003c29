/*
 * Declares the view and presenter of the shell page. The presenter is attached, loads data through
 * requestData, handles onRightTwoClick, and is then detached.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 关注与粉丝两页的外壳
 */
interface MineFocusFans2Contract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun requestData()

        fun onRightTwoClick()
    }
}
