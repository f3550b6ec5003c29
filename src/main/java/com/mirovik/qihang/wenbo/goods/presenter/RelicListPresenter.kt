/*
 * Keeps a RelicListContract view between attachView and detachView, makes no requests, and is tied
 * to fragment lifecycle events.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.RelicListContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 非遗定制列表页签
 */
class RelicListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), RelicListContract.Presenter {

    private var view: RelicListContract.View? = null

    override fun attachView(view: RelicListContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
