/*
 * Defines the contract between the crowdfunding order details screen and its presenter. The
 * presenter reads the order id from a Bundle, queries the details, and pushes the address, the
 * order, the goods, the pay label and the crowdfunding outcome to the View. attachView and
 * detachView mark the period in which the View may be called.
 */
package com.mirovik.qihang.wenbo.order.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderDetailsBo

/**
 * 众筹订单详情
 */
interface CrowdFundingOrderDetailsContract {

    interface View : BaseView<Presenter> {
        fun setAddressInfo(addressBo: AddressBo?)

        fun setOrderInfo(orderBo: CrowdFundingOrderDetailsBo?)

        fun setGoodsList(crowFundingBoList: ArrayList<CrowdFundingBo>?)

        fun setNowTime(nowTime: String?)

        fun setPayAmountStr(string: String?)

        fun setScoreColor(resource: Int)

        fun setDivider(show: Boolean?)

        fun showCrowdFundingSuccess(crowdFundingOrderDetailsBo: CrowdFundingOrderDetailsBo?)

        fun showCrowdFundingFailure(crowdFundingOrderDetailsBo: CrowdFundingOrderDetailsBo?)

        fun showNotInServer(text: String?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        /**
         * The presenter shown stores the id and also returns it, so queryData must come after this
         * call.
         */
        fun parseOrderId(bundle: Bundle?): String?

        fun queryData()

        fun onServiceClick()
    }
}
