/*
 * Declares the museum page's view and presenter: the presenter queries the museum, and the view
 * gives the fragment shown in its pager.
 */
package com.mirovik.qihang.wenbo.mine.contract

import androidx.fragment.app.Fragment
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 私人博物馆：各类展馆一页
 */
interface MuseumListContract {

    interface View : BaseView<Presenter> {
        fun getCurrentViewPagerFragment(): Fragment?
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryMuseum()
    }
}
