/*
 * The view shows the search text, hot terms as DictionaryBo items and a history of SearchRecord
 * rows. The presenter queries these, clears the history and searches.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord

/**
 * 搜索入口：搜索历史与热门词
 */
interface GlobalSearch3Contract {

    interface View : BaseView<Presenter> {
        fun setSearchContent(txt: String?)

        fun setHotRecommend(dictionrys: List<DictionaryBo>)

        /**
         * SearchRecord is the same entity that SearchRecordDao stores in SEARCH_RECORD.
         */
        fun setHistory(searchRecords: List<SearchRecord>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryData()

        /**
         * The caller passes in how many history records to query.
         */
        fun querySearchHistory(count: Int)

        fun clearHistory()

        fun search(content: String)

        fun onViewWillDisappear()
    }
}
