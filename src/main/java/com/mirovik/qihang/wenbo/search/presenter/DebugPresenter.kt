/*
 * Only keeps the view from attachView until detachView sets it back to null; it starts no
 * requests, timers or subscriptions of its own.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.DebugContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 调试设置：页面自己读写设置，presenter 只持有页面
 */
class DebugPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), DebugContract.Presenter {

    /**
     * Null before attachView and again after detachView.
     */
    private var view: DebugContract.View? = null

    override fun attachView(view: DebugContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
