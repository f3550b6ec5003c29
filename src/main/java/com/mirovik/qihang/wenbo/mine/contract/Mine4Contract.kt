/*
 * Links the Mine screen to its presenter. The presenter loads the user, the statistics, the
 * message list and the red points through its query… calls and passes each result to the view. It
 * uses setUserInfo, setStatisticsInfo with five counts, setMessageList and the point setters,
 * while cleanInfo clears the shown data. Each tap on the screen has its own on…Click handler.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.contract.chat.ChatSessionContract
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

/**
 * 我的：用户信息、统计、消息时间轴与角标
 */
interface Mine4Contract {

    interface View : BaseView<Presenter> {
        fun cleanInfo()

        fun setPoint02Visible(count: Int)

        fun setOrderPointVisible(count: Int)

        fun setMessagePointVisible(count: Int)

        fun setUserInfo(userInfoBo: UserInfoBo?)

        /**
         * The five Ints arrive together, so the view updates all the counters in one call.
         */
        fun setStatisticsInfo(collectingNum: Int, followBrandNum: Int, browseNum: Int, shoppingCartNum: Int, hasNewMessage: Int)

        fun showNotInServer(message: String?)

        fun setMessageList(list: List<Message2Bo>?)

        fun setShoppingCartNum(count: Int)
    }

    /**
     * The presenter also hears of new customer-service messages, which change the service badge.
     */
    interface Presenter : ChatSessionContract.NewMessageCallback {
        fun attachView(view: View?)

        fun detachView()

        fun onTrackClick()

        fun onShoppingCartClick()

        fun onFavoriteClick()

        fun onMessageClick()

        fun onOrderClick()

        fun onServiceClick()

        fun onAddressClick()

        fun onCrowdFundingClick()

        fun onCouponClick()

        fun onSearchClick()

        fun onSettingClick()

        fun onBlogClick()

        fun onWealthClick()

        fun onUserHeadClick()

        fun queryECommerceUserInfo()

        fun queryStatisticsInfo()

        fun queryMessageList()

        fun queryRedPoint()

        /**
         * Returns a nullable Boolean, so callers must treat null as a case of its own.
         */
        fun isLoggedIn(): Boolean?
    }
}
