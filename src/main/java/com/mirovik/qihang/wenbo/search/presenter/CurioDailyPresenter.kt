/*
 * Drives a daily-image screen: it fetches today's image, shows it, shares a separate share version
 * to a chosen platform, and routes the user onward. The constructor casts the context to Activity
 * to build the share helper, so this presenter needs an Activity context. share depends on
 * getCurio having succeeded first, because otherwise it hands the builder an empty image URL.
 * detachView clears the view and releases the UMShareAPI instance for this context.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.gshareutil.lib.share.ShareBuilder as WBUmengShareUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.CurioDailyContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.DiagramNo
import com.mirovik.qihang.wenbo.util.ClipboardUtils
import com.mirovik.qihang.wenbo.util.SchemeUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CurioDailyPresenter : BaseAppCompatPresenter<ActivityEvent>, CurioDailyContract.Presenter {

    private var IView: CurioDailyContract.View? = null

    private var mShareUtils: WBUmengShareUtils? = null

    /**
     * Both images are set only in getCurio's success callback, and share reads mShareImage.
     */
    private var mImage: ImageBo? = null
    private var mShareImage: ImageBo? = null

    constructor(
      context: Context,
      provider: LifecycleProvider<ActivityEvent>
    ) : super(context, provider) {
        mShareUtils = WBUmengShareUtils(this.context as Activity?)
    }

    override fun attachView(view: CurioDailyContract.View?) {
        IView = view
    }

    override fun detachView() {
        IView = null
        UMShareAPI.get(context).release()
    }

    override fun onIvEnterClick() {
        // A tap on the enter control takes the same route as a failed image load, including its
        // tracking event.
        imageLoadFailed()
    }

    // Opens an app scheme copied to the clipboard, otherwise the home page, then closes this screen.
    override fun imageLoadFailed() {
        Tracker.ClickTracker.curioDailyEnter()
        val clipText = ClipboardUtils.getClipText()
        if (clipText != null && clipText.startsWith(SchemeUtils.getAppScheme())) {
            // Once the clipboard is cleared, a later entry no longer sees this scheme and falls
            // back to the plain openMain2 route.
            ClipboardUtils.setClipText("")
            AppRouter.getInstance().openMain2(clipText.toString())
        } else {
            AppRouter.getInstance().openMain2()
        }
        IView?.close()
    }


    override fun getCurio() {
        netInterface.getTodayDiagram("")
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(object : NetCallback<DiagramNo>() {
              override fun onSuccess(t: DiagramNo?) {
                  mImage = MediaDbo.getInstance().json2Image(t?.data?.diagramUrl)
                  mShareImage = MediaDbo.getInstance().json2Image(t?.data?.sharedDiagramUrl)
                  // The displayed image is parsed again from diagramUrl rather than reusing
                  // mImage, and a null response gives each of the three parses a null argument.
                  IView?.showImage(MediaDbo.getInstance().json2Image(t?.data?.diagramUrl))
              }

              // On failure no image is shown, and mShareImage keeps its earlier value, which is
              // null if no load has succeeded yet.
              override fun onFail(t: DiagramNo?) {
              }
          })
    }

    override fun share(platform: SHARE_MEDIA) {
        // Only WEIXIN, WEIXIN_CIRCLE and SINA record a tracking event, and every other platform
        // shares without one.
        when (platform) {
            SHARE_MEDIA.WEIXIN -> Tracker.ClickTracker.curioDailyShareWeixin()
            SHARE_MEDIA.WEIXIN_CIRCLE -> Tracker.ClickTracker.curioDailyShareWeixinCircle()
            SHARE_MEDIA.SINA -> Tracker.ClickTracker.curioDailyShareSina()
            else -> {
            }
        }
        // Safe calls mean a null mShareUtils skips sharing entirely, while a null mShareImage
        // still shares but with an empty URL.
        val thumb = mShareUtils?.setImageUrl(mShareImage?.o ?: "")
        val builder = thumb?.setPlatform(platform)
        builder?.share(object : WBUmengShareUtils.ShareListener {
            override fun onStart(share_media: SHARE_MEDIA?) {
                // Each of the other three callbacks hides the loading indicator shown here, and
                // each one shows its own toast.
                IView?.showLoading()
            }

            override fun onResult(share_media: SHARE_MEDIA?) {
                ToastUtils.showShort("分享成功")
                IView?.hideLoading()
            }

            override fun onError(
              share_media: SHARE_MEDIA?,
              throwable: Throwable?
            ) {
                ToastUtils.showShort("分享失败")
                IView?.hideLoading()
            }

            override fun onCancel(share_media: SHARE_MEDIA?) {
                ToastUtils.showShort("取消分享")
                IView?.hideLoading()
            }

        })
    }
}
