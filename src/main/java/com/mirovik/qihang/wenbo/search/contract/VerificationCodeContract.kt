/*
 * Declares the image-captcha dialog's view and presenter. The view hands out its ImageView through
 * getVCodeImageView, which may return null, and the presenter loads, refreshes and confirms the
 * code, then asks for the SMS code with the captcha and a token; getForceClosed returns a nullable
 * Boolean.
 */
package com.mirovik.qihang.wenbo.search.contract

import android.os.Bundle
import android.widget.ImageView
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 图片验证码弹框：输入图片验证码后重新发送短信验证码
 */
interface VerificationCodeContract {

    interface CaptchaSmsView : BaseView<CaptchaSmsPresenterContract> {
        fun getVCodeImageView(): ImageView?

        fun setInfo(title: String?, description: String?, buttonText: String?, buttonText2: String?, key: String?)

        fun setContent(content: String?)

        fun showNoteAndRetry()
    }

    interface CaptchaSmsPresenterContract {
        fun attachView(view: CaptchaSmsView?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun setVCode(vCodeEt: String?)

        fun loadVCodeImage()

        fun refreshCode()

        fun requestSmsCode(captchaCode: String?, token: String?)

        fun sendWithCaptcha()

        fun vCodeConfirmClick()

        fun getForceClosed(): Boolean?
    }
}
