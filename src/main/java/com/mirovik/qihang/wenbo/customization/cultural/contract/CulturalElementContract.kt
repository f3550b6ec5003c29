/*
 * Pairs the material category view with a presenter that fetches the categories of one type and
 * hands them to showComplaintTypes.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo

/**
 * 素材分类：按类型取分类，每个分类一页
 */
interface CulturalElementContract {

    interface View : BaseView<Presenter> {
        fun showComplaintTypes(classList: MutableList<DictionaryBo>)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun getCategoryListByType(type: Int)
    }
}
