/*
 * Contract for the shopping cart. The presenter is also the pull-to-refresh listener; it queries
 * the cart by RequestMode, reacts to money and per-item amount changes, removes entries, cleans
 * invalid ones and checks out. The view takes node lists, whole-list or per-item refreshes, an
 * amount string, a removal confirmation and a cart sync request.
 */
package com.mirovik.qihang.wenbo.goods.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo

/**
 * 购物车
 */
interface ShoppingListContract {

    interface View : BaseView<Presenter> {
        fun setData(nodeList: List<NodeBo<String, Any>>?)

        fun notifyDataSetChanged()

        fun notifyItemChanged(pos: Int)

        fun setAmount(s: String?)

        fun refreshFinish()

        fun showRemoveConfirm()

        fun synchronousShoppingCart()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun queryShoppingCart2(mode: RequestMode)

        fun onMoneyChanged()

        /**
         * Identifies the changed item by both group and child position, and passes the SKU itself
         * along with its new amount.
         */
        fun onGoodsAmountChanged(groupPosition: Int, skuBo: SKUBo, childPosition: Int, amount: Int)

        fun preRemoveData()

        fun removeData()

        fun cleanInvalidData()

        fun checkoutOrder2()
    }
}
