/*
 * Links the coupon dialog to its presenter. setConfig reads the Bundle and queryCouponList fills
 * setCouponList. Taps come in through couponObtainClick, couponObtain takes the same kind of
 * CouponBo, and onCouponObtained hands one back to the view.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo

/**
 * 领取优惠券弹框
 */
interface CouponDialogContract {

    interface View : BaseView<Presenter> {
        fun onCouponObtained(bo: CouponBo?)

        fun setCouponList(dataList: List<CouponBo>?, id: String?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryCouponList()

        fun couponObtainClick(bo: CouponBo?)

        fun couponObtain(bo: CouponBo?)
    }
}
