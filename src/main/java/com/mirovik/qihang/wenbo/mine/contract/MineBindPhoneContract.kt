/*
 * Links the phone-number screen to its presenter. The view exposes the typed code, the number and
 * the number type, shows the countdown and turns the send button on or off. The presenter sends
 * codes, binds, force-binds and changes the bound number. showDialog asks a two-button question,
 * with an IRightButtonClickListener for the right button.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.AccountBindInfoBo
import com.mirovik.qihang.wenbo.pojo.bo.SendSMSCodeBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener

/**
 * 手机号：验证码、绑定、强制绑定、换绑
 */
interface MineBindPhoneContract {

    interface View : BaseView<Presenter> {
        fun getSmsCode(): String?

        fun getMobilePhone(): String?

        fun getMobileType(): String?

        fun showCountdown(curentTime: String?)

        fun setSendEnabled(boolean: Boolean?)

        fun onBindInfoLoaded(accountBindInfoBo: AccountBindInfoBo?)

        fun onSendSmsCodeSuccess(sendSMSCodeBo: SendSMSCodeBo?)

        fun onUnbound()

        fun showDialog(title: String?, content: String?, leftText: String?, rightText: String?,
                       iRightButtonClickListener: IRightButtonClickListener?)

        fun onChangeBindMobileSuccess(emptyNo: EmptyNo?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun getVerificationCode(mobilePhone: String?, mobileType: String?, type: Int?)

        fun bindMobile(mobilePhone: String?, smsCode: String?, mobileType: String?)

        fun queryBind()

        fun forceBindMobile(mobilePhone: String?, smsCode: String?, mobileType: String?)

        /**
         * Changing the number takes both numbers, each with its own type and its own code.
         */
        fun changeBindMobile(oldMobileType: String?, oldMobile: String?, newMobileType: String?, newMobile: String?,
                             newMobileCode: String?, oldMobileCode: String?)

        fun verifyIsPhone(mobilePhone: String?): Boolean

        fun isEmpty(codeOrPhone: String?): Boolean

        /**
         * Unlike getVerificationCode, this call also takes a captcha code and value and an
         * smsType.
         */
        fun sendSmsCode(mobilePhone: String?, mobileType: String?, captchaCode: String?, captchaValue: String?, smsType: Int?)
    }
}
