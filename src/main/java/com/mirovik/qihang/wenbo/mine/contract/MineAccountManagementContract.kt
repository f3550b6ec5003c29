/*
 * Links the account binding screen to its presenter for the phone number and the WeChat, QQ and
 * Weibo accounts. The view reports each switch's state and whether each app is installed, and
 * showAppNotInstalled covers a missing app. Each login call takes an Activity and the listener
 * type of its platform, and the presenter itself is of all three listener types. threePartyBind
 * and threePartyUnbind report through onThreePartyBind, onThreePartyUnBind or their error calls.
 * queryBind ends in onGetBind or onGetBindError, and enable and disable switch the controls.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.app.Activity
import com.mirovik.qihang.gshareutil.lib.login.WBUmengLoginUtil
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.AccountBindInfoBo
import com.mirovik.qihang.wenbo.pojo.bo.PlatformType
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 账号管理：手机号与微信、QQ、微博的绑定
 */
interface MineAccountManagementContract {

    interface View : BaseView<Presenter> {
        fun enable()

        fun disable()

        fun setWeChatCheck(isChecked: Boolean?)

        fun setWeiBoCheck(isChecked: Boolean?)

        fun setQQCheck(isChecked: Boolean?)

        fun onGetBind(bo: AccountBindInfoBo?)

        fun onGetBindError()

        fun getQQStatus(): Boolean?

        fun getWXStatus(): Boolean?

        fun getWeiBoStatus(): Boolean?

        fun onThreePartyBindError()

        fun onThreePartyUnBindError()

        fun unboundAccount()

        fun onThreePartyBind(bo: AccountBindInfoBo?)

        fun onThreePartyUnBind(emptyNo: EmptyNo?)

        fun isQQInstalled(): Boolean

        fun isWXInstalled(): Boolean

        fun isWeiboInstalled(): Boolean

        fun showAppNotInstalled()
    }

    /**
     * The presenter is the listener of the three social logins it starts.
     */
    interface Presenter : WBUmengLoginUtil.OnSocialQQLoginListener, WBUmengLoginUtil.OnSocialWXLoginListener,
        WBUmengLoginUtil.OnSocialSinaLoginListener {
        fun attachView(view: View?)

        fun detachView()

        fun startMineIsBinding()

        fun onQQClick()

        fun onWxClick()

        fun onWeiBoClick()

        fun queryBind()

        fun loginSina(activity: Activity?, socialSinaLoginListener: WBUmengLoginUtil.OnSocialSinaLoginListener?)

        fun loginQQ(activity: Activity?, socialQQLoginListener: WBUmengLoginUtil.OnSocialQQLoginListener?)

        fun loginWX(activity: Activity?, socialWXLoginListener: WBUmengLoginUtil.OnSocialWXLoginListener?)

        fun threePartyUnbind(platformType: Int?)

        /**
         * The platform is an Int here, while setPlatformType takes a PlatformType.
         */
        fun threePartyBind(accessToken: String?, platformUi: String?, platformType: Int?, platformNickname: String?, pf: String?)

        fun setPlatformType(platformType: PlatformType?)
    }
}
