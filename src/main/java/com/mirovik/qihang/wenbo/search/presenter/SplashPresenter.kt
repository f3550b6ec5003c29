/*
 * Runs the splash screen: after the view calls checkTerms, it either shows a terms dialog or, once
 * consent is stored in SPUtils, runs a short countdown that routes the user onward. attachView
 * registers this presenter on the event bus, so the dialog's confirm and cancel events reach
 * onDialogConfirm and onDialogCancel; detachView unregisters it. getCurio loads a daily diagram
 * that the view shows as a banner and that a tap on the image can route to. Navigation opens a
 * stack of intents with MainActivity first, then CollectionDetailActivity when a settings bit is
 * set, then an intent resolved from clipboard text that starts with the app scheme.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.mob.MobSDK
import com.mob.OperationCallback
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.base.BaseDialog
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionDetailActivity
import com.mirovik.qihang.wenbo.global.contract.SplashContract
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.global.ui.activity.SplashActivity
import com.mirovik.qihang.wenbo.global.ui.dialog.TermsDialog
import com.mirovik.qihang.wenbo.jsbridge.H5PageRouter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MessageSettingDbo
import com.mirovik.qihang.wenbo.pojo.no.DiagramNo
import com.mirovik.qihang.wenbo.util.ClipboardUtils
import com.mirovik.qihang.wenbo.util.SchemeUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

class SplashPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(
        context, provider), SplashContract.Presenter {
    /**
     * Nullable because network and timer callbacks can arrive after detachView, so every use
     * checks it first.
     */
    private var view: SplashContract.View? = null
    private var alerted = false
    private var image: ImageBo? = null
    private var timer: Disposable? = null
    private var diagram: DiagramNo.Data? = null
    private var binder: GpolloBinder? = null
    private var termsDialog: BaseDialog? = null
    /**
     * Seconds left on the countdown. onNext lowers it, and nothing in this class sets it back to
     * 3.
     */
    private var time = 3L
    override fun attachView(view: SplashContract.View?) {
        this.view = view
        // The returned binder is kept so detachView can unbind the same registration. Bind before
        // the terms dialog appears, or its confirm and cancel events have no receiver.
        binder = Gpollo.bind(this)
    }

    override fun detachView() {
        view = null
        Gpollo.unbind(binder)
    }

    override fun getCurio() {
        // The request runs on the io scheduler and delivers on the main thread. bindUntilEvent
        // drops the result if the activity is destroyed first.
        netInterface.getTodayDiagram("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<DiagramNo?>() {
                    fun onDiagramLoaded(no: DiagramNo?) {
                        // Kept for onIvItemClick, which turns the diagram's redirect fields into a
                        // route when the user taps the image.
                        diagram = no?.data
                        image = MediaDbo.getInstance().json2Image(diagram?.diagramUrl)
                        if (view != null) {
                            view!!.showBanner(MediaDbo.getInstance().json2Image(diagram?.diagramUrl))
                        }
                    }

                    fun onDiagramFailed(no: DiagramNo?) {}
                    // On failure diagram stays null, so an image tap only opens the intent stack.
                    override fun onFail(no: DiagramNo?) {
                        onDiagramFailed(no)
                    }

                    override fun onSuccess(no: DiagramNo?) {
                        onDiagramLoaded(no)
                    }
                })
    }

    private val normalIntents: Array<Intent>
        /**
         * Rebuilt on each read, so the stack follows the current message settings.
         */
        private get() {
            val setting = MessageSettingDbo.getInstance().loadStatus()
            val mainIntent = Intent(context, MainActivity::class.java)
            val detailIntent = Intent(context, CollectionDetailActivity::class.java)
            // Tests bit 0x02 of collectionRecommend. For example, 3 and 2 gives 2, so it is true,
            // while 1 and 2 gives 0, so it is false.
            val hasCollectionIntent = (setting.collectionRecommend.toInt() and 0x02).toByte() == 0x02.toByte()
            return if (hasCollectionIntent) {
                arrayOf(mainIntent, detailIntent)
            } else {
                arrayOf(mainIntent)
            }
        }

    private fun startCountdown() {
        // The first tick comes after one second, then one tick per second, and take(time + 1)
        // allows 4 ticks. With time 3, the ticks set time to 2 and 1, showing skip text, then 0,
        // which calls onTvItemClick. Any later tick reaching zero or below also calls it.
        Observable.interval(1, 1, TimeUnit.SECONDS).take(time + 1)
                .subscribeOn(Schedulers.io()) //在后台运行，每隔1秒调用onNext函数
                .observeOn(AndroidSchedulers.mainThread()) //是在ui上运行，这里是主线程
                .compose(lifecycleProvider.bindUntilEvent<Long>(ActivityEvent.DESTROY))
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // Stored so stopTimer can end the countdown early.
                        timer = d
                    }

                    override fun onNext(o: Long) {
                        time--
                        if (time > 0) {
                            if (view != null) {
                                view!!.showSkipText("跳转$time")
                            }
                        } else {
                            onTvItemClick()
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun saveBannerInfo() {
        // A redirectType of 0 is treated as having no target, so no route is opened.
        if (null != diagram && diagram!!.redirectType != 0) {
            val banner = BannerBo()
            banner.setRedirectType(diagram!!.redirectType)
            banner.setRedirectItemId(diagram!!.redirectItemId)
            banner.setRedirectUrl(diagram!!.redirectUrl)
            banner.tagName = diagram!!.itemTitle
            AppRouter.getInstance().openRouter(banner)
        }
    }

    override fun stopTimer() {
        // Does nothing if the countdown never started. Disposing stops further ticks, so the
        // automatic onTvItemClick call never happens.
        if (null != timer) {
            timer!!.dispose()
        }
    }

    override fun onTvItemClick() {
        // Acts only while the splash is the top activity, so a late tick or tap after leaving it
        // does nothing.
        val activity = ActivityUtils.getTopActivity()
        if (activity is SplashActivity) {
            val clipText = ClipboardUtils.getClipText()
            if (null != clipText && clipText.startsWith(SchemeUtils.getAppScheme())) {
                // Clears the clipboard before routing, so the same scheme text no longer matches
                // on a later launch.
                ClipboardUtils.setClipText("")
                AppRouter.getInstance().openActivities(context, createTransferIntents(clipText.toString()))
            } else {
                AppRouter.getInstance().openActivities(context, normalIntents)
            }
            if (view != null) {
                view!!.close()
            }
        }
    }

    /**
     * MainActivity always comes first. The detail and clipboard intents are added only when
     * present. For example, with the bit set and a resolved intent it returns three intents; with
     * neither it returns only MainActivity.
     */
    private fun createTransferIntents(target: String): Array<Intent> {
        val mainIntent = Intent(context, MainActivity::class.java)
        val detailIntent = Intent(context, CollectionDetailActivity::class.java)
        val setting = MessageSettingDbo.getInstance().loadStatus()
        val clipboardIntent = H5PageRouter.resolveIntent(context, target)
        val hasCollectionIntent = (setting.collectionRecommend.toInt() and 0x02).toByte() == 0x02.toByte()
        return if (clipboardIntent != null && hasCollectionIntent) {
            arrayOf(mainIntent, detailIntent, clipboardIntent)
        } else if (clipboardIntent != null && !hasCollectionIntent) {
            arrayOf(mainIntent, clipboardIntent)
        } else if (clipboardIntent == null && hasCollectionIntent) {
            arrayOf(mainIntent, detailIntent)
        } else {
            arrayOf(mainIntent)
        }
    }

    override fun onIvItemClick() {
        val activity = ActivityUtils.getTopActivity()
        if (activity is SplashActivity) {
            // Tracks whether any navigation happened, so the splash closes only in that case.
            var hasJumped = false
            val clipText = ClipboardUtils.getClipText()
            val intents: Array<Intent>
            if (null != clipText && clipText.startsWith(SchemeUtils.getAppScheme())) {
                ClipboardUtils.setClipText("")
                intents = createTransferIntents(clipText.toString())
            } else {
                intents = normalIntents
            }
            // Both intent builders return at least MainActivity, so this branch runs and hasJumped
            // becomes true.
            if (intents.size != 0) {
                AppRouter.getInstance().openActivities(context, intents)
                hasJumped = true
            }
            if (null != diagram && diagram!!.redirectType != 0) {
                val bo = BannerBo()
                bo.setRedirectType(diagram!!.redirectType)
                bo.setRedirectItemId(diagram!!.redirectItemId)
                bo.setRedirectUrl(diagram!!.redirectUrl)
                bo.tagName = diagram!!.itemTitle
                // The banner route opens on top of the intent stack. Its result matters only if
                // the stack did not open.
                val jumped = AppRouter.getInstance().openRouter(bo)
                if (!hasJumped) {
                    hasJumped = jumped
                }
            }
            if (hasJumped && view != null) {
                view!!.close()
            }
        }
    }

    override fun showTermsDialog() {
        // Dismisses a dialog that is still showing before building a new one, so two copies do not
        // stack.
        if (null != termsDialog && termsDialog!!.isShowing) {
            termsDialog!!.dismiss()
        }
        termsDialog = TermsDialog.Builder(context)
                .setTitle("隐私政策保护指引")
                .setContent("")
                .setNegativeText("放弃退出")
                .setPositiveText("继续使用")
                .setConfirmEvent("event_dialog_confirm_terms")
                .setCancelEvent("event_dialog_cancel_terms")
                .build().create()
    }

    override fun checkTerms() {
        // The key is the confirm event name plus the dialog's class name. It must match the key
        // that onDialogConfirm writes.
        if (SPUtils.getInstance().getBoolean("event_dialog_confirm_terms" + TermsDialog::class.java.simpleName)) {
            startCountdown()
        } else {
            showTermsDialog()
        }
    }

    @EventSubscribe("event_dialog_cancel_terms")
    fun onDialogCancel() {
        // Declining closes the splash without starting the countdown.
        if (null != view) {
            view!!.close()
        }
    }

    @EventSubscribe("event_dialog_confirm_terms")
    fun onDialogConfirm() {
        // Saves consent first, so later launches skip the dialog in checkTerms.
        SPUtils.getInstance().put("event_dialog_confirm_terms" + TermsDialog::class.java.simpleName, true)
        // Reports the consent to MobSDK. The countdown starts at once and does not wait for this
        // callback.
        MobSDK.submitPolicyGrantResult(true, PolicyGrantCallback())
        startCountdown()
    }

    class PolicyGrantCallback : OperationCallback<Void?>() {
        /**
         * Both outcomes are ignored, so a failed submission does not stop navigation.
         */
        override fun onComplete(aVoid: Void?) { // 提交同意授权成功
        }

        override fun onFailure(throwable: Throwable?) { // 提交同意授权失败
        }
    }
}
