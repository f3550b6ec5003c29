/*
 * Contract for the goods service description dialog: the view adds nothing to BaseView, and the
 * presenter only attaches and detaches.
 */
package com.mirovik.qihang.wenbo.goods.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 商品服务说明弹框
 */
interface ServiceDesDialogContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()
    }
}
