/*
 * Presenter for the find screen that holds a nullable view reference and an event-bus binding for
 * its lifetime. attachView must run before detachView, which clears the view and unbinds with the
 * binder that attachView stored.
 */
package com.mirovik.qihang.wenbo.home.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.home.contract.FindContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

class FindPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : LifecycleNetPresenter<FragmentEvent>(context, provider), FindContract.Presenter {

    private var view: FindContract.View? = null

    private var eventBinder: com.mirovik.core.annotations.contrace.GpolloBinder? = null

    override fun attachView(v: FindContract.View?) {
        view = v

        // The returned binder is kept so detachView can unbind this exact registration.
        eventBinder = com.mirovik.core.annotations.EventBus.bind(this)
    }

    override fun detachView() {
        view = null

        com.mirovik.core.annotations.EventBus.unbind(eventBinder)
    }
}
