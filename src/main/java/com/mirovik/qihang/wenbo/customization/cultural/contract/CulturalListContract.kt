/*
 * Pairs the cultural home view with a presenter that loads the home data and, per sort type, the
 * template lists.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CulturalTemplateBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 文创定制首页：素材、设计师、活动与三类模板
 */
interface CulturalListContract {

    interface View : BaseView<Presenter> {
        fun setData(t: List<NodeBo<String, Any>>?)

        fun setNodes(t: List<NodeBo<String, Any>>?)

        /**
         * Each template call names the sort type its list belongs to.
         */
        fun setTemplateList(sortType: Int, t: List<CulturalTemplateBo>?)

        fun addTemplateList(sortType: Int, t: List<CulturalTemplateBo>?)

        fun setLoadEnabled(enabled: Boolean)

        fun refreshComplete()

        fun loadComplete()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryHomeData()

        fun queryTemplate(sortType: Int)
    }
}
