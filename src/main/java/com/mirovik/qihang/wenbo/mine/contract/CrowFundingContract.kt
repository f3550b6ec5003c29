/*
 * Links the crowd-funding screen to its presenter; the view adds nothing to BaseView, and
 * queryData starts loading.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 我的众筹：参与的与关注的两页
 */
interface CrowFundingContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryData()
    }
}
