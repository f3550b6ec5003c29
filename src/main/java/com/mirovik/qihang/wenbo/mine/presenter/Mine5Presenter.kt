/*
 * Presenter for a "mine" fragment. It sends click actions to AppRouter screens, forwards event-bus
 * events to the attached view, and runs two network queries whose results reach the view on the
 * main thread. attachView registers with EventBus and detachView unregisters, so event callbacks
 * reach the view only between the two calls. Every view call is checked for null, so results that
 * arrive after detach are dropped. queryECommerceUserInfo fills userInfoBo, which the fans,
 * favorite and focus clicks pass on, so those clicks send null until that query succeeds.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.Mine5Contract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderStatusType
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.WBMessage2Dbo
import com.mirovik.qihang.wenbo.pojo.no.OrderCountNo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoECommerceNo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Mine5Presenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(
        context,
        provider
    ), Mine5Contract.Presenter {
    private var mView: Mine5Contract.View? = null
    /**
     * Handle returned by EventBus.register in attachView, kept so detachView can pass it back to
     * unregister.
     */
    private var gpolloBinder: GpolloBinder? = null
    /**
     * Cached user info from the last successful e-commerce query; null before the first success or
     * when the response carried none.
     */
    private var userInfoBo: UserInfoBo? = null

    /**
     * Read from the "tab" key by setConfig; null when the bundle is null or has no such key.
     */
    private var tab: String? = null
    /**
     * Shared message store, used here only to sort the incoming message list by date.
     */
    private var wBMessage2Dbo: WBMessage2Dbo? = WBMessage2Dbo.getInstance()
    override fun checkInClick() {
        AppRouter.getInstance().openCommonWebView(JsCallData(WebUrls.signPageUrl))
    }

    /**
     * Posts an event instead of navigating, so whoever subscribes to that event decides what
     * happens.
     */
    override fun messageClick() {
        EventBus.post("event_main_message_point_main2")
    }

    /**
     * Only navigates to the message screen; no count is read or returned here.
     */
    override fun getAllUnReadMessageCount() {
        AppRouter.getInstance().openMessage()
    }

    override fun attachView(view: Mine5Contract.View?) {
        mView = view
        gpolloBinder = EventBus.register(this)
    }

    override fun detachView() {
        mView = null
        EventBus.unregister(gpolloBinder)
    }

    override fun setConfig(bundle: Bundle?) {
        tab = bundle?.getString("tab")
    }

    /**
     * The count reaches the view unchanged.
     */
    @EventSubscribe("event_mine_message_point_mine5")
    fun onPoint02Visible(count: Int) {
        if (mView != null) {
            mView!!.showMessagePoint(count)
        }
    }

    @EventSubscribe("event_exit_login")
    fun onLoginExit() {
        if (mView != null) {
            mView!!.showLoggedOut()
        }
    }

    @EventSubscribe("event_mine_setting_point_mine5")
    fun onSettingPoint(isVisible: Boolean) {
        if (mView != null) {
            mView!!.showSettingPoint(isVisible)
        }
    }

    /**
     * The setting point is hidden first and shown again only when a non-null version result
     * arrives, so errors and empty results leave it hidden; the stored version is cleared before
     * getAppVersion is called.
     */
    override fun checkVersion() {
        if (mView != null) {
            mView!!.showSettingPoint(false)
        }
        AppConfigManager.getInstance().clearAppVersion()
        AppConfigManager.getInstance().getAppVersion(object : AppConfigManager.IAppVersionListener {
            override fun onSuccess(bo: AppVersionBo?) {
                if (bo == null) {
                    return
                }
                if (mView != null) {
                    mView!!.showSettingPoint(true)
                }
            }

            override fun onError(e: Throwable?) {}
        })
    }

    override fun settingClick() {
        AppRouter.getInstance().openMineSetting()
    }

    override fun getOrderCount() {
        // The unpaid status value is joined to an empty string to make the String argument; the
        // subscription is bound until the fragment's DESTROY event.
        netInterface.queryOrderCount("" + OrderStatusType.UNPAID.value).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).compose(
            lifecycleProvider.bindUntilEvent(
                FragmentEvent.DESTROY
            )
        ).subscribe(object : NetCallback<OrderCountNo?>() {
            // Success and failure both update the view the same way, with 0 when the response or
            // its data is null, so a failed call still resets the badge.
            fun showOrderCount(no: OrderCountNo?) {
                if (mView != null) {
                    mView!!.showUnpaidOrderCount(if (no == null || no.data == null) 0 else no.data.num)
                }
            }

            fun handleOrderCount(no: OrderCountNo?) {
                if (mView != null) {
                    mView!!.showUnpaidOrderCount(if (no == null || no.data == null) 0 else no.data.num)
                }
            }

            override fun onSuccess(no: OrderCountNo?) {
                showOrderCount(no)
            }

            override fun onFail(no: OrderCountNo?) {
                handleOrderCount(no)
            }
        })
    }

    override fun fansClick() {
        // The first argument is 1 here and 0 for favoriteClick and focusClick, so those two open
        // the screen with the same value.
        AppRouter.getInstance().openMineFocusFans(1, userInfoBo)
        Tracker.ClickTracker.trackFansClick()
    }

    override fun favoriteClick() {
        AppRouter.getInstance().openMineFocusFans(0, userInfoBo)
        Tracker.ClickTracker.trackFavoriteClick()
    }

    override fun focusClick() {
        AppRouter.getInstance().openMineFocusFans(0, userInfoBo)
        Tracker.ClickTracker.trackFocusClick()
    }

    override fun userHeadClick() {
        AppRouter.getInstance().openMinePublishedDetail()
        Tracker.ClickTracker.trackUserHeadClick()
    }

    /**
     * Returns true only when both the author and the user info exist and both ids are non-null; it
     * never returns null.
     */
    override fun getLoginStatus(): Boolean? {
        if (AuthorManager.getInstance()?.author == null) {
            return false
        }
        if (UserManager.getInstance()?.userInfo == null) {
            return false
        }
        return if (AuthorManager.getInstance()?.author?.id == null || UserManager.getInstance()
                ?.userInfo?.id == null
        ) false else true
    }

    override fun queryECommerceUserInfo() {
        // Bound to DESTROY_VIEW, which comes before the DESTROY used by getOrderCount, so this
        // result is dropped once the view is torn down.
        netInterface.queryECommerceUserInfo().subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).compose(
            lifecycleProvider.bindUntilEvent(
                FragmentEvent.DESTROY_VIEW
            )
        ).subscribe(object : NetCallback<UserInfoECommerceNo?>() {
            fun onUserInfoSuccess(no: UserInfoECommerceNo?) {
                // Set on every success, so a response without user info clears any earlier cached
                // value.
                userInfoBo = if (no == null || no.data == null) null else no.data.userInfo
                if (no?.data?.userInfo != null) {
                    if (mView != null) {
                        mView!!.showUserInfo(if (no.data == null) null else no.data.userInfo)
                    }
                    val userLevel =
                        if (no.data == null || no.data.userInfo == null) 0 else no.data.userInfo.level
                    // Map the raw level value onto display tiers; values above 35000 are passed through
                    var level: Int
                    // Worked values: 500 or any negative value gives 1, 701 gives 2, 5000 gives 4,
                    // 35000 gives 6, and 40000 stays 40000 because no range check matches it.
                    level =
                        if (userLevel <= 700) 1 else userLevel
                    if (userLevel in 701..1500) level = 2
                    if (userLevel in 1501..3000) level = 3
                    if (userLevel in 3001..7000) level = 4
                    if (userLevel in 7001..15000) level = 5
                    if (userLevel in 15001..35000) level = 6
                    if (mView != null) {
                        mView!!.showUserLevel(level)
                    }
                }
                // Runs whether or not user info was present; a null response passes null.
                if (mView != null) {
                    mView!!.showECommerceData(if (no == null) null else no.data)
                }
                // With no message list, an empty list is shown so that earlier messages are
                // cleared.
                if (no?.data?.userMsgList != null) {
                    if (mView != null) {
                        mView!!.showMessageList(
                            wBMessage2Dbo?.sortByDate(
                                no.data?.userMsgList
                            )
                        )
                    }
                } else {
                    if (mView != null) {
                        mView!!.showMessageList(ArrayList())
                    }
                }
            }

            override fun onSuccess(no: UserInfoECommerceNo?) {
                onUserInfoSuccess(no)
            }

            // A failure changes neither the view nor userInfoBo.
            override fun onFail(no: UserInfoECommerceNo?) {
            }
        })
    }

    /**
     * Opens the same sign page as checkInClick.
     */
    override fun scoreClick() {
        AppRouter.getInstance().openCommonWebView(JsCallData(WebUrls.signPageUrl))
    }

    override fun trackClick() {
        AppRouter.getInstance().openBrowseTrack()
    }
}
