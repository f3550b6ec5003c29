/*
 * Contract for the spec picker dialog, which serves add-to-cart, buy-now and crowdfunding support.
 * setConfig takes all inputs in one call, and loadSkuData gives the view its option nodes.
 * onOptionClick reports a chosen option by value and index. Each of the three actions takes a
 * nullable quantity, and the view can ask for the cart to be synchronised.
 */
package com.mirovik.qihang.wenbo.goods.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsExtrasNo

/**
 * 选择商品规格：加入购物车、立即购买、支持众筹
 */
interface GoodsPickDialogContract {

    interface View : BaseView<Presenter> {
        fun setData(list: List<NodeBo<String, Any>>?)

        fun synchronousShoppingCart()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun onDetach()

        /**
         * Every parameter except showCount is nullable, so a caller passes only the values that
         * apply to it and null for the rest.
         */
        fun setConfig(
            crowdFundingId: String?,
            productId: String?,
            goods: GoodsBo?,
            noExtra: CustomGoodsExtrasNo?,
            isJoinAct: Boolean?,
            showCount: Int,
            bo: H5CustomGoodsBo?
        )

        fun loadSkuData()

        fun onOptionClick(data: String, index: Int)

        fun addShoppingCart(num: Int?, brandBo: BrandBo?)

        fun checkoutNormalOrder(num: Int?)

        fun checkoutCrowdFunding(num: Int?)
    }
}
