/*
 * Defines a shared contract for screens configured by one integer, which setConfig reads from the
 * Bundle and returns.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 只带一个整数参数的页面
 */
interface IntegerDataContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?): Int?
    }
}
