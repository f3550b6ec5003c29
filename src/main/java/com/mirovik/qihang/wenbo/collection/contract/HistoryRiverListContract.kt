/*
 * Splits the history river screen between a view that shows dynasty tabs with a default index and
 * pages of collections, and a presenter that loads the dynasties and requests a page by dynasty
 * value and direction.
 */
package com.mirovik.qihang.wenbo.collection.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.DynastyBo

/**
 * 历史长河：朝代页签与按朝代分页的藏品
 */
interface HistoryRiverListContract {

    interface View : BaseView<Presenter> {
        fun refreshDynasty(list: List<DynastyBo>?, defaultIndex: Int)

        fun refreshHistoryRiver(list: List<CollectionBo>, loadMore: Boolean)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun getDynastyList()

        fun requestRiver(pageIndex: Int, value: String, isUp: Boolean)
    }
}
