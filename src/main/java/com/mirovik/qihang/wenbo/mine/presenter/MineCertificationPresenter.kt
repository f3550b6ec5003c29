/*
 * Holds the certification page's view between attachView and detachView; it sends no requests and
 * registers for no events.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.MineCertificationContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 实名认证：页面只挂接视图
 */
class MineCertificationPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), MineCertificationContract.Presenter {

    private var view: MineCertificationContract.View? = null

    /**
     * Cleared again by detachView, so the presenter keeps no view once the page is gone.
     */
    override fun attachView(view: MineCertificationContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
