/*
 * Keeps a ServiceDesDialogContract view between attachView and detachView for the
 * service-description dialog, makes no requests, and is tied to fragment lifecycle events.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.ServiceDesDialogContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 商品服务说明弹框
 */
class ServiceDesDialogPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), ServiceDesDialogContract.Presenter {

    private var view: ServiceDesDialogContract.View? = null

    override fun attachView(view: ServiceDesDialogContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
