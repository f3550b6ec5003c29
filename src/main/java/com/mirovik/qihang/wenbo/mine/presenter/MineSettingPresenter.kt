/*
 * Drives the settings screen: loadData measures the app cache on an IO thread and asks
 * AppConfigManager for a newer version, keeping any found in appVersion. The update dialog's
 * confirm and cancel come back as event-bus events, so attachView registers the presenter and
 * detachView unregisters it. Confirm downloads from appVersion's url, and cancel exits the app
 * only for a forced update. Logout clears stored login state, disconnects chat and broadcasts the
 * exit, while isLogin is a cached flag that only refreshLoginState and logout change.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.mine.contract.MineSettingContract
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo
import com.mirovik.qihang.wenbo.receiver.ApkDownloadReceiver
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 设置：缓存大小与清除、版本检查与升级、退出登录，其余条目打开各自的页面
 */
class MineSettingPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), MineSettingContract.Presenter {

    /**
     * Null after detachView, so cache and version results that arrive later are dropped.
     */
    private var view: MineSettingContract.View? = null
    private var binder: GpolloBinder? = null
    /**
     * Set only when a newer version is found; until then both dialog handlers do nothing.
     */
    private var appVersion: AppVersionBo? = null
    /**
     * False until refreshLoginState reads AuthorManager; logout sets it back to false.
     */
    private var isLogin: Boolean = false

    override fun attachView(view: MineSettingContract.View?) {
        this.view = view
        // The update dialog answers through the event bus, so the binder lives as long as the view.
        binder = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(binder)
    }

    /**
     * Shows the cache size and looks for a new version; the update dialog only opens when asked.
     */
    override fun loadData(isShowUpdateDialog: Boolean) {
        // The two run independently; loadData only measures the cache and never cleans it.
        queryCacheSize(false)
        queryAppVersion(isShowUpdateDialog)
    }

    override fun clearCache() {
        // Cleans first and then shows what is left, through the same path loadData uses.
        queryCacheSize(true)
    }

    override fun openAccount() {
        AppRouter.getInstance().openAccountManagement()
    }

    override fun openPrivacy() {
        AppRouter.getInstance().openMinePrivacySetting()
    }

    override fun openFeedback() {
        AppRouter.getInstance().openOpinionFeedback(0)
    }

    override fun openAbout() {
        AppRouter.getInstance().openCommonWebView(JsCallData(WebUrls.aboutUrl))
    }

    /**
     * Stored login and user data are cleared, the chat service disconnects and the other pages
     * hear of it through event_exit_login.
     */
    override fun logout() {
        // These run before the event is posted, so a subscriber to event_exit_login that reads
        // these managers finds them already cleared.
        AuthorManager.getInstance().clear()
        UserManager.getInstance().clear()
        ChatService.startChat("disconnect_all_action", "")
        isLogin = false
        EventBus.post("event_exit_login")
    }

    override fun checkNewVersion() {
        // The cached version would report "no update", so it is dropped before asking again.
        AppConfigManager.getInstance().clearAppVersion()
        // Passes true, so the user gets either the update dialog or the "已是最新版本" toast.
        queryAppVersion(true)
    }

    override fun refreshLoginState() {
        // Read here and nowhere else, so isLogin may be stale until this runs.
        isLogin = AuthorManager.getInstance().isLogin
    }

    override fun isLogin(): Boolean? {
        return isLogin
    }

    @EventSubscribe("event_dialog_confirm_minesetting")
    fun onDialogConfirm() {
        val url = appVersion?.url
        // With no version stored, or one without a url, confirm downloads nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The application context is passed so the download is not tied to this screen's context.
        ApkDownloadReceiver.startDownload(context.applicationContext, url)
    }

    /**
     * The cancel button of a forced update reads "退出应用".
     */
    @EventSubscribe("event_dialog_cancel_minesetting")
    fun onDialogCancel() {
        // Any other force value leaves the app running.
        if (appVersion?.force == 1) {
            AppUtils.exitApp()
        }
    }

    /**
     * The size of the app cache directory, measured after clearing it when asked.
     */
    private fun queryCacheSize(clean: Boolean) {
        // Cleaning and measuring run in the same callable on the IO thread, so the size shown is
        // the one after cleaning.
        Observable.fromCallable {
            if (clean) {
                CleanUtils.cleanInternalCache()
            }
            FileUtils.getSize(context.cacheDir)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({ size ->
                view?.showDirSize(size)
            }, {
                // On any error the size text is set to empty.
                view?.showDirSize("")
            })
    }

    private fun queryAppVersion(isShowUpdateDialog: Boolean) {
        AppConfigManager.getInstance().getAppVersion(object : AppConfigManager.IAppVersionListener {
            override fun onSuccess(bo: AppVersionBo?) {
                // A null result means nothing newer; the user is told so only when the dialog was
                // asked for.
                if (bo == null) {
                    if (isShowUpdateDialog) {
                        ToastUtils.showShort("已是最新版本")
                    }
                    return
                }
                // Kept for onDialogConfirm and onDialogCancel, which read its url and force.
                appVersion = bo
                // Marked even when no dialog is wanted, so loadData(false) still shows that an
                // update exists.
                view?.showNewVersion()
                if (isShowUpdateDialog) {
                    // Each instruction line ends with a newline.
                    val content = StringBuilder()
                    bo.instructions?.forEach {
                        content.append(it + "\n")
                    }
                    // Example: instructions ["a", "b"] give "a\nb\n"; null instructions give an
                    // empty string.
                    view?.showUpdateAppDialog(bo, content.toString())
                }
            }

            // A failed check stays silent unless the user asked for it.
            override fun onError(e: Throwable?) {
                if (isShowUpdateDialog) {
                    ToastUtils.showShort("检查更新失败，请稍后重试")
                }
            }
        })
    }
}
