/*
 * Hosts a WBWebView in the layout's frameLayout and lets a CommonWebViewPresenter drive it: the
 * presenter gets the launch bundle and calls back through loadUrl and loadJs. One of two title
 * bars is picked by style, then wired to back navigation, a right button that calls a
 * page-supplied JavaScript function, and bridge handlers the page invokes to show or hide the back
 * arrow, set the title and configure that button. Page start and finish callbacks switch the
 * includeLoading and includeError overlays according to three error flags. Every access to
 * titleBar and webView is a safe call, so anything run before those fields are set, or after
 * detachView clears webView, is skipped silently.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebResourceError
import android.webkit.WebView
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.blankj.utilcode.util.LogUtils
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseWebViewActivity
import com.mirovik.qihang.wenbo.global.contract.CommonWebViewContract
import com.mirovik.qihang.wenbo.global.presenter.CommonWebViewPresenter
import com.mirovik.qihang.wenbo.jsbridge.WBWebView
import com.mirovik.qihang.wenbo.js.bridge.JsCallback
import com.mirovik.qihang.wenbo.js.bridge.JsHandlerRegistry
import com.mirovik.qihang.wenbo.js.bridge.JsPageListener
import com.mirovik.qihang.wenbo.js.bridge.JsMessageCallback
import com.mirovik.qihang.wenbo.js.bridge.WebErrorListener
import com.mirovik.qihang.wenbo.js.bridge.WebResponseListener
import com.mirovik.qihang.wenbo.js.bridge.SslErrorListener
import com.umeng.socialize.UMShareAPI

/**
 * 通用webview显示
 */
class CommonWebViewActivity : BaseWebViewActivity(), CommonWebViewContract.View {
    /**
     * presenter
     */
    private var mPresenter: CommonWebViewContract.Presenter? = null

    /*
     * 错误处理
     */
    private var mReceiveHttpError: Boolean = false

    /**
     * Read in onPageFinished together with mReceiveHttpError and mReceiveSslError: if any of the
     * three is true, the error overlay is shown instead of the page.
     */
    private var mReceiveError: Boolean = false

    private var mReceiveSslError: Boolean = false
    /**
     * JavaScript function name set by the page through the setRightButtonVisible handler and
     * called when the right button is tapped; null or empty means the button stays hidden.
     */
    private var mRightButtonMethod: String? = null
    /**
     * webview
     */
    private var webView: WBWebView? = null
    /**
     * titlebar
     */
    private var titleBar: GNavigationBar? = null


    /**
     * Sets the same overlay state as onPageStarted, loading shown and error hidden, so the screen
     * shows progress before the first page event arrives.
     */
    override fun setEventAfterInit() {
        val mLoadingPageIncludeLoading = findViewById<View>(R.id.includeLoading)
        mLoadingPageIncludeLoading?.visibility = View.VISIBLE
        val mLoadingPageIncludeError = findViewById<View>(R.id.includeError)
        mLoadingPageIncludeError?.visibility = View.GONE
    }

    /**
     * The activity is passed twice to the presenter's constructor and is then attached as its
     * view.
     */
    override fun initPresenter() {
        mPresenter = CommonWebViewPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // The presenter receives the launch params.
        mPresenter?.initData(getBundle())
        // Acts only if setTitleBarStyle has already chosen a bar; otherwise titleBar is null and
        // the safe call does nothing.
        setIvRightTwoVisible(false)
        // MATCH_PARENT in both directions so the web view, created in code rather than inflated,
        // fills the frame it is added to.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView = WBWebView(this)
        webView?.layoutParams = params
        val frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
        frameLayout?.addView(webView)
    }

    override fun loadUrl(url: String?) {
        webView?.loadUrl(url)
    }

    override fun loadJs() {
        mPresenter?.loadJsData()
    }

