/*
 * Contract for the artist news detail screen. After setConfig reads the bundle, queryData hands
 * the news object and its node list to the view in a single showData call. share returns a builder
 * for the activity share dialog.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog

/**
 * 艺术家动态详情
 */
interface GoodsClassifyDetail4Contract {

    interface View : BaseView<Presenter> {
        fun showData(contemporaryArtistNewsBo: ContemporaryArtistNewsBo?, data: ArrayList<NodeBo<String, Any>>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData()

        fun share(): ShareActivityDialog.Builder?
    }
}
