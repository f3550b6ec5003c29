/*
 * Contract for the mall's category tabs and goods list. The presenter reads a bundle, exposes tab
 * and mode strings, and loads the category list in a normal or a search form. The view receives
 * the tab list, selects a tab by index, shows or hides the empty view and right icon, and sets the
 * cart badge.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo

/**
 * 商城：分类标签与商品列表
 */
interface GoodsContract {

    interface GoodsContractView : BaseView<GoodsContractPresenter> {
        fun setGoodsCategoryList(data: List<KeyIntValueItemBo>?)

        fun setCurrentItem(item: Int)

        fun setEmptyView(visible: Boolean)

        fun setRightIconVisible(visible: Boolean)

        fun setShoppingCartNum(num: Int)
    }

    interface GoodsContractPresenter {
        fun attachView(gmView: GoodsContractView?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun getTab(): String?

        fun getMode(): String?

        fun onFirstUserVisible()

        fun queryNormalClassifyList()

        fun querySearchClassifyList()
    }
}
