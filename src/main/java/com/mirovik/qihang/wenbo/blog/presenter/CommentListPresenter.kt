/*
 * Loads the comments of one item page by page and sends comment votes, pushing every result into
 * the attached view. setView stores the view and binds this presenter to EventBus so that the
 * comment-deleted event can trigger a reload. detachView clears the view and unbinds, so it must
 * come after setView. setData has to run before any query, because until it supplies an id
 * queryCommentList returns without a request. Refresh, load-more and the event handler all share
 * queryCommentList, which keeps the next page to fetch in page.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.CommentListContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the all-comments page: the comments of one item (id and master type from the
 * launching bundle), 20 a page, and their votes.
 */
class CommentListPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), CommentListContract.Presenter {

    /**
     * Set to null by detachView. Every callback reaches the view through ?., so a response that
     * arrives after detach changes nothing.
     */
    private var view: CommentListContract.View? = null
    private var binder: GpolloBinder? = null
    /**
     * Next page to request: 1 when a refresh starts, 2 once it succeeds, then one more for each
     * non-empty load-more page.
     */
    private var page = 1
    private var id = -1
    private var type = -1

    override fun setView(view: CommentListContract.View?) {
        this.view = view
        // The binder returned here is kept only to be handed to EventBus.unbind in detachView.
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    override fun setData(bundle: Bundle?) {
        // A null bundle leaves both values at -1, which queryCommentList treats as no item.
        // Bundle.getInt returns 0 for an absent key. type is sent as a string next to id.
        id = bundle?.getInt("id") ?: -1
        type = bundle?.getInt("type") ?: -1
    }

    override fun onRefresh() {
        queryCommentList(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        queryCommentList(RequestMode.LOADING)
    }

    /**
     * A comment deleted from its menu on this page reloads the list from page 1.
     */
    @EventSubscribe("event_course_second_level_comment_deleted")
    fun onCommentDeleted() {
        queryCommentList(RequestMode.REFRESHING)
    }

    override fun queryCommentList(mode: RequestMode) {
        if (id == -1) return
        // Only a refresh rewinds paging; a load-more asks for whatever page currently holds.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // Worked example: a refresh fetches page 1 and its success sets page to 2. The next
        // load-more fetches page 2 and, if rows come back, moves page to 3.
        netInterface.queryFeedComments2(id.toString(), type.toString(), page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentList2No>() {
                    override fun onSuccess(no: CommentList2No?) {
                        val list = no?.data?.list
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            // The refresh has put page 1 on screen, so the next load-more must ask
                            // for page 2. Load-more is switched back on even when the first page
                            // is short or empty.
                            page = 2
                            view?.canLoadMore(true)
                            view?.setCommentList(list)
                            view?.refreshFinish()
                        } else {
                            // A null or empty page ends paging. Load-more is switched off and page
                            // is left as it was.
                            if (list.isNullOrEmpty()) {
                                view?.canLoadMore(false)
                            } else {
                                page++
                                view?.addCommentList(list)
                            }
                            view?.loadFinish()
                        }
                    }

                    // Both finish calls run for either mode, so the view stops whichever indicator
                    // the failed request had started.
                    override fun onFail(no: CommentList2No?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }

    /**
     * The adapter has already shown the new vote, so the result is not reported back.
     */
    override fun agreeComment(masterId: String, commentId: String, status: Int) {
        netInterface.likeFeedComment(masterId, commentId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }
}
