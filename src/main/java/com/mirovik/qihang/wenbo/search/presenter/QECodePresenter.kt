/*
 * Shows a QR scanner inside the screen and sends the decoded text back to the screen that opened
 * it. initData reads the event name from the arguments. showFragment puts the library's capture
 * fragment into the given container, with this class as its decode callback. A decode posts the
 * text under the event name and closes the screen. A failed decode shows a toast and closes the
 * screen without posting.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.QECodeContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

/**
 * 扫描二维码：扫描页放进页面的容器里，扫到的内容以 event 事件发给发起方
 */
class QECodePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), QECodeContract.Presenter, CodeUtils.AnalyzeCallback {

    private var view: QECodeContract.View? = null
    /**
     * Empty until initData runs; the text is posted under this name.
     */
    private var event = ""

    override fun attachView(view: QECodeContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun initData(bundle: Bundle?) {
        event = bundle?.getString("event") ?: ""
    }

    override fun showFragment(fragmentManager: FragmentManager, layoutId: Int, containerId: Int) {
        val captureFragment = CaptureFragment()
        // The scanner draws its camera preview into the given layout.
        CodeUtils.setFragmentArgs(captureFragment, layoutId)
        // This presenter gets the decode result; the scanner calls back here when it reads a code
        // or fails.
        captureFragment.setAnalyzeCallback(this)
        // replace swaps out whatever was in the container.
        fragmentManager.beginTransaction().replace(containerId, captureFragment).commit()
    }

    override fun onAnalyzeSuccess(bitmap: Bitmap?, result: String?) {
        // A null result is posted as an empty string, so the listener always receives a String.
        EventBus.post(event, result ?: "")
        view?.close()
    }

    override fun onAnalyzeFailed() {
        ToastUtils.showShort("解析二维码失败")
        view?.close()
    }
}
