/*
 * Defines the crowdfunding channel's view, which only shows a shopping cart badge count, and a
 * presenter that only attaches and detaches it.
 */
package com.mirovik.qihang.wenbo.goods.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 众筹频道
 */
interface CrowdFundingContract {

    interface View2 : BaseView<Presenter> {
        fun setShoppingCartNum(num: Int)
    }

    interface Presenter {
        fun attachView(view: View2?)

        fun detachView()
    }
}
