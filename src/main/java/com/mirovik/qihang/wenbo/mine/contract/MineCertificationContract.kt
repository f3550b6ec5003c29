/*
 * Links the real-name verification screen to its presenter, which carries only attach and detach.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 实名认证
 */
interface MineCertificationContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()
    }
}
