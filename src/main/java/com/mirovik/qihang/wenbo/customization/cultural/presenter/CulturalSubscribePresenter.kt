/*
 * Sends the exchange of one material for the exchange dialog. On success it posts a bus event and
 * tells the view; on failure it asks the view to show a network error. The request is bound to the
 * fragment's DESTROY event, and detachView clears the view reference, so a late response reaches
 * nothing.
 */
package com.mirovik.qihang.wenbo.customization.cultural.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalSubscribeContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Unlike the other presenters here, it never binds to the EventBus; it only posts to it.
 */
class CulturalSubscribePresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CulturalSubscribeContract.Presenter {

    private var view: CulturalSubscribeContract.View? = null

    override fun attachView(view: CulturalSubscribeContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * A successful exchange is posted as "event_cultural_subscribe", on which the detail screen
     * reloads the material.
     */
    override fun subscribe(id: Int) {
        netInterface.subscribeMaterial(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    // The event is posted before onSubscribed, which dismisses the dialog, so
                    // listeners are told even though the dialog then closes.
                    EventBus.post("event_cultural_subscribe")
                    view?.onSubscribed()
                }

                override fun onFail(no: EmptyNo?) {
                    view?.showNetworkError()
                }
            })
    }
}
