/*
 * Presenter that pairs a view with an event-bus registration the same way FindPresenter does, and
 * also remembers a tab name read from fragment arguments. attachView must run before detachView so
 * the stored binder is set before unbinding.
 */
package com.mirovik.qihang.wenbo.home.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.home.contract.HomeContract2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

class TabPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : LifecycleNetPresenter<FragmentEvent>(context, provider), HomeContract2.Presenter {

    private var tab: String? = null

    private var view: HomeContract2.View2? = null

    private var eventBinder: com.mirovik.core.annotations.contrace.GpolloBinder? = null

    override fun attachView(v: HomeContract2.View2?) {
        view = v

        eventBinder = com.mirovik.core.annotations.EventBus.bind(this)
    }

    override fun detachView() {
        view = null

        com.mirovik.core.annotations.EventBus.unbind(eventBinder)
    }

    override fun readArguments(bundle: Bundle?) {
        // A null bundle or a missing "tab" key leaves tab null.
        tab = bundle?.getString("tab")
    }

}
