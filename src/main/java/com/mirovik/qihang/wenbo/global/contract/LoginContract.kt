/*
 * The view switches the code and retry buttons on and off, shows a countdown text, shows dialogs
 * and shows a captcha dialog for a SendSMSCodeBo. The presenter sends a code, logs in with phone,
 * code and mobile type, and starts QQ, WeChat or Sina sign-in. It also receives the host's
 * activity results.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.app.Activity
import android.content.Intent
import com.mirovik.qihang.gshareutil.lib.login.WBUmengLoginUtil
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.SendSMSCodeBo

/**
 * 登录：短信验证码登录与第三方登录
 */
interface LoginContract {

    interface View : BaseView<Presenter> {
        /**
         * The visibility and clickability setters take nullable Booleans, so null is a possible
         * argument.
         */
        fun setBtnVCodeVisible(canBeVisible: Boolean?)

        fun setBtnRetryVisible(canBeVisible: Boolean?)

        fun setVCodeDelay(currentTime: String?)

        fun setBtnVCodeClickable(canBeClick: Boolean?)

        fun setBtnRetryClickable(canBeClick: Boolean?)

        fun showDialog(content: String)

        fun showVerificationCodeDialog(captchaBo: SendSMSCodeBo?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun start()

        fun resetPhone(phone: String)

        /**
         * A captcha code travels with the phone and mobile type when a code is requested.
         */
        fun sendVCode(phone: String, mobileType: String, captchaCode: String)

        fun login(phone: String, vCode: String, mobileType: String)

        fun onClose()

        /**
         * Each social sign-in takes the Activity and a listener type specific to that platform
         * from WBUmengLoginUtil.
         */
        fun shareQQ(activity: Activity, listener: WBUmengLoginUtil.OnSocialQQLoginListener)

        fun shareWX(activity: Activity, listener: WBUmengLoginUtil.OnSocialWXLoginListener)

        fun shareSina(activity: Activity, listener: WBUmengLoginUtil.OnSocialSinaLoginListener)

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
