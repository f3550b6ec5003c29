/*
 * Shows the detail of a single element. queryData asks the network for that element's detail,
 * always on page 1. It gets the reply on the main thread and hands the view the subscription flag,
 * detail and relic first, then the node list that CulturalDbo builds from the same reply.
 * attachView registers this presenter on EventBus, so the subscribe event reloads the element
 * stored by the last queryData call. detachView clears the view and unbinds.
 */
package com.mirovik.qihang.wenbo.cultural.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalElementDetailsContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.dbo.CulturalDbo
import com.mirovik.qihang.wenbo.pojo.no.CulturalElementDetailNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * @description: 文创详情
 */
class CulturalElementDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CulturalElementDetailsContract.Presenter {

    /**
     * Set to null by detachView; the callbacks use safe calls, so a reply that arrives after
     * detaching is dropped.
     */
    private var view: CulturalElementDetailsContract.View? = null

    private var disposable: GpolloBinder? = null

    /**
     * Stored by queryData so the subscribe event can reload the same element; it stays null until
     * the first query.
     */
    private var elementId: String? = null

    override fun attachView(view: CulturalElementDetailsContract.View?) {
        this.view = view
        // The binder returned here is what detachView must pass back to EventBus.unbind.
        this.disposable = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(this.disposable)
    }

    override fun queryData(id: String) {
        this.elementId = id
        val map = HashMap<String, String>()
        map["id"] = id
        map["pageIndex"] = "1"
        // The request runs on the IO scheduler, the reply is delivered on the main thread, and the
        // stream is disposed when the activity reaches DESTROY.
        netInterface.queryCustomizeMaterialDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CulturalElementDetailNo>() {
                override fun onSuccess(originNo: CulturalElementDetailNo?) {
                    // A null reply, or one without data, returns early and leaves the view
                    // unchanged.
                    if (originNo?.data == null || originNo.data == null) {
                        return
                    }
                    view?.showDetail(originNo.data.subscribed, originNo.data.detail, originNo.data.relic)
                    view?.showNodeList(
                        CulturalDbo.getInstance().convertCulturalDetail2NodeList(originNo)
                    )
                }

                // Failures are ignored, so the view keeps what it last showed.
                override fun onFail(originNo: CulturalElementDetailNo?) {}
            })
    }

    @EventSubscribe("event_cultural_subscribe")
    fun onCulturalSubscribe() {
        // Before any queryData the id is null and the event does nothing.
        elementId?.let { queryData(it) }
    }
}
