/*
 * Clears browsing history for the tab on screen. While attached, the presenter is registered on
 * the event bus. The clean-confirm event makes onDialogConfirm choose the request from the current
 * pager fragment. clean then sends that request and, on success, posts the refresh event named for
 * that tab.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.BrowseTrack2Contract
import com.mirovik.qihang.wenbo.mine.fragment.BrowseTrackCollectFragment
import com.mirovik.qihang.wenbo.mine.fragment.BrowseTrackGoodsFragment
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 浏览足迹：确认清空后清空当前页的足迹，再通知该页刷新
 */
class BrowseTrack2Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), BrowseTrack2Contract.Presenter {

    private var view: BrowseTrack2Contract.View? = null
    /**
     * Returned by register and handed to unregister in detachView.
     */
    private var binder: GpolloBinder? = null

    override fun attachView(view: BrowseTrack2Contract.View?) {
        this.view = view
        // The clean dialog answers through the event bus.
        binder = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(binder)
    }

    /**
     * The page shown decides which history is cleared; its presenter refreshes on the event
     * posted afterwards.
     */
    @EventSubscribe("event_dialog_confirm_track_clean")
    fun onDialogConfirm() {
        // Any other fragment, or a detached view, matches no branch, and nothing is sent.
        when (view?.getCurrentViewPagerFragment()) {
            is BrowseTrackCollectFragment ->
                clean(netInterface.cleanViewRelic(), "event_dialog_confirm_track_clean_collection_refresh")
            is BrowseTrackGoodsFragment ->
                clean(netInterface.cleanViewProduct(), "event_dialog_confirm_track_clean_goods_refresh")
        }
    }

    /**
     * Shared by both tabs: the request runs on io, answers on the main thread and is dropped at
     * DESTROY.
     */
    private fun clean(request: Observable<EmptyNo>, refreshEvent: String) {
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    EventBus.post(refreshEvent)
                }

                // A failed clean posts no refresh, so the tab keeps its list.
                override fun onFail(no: EmptyNo?) {
                }
            })
    }
}
