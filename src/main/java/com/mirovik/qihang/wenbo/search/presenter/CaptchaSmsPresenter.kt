/*
 * Presenter for a dialog that fetches an SMS code behind an image captcha and keeps the current
 * captcha data in smsCodeBo. setConfig fills phone, type and the initial captcha from a Bundle and
 * passes the texts to the view. loadVCodeImage shows that captcha. vCodeConfirmClick checks the
 * typed code and re-sends the SMS request with it. Each response either replaces the image, asks
 * the view for a retry note, or starts a fresh request. attachView should come before setConfig so
 * that setInfo reaches a view, and detachView clears the view and releases the binder taken in
 * attachView.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.pojo.bo.SendSMSCodeBo
import com.mirovik.qihang.wenbo.pojo.no.SendSMSCodeNo
import com.mirovik.qihang.wenbo.search.contract.VerificationCodeContract.CaptchaSmsPresenterContract
import com.mirovik.qihang.wenbo.search.contract.VerificationCodeContract.CaptchaSmsView
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.FragmentEvent.DESTROY
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CaptchaSmsPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : LifecycleNetPresenter<FragmentEvent>(context, provider), CaptchaSmsPresenterContract {
    private var view: CaptchaSmsView? = null
    /**
     * Binder returned by Gpollo.bind, kept only so detachView can pass it back to Gpollo.unbind.
     */
    private var disposable: GpolloBinder? = null
    private var smsCodeBo: SendSMSCodeBo? = null
    private var title: String = ""
    private var captchaUrl: String = ""
    private var vCode: String? = null
    private var key: String = ""
    private var phoneNumber: String? = null
    private var force: Boolean? = null
    private var type: String = ""

    override fun attachView(view: CaptchaSmsView?) {
        this.view = view
        disposable = Gpollo.bind(this)
    }

    override fun detachView() {
        view = null
        Gpollo.unbind(disposable)
    }

    override fun setVCode(vCodeEt: String?) {
        // A null input is stored as "", so vCodeConfirmClick takes its empty-code branch instead
        // of the length check.
        vCode = vCodeEt ?: ""
    }

    override fun loadVCodeImage() {
        // A captcha URL from the parsed JSON replaces the Bundle value, and a null URL inside it
        // becomes "".
        if (smsCodeBo != null) {
            captchaUrl = smsCodeBo?.captchaUrl ?: ""
        }

        // Loading still runs after the retry note, so Glide is asked to load the empty URL too.
        if (captchaUrl.isEmpty()) {
            view?.showNoteAndRetry()
        }
        view?.getVCodeImageView()?.let {
            GlideHelper.getRetriever(context)
                .load(captchaUrl)
                .into(it)
        }
    }

    override fun refreshCode() {
        // An empty captcha code and token ask the server for a new captcha, not for an SMS.
        requestSmsCode("", "")
    }

    override fun requestSmsCode(captchaCode: String?, token: String?) {
        // The country code is fixed and type must hold digits; the subscription is dropped when
        // the fragment reaches DESTROY.
        netInterface.smsCode(phoneNumber, "+86", captchaCode, token, type.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(DESTROY))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: Any) {
                    val responseResult = value as SendSMSCodeNo
                    // Data is kept only with both captcha fields present and actionType not -1000;
                    // otherwise the previous smsCodeBo stays.
                    if (responseResult.data != null && responseResult.data?.captchaUrl != null && responseResult.data?.captchaCode != null && responseResult.data?.actionType != -1000) {
                        smsCodeBo = responseResult.data
                    }

                    // For this return code the input is cleared and refreshCode sends a new empty
                    // request, so the same code again loops once per response.
                    if (responseResult.returnCode == -10515903) {
                        view?.setContent("")
                        refreshCode()
                    } else {
                        when {
                            responseResult.data?.actionType == 1 -> {
                                view?.getVCodeImageView()?.let {

                                    // The branch condition actionType == 1 already means data is
                                    // non-null.
                                    GlideHelper.getRetriever(context)
                                        .load(responseResult.data!!.captchaUrl)
                                        .into(it)
                                }
                            }
                            // This response, return code 0 with no captcha and actionType -1000,
                            // ends in the retry note like the other non-image branches.
                            responseResult.returnCode == 0 && responseResult.data?.captchaCode == null && responseResult.data?.captchaUrl == null && responseResult.data?.actionType == -1000 -> {
                                view?.showNoteAndRetry()
                            }
                            responseResult.returnCode == 1023 -> {
                                ToastUtils.showLong("验证码请求次数过多")
                                view?.showNoteAndRetry()
                            }
                            else -> {
                                view?.showNoteAndRetry()
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showNoteAndRetry()
                }

                override fun onComplete() {}
            })
    }

    override fun getForceClosed(): Boolean? {
        return force
    }

    override fun sendWithCaptcha() {
        // The stored captcha code goes out with the user's typed code as the token.
        requestSmsCode(smsCodeBo?.captchaCode, vCode)
    }


    override fun vCodeConfirmClick() {
        when {
            vCode?.isEmpty() == true -> ToastUtils.showLong(context.getString(R.string.error_vcode_empty))
            // The elvis is applied first: a null code counts as length 0, and "12345" (length 5)
            // shows the error.
            vCode?.length ?: 0 < 6 -> ToastUtils.showLong(context.getString(R.string.error_vcode))
            // A code of six or more characters is sent only when captcha data exists; otherwise
            // nothing happens.
            smsCodeBo != null -> {
                sendWithCaptcha()
            }
        }
    }

    override fun setConfig(bundle: Bundle?) {
        force = bundle?.getBoolean("dialog_isForce", true)
        title = bundle?.getString("dialog_title") ?: ""
        // The description value seeds both captchaUrl and json, and the JSON parse below can
        // replace smsCodeBo with null.
        captchaUrl = bundle?.getString("dialog_description") ?: ""
        json = bundle?.getString("dialog_description") ?: ""
        buttonText = bundle?.getString("dialog_button_text") ?: ""
        buttonText2 = bundle?.getString("dialog_button_text2") ?: ""
        key = bundle?.getString("dialog_key") ?: ""
        phoneNumber = bundle?.getString("dialog_vcode_phone_number") ?: ""
        type = bundle?.getString("dialog_vcode_type") ?: ""

        smsCodeBo = GsonUtils.getInstance().fromJson(json, SendSMSCodeBo::class.java)
        view?.setInfo(title, captchaUrl, buttonText, buttonText2, key)
    }

    /**
     * These fields are public, but in this code only setConfig sets them.
     */
    var json: String = ""
    var buttonText: String = ""
    var buttonText2: String = ""
}
