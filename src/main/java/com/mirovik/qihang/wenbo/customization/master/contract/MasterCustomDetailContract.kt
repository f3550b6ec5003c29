/*
 * Declares the detail screen of a handcrafted customization work. The view takes the whole page as
 * one node list, along with the refresh and load-more states. The presenter handles paying,
 * customer service and sharing.
 */
package com.mirovik.qihang.wenbo.customization.master.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.share.ShareDialog

/**
 * 手工定制作品详情
 */
interface MasterCustomDetailContract {

    interface View : BaseView<Presenter> {
        fun setCustomManualData(list: ArrayList<NodeBo<String, Any>>?)

        fun canLoadMore(canLoadMore: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    interface Presenter {
        fun attachView(view: View?)

        /**
         * Teardown here is onDetach, not detachView as in the sibling contracts.
         */
        fun onDetach()

        fun setIntentData(bundle: Bundle?)

        fun queryData()

        fun onRefresh()

        fun onLoadMore()

        fun onPay()

        fun onServiceClick()

        fun getShareBuilder(): ShareDialog.ShareBuilder?
    }
}
