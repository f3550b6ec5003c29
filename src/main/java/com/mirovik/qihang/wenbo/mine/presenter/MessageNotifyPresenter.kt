/*
 * Backs the message and notice screen: parseCurrentItem picks the starting tab from the arguments,
 * and requestData asks the server for messages newer than the last stored one, then passes the
 * result or an error to the view.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.MessageNotifyContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.dao.MessageDao
import com.mirovik.qihang.wenbo.pojo.no.NewMessageListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 动态消息与系统通知：打开哪一页，以及上次之后的新消息
 */
class MessageNotifyPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), MessageNotifyContract.Presenter {

    private var view: MessageNotifyContract.View? = null

    override fun attachView(view: MessageNotifyContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun parseCurrentItem(bundle: Bundle?): Int {
        // A missing bundle or "type" opens tab 0.
        return bundle?.getInt("type", 0) ?: 0
    }

    /**
     * The local time of the last stored notice is the cursor; with none stored an empty one asks
     * for everything.
     */
    override fun requestData() {
        // Only the newest stored row is read here; the new messages are not saved by this
        // presenter.
        val localTime = MessageDao.getInstance().lastMessage?.localTime ?: ""
        netInterface.getNewMessageList(localTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<NewMessageListNo>() {
                override fun onSuccess(no: NewMessageListNo?) {
                    // The list goes to the view as received, and it is null when the response has
                    // no data.
                    view?.onGetNewMessageList(no?.data?.list)
                }

                override fun onFail(no: NewMessageListNo?) {
                    // The error wraps the server message, or an empty message when there is none.
                    view?.onGetNewMessageListError(Exception(no?.returnMessage ?: ""))
                }
            })
    }
}
