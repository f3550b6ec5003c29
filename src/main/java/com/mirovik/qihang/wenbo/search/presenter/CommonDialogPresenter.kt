/*
 * Handles the version-update dialog's confirm action: onConfirm asks AppConfigManager for the
 * current AppVersionBo and, when its url is present, starts the download through
 * ApkDownloadReceiver. The view reference lives only between attachView and detachView.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.CommonDialogContract
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo
import com.mirovik.qihang.wenbo.receiver.ApkDownloadReceiver
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 版本更新弹框：强制更新时左侧按钮由这里处理，下载新版本而弹框不关闭
 */
class CommonDialogPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CommonDialogContract.Presenter {

    private var view: CommonDialogContract.View? = null

    override fun attachView(view: CommonDialogContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * The download URL comes from the current app version config. Without a version nothing is
     * downloaded.
     */
    override fun onConfirm() {
        AppConfigManager.getInstance().getAppVersion(object : AppConfigManager.IAppVersionListener {
            override fun onSuccess(appVersionBo: AppVersionBo?) {
                // The safe call turns a null version into a null url, which isNullOrEmpty catches
                // together with an empty url.
                val url = appVersionBo?.url
                if (!url.isNullOrEmpty()) {
                    // The application context keeps the download alive after the dialog is gone.
                    ApkDownloadReceiver.startDownload(context.applicationContext, url)
                }
            }

            // A failed lookup starts no download and is not passed on to the view.
            override fun onError(e: Throwable?) {
            }
        })
    }
}
