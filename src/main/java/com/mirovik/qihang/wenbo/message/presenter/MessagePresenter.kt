/*
 * Collects three unread counts for the message centre and routes its four entry clicks.
 * queryUnreadCount first sets the notice count from MessageDao, on the calling thread. It then
 * starts two separate background requests: one to the server for comment news and one to the local
 * chat store for service messages. Both requests deliver on the main thread, and their
 * subscriptions end when the activity is destroyed, so the three dots can update in any order.
 */
package com.mirovik.qihang.wenbo.message.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.message.contract.MessageContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.dao.MessageDao
import com.mirovik.qihang.wenbo.pojo.no.FullMessageNo
import com.mirovik.qihang.wenbo.widget.messagestore.MessageStore
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 消息中心：unread comment news from the server (unreadTotal of usernews), unread notices from
 * the local MessageDao and unread customer-service messages from the local chat store.
 */
class MessagePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), MessageContract.Presenter {

    private var view: MessageContract.View? = null

    override fun attachView(view: MessageContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun queryUnreadCount() {
        view?.showNotifyPoint(MessageDao.getInstance().queryUnreadMessage().size)
        // Only unreadTotal is read from this response; the returned list itself is not used.
        netInterface.queryUserNewMessage("", 1, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<FullMessageNo>() {
                override fun onSuccess(no: FullMessageNo?) {
                    // A missing body or missing data shows a count of 0.
                    view?.showCommentPoint(no?.data?.unreadTotal ?: 0)
                }

                // A failure leaves the comment dot as it was.
                override fun onFail(no: FullMessageNo?) {
                }
            })
        // fromCallable runs the store query on the IO thread. userId may be null when nobody is
        // logged in. An error is only printed and leaves the service dot unchanged.
        Observable.fromCallable { MessageStore.getInstance().queryUnreadCount(UserManager.getInstance().loadUser().userId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({ count -> view?.showServicePoint(count) }, { e -> e.printStackTrace() })
    }

    override fun onCommentClick() {
        // The argument tells openMessageNotify which entry was tapped: 0 here, and 1 for notices.
        AppRouter.getInstance().openMessageNotify(0)
    }

    override fun onNotifyClick() {
        AppRouter.getInstance().openMessageNotify(1)
    }

    override fun onDealClick() {
        AppRouter.getInstance().openLogisticsDeal()
    }

    override fun onServiceClick() {
        AppRouter.getInstance().openServiceList()
    }
}
