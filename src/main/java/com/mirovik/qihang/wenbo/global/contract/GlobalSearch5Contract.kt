/*
 * The view shows a classify list and a right-hand list, both as NodeBo rows, and selects a
 * classify position. The presenter queries classifies, goods by classify id, specials and
 * navigation entries, and handles clicks on both lists.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo

/**
 * 商品分类浏览：左侧分类，右侧子分类或专场
 */
interface GlobalSearch5Contract {

    interface View : BaseView<Presenter> {
        fun showClassifyList(list: List<NodeBo<String, Any>>?)

        fun showRightList(list: List<NodeBo<String, Any>>?)

        /**
         * The position is nullable, so null is a possible selection.
         */
        fun selectClassifyPosition(position: Int?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun searchClick()

        /**
         * Receives both the previously selected classify item and the newly tapped one, and either
         * may be null.
         */
        fun classifyListClick(originItem: GoodsClassifyBo?, currentItem: GoodsClassifyBo?)

        fun classifyRightListClick(specialBo: SpecialBo?)

        fun jumpToCategory(bo: GoodsClassifyBo?)

        fun querySearchClassifyList()

        fun querySearchGoodsList(classifyId: Int)

        fun querySpecialList()

        fun queryNavigateList()
    }
}