    /**
     * Attaches every title bar and web view listener; because both fields are reached through safe
     * calls, a bar not yet chosen or a web view not yet created gets no listener.
     */
    override fun initGDirector() {
        titleBar?.setIvBackClickListener(object : GNavigationBar.BackClickListener {
            override fun onBackClick(v: View?) {

                goBack()
            }

        })
        titleBar?.setIvRightTwoClickListener(object : GNavigationBar.RightTwoImageClickListener {
            override fun onRightTwoImageClick(v: View?) {
                // Sends an empty string as data and drops any reply; if no function name has been
                // set, mRightButtonMethod is passed as null.
                webView?.callJs(mRightButtonMethod, "", NoOpJsCallback)
            }

        })
        //activity中定义了webview得标题接收事件
        webView?.setTitleReceiveListener(object : JsMessageCallback {
            override fun onMessage(string: String) {
                // "noTitle" is a sentinel that clears the title; any other string, including an
                // empty one, is shown as it is.
                if (string == "noTitle") {
                    setTitle("")
                } else {
                    setTitle(string)
                }
            }
        })
        //activity中定义了webview的加载完成的回调事件
        webView?.setPageLoadListener(object : JsPageListener {
            override fun onPageStarted() {
                val mLoadingPageIncludeLoading = findViewById<View>(R.id.includeLoading)
                mLoadingPageIncludeLoading?.visibility = View.VISIBLE
                val mLoadingPageIncludeError = findViewById<View>(R.id.includeError)
                mLoadingPageIncludeError?.visibility = View.GONE
            }

            // The error flags are checked in a fixed order, SSL, then HTTP, then general, but all
            // three branches set the same state: loading hidden, error shown. Only when all flags
            // are false are both overlays hidden.
            override fun onPageFinished() {
                // 加载失败
                if (mReceiveSslError) {
                    val mLoadingPageIncludeLoading = findViewById<View>(R.id.includeLoading)
                    mLoadingPageIncludeLoading?.visibility = View.GONE
                    val mLoadingPageIncludeError = findViewById<View>(R.id.includeError)
                    mLoadingPageIncludeError?.visibility = View.VISIBLE
                } else if (mReceiveHttpError) {
                    val mLoadingPageIncludeLoading = findViewById<View>(R.id.includeLoading)
                    mLoadingPageIncludeLoading?.visibility = View.GONE
                    val mLoadingPageIncludeError = findViewById<View>(R.id.includeError)
                    mLoadingPageIncludeError?.visibility = View.VISIBLE
                } else if (mReceiveError) {
                    val mLoadingPageIncludeLoading = findViewById<View>(R.id.includeLoading)
                    mLoadingPageIncludeLoading?.visibility = View.GONE
                    val mLoadingPageIncludeError = findViewById<View>(R.id.includeError)
                    mLoadingPageIncludeError?.visibility = View.VISIBLE
                } else {
                    // 加载成功
                    val mLoadingPageIncludeLoading = findViewById<View>(R.id.includeLoading)
                    mLoadingPageIncludeLoading?.visibility = View.GONE
                    val mLoadingPageIncludeError = findViewById<View>(R.id.includeError)
                    mLoadingPageIncludeError?.visibility = View.GONE
                }
            }
        })
        webView?.setReceivedHttpErrorListener(object : WebResponseListener {
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {

            }
        })
        webView?.setReceivedErrorListener(object : WebErrorListener {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {

            }
        })
        webView?.setReceivedSslErrorListener(object : SslErrorListener {
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {

            }
        })
        /**
         * 用于隐藏返回按键
         */
        webView?.addHandler("hideBackButton", object : JsHandlerRegistry {
            // The arguments are ignored; any call only hides the back arrow of the current title
            // bar.
            override fun registerHandler(eventName: String?, bridgeHandler: JsCallback?) {
                titleBar?.getIvBack()?.visibility = View.GONE
            }
        })

        /**
         * 用于显示返回按键
         */
        webView?.addHandler("showBackButton", object : JsHandlerRegistry {
            override fun registerHandler(eventName: String?, bridgeHandler: JsCallback?) {
                titleBar?.getIvBack()?.visibility = View.VISIBLE
            }
        })

        /**
         * 设置标题
         */
        webView?.addHandler("setTitle", object : JsHandlerRegistry {
            override fun registerHandler(eventName: String?, bridgeHandler: JsCallback?) {
                try {
                    // The handler's first argument carries the title text; null becomes an empty
                    // string.
                    setTitle(eventName ?: "")
                } catch (e: Exception) {
                    LogUtils.eTag("CommonWebViewActivity", e.toString())
                }

            }
        })

        /**
         * 设置设置导航栏右侧按钮是否显示和功能
         * input 为空则不显示，有值：则为JavaScript函数名
         */
        webView?.addHandler("setRightButtonVisible", object : JsHandlerRegistry {
            override fun registerHandler(eventName: String?, bridgeHandler: JsCallback?) {
                try {
                    mRightButtonMethod = eventName
                    // Null and "" both count as length 0 and hide the button; a name such as
                    // "onShare" (length 7) stores the name and shows it.
                    if (mRightButtonMethod?.length ?: 0 > 0) {
                        setIvRightTwoVisible(true)
                    } else {
                        setIvRightTwoVisible(false)
                    }
                } catch (e: Exception) {
                    LogUtils.eTag("CommonWebViewActivity", e.toString())
                }
            }
        })
    }

