/*
 * Links the two-page browse-track screen to its presenter; the view reports the page now shown, or
 * null.
 */
package com.mirovik.qihang.wenbo.mine.contract

import androidx.fragment.app.Fragment
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 浏览足迹：藏品与好物两页
 */
interface BrowseTrack2Contract {

    interface View : BaseView<Presenter> {
        fun getCurrentViewPagerFragment(): Fragment?
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()
    }
}
