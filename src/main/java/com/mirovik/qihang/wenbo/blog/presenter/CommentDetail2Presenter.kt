/*
 * Runs a screen that shows one parent comment and its paged second-level replies, for one of three
 * item kinds: special, collection, or any other type, which is handled as blog. setConfig reads
 * the ids from a Bundle. attachView stores the view and binds this object to EventBus so the
 * @EventSubscribe methods receive events, and detachView undoes both. queryComments starts two
 * independent requests chosen by type, one for the parent comment and one for a page of replies.
 * Their results are delivered on the main thread and stop at activity DESTROY, while posted reply
 * events trigger a refresh of the replies only.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.CommentDetail2Contract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.CommentListNo
import com.mirovik.qihang.wenbo.pojo.no.CommentNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommentDetail2Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CommentDetail2Contract.Presenter {

    /**
     * Null before attachView and after detachView, so every callback uses safe calls and silently
     * drops output while no view is attached.
     */
    private var view: CommentDetail2Contract.View? = null
    /**
     * Handle from EventBus.bind, kept only so detachView can pass it to EventBus.unbind.
     */
    private var subscription: GpolloBinder? = null
    /**
     * Next reply page to request, shared by all three reply queries: a refresh resets it to 1, a
     * successful refresh sets it to 2, and each non-empty load-more page adds 1.
     */
    private var pageNo: Int = 1
    /**
     * Stays -1 only when setConfig got a null bundle; onAgreeClick refuses to vote while it is -1.
     */
    private var id: Int = -1
    /**
     * An empty value makes every query and vote return without a request.
     */
    private var refId: String = ""
    /**
     * Compared against ItemType values; anything that is not SPECIAL or COLLECTION, including -1,
     * takes the blog branch everywhere.
     */
    private var type: Int = -1
    private var sourceType: Int = -1
    /**
     * Parent comment from the last successful detail query; onAgreeClick flips its myVoted in
     * place.
     */
    private var comment: CommentBo? = null

    override fun setConfig(bundle: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so the -1 fallbacks apply only when bundle
        // itself is null.
        id = bundle?.getInt("id") ?: -1
        refId = bundle?.getString("ref_id") ?: ""
        type = bundle?.getInt("type") ?: -1
        sourceType = bundle?.getInt("source_type") ?: -1
    }

    override fun detachView() {
        view = null
        EventBus.unbind(subscription)
    }

    override fun onRefresh() {
        // Refresh reloads both the parent comment and the first reply page.
        queryComments(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        queryComments(RequestMode.LOADING)
    }

    override fun onAgreeClick() {
        // Votes are ignored until a parent comment has loaded, and again if a detail query
        // returned no comment.
        if (id == -1 || refId.isEmpty() || comment == null) return
        // Optimistic toggle: myVoted 1 becomes 0 and the view shows not agreed; any other value,
        // including null, becomes 1. The new value is also what gets sent, e.g. 1 → 0 sends like =
        // 0.
        val like = if (comment?.myVoted == 1) {
            comment?.myVoted = 0
            view?.showAgreeState(false)
            0
        } else {
            comment?.myVoted = 1
            view?.showAgreeState(true)
            1
        }
        // The observers ignore the response, so the local toggle above is the only state change
        // whatever the server answers.
        when (type) {
            ItemType.SPECIAL.value -> likeTopic(like)
            ItemType.COLLECTION.value -> likeCollection(like)
            else -> likeSubject(like)
        }
    }

    /**
     * Each type passes the event name whose subscriber below refreshes the replies, so the
     * dialog's key matches this screen's type.
     */
    override fun onCommentClick() {
        when (type) {
            ItemType.SPECIAL.value -> AppRouter.getInstance().showComment3Dialog(
                refId,
                id, type, "event_special_second_level_comment", context)
            ItemType.COLLECTION.value -> AppRouter.getInstance().showComment3Dialog(refId,
                id, type, "event_collection_second_level_comment", context)
            else -> AppRouter.getInstance().showComment3Dialog(
                refId,
                id, type, "event_blog_second_level_comment", context)
        }
    }

    /**
     * Only the collection branch passes the tapped comment's nickName; the special and blog
     * branches open the same dialog as the no-argument version.
     */
    override fun onCommentClick(bo: CommentBo) {
        when (type) {
            ItemType.SPECIAL.value -> AppRouter.getInstance().showComment3Dialog(
                refId,
                id, type, "event_special_second_level_comment", context)
            ItemType.COLLECTION.value ->
                AppRouter.getInstance().showComment3Dialog(
                    refId, id, type, "event_collection_second_level_comment", context, bo.nickName)
            else -> AppRouter.getInstance().showComment3Dialog(
                refId, id, type, "event_blog_second_level_comment", context)
        }
    }

    override fun attachView(view: CommentDetail2Contract.View?) {
        this.view = view
        // Binding happens after the view is stored, so an event handled after binding can reach
        // the view.
        subscription = EventBus.bind(this)
    }

    /**
     * The two requests in each branch complete independently and in any order; the parent query
     * ignores mode.
     */
    override fun queryComments(mode: RequestMode) {
        if (refId.isEmpty()) return
        if (type == ItemType.SPECIAL.value) {
            querySpecialDetail(mode)
            querySpecialSecondLevelDetail(mode)
        } else if (type == ItemType.COLLECTION.value) {
            queryCollectionDetail(mode)
            queryCollectionSecondLevelDetail(mode)
        } else {
            queryBlogDetail(mode)
            queryBlogSecondLevelDetail(mode)
        }
    }

    private fun querySpecialDetail(mode: RequestMode) {
        if (refId.isEmpty()) return
        // On success `comment` is replaced even when the body has no comment, which sets it to
        // null and disables voting; failure keeps the previous value.
        netInterface.getTopicComment(refId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentNo>() {
                override fun onSuccess(no: CommentNo?) {
                    comment = no?.data?.comment
                    view?.showComment(comment)
                }

                override fun onFail(no: CommentNo?) {
                }
            })
    }

    private fun querySpecialSecondLevelDetail(mode: RequestMode) {
        if (refId.isEmpty()) return
        // The reset must come before the request so that a refresh fetches page 1.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pageNo = 1
        }
        netInterface.queryTopicSecondLevelComments(refId, pageNo, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentListNo>() {
                override fun onSuccess(no: CommentListNo?) {
                    // Trace: a refresh requests page 1, then sets pageNo 2 and re-enables
                    // load-more. A load-more that returns a non-empty page 2 sets pageNo 3. An
                    // empty or null page disables load-more and leaves pageNo unchanged.
                    if (mode.operate == RequestMode.REFRESHING.operate) {
                        pageNo = 2
                        view?.setLoadMoreEnabled(true)
                        view?.showCommentList(no?.data?.commentList)
                        view?.finishRefresh()
                    } else if (mode.operate == RequestMode.LOADING.operate) {
                        val list = no?.data?.commentList
                        if (list != null && list.isNotEmpty()) {
                            pageNo += 1
                            view?.appendCommentList(list)
                        } else {
                            view?.setLoadMoreEnabled(false)
                        }
                        view?.finishLoadMore()
                    }
                }

                // Both indicators are stopped whichever mode ran, and pageNo is left unchanged, so
                // the next load-more asks for the same page.
                override fun onFail(no: CommentListNo?) {
                    view?.finishRefresh()
                    view?.finishLoadMore()
                }
            })
    }

    /**
     * Same flow as querySpecialDetail, against the collection endpoint.
     */
    private fun queryCollectionDetail(mode: RequestMode) {
        if (refId.isEmpty()) return
        netInterface.getCollectionComment(refId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentNo>() {
                override fun onSuccess(no: CommentNo?) {
                    comment = no?.data?.comment
                    view?.showComment(comment)
                }

                override fun onFail(no: CommentNo?) {
                }
            })
    }

    /**
     * Same paging rules as querySpecialSecondLevelDetail, against the collection reply endpoint.
     */
    private fun queryCollectionSecondLevelDetail(mode: RequestMode) {
        if (refId.isEmpty()) return
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pageNo = 1
        }
        netInterface.queryCollectionSecondLevelComments(refId, pageNo, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentListNo>() {
                override fun onSuccess(no: CommentListNo?) {
                    if (mode.operate == RequestMode.REFRESHING.operate) {
                        pageNo = 2
                        view?.setLoadMoreEnabled(true)
                        view?.showCommentList(no?.data?.commentList)
                        view?.finishRefresh()
                    } else if (mode.operate == RequestMode.LOADING.operate) {
                        val list = no?.data?.commentList
                        if (list != null && list.isNotEmpty()) {
                            pageNo += 1
                            view?.appendCommentList(list)
                        } else {
                            view?.setLoadMoreEnabled(false)
                        }
                        view?.finishLoadMore()
                    }
                }

                override fun onFail(no: CommentListNo?) {
                    view?.finishRefresh()
                    view?.finishLoadMore()
                }
            })
    }

    /**
     * Same flow as querySpecialDetail, against the subject endpoint used for the blog branch.
     */
    private fun queryBlogDetail(mode: RequestMode) {
        if (refId.isEmpty()) return
        netInterface.getSubjectComment(refId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentNo>() {
                override fun onSuccess(no: CommentNo?) {
                    comment = no?.data?.comment
                    view?.showComment(comment)
                }

                override fun onFail(no: CommentNo?) {
                }
            })
    }

    /**
     * Same paging rules as querySpecialSecondLevelDetail, against the subject reply endpoint.
     */
    private fun queryBlogSecondLevelDetail(mode: RequestMode) {
        if (refId.isEmpty()) return
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pageNo = 1
        }
        netInterface.querySubjectSecondLevelComments(refId, pageNo, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentListNo>() {
                override fun onSuccess(no: CommentListNo?) {
                    if (mode.operate == RequestMode.REFRESHING.operate) {
                        pageNo = 2
                        view?.setLoadMoreEnabled(true)
                        view?.showCommentList(no?.data?.commentList)
                        view?.finishRefresh()
                    } else if (mode.operate == RequestMode.LOADING.operate) {
                        val list = no?.data?.commentList
                        if (list != null && list.isNotEmpty()) {
                            pageNo += 1
                            view?.appendCommentList(list)
                        } else {
                            view?.setLoadMoreEnabled(false)
                        }
                        view?.finishLoadMore()
                    }
                }

                override fun onFail(no: CommentListNo?) {
                    view?.finishRefresh()
                    view?.finishLoadMore()
                }
            })
    }

    /**
     * Every handler ignores its payload and calls reloadComments, which picks the endpoint by type
     * rather than by which event fired.
     */
    @EventSubscribe("event_special_second_level_comment")
    fun onSpecialCommentReceived(obj: String?) {
        reloadComments()
    }

    @EventSubscribe("event_collection_second_level_comment")
    fun onCollectionCommentReceived(obj: String?) {
        reloadComments()
    }

    /**
     * Takes no parameter, unlike the other handlers.
     */
    @EventSubscribe("event_collection_second_level_comment_deleted")
    fun onCollectionCommentDeleted() {
        reloadComments()
    }

    @EventSubscribe("event_blog_second_level_comment")
    fun onBlogCommentReceived(obj: String?) {
        reloadComments()
    }

    /**
     * Refreshes only the reply list, from page 1; the parent comment and its vote state are not
     * reloaded.
     */
    private fun reloadComments() {
        if (type == ItemType.SPECIAL.value) {
            querySpecialSecondLevelDetail(RequestMode.REFRESHING)
        } else if (type == ItemType.COLLECTION.value) {
            queryCollectionSecondLevelDetail(RequestMode.REFRESHING)
        } else {
            queryBlogSecondLevelDetail(RequestMode.REFRESHING)
        }
    }

    /**
     * Sends refId, the new vote value (0 or 1) and id; the response goes to an observer with empty
     * callbacks.
     */
    private fun likeCollection(like: Int) {
        netInterface.likeCollectionComment(refId, like, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(LikeCollectionObserver())
    }

    /**
     * Same as likeCollection, against the topic endpoint used for the special type.
     */
    private fun likeTopic(like: Int) {
        netInterface.likeTopicComment(refId, like, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(LikeTopicObserver())
    }

    /**
     * Same as likeCollection, against the subject endpoint used for the blog branch.
     */
    private fun likeSubject(like: Int) {
        netInterface.likeSubjectComment(refId, like, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(LikeSubjectObserver())
    }
}
