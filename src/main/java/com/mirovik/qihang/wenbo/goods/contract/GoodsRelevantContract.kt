/*
 * Contract for goods related to a cultural relic. initData reads the bundle and loadGoods pages by
 * RequestMode. The view replaces or appends node lists, ends refresh and load, switches load-more
 * on or off, and shows the cart badge count.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 文物相关商品
 */
interface GoodsRelevantContract {

    interface View : BaseView<Presenter> {
        fun showData(data: ArrayList<NodeBo<String, Any>>?)

        fun addData(data: ArrayList<NodeBo<String, Any>>?)

        fun refreshFinish()

        fun loadFinish()

        fun canLoadMore(canLoadMore: Boolean)

        fun setShoppingCartNum(n: Int)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun initData(bundle: Bundle?)

        fun loadGoods(mode: RequestMode)
    }
}
