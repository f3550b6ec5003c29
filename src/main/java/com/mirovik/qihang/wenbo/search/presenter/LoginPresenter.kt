/*
 * Runs the login screen: SMS-code login, and QQ, WeChat and Weibo login through the Umeng SDK.
 * sendVCode checks the number and asks for a code, then either hands off to the image-captcha
 * dialog or starts a 60-second retry countdown held in timer. login and the three platform
 * callbacks end in the same LoginCallback and onLoggedIn. onLoggedIn stores the token and user id,
 * posts event_login_success and closes the screen. The shareQQ/shareWX/shareSina methods show
 * loading. A cancel or an error hides it again; otherwise the login reply hides it.
 * onActivityResult must be forwarded, or the SDK never delivers the platform's result.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.gshareutil.lib.login.WBUmengLoginUtil
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.LoginContract
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.PlatformType
import com.mirovik.qihang.wenbo.pojo.bo.QQAuthorizationBo
import com.mirovik.qihang.wenbo.pojo.bo.SinaAuthorizationBo
import com.mirovik.qihang.wenbo.pojo.bo.UserLoginBo
import com.mirovik.qihang.wenbo.pojo.bo.WXAuthorizationBo
import com.mirovik.qihang.wenbo.pojo.no.SendSMSCodeNo
import com.mirovik.qihang.wenbo.pojo.no.UserLoginNo
import com.mirovik.qihang.wenbo.util.ChannelUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 登录：发送短信验证码（需要时先弹出图片验证码）、验证码登录与 QQ/微信/微博登录。
 * 登录成功后保存 token 与用户 id，发出 event_login_success 并关闭页面。
 */
class LoginPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), LoginContract.Presenter,
    WBUmengLoginUtil.OnSocialQQLoginListener, WBUmengLoginUtil.OnSocialWXLoginListener,
    WBUmengLoginUtil.OnSocialSinaLoginListener {

    private var view: LoginContract.View? = null
    private var phone = ""
    /**
     * The running countdown, if any; kept so stopTimer can end it before another starts or when
     * the screen goes away.
     */
    private var timer: Disposable? = null

    override fun attachView(view: LoginContract.View?) {
        this.view = view
    }

    override fun detachView() {
        // The countdown is stopped before the view is dropped, so it stops updating the screen
        // once it has been detached.
        stopTimer()
        view = null
    }

    /**
     * Initial button state: the send-code button is shown and the retry countdown button is
     * hidden.
     */
    override fun start() {
        view?.setBtnVCodeVisible(true)
        view?.setBtnRetryVisible(false)
    }

    override fun resetPhone(phone: String) {
        this.phone = phone
    }

    override fun sendVCode(phone: String, mobileType: String, captchaCode: String) {
        // An invalid number stops here with a toast, and no request is sent.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        this.phone = phone
        // smsType 2 is the login code, the same type the captcha dialog sends again with.
        netInterface.smsCode(phone, mobileType, captchaCode, "", 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<SendSMSCodeNo>() {
                override fun onSuccess(no: SendSMSCodeNo?) {
                    // actionType 1 means the server wants the image captcha first; the dialog
                    // then sends the code itself.
                    if (no?.data?.actionType == 1) {
                        view?.showVerificationCodeDialog(no.data)
                    } else {
                        // The countdown only starts once the server has accepted the send without
                        // asking for a captcha.
                        startTimer()
                    }
                }

                override fun onFail(no: SendSMSCodeNo?) {
                    // A failure with no server message shows a fixed fallback text.
                    view?.showDialog(no?.returnMessage ?: "验证码发送失败")
                }
            })
    }

    /**
     * The retry button counts down from 60 s and can be pressed again once it reaches 0.
     */
    private fun startTimer() {
        // Any earlier countdown is disposed first, so pressing retry never runs two timers on the
        // same button.
        stopTimer()
        view?.setBtnVCodeVisible(false)
        view?.setBtnRetryVisible(true)
        view?.setBtnRetryClickable(false)
        // interval starts at 0 with no delay and take(61) keeps ticks 0 to 60, so the label goes
        // "60s", "59s" and on to "0s", and onComplete follows about 60 seconds after the first
        // tick.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent<Long>(ActivityEvent.DESTROY))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so stopTimer can dispose this countdown early.
                    timer = d
                }

                override fun onNext(t: Long) {
                    // Example: at tick t = 15 the label reads "45s".
                    view?.setVCodeDelay("${60 - t}s")
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                    // The button only becomes pressable again after the full count, not when the
                    // countdown is disposed early.
                    view?.setVCodeDelay("重新获取")
                    view?.setBtnRetryClickable(true)
                }
            })
    }

    private fun stopTimer() {
        timer?.dispose()
        timer = null
    }

    override fun login(phone: String, vCode: String, mobileType: String) {
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        // The code is only checked for being empty; its format is left to the server.
        if (vCode.isEmpty()) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        val params = HashMap<String, String>()
        params["mobilePhone"] = phone
        params["mobileType"] = mobileType
        params["smsCode"] = vCode
        // The install channel is sent with every login, SMS or third-party.
        params["channel"] = ChannelUtils.getChannelName(context)
        netInterface.userSmsLogin(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(LoginCallback())
    }

    /**
     * The server call takes pf before nickName, the reverse of this method's order, so arguments
     * must be kept in the call's order.
     */
    private fun thirdPartyLogin(accessToken: String?, platformUid: String?, platformType: Int, nickName: String?, pf: String?) {
        netInterface.user3PartyLogin(accessToken, platformUid, platformType, pf, nickName, ChannelUtils.getChannelName(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(LoginCallback())
    }

    /**
     * Shared by SMS login and all three platform logins, so a success or failure is handled the
     * same way whichever way the user signed in.
     */
    private inner class LoginCallback : NetCallback<UserLoginNo>() {
        override fun onSuccess(no: UserLoginNo?) {
            onLoggedIn(no?.data)
        }

        override fun onFail(no: UserLoginNo?) {
            view?.hideLoading()
            view?.showDialog(no?.returnMessage ?: "登录失败")
        }
    }

    private fun onLoggedIn(bo: UserLoginBo?) {
        view?.hideLoading()
        // A success without a token only hides loading; the screen stays open and no event is
        // sent.
        if (bo?.token.isNullOrEmpty()) {
            return
        }
        // The token and user id are stored before the event is posted and before the screen
        // closes.
        AuthorManager.getInstance().setToken(bo?.token)
        UserManager.getInstance().setUserId(bo?.userId)
        EventBus.post("event_login_success")
        view?.close()
    }

    override fun onClose() {
        // Stops the countdown when the screen is closed.
        stopTimer()
    }

    override fun shareQQ(activity: Activity, listener: WBUmengLoginUtil.OnSocialQQLoginListener) {
        // Loading stays up until the platform callback or the login reply hides it.
        view?.showLoading()
        WBUmengLoginUtil.loginQQ(activity, listener)
    }

    override fun shareWX(activity: Activity, listener: WBUmengLoginUtil.OnSocialWXLoginListener) {
        view?.showLoading()
        WBUmengLoginUtil.loginWX(activity, listener)
    }

    override fun shareSina(activity: Activity, listener: WBUmengLoginUtil.OnSocialSinaLoginListener) {
        view?.showLoading()
        WBUmengLoginUtil.loginSina(activity, listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Umeng only delivers the platform's authorization result through this call, so the screen
        // must pass its results here.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Nothing is done when authorization starts; loading is already shown by shareQQ.
     */
    override fun qqOnStart(share_media: SHARE_MEDIA?) {
    }

    override fun qqOnComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?, data: Map<String, String>?) {
        // The SDK's string map is read through JSON, so the bean's fields match the map's keys.
        val bo = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().mapToJson(data), QQAuthorizationBo::class.java)
        // QQ is the only platform that supplies a pf value.
        thirdPartyLogin(bo?.accessToken, bo?.openid, PlatformType.QQ.value, bo?.name, bo?.pf)
    }

    override fun qqOnError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        // An error or a cancel only hides loading, so the user can pick another login.
        view?.hideLoading()
    }

    override fun qqOnCancel(share_media: SHARE_MEDIA?, i: Int) {
        view?.hideLoading()
    }

    override fun wxOnStart(share_media: SHARE_MEDIA?) {
    }

    override fun wxOnComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?, data: Map<String, String>?) {
        // WeChat's openid is sent as the platform user id, with no pf.
        val bo = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().mapToJson(data), WXAuthorizationBo::class.java)
        thirdPartyLogin(bo?.accessToken, bo?.openid, PlatformType.WECHAT.value, bo?.name, "")
    }

    override fun wxOnError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        view?.hideLoading()
    }

    override fun wxOnCancel(share_media: SHARE_MEDIA?, i: Int) {
        view?.hideLoading()
    }

    override fun sinaOnStart(share_media: SHARE_MEDIA?) {
    }

    override fun sinaOnComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?, data: Map<String, String>?) {
        // Weibo's result uses access_token and uid, so its bean reads those keys instead.
        val bo = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().mapToJson(data), SinaAuthorizationBo::class.java)
        thirdPartyLogin(bo?.access_token, bo?.uid, PlatformType.WEIBO.value, bo?.name, "")
    }

    override fun sinaOnError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        view?.hideLoading()
    }

    override fun sinaOnCancel(share_media: SHARE_MEDIA?, i: Int) {
        view?.hideLoading()
    }
}
