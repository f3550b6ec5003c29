/*
 * Declares a tab container's contract whose presenter attaches the view and reads its settings
 * from a Bundle.
 */
package com.mirovik.qihang.wenbo.home.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 标签页容器（造物）
 */
interface HomeContract2 {

    interface View2 : BaseView<Presenter>

    interface Presenter {
        fun attachView(v: View2?)

        fun detachView()

        fun readArguments(bundle: Bundle?)
    }
}
