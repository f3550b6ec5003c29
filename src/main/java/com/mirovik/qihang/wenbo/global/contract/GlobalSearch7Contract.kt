/*
 * The view builds its fragments for a key, sets up its pager and tab layout, and moves to a tab.
 * The presenter reads a Bundle, searches, selects a tab by position and clears the search.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 搜索结果（藏品、文章、商品、守艺、用户）
 */
interface GlobalSearch7Contract {

    interface View : BaseView<Presenter> {
        fun initFragment(key: String?)

        fun initViewPager()

        fun initTabLayout()

        fun setCurrentItem(position: Int)

        fun setSearchContent(txt: String?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun initData(bundle: Bundle?)

        fun search(content: String)

        fun selectTab(position: Int)

        fun clearSearch()
    }
}
