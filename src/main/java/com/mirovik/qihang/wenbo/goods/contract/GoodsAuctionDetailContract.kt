/*
 * Contract for the auction lot detail screen. After setConfig takes the bundle, queryData fills
 * the view with a node list. The view can also refresh its media, open the picker with a nullable
 * shopping-cart flag, or show a withdrawn notice. share builds the activity share dialog.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog

/**
 * 拍品详情
 */
interface GoodsAuctionDetailContract {

    interface View : BaseView<Presenter> {
        fun showData(data: ArrayList<NodeBo<String, Any>>?)

        fun notifyMediaChanged()

        fun showGoodsPick(shoppingCar: Boolean?)

        fun showNotInServer(text: String?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData()

        fun share(): ShareActivityDialog.Builder?
    }
}
