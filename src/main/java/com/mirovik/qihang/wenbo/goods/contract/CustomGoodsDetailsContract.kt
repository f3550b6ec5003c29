/*
 * Connects the custom goods detail screen to its presenter. setConfig reads the launch bundle and
 * queryData loads the goods. The view then renders the goods with its node list, opens the picker
 * with both the goods and its custom info, or shows a withdrawn notice.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo

/**
 * 定制商品详情
 */
interface CustomGoodsDetailsContract {

    interface View : BaseView<Presenter> {
        fun showData(goodsBo: GoodsBo?, data: ArrayList<NodeBo<String, Any>>?)

        fun showGoodsPick(goodsBo: GoodsBo?, customGoodsBo: H5CustomGoodsBo?)

        fun showNotInServer(text: String?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData()

        fun onBuyClick()

        fun onServiceClick()
    }
}
