/*
 * Pairs the paged material list with its presenter; queryMaterialList takes the refresh flag, type
 * and category and reports back through the four view methods.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo

/**
 * 某一分类下的素材列表，分页加载
 */
interface CulturalElementListContract {

    interface View : BaseView<Presenter> {
        /**
         * In CulturalElementListFragment, isUpdate true replaces the rows and false appends them.
         */
        fun showMaterialList(list: List<CulturalElementBo>, isUpdate: Boolean)

        fun showNoData(isUpdate: Boolean)

        fun setHasMore(hasMore: Boolean)

        fun finishLoading()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryMaterialList(isUpdate: Boolean, type: Int, categoryId: String?)
    }
}
