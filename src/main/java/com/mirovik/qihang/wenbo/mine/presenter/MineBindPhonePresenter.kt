/*
 * Drives a phone-binding screen: it starts the resend countdown, asks the server for an SMS code,
 * submits normal, forced or changed bindings, and reports results to an attached view. Every
 * request runs on the IO scheduler, delivers results on the main thread and is bound to the
 * activity's DESTROY event. `getVerificationCode` and `sendSmsCode` share the countdown state, so
 * a failed send stops a countdown that has already started. Callbacks reach the view only through
 * the nullable `view` field, so results that arrive after `detachView` are dropped.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.MineBindPhoneContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.SmsType
import com.mirovik.qihang.wenbo.pojo.no.AccountBindInfoNo
import com.mirovik.qihang.wenbo.pojo.no.BindMobileNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.SendSMSCodeNo
import com.mirovik.qihang.wenbo.util.ChannelUtils
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MineBindPhonePresenter(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, lifecycleProvider), MineBindPhoneContract.Presenter {

    /**
     * Handle to the running countdown; it is disposed before a new one starts, when the countdown
     * runs out and when the SMS request fails.
     */
    private var countdownSub: Disposable? = null

    private val countdownTotal = 60L

    /**
     * Seconds left in the current countdown; it is reset to `countdownTotal` on every start, stop
     * and error path.
     */
    private var remainingSeconds : Long = 60L

    /**
     * Set by `attachView` and cleared by `detachView`; every callback uses safe calls, so a null
     * view turns updates into no-ops.
     */
    private var view: MineBindPhoneContract.View? = null

    override fun attachView(view: MineBindPhoneContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun getVerificationCode(mobilePhone: String?, mobileType: String?, type: Int?) {
        // Dispose any earlier countdown first, so repeated taps never leave two intervals
        // decrementing the same counter.
        countdownSub?.dispose()
        remainingSeconds = countdownTotal
        // The countdown starts before the SMS request is sent, so sending is disabled from the
        // first tick; `sendSmsCode`'s failure path undoes it.
        countdownSub = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({
                    // With a total of 60, tick 1 shows 59 and disables sending, and tick 60
                    // reaches 0, which re-enables sending.
                    remainingSeconds--
                    if (remainingSeconds >= 0) {
                        view?.showCountdown("重新发送$remainingSeconds")
                        // At zero the numbered label is immediately replaced by the plain label,
                        // so "0" is never left on screen.
                        if (remainingSeconds <= 0) {
                            view?.showCountdown("重新发送")
                            view?.setSendEnabled(true)
                        } else {
                            view?.setSendEnabled(false)
                        }
                    } else {
                        // Tick 61 drives the counter to -1, which ends the interval and restores
                        // the full count for the next send.
                        countdownSub?.dispose()
                        remainingSeconds = countdownTotal
                    }
                }) {
                    // On an interval error only the counter is reset; the send control keeps
                    // whatever state the last tick set.
                    ToastUtils.showShort("倒计时出错")
                    remainingSeconds = countdownTotal
                }
        // Null arguments become empty strings or 0, and the captcha fields are always sent empty
        // from here.
        sendSmsCode(mobilePhone ?: "", mobileType ?: "", "", "", type ?: 0)
    }

    override fun bindMobile(mobilePhone: String?, smsCode: String?, mobileType: String?) {
        val data : MutableMap<String, String> = HashMap()
        data["mobileType"] = mobileType ?: ""
        data["mobilePhone"] = mobilePhone ?: ""
        data["smsCode"] = smsCode ?: ""
        // The SMS type is fixed here regardless of the code's origin, and the channel name comes
        // from the context.
        data["smsType"] = SmsType.NEW_USER.value.toString()
        data["channel"] = ChannelUtils.getChannelName(context)
        netInterface.bindMobile(data).subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        NetCallback<BindMobileNo>() {
                    override fun onSuccess(no: BindMobileNo?) {
                        // Because elvis binds tighter than `>=`, a null response counts as code 0
                        // and closes the view, as does any non-negative code.
                        if (no?.returnCode ?: 0 >= 0) {
                            view?.close()
                        }
                    }

                    // Only the return code checked below gets handling; any other failure is
                    // ignored here.
                    override fun onFail(no: BindMobileNo?) {
                        // 已被绑定
                        if (no != null && no.returnCode == -10250403) {
                            // 存在第三方绑定
                            if (no.data?.thirdParyBindNum ?: 0 > 0) {
                                view?.showDialog("该号码已被绑定！", "是否强制换绑", "否", "是",
                                        object : IRightButtonClickListener {
                                            override fun onClick(v: View?) {
                                                // The forced bind re-reads phone, code and type from
                                                // the view at click time, not the values first
                                                // submitted.
                                                forceBindMobile(view?.getMobilePhone(), view?.getSmsCode(), view?.getMobileType())
                                            }
                                        })
                            } else {
                                view?.showDialog("该号码已被绑定！", "该账号下未绑定其它登录方式，强制换绑后账号将被注销，建议该号码账号绑定一个第三方登录方式\n" +
                                        "若坚持更换，请点击强制换绑！", "好的", "强制换绑",
                                        object : IRightButtonClickListener {
                                            override fun onClick(v: View?) {
                                                forceBindMobile(view?.getMobilePhone(), view?.getSmsCode(), view?.getMobileType())
                                            }
                                        })
                            }
                        }
                    }
                }
                )
    }

    override fun queryBind() {
        // A successful response passes its possibly-null data to the view; any failure is reported
        // as unbound.
        netInterface.bind.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<AccountBindInfoNo>() {
                    override fun onSuccess(no: AccountBindInfoNo?) {
                        view?.onBindInfoLoaded(no?.data)
                    }

                    override fun onFail(no: AccountBindInfoNo?) {
                        view?.onUnbound()
                    }
                })
    }

    /**
     * Builds the same request map as `bindMobile`, but on failure it does nothing.
     */
    override fun forceBindMobile(mobilePhone: String?, smsCode: String?, mobileType: String?) {
        val data : MutableMap<String, String> = HashMap()
        data["mobileType"] = mobileType ?: ""
        data["mobilePhone"] = mobilePhone ?: ""
        data["smsCode"] = smsCode ?: ""
        data["smsType"] = SmsType.NEW_USER.value.toString()
        data["channel"] = ChannelUtils.getChannelName(context)
        netInterface.forceBindMobile(data).subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        NetCallback<BindMobileNo>() {
                    override fun onSuccess(no: BindMobileNo?) {
                        if (no?.returnCode ?: 0 >= 0) {
                            view?.close()
                        }
                    }

                    override fun onFail(no: BindMobileNo?) {
                    }
                }
                )
    }

    override fun changeBindMobile(oldMobileType: String?, oldMobile: String?, newMobileType: String?, newMobile: String?, newMobileCode: String?, oldMobileCode: String?) {
        // The arguments are passed through as given, nulls included, and failures are silently
        // ignored.
        netInterface.changeBindMobile(oldMobileType, oldMobile, newMobileType, newMobile, newMobileCode, oldMobileCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        view?.onChangeBindMobileSuccess(no)
                    }

                    override fun onFail(no: EmptyNo?) {

                    }
                })
    }

    override fun verifyIsPhone(mobilePhone: String?): Boolean {
        // Gives exactly the result of the library's exact mobile-number regex check.
        return if (RegexUtils.isMobileExact(mobilePhone)) {
            true
        } else {
            false
        }
    }

    override fun isEmpty(codeOrPhone: String?): Boolean {
        // A null input returns false, so callers that need to reject nulls must check for them
        // separately.
        return codeOrPhone?.isEmpty() == true
    }


    override fun sendSmsCode(mobilePhone: String?, mobileType: String?, captchaCode: String?, captchaValue: String?, smsType: Int?) {
        netInterface.smsCode(mobilePhone ?: "", mobileType ?: "", captchaCode ?: "", captchaValue ?: "", smsType ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<SendSMSCodeNo>() {
                    override fun onSuccess(no: SendSMSCodeNo?) {
                        view?.onSendSmsCodeSuccess(no?.data)
                    }

                    override fun onFail(no: SendSMSCodeNo?) {
                        // Cancels the countdown started by `getVerificationCode` and re-enables
                        // sending so the user can retry at once.
                        countdownSub?.dispose()
                        remainingSeconds = countdownTotal
                        view?.showCountdown("重新发送")
                        view?.setSendEnabled(true)
                    }
                })
    }
}
