/*
 * Fetches calendar data for a publish-entrance dialog and passes its lunar result to the attached
 * view. Call attachView before queryCalendar so results reach a view; detachView clears the view
 * and releases the event-bus binding made in attachView.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.PublishEntranceDialogContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.CalendarNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PublishEntranceDialogPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), PublishEntranceDialogContract.Presenter {

    private var view: PublishEntranceDialogContract.View? = null
    private var binder: GpolloBinder? = null
    private var tab: String? = null

    override fun queryCalendar() {
        // The request runs on an io thread, results arrive on the main thread, and the
        // subscription ends when the fragment is destroyed.
        netInterface
                .queryCalendar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<CalendarNo>() {
                    override fun onSuccess(t: CalendarNo?) {
                        // A null response or missing data passes null to setCalendar; after
                        // detachView the view is null and nothing is delivered.
                        this@PublishEntranceDialogPresenter.view?.setCalendar(t?.data?.lunarResult)
                    }

                    // Failures are ignored, so the view keeps its current state.
                    override fun onFail(t: CalendarNo?) {
                    }
                })
    }

    override fun attachView(view: PublishEntranceDialogContract.View?) {
        this.view = view
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(binder)
    }

    override fun setConfig(extraConfig: Bundle?) {
        // A null bundle or an absent key leaves tab null.
        tab = extraConfig?.getString("tab")
    }

}
