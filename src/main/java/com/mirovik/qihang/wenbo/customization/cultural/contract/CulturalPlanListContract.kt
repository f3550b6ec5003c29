/*
 * Pairs the plan list view with a presenter that queries plans by price and quantity bounds and a
 * delivery date string.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 按定制方案选项匹配的方案列表
 */
interface CulturalPlanListContract {

    interface View : BaseView<Presenter> {
        fun setData(list: List<NodeBo<String, Any>>?)

        fun showEmpty(isUpdate: Boolean)

        fun finishLoad()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        /**
         * Each range is passed as a minimum and a maximum Int.
         */
        fun queryData(priceMin: Int, priceMax: Int, quantityMin: Int, quantityMax: Int, deliveryDate: String)

        fun getMasterForService(id: String)
    }
}
