/*
 * Loads the user's messages page by page and passes only order notices to the view. Each request
 * runs on an IO thread, its result is handled on the main thread, and the subscription ends when
 * the activity is destroyed. A successful page replaces or extends the view's list and advances
 * pageIndex.
 */
package com.mirovik.qihang.wenbo.message.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.message.contract.LogisticsDealContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.Message2ListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 交易物流：the user's messages (user/messagelist) page by page, of which the order notices
 * (messageType 3) are shown.
 */
class LogisticsDealPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), LogisticsDealContract.Presenter {

    private var view: LogisticsDealContract.View? = null
    /**
     * The next page to request, counting from 1. It is reset by every mode except LOADING.
     */
    private var pageIndex = 1

    override fun attachView(view: LogisticsDealContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun queryMessageList(mode: RequestMode) {
        if (mode != RequestMode.LOADING) {
            pageIndex = 1
        }
        // When nobody is logged in, loadUser returns a user without an id, so userId can be null
        // here.
        netInterface.queryUserMessage(UserManager.getInstance().loadUser().userId, pageIndex, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<Message2ListNo>() {
                override fun onSuccess(no: Message2ListNo?) {
                    val page = no?.data?.list ?: ArrayList()
                    // Filtering happens after paging, so a page can show fewer rows, or none,
                    // while more pages still exist. Example: a page of 20 messages with 5 of type
                    // 3 shows 5 rows, and loading more stays allowed.
                    val list = page.filter { it.messageType == ORDER_MESSAGE }
                    if (mode == RequestMode.LOADING) {
                        view?.addMessageList(list)
                    } else {
                        view?.setMessageList(list)
                    }
                    // A full page means there may be more.
                    view?.canLoadMore(page.size >= PAGE_SIZE)
                    // pageIndex advances even when no rows passed the filter, because the raw page
                    // has been used. After a refresh, the next load asks for page 2.
                    pageIndex++
                    view?.refreshFinish()
                }

                // A failure does not advance pageIndex, so the next LOADING request retries the
                // same page.
                override fun onFail(no: Message2ListNo?) {
                    view?.refreshFinish()
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val ORDER_MESSAGE = 3
    }
}
