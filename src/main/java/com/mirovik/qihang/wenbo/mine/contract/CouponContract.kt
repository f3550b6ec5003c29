/*
 * Links the coupon screen to its presenter. The presenter obtains coupons, handles the right icon
 * and redeems a typed code, and the view can fill the code field or show a toast.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 我的优惠券：领券、说明、兑换码
 */
interface CouponContract {

    interface View : BaseView<Presenter> {
        fun setEditText(str: String?)

        fun showToast(str: String?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun obtainCoupon()

        fun onRightIconClick()

        fun exchangedCoupon(code: String)
    }
}
