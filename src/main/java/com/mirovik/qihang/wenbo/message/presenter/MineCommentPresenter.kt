/*
 * Presents a paged list of a user's new messages, marks messages as read and routes item clicks to
 * detail screens. The view is held in IView between attachView and detachView, and every network
 * callback reaches it through a safe call, so results that arrive after detach are dropped. Each
 * request runs on the IO scheduler, is delivered on the main thread and is bound to the fragment's
 * DESTROY event. Paging state lives in mPages, which is read when a request is sent and changed
 * only when a response comes back.
 */
package com.mirovik.qihang.wenbo.message.presenter

import android.content.Context
import android.view.View
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.message.contract.MineCommentContract
import com.mirovik.qihang.wenbo.pojo.bo.FullMessageBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.FullMessageNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MineCommentPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider),
    MineCommentContract.Presenter {
    private var IView: MineCommentContract.View? = null
    /**
     * Next page to request. Example: a refresh asks for page 1 and on success sets this to 2; a
     * load-more that returns 20 items raises it to 3; an empty page leaves it unchanged.
     */
    private var mPages = 1

    override fun detachView() {
        IView = null
    }


    /**
     * 获取全部消息
     */
    override fun queryFullMessage(id: String?) {
        // The result goes to FullMessageObserver, whose handlers do nothing.
        netInterface.getFullMessage(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(FullMessageObserver())
    }

    override fun queryNewMessageList(mode: RequestMode?) {
        // Only REFRESHING resets the page; LOADING or a null mode keeps the current value.
        if (mode?.operate == RequestMode.REFRESHING.operate) {
            mPages = 1
        }

        // Sends an empty search text and a fixed page size of 20.
        queryNewMessageList(mode, "", 20, mPages);

    }

    override fun readNewMessage(id: String?) {
        netInterface.userNewMessageRead(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : Observer<Any> {
                override fun onComplete() {
                    // no op
                }

                override fun onSubscribe(d: Disposable) {
                    // no op
                }

                override fun onNext(t: Any) {
                    // Request errors are ignored, so the view only hears about successful reads.
                    handleResult((t as EmptyNo))
                }

                override fun onError(e: Throwable) {
                    // no op
                }

                fun handleResult(no: EmptyNo) {
                    IView?.onUserNewMessageRead(no);
                }
            })
    }

    override fun queryNewMessageList(mode: RequestMode?, text: String?, pageSize: Int?, pageIndex: Int?) {
        // A null page index or size is sent as 0.
        netInterface.queryUserNewMessage(text, pageIndex ?: 0, pageSize ?: 0)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : Observer<Any> {
                override fun onComplete() {
                    // no op
                }

                override fun onSubscribe(d: Disposable) {
                    // no op
                }

                override fun onNext(t: Any) {
                    handleResult(t as FullMessageNo)
                }

                override fun onError(e: Throwable) {
                    // Any failure ends the refresh indicator, whatever the mode, and mPages is
                    // left as it was, so a retry asks for the same page.
                    IView?.refreshFinish()
                }

                fun handleResult(no: FullMessageNo) {
                    // A null mode or an unrecognised operate value produces no view update.
                    if (mode?.operate == RequestMode.REFRESHING.operate) {
                        mPages = 2
                        IView?.canLoadMore(true)
                        IView?.setNewMessageList(no.data?.list)
                        IView?.refreshFinish()
                    } else if (mode?.operate == RequestMode.LOADING.operate) {
                        val list = no.data?.list;
                        // A null list counts as empty and turns load-more off.
                        if (list?.isEmpty() ?: true) {
                            IView?.canLoadMore(false)
                        } else {
                            mPages += 1
                            IView?.addNewMessageList(list)
                        }
                        IView?.loadFinish()
                    }
                }
            })
    }

    /**
     * Nested rather than inner, so it cannot reach IView; every handler is a no-op.
     */
    class FullMessageObserver : Observer<Any> {
        override fun onComplete() {
            // no op
        }

        override fun onSubscribe(d: Disposable) {
            // no op
        }

        override fun onNext(t: Any) {
            onFullMessage(t as FullMessageNo)
        }

        override fun onError(e: Throwable) {
            // no op
        }

        fun onFullMessage(no: FullMessageNo) {
            // no op
        }
    }

    override fun attachView(view: MineCommentContract.View?) {
        this.IView = view
    }

    override fun elementItemClick(v: View?, bo: FullMessageBo?, position: Int) {
        // The local flag is set right after the request is sent, without waiting for its result,
        // so a second click on the same item sends no second request.
        if (null != bo && bo.isRead == 0) {
            readNewMessage(bo.id ?: "");
            bo.isRead = 1;
        }

        // A missing actionMeta becomes "0". If a non-numeric value such as "abc" reaches toInt, it
        // throws NumberFormatException, which is caught, so nothing opens.
        if (null != bo && bo.quickReplyType == 6) {
            try {
                AppRouter.getInstance().openBrandDetail((bo.actionMeta ?: "0").toInt())
            } catch (e: Exception) {
                // no op
            }
        } else if (null != bo && bo.quickReplyType == 8) {
            try {
                AppRouter.getInstance().openCrowdFundingDetail(bo.actionMeta ?: "0")
            } catch (e: Exception) {
                // no op
            }
        } else if (null != bo && bo.quickReplyType == 9) {
            // Type 9 passes actionMeta as a string with no try block around it.
            AppRouter.getInstance().openCommonWebView(JsCallData(bo.actionMeta ?: "0"))
        } else {
            try {
                // A null bo also reaches this branch and opens blog details with id 0.
                AppRouter.getInstance().openBlogDetails3((bo?.actionMeta ?: "0").toInt())
            } catch (e: Exception) {
                // no op
            }
        }
    }

}
