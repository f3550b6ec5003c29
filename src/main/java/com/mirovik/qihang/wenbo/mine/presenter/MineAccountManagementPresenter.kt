/*
 * Drives an account screen that links and unlinks QQ, WeChat and Weibo accounts. A tap handler
 * stores the chosen platform. It then either calls the view's unboundAccount, when the switch
 * already reads off, or starts that platform's login through WBUmengLoginUtil with this presenter
 * as the listener. The login completion callbacks turn the returned map into an authorization
 * object and pass its fields to the bind request, whose result goes back to the view. The unbind
 * confirm and cancel dialogs reach this presenter as Gpollo events and act on the platform stored
 * by the last tap, so attachView must run before taps and detachView ends both the view link and
 * the event binding.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.app.Activity
import android.content.Context
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.gshareutil.lib.login.WBUmengLoginUtil
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MineAccountManagementContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.PlatformType
import com.mirovik.qihang.wenbo.pojo.bo.QQAuthorizationBo
import com.mirovik.qihang.wenbo.pojo.bo.SinaAuthorizationBo
import com.mirovik.qihang.wenbo.pojo.bo.WXAuthorizationBo
import com.mirovik.qihang.wenbo.pojo.no.AccountBindInfoNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.ChannelUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.event.EventSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The context must be an Activity, because each click handler casts it to one before starting a
 * login.
 */
class MineAccountManagementPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    MineAccountManagementContract.Presenter,
    BaseAppCompatPresenter<ActivityEvent>(context, provider) {

    /**
     * Null before attachView and after detachView; every call goes through ?., so view updates are
     * silently skipped while detached.
     */
    private var IView: MineAccountManagementContract.View? = null
    /**
     * Handle returned by Gpollo.bind in attachView; it is handed back to Gpollo.unbind in
     * detachView.
     */
    private var mGpollo: GpolloBinder? = null

    /**
     * Platform of the most recent tap; it stays set afterwards and tells the dialog event handlers
     * which switch to restore or which account to unbind.
     */
    private var mPlatformType: PlatformType? = null

    override fun attachView(view: MineAccountManagementContract.View?) {
        this.IView = view
        // Binding this presenter is what lets the @EventSubscribe methods below receive the dialog
        // events.
        mGpollo = Gpollo.bind(this)
    }

    override fun startMineIsBinding() {
        AppRouter.getInstance().openMineBind()
    }


    override fun onQQClick() {
        setPlatformType(PlatformType.QQ)
        // The switch is already toggled by the tap: off means it was bound, so unbinding is asked
        // for instead of a login.
        if (IView?.getQQStatus() == false) {
            IView?.unboundAccount()
            return
        }
        // Loading is shown before the install check so that it covers the login round trip; the QQ
        // complete, cancel and error callbacks hide it again.
        IView?.showLoading()
        if (IView?.isQQInstalled() == true) {
            // A context that is not an Activity makes this cast throw ClassCastException.
            loginQQ(context as Activity, this)
        } else {
            IView?.showAppNotInstalled()
        }
    }


    /**
     * Same flow as onQQClick, using the WeChat switch, install check and login.
     */
    override fun onWxClick() {
        setPlatformType(PlatformType.WECHAT)
        if (IView?.getWXStatus() == false) {
            IView?.unboundAccount()
            return
        }
        IView?.showLoading()
        if (IView?.isWXInstalled() == true) {
            loginWX(context as Activity, this)
        } else {
            IView?.showAppNotInstalled()
        }
    }


    /**
     * Unlike QQ and WeChat, no loading indicator is shown before the Weibo login, although the
     * Weibo callbacks still call hideLoading.
     */
    override fun onWeiBoClick() {
        setPlatformType(PlatformType.WEIBO)
        if (IView?.getWeiBoStatus() == false) {
            IView?.unboundAccount()
            return
        }
        if (IView?.isWeiboInstalled() == true) {
            loginSina(context as Activity, this)
        } else {
            IView?.showAppNotInstalled()
        }
    }

    /**
     * Both outcomes hide the loading indicator; on success the view receives the data field, which
     * is null when the response itself is null.
     */
    override fun queryBind() {
        netInterface.getBind()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<AccountBindInfoNo>() {
                override fun onSuccess(baseNo: AccountBindInfoNo?) {
                    IView?.onGetBind(baseNo?.data)
                    IView?.hideLoading()
                }

                override fun onFail(baseNo: AccountBindInfoNo?) {
                    IView?.onGetBindError()
                    IView?.hideLoading()
                }
            })
    }

    override fun wxOnStart(share_media: SHARE_MEDIA?) {

    }

    /**
     * The callback map is serialized to JSON and parsed into WXAuthorizationBo so its fields can
     * be read by name; openid becomes the platform id and pf is sent empty for WeChat.
     */
    override fun wxOnComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?, data: Map<String, String>?) {
        val authorizationBo = GsonUtils.getInstance()
            .fromJson(
                GsonUtils.getInstance().mapToJson(data),
                WXAuthorizationBo::class.java
            )
        threePartyBind(
            authorizationBo.accessToken,
            authorizationBo.openid,
            PlatformType.WECHAT.value,
            authorizationBo.name, "")
        // Runs as soon as the bind request is started, not when it finishes; the bind result
        // arrives through onThreePartyBind or onThreePartyBindError.
        IView?.hideLoading()
    }

    override fun wxOnError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        IView?.hideLoading()
    }

    override fun wxOnCancel(share_media: SHARE_MEDIA?, i: Int) {
        IView?.hideLoading()
    }

    override fun sinaOnStart(share_media: SHARE_MEDIA?) {

    }

    /**
     * For Weibo the uid serves as the platform id, pf is sent empty, and loading is hidden right
     * after the bind request is started.
     */
    override fun sinaOnComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?, data: Map<String, String>?) {
        val authorizationBo = GsonUtils.getInstance()
            .fromJson(
                GsonUtils.getInstance().mapToJson(data),
                SinaAuthorizationBo::class.java
            )
        threePartyBind(authorizationBo.access_token,
            authorizationBo.uid,
            PlatformType.WEIBO.value,
            authorizationBo.name, "")
        IView?.hideLoading()
    }

    override fun sinaOnCancel(share_media: SHARE_MEDIA?, i: Int) {
        IView?.hideLoading()
    }

    override fun sinaOnError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        IView?.hideLoading()
    }

    override fun qqOnStart(share_media: SHARE_MEDIA?) {

    }

    /**
     * QQ is the only platform that passes a real pf value into the bind request.
     */
    override fun qqOnComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?, data: Map<String, String>?) {
        val authorizationBo = GsonUtils.getInstance()
            .fromJson(
                GsonUtils.getInstance().mapToJson(data),
                QQAuthorizationBo::class.java
            )
        threePartyBind(authorizationBo.accessToken,
            authorizationBo.openid,
            PlatformType.QQ.value,
            authorizationBo.name, authorizationBo.pf)
        IView?.hideLoading()
    }

    override fun qqOnCancel(share_media: SHARE_MEDIA?, i: Int) {
        IView?.hideLoading()
    }

    override fun qqOnError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
        IView?.hideLoading()
    }

    /**
     * These three login methods only forward to WBUmengLoginUtil; the listener argument decides
     * which presenter callbacks receive the result.
     */
    override fun loginSina(activity: Activity?, socialSinaLoginListener: WBUmengLoginUtil.OnSocialSinaLoginListener?) {
        WBUmengLoginUtil.loginSina(activity, socialSinaLoginListener)
    }

    override fun loginQQ(activity: Activity?, socialQQLoginListener: WBUmengLoginUtil.OnSocialQQLoginListener?) {
        WBUmengLoginUtil.loginQQ(activity, socialQQLoginListener)
    }

    override fun loginWX(activity: Activity?, socialWXLoginListener: WBUmengLoginUtil.OnSocialWXLoginListener?) {
        WBUmengLoginUtil.loginWX(activity, socialWXLoginListener)
    }

    /**
     * A null platform type is sent as 0. Neither branch hides the loading indicator.
     */
    override fun threePartyUnbind(platformType: Int?) {
        netInterface.threePartyUnbind(platformType ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(baseNo: EmptyNo?) {
                    IView?.onThreePartyUnBind(baseNo)
                }

                override fun onFail(baseNo: EmptyNo?) {
                    IView?.onThreePartyUnBindError()
                }
            })

    }

    /**
     * The app channel name from ChannelUtils is added to the request, and a null platform type is
     * sent as 0. On success the view receives the returned bind data.
     */
    override fun threePartyBind(accessToken: String?, platformUi: String?, platformType: Int?, platformNickname: String?, pf: String?) {
        netInterface.threePartyBind(accessToken, platformUi, platformType ?: 0, platformNickname, pf, ChannelUtils.getChannelName(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<AccountBindInfoNo>() {
                override fun onSuccess(baseNo: AccountBindInfoNo?) {
                    IView?.onThreePartyBind(baseNo?.data)
                }

                override fun onFail(baseNo: AccountBindInfoNo?) {
                    IView?.onThreePartyBindError()
                }
            })
    }

    /**
     * Called first in each click handler, so the dialog handlers always see the platform of the
     * latest tap.
     */
    override fun setPlatformType(platformType: PlatformType?) {
        this.mPlatformType = platformType
    }

    // Unbinding was cancelled: show the selected platform as bound again
    @EventSubscribe("event_dialog_cancel_mine_account_management")
    fun onDialogCancel() {
        // With no tap yet, mPlatformType is null and the else branch leaves every switch
        // unchanged.
        when (mPlatformType) {
            PlatformType.WEIBO -> {
                IView?.setWeiBoCheck(true)
            }
            PlatformType.WECHAT -> {
                IView?.setWeChatCheck(true)
            }
            PlatformType.QQ -> {
                IView?.setQQCheck(true)
            }
            else -> {
            }
        }
    }

    /**
     * Unbinds the platform of the last tap; if no tap has happened, the null value reaches
     * threePartyUnbind and is sent as 0.
     */
    @EventSubscribe("event_dialog_confirm_mine_account_management")
    fun onDialogConfirm() {
        threePartyUnbind(mPlatformType?.value)
    }

    /**
     * Clearing the view first turns any network callback that arrives later into a no-op;
     * unbinding then stops dialog events from reaching this presenter.
     */
    override fun detachView() {
        this.IView = null
        Gpollo.unbind(mGpollo)
    }
}
