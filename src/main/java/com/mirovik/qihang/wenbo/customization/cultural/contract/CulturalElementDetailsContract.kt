/*
 * Pairs the material detail view with a presenter that loads by id and answers with the
 * subscription state, the detail and a related relic, plus a node list.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 素材详情
 */
interface CulturalElementDetailsContract {

    interface View : BaseView<Presenter> {
        /**
         * Every argument may be null.
         */
        fun showDetail(subscribed: Int?, detail: CulturalElementBo?, relic: CollectionDetailBo?)

        fun showNodeList(list: List<NodeBo<String, Any>>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryData(id: String)
    }
}