    /**
     * Shared stateless callback that discards whatever the page returns from a call.
     */
    object NoOpJsCallback : JsCallback {
        override fun onResult(data: String) {
            // no-op
        }
    }


    /**
     * Initial data loading is handed entirely to the presenter.
     */
    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    /**
     * 页面可见时刷新
     */
    override fun viewWillAppear() {
        // Every call reloads the web view's current page, so the page's state is rebuilt each time
        // this hook runs.
        refresh()
    }

    override fun viewWillDisappear() {
    }

    /**
     * 返回webview
     */
    override fun getWebView(): WBWebView? {
        return webView
    }

    /**
     * Activity results go to UMShareAPI after the base class has handled them, so results from
     * share flows started through that library reach it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 设置标题样式
     *
     * @param style
     */
    override fun setTitleBarStyle(style: Int) {
        // 标题的两个样式
        var titleBar = findViewById<GNavigationBar>(R.id.titleBar1)
        // Both bars are hidden first so only the chosen one ends up visible.
        titleBar?.visibility = View.GONE

        titleBar = findViewById(R.id.titleBar2)
        titleBar?.visibility = View.GONE

        // A style other than 0 or 1 leaves this.titleBar as it was, so the next line shows the
        // previous bar again; for example, style 2 after style 1 shows titleBar2 again, and with
        // no earlier choice nothing is shown.
        if (style == 0) {
            this.titleBar = findViewById(R.id.titleBar1)
        }

        if (style == 1) {
            this.titleBar = findViewById(R.id.titleBar2)
        }

        this.titleBar?.visibility = View.VISIBLE
    }

    /**
     * 设置标题栏右侧按钮的显示与隐藏
     *
     * @param b
     */
    override fun setIvRightTwoVisible(b: Boolean) {
        // Only the right-hand image of the current bar changes; with no bar chosen the call has no
        // effect.
        if (b) {
            titleBar?.getIvRightTwo()?.visibility = View.VISIBLE
        } else {
            titleBar?.getIvRightTwo()?.visibility = View.GONE
        }
    }

    /**
     * 刷新
     */
    override fun refresh() {
        webView?.reload()
    }

    /**
     * 释放资源
     */
    override fun detachView() {
        // Teardown order: the bridge is released, a blank document replaces the page, history is
        // cleared, the view is taken out of its parent and destroyed, and webView is set to null
        // so later safe calls do nothing; the presenter is detached last.
        webView?.release()
        webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView?.clearHistory()
        (webView?.parent as ViewGroup).removeView(webView)
        webView?.destroy()
        webView = null
        mPresenter?.onDetach()
    }

    /**
     * 设置标题栏文字
     *
     * @param title
     */
    @Synchronized
    private fun setTitle(title: String?) {
        // Runs holding this activity's lock; a null title clears the text view.
        titleBar?.getTvTitle()?.text = title
    }

    override fun getLayoutID(): Int {
        // This layout supplies the ids looked up in this activity: frameLayout, titleBar1,
        // titleBar2, includeLoading and includeError.
        return R.layout.activity_common_web_view
    }
}
