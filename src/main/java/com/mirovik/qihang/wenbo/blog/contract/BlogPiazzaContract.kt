/*
 * The plaza presenter loads the categories and receives the selected category by position. The
 * view sets up its tab listener, shows the category list and switches the empty state and
 * pull-down refresh through nullable Booleans.
 */
package com.mirovik.qihang.wenbo.blog.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo

/**
 * 广场：加载广场分类，每个分类一个文章列表页
 */
interface BlogPiazzaContract {

    interface View : BaseView<Presenter> {
        fun initTabLayoutListener()

        fun loadCategories()

        fun showPlazaCategories(list: List<PlazaCategoryBo>?)

        fun onRefreshFinish()

        fun setNoDataVisible(b: Boolean?)

        fun setPullDownEnable(b: Boolean?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun loadData()

        fun start()

        fun onCategorySelected(position: Int)
    }
}
