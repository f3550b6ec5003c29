/*
 * The view shows keyword tags from the flow-layout library, sets the search box text and runs a
 * search for a string. The presenter takes a start delay and handles text changes, search, cancel
 * and keyword clicks, with keyword clicks identified by position.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 全局搜索（话题、文章、藏品、用户）
 */
interface GlobalSearch2Contract {

    interface View : BaseView<Presenter> {
        fun showKeywordTags(list: List<Tag>?)

        fun setSearchText(txt: String?)

        fun searchAction(searchStr: String)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun start(delay: Long)

        fun search(key: String)

        fun onSearchTextChanged(key: String)

        fun onSearchClick(key: String)

        fun onCancelClick(key: String)

        fun onKeywordClick(pos: Int)

        fun queryKeywords()
    }
}
