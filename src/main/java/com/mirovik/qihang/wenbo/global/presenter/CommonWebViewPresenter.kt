package com.mirovik.qihang.wenbo.global.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.CommonWebViewContract
import com.mirovik.qihang.wenbo.jsbridge.CommonHandler
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 通用网页：读取路由卡片中的地址，注册公共的 JS 方法并加载页面
 */
class CommonWebViewPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CommonWebViewContract.Presenter {

    private var view: CommonWebViewContract.View? = null
    private var bundle: Bundle? = null
    private var card: JsCallData? = null
    private var commonHandler: CommonHandler? = null
    private var binder: GpolloBinder? = null

    override fun attachView(view: CommonWebViewContract.View?) {
        this.view = view
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
    }

    override fun initData(bundle: Bundle?) {
        this.bundle = bundle
        // The route card is the JSON that AppRouter.openCommonWebView stores under "route_card".
        card = GsonUtils.getInstance().fromJson(bundle?.getString("route_card"), JsCallData::class.java)
        view?.setTitleBarStyle(0)
    }

    /**
     * The common handlers go onto the page before it loads, so its first script calls find them.
     */
    override fun queryData() {
        view?.loadJs()
        view?.loadUrl(card?.url)
    }

    override fun loadJsData() {
        commonHandler = CommonHandler(context, bundle)
        commonHandler?.forEach { (name, handler) ->
            view?.getWebView()?.addHandler(name, handler)
        }
    }

    override fun onDetach() {
        commonHandler?.detach()
        commonHandler = null
        EventBus.unbind(binder)
        detachView()
    }

    /**
     * The page asks for a login (JS toLogin): the page closes and the login opens.
     */
    @EventSubscribe("event_close_common_web_view")
    fun onCloseWebView() {
        AppRouter.getInstance().openLogin()
        view?.close()
    }
}
