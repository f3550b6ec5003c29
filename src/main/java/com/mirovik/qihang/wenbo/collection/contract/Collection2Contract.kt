/*
 * The two sides of the collection list. The presenter pages collections either by search key or by
 * filter parameters. The view shows them, or an empty state, with a replace flag that decides
 * between replacing and appending. Likes and single-item reloads come back through updateItem.
 */
package com.mirovik.qihang.wenbo.collection.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterTitleBo

/**
 * 藏品列表：按筛选条件或搜索词分页查询藏品，收藏与取消收藏，历史长河
 */
interface Collection2Contract {

    interface View : BaseView<Presenter> {
        fun showFilter(list: List<FilterTitleBo>)

        /**
         * replace true means the new page replaces the rows shown, and false appends it. showEmpty
         * takes the same flag.
         */
        fun showCollectionList(list: List<CollectionBo>, replace: Boolean)

        fun showEmpty(replace: Boolean)

        fun finishLoading()

        fun loadMore()

        fun refresh()

        fun updateItem(bo: CollectionDetailBo?)

        fun showHistoryRiver(list: List<CollectionBo>)
    }

    interface Presenter {
        fun attachView(v: View?)

        fun detachView()

        fun setConfig(config: Bundle?)

        fun getSearchStatus(): Boolean

        fun getFilter()

        /**
         * Searches by the key held in the presenter's configuration. getCollectionList passes its
         * filters explicitly.
         */
        fun getCollectionListByKey(page: Int, replace: Boolean)

        fun getCollectionList(page: Int, params: List<FilterTitleBo>, replace: Boolean)

        fun queryCollectionCount(list: List<FilterTitleBo>)

        fun likeCollection(id: Int?, like: Boolean)

        fun getCollectionDetail(id: Int?)

        /**
         * Gives the total count known to the presenter.
         */
        fun getTotal(): Int
    }
}
