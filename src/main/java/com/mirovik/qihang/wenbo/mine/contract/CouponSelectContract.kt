package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo

/**
 * 为订单选择优惠券
 */
interface CouponSelectContract {

    interface View : BaseView<Presenter> {
        fun setCouponList(list: List<CouponBo>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        /**
         * Reads the caller's event and goods; returns the id of the coupon chosen before.
         */
        fun setConfig(bundle: Bundle?): String?

        fun queryCouponList()

        fun couponClick(couponBo: CouponBo?)
    }
}
