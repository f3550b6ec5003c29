/*
 * Pairs a paged collection list view with its presenter: the presenter takes the selected classes,
 * then refreshes or loads more, and tells the view about each page, an empty result, the end of
 * loading and whether more pages exist.
 */
package com.mirovik.qihang.wenbo.collection.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionClassBo

/**
 * 分类藏品列表：按一级、二级分类分页查询藏品
 */
interface CollectionListContract {

    interface View : BaseView<Presenter> {
        fun updateList(list: List<CollectionBo>, isUpdate: Boolean)

        fun showNoData(isUpdate: Boolean)

        fun loadFinish()

        fun canLoadMore(canLoadMore: Boolean)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun loadClasses(classList: List<CollectionClassBo>)

        fun onRefresh()

        fun onLoadMore()
    }
}
