package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 我的收藏：各页自行加载
 */
interface FavoriteContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        /**
         * Takes the view; the pages of the screen load their own lists.
         */
        fun loadStates(view: View?)

        fun detachView()
    }
}
