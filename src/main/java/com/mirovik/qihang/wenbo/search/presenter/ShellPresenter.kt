/*
 * Only keeps the hosted screen's view from attachView until detachView clears it; there are no
 * requests or subscriptions to cancel.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.ShellContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 容器页：承载的页面自己取数据，presenter 只持有页面
 */
class ShellPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), ShellContract.Presenter {

    /**
     * Null before attachView and after detachView.
     */
    private var view: ShellContract.View? = null

    override fun attachView(view: ShellContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
