/*
 * Links one coupon tab to its presenter. setConfig reads the tab from the arguments and returns a
 * String, and onConfigLoaded comes after it. queryCouponList takes a RequestMode and fills
 * setCouponList or addCouponList. Pull-down, pull-up and load-more each have their own toggle, and
 * refresh and load-more finish separately.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 我的优惠券的一页：未使用、已使用或已失效
 */
interface CouponListContract {

    interface View : BaseView<Presenter> {
        /**
         * The tab is known, so the list can be set up.
         */
        fun onConfigLoaded()

        fun addCouponList(list: List<CouponBo>?)

        fun setCouponList(list: List<CouponBo>?)

        fun setPullDownEnable(enable: Boolean)

        fun setPullUpEnable(enable: Boolean)

        fun setLoadMoreEnabled(canLoadMore: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun couponClick(couponBo: CouponBo?)

        fun queryCouponList(mode: RequestMode)

        fun setConfig(arguments: Bundle?): String?
    }
}
