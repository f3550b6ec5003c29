/*
 * Pairs the search view with its presenter: the view shows the hint, the text, the history and the
 * hot words, while the presenter receives text changes, tag clicks and searches. attachView and
 * detachView bracket the time the presenter holds a view.
 */
package com.mirovik.qihang.wenbo.search.contract

import android.os.Bundle
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord

/**
 * 搜索入口：搜索历史、热门词与特殊关键词跳转
 */
interface GlobalSearch6Contract {

    interface GlobalSearchView : BaseView<GlobalSearchContract> {
        fun setSearchHint(value: String?)

        fun setSearchText(content: String?)

        fun showHistory()

        fun hideHistory()

        fun onHistoryCleared()

        fun showHistoryList(historyList: List<SearchRecord>?)

        fun showHotRecommend(recommendList: List<DictionaryBo>)
    }

    interface GlobalSearchContract {
        fun attachView(view: GlobalSearchView?)

        fun detachView()

        fun setConfig(intent: Bundle?)

        fun queryHistoryList(count: Int?)

        fun queryHotRecommend2()

        fun clearAllHistory()

        fun startSearch(keyword: String?)

        /**
         * Typing and deleting arrive through separate methods, both with non-null text.
         */
        fun onTextChanged(txt: String)

        fun onDeleteText(txt: String)

        fun searchByTagName(name: String?)

        fun tagClick(c: Tag)
    }
}
