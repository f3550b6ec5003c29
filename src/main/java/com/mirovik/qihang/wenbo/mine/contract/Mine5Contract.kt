/*
 * Links this Mine screen to its presenter. setConfig reads the Bundle. The get… and query… calls
 * report through showMessagePoint, showUnpaidOrderCount, showUserInfo, showUserLevel,
 * showECommerceData and showMessageList, and showLoggedOut covers the signed-out state. Each tap
 * has its own …Click handler.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoECommerceNo

/**
 * 我的：用户信息、等级、订单与消息角标
 */
interface Mine5Contract {

    interface View : BaseView<Presenter> {
        fun showMessagePoint(count: Int)

        fun showLoggedOut()

        /**
         * Unlike the other points, this one takes a flag rather than a count.
         */
        fun showSettingPoint(isVisible: Boolean)

        fun showUnpaidOrderCount(count: Int)

        fun showUserInfo(userInfoBo: UserInfoBo?)

        fun showUserLevel(level: Int)

        fun showECommerceData(data: UserInfoECommerceNo.Data?)

        fun showMessageList(list: List<Message2Bo>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun checkInClick()

        fun messageClick()

        fun getAllUnReadMessageCount()

        fun checkVersion()

        fun settingClick()

        fun getOrderCount()

        fun fansClick()

        fun favoriteClick()

        fun focusClick()

        fun userHeadClick()

        fun getLoginStatus(): Boolean?

        fun queryECommerceUserInfo()

        fun scoreClick()

        fun trackClick()
    }
}
