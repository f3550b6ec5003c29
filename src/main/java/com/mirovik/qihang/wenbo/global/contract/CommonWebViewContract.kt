/*
 * Couples a view with a presenter. The view exposes its WBWebView and can load a URL, run script,
 * set a title bar style, toggle a right-hand icon and refresh. The presenter reads a Bundle,
 * queries data and loads script data.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.jsbridge.WBWebView

/**
 * 通用网页
 */
interface CommonWebViewContract {

    interface View : BaseView<Presenter> {
        fun getWebView(): WBWebView?

        fun loadUrl(url: String?)

        fun loadJs()

        fun setTitleBarStyle(style: Int)

        fun setIvRightTwoVisible(b: Boolean)

        fun refresh()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun initData(bundle: Bundle?)

        fun queryData()

        fun loadJsData()

        fun onDetach()
    }
}
