/*
 * The presenter reads a Bundle and is handed a FragmentManager, a layout id and a container id to
 * show a fragment. The view adds nothing to BaseView.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 扫描二维码
 */
interface QECodeContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun initData(bundle: Bundle?)

        fun showFragment(fragmentManager: FragmentManager, layoutId: Int, containerId: Int)
    }
}
