/*
 * Contract for the goods detail screen. The presenter loads goods by id, toggles favorite, and
 * opens the spec picker with a flag: true when reached through onAddShoppingCartClick and false
 * through onBuyClick. The view also keeps the cart badge, reports withdrawn goods, and opens the
 * report dialog for an int id and source type.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.share.ShareDialog

/**
 * 商品详情：选规格后加入购物车或立即购买
 */
interface GoodsDetailsContract {

    interface View : BaseView<Presenter> {
        fun showData(goodsBo: GoodsBo?, data: ArrayList<NodeBo<String, Any>>?)

        fun setCollection()

        fun setUnCollection()

        fun showGoodsPick(goodsBo: GoodsBo?, shoppingCar: Boolean)

        fun setShoppingCartNum(num: Int)

        fun showNotInServer(text: String?)

        fun showReportDialog(id: Int, sourceType: Int)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData()

        fun favorite()

        fun onServiceClick()

        fun onAddShoppingCartClick()

        fun onBuyClick()

        fun share(): ShareDialog.ShareBuilder?
    }
}
