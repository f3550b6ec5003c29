/*
 * Holds only the view reference: setView stores it and detachView clears it, and no request or
 * event subscription is made here.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogSquareContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * Presenter of the blog square page, which shows no data of its own.
 */
class BlogSquarePresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), BlogSquareContract.Presenter {

    private var view: BlogSquareContract.View? = null

    override fun setView(view: BlogSquareContract.View?) {
        this.view = view
    }

    override fun detachView() {
        // Clearing the reference drops the view once the page goes away.
        view = null
    }
}
