/*
 * Drives a comment detail screen. setConfig reads the comment id, ref_id and type from a Bundle,
 * and attachView stores the view and binds this object to the event bus so the three
 * @EventSubscribe handlers can run. loadComments picks one of three backends by type (special,
 * collection, otherwise blog) and starts two independent requests: one for the first-level
 * comment, kept in comment, and one for a page of second-level replies. A single page counter is
 * shared by all three reply loaders. onAgreeClick flips the stored comment's vote locally and then
 * uploads it. Call setConfig before loading, and pair attachView with detachView.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.blog.contract.CommentDetailContract2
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

/**
 * 功能描述：文章评论区
 */
class CommentDetailPresenter2 constructor(context: Context,
                                          lifecycleProvider: LifecycleProvider<ActivityEvent>) :
    LifecycleNetPresenter<ActivityEvent>(context, lifecycleProvider),
    CommentDetailContract2.CommentDetailContractPresenter {

    /**
     * Nullable so that responses arriving after detachView are dropped; every callback reaches the
     * view only through a safe call.
     */
    private var view: CommentDetailContract2.CommentDetailContractView? = null
    /**
     * Next reply page to request. A refresh sends 1 and a successful refresh sets it to 2, and
     * each non-empty loaded page adds 1. For example, a refresh followed by two successful loads
     * requests pages 1, 2 and 3 and leaves the counter at 4.
     */
    private var page = 1
    /**
     * Registration returned by EventBus.bind, kept so that detachView unbinds the same
     * registration.
     */
    private var bindingHandle: GpolloBinder? = null
    /**
     * First-level comment from the last successful detail load; onAgreeClick does nothing while it
     * is null.
     */
    private var comment : CommentBo? = null
    /**
     * -1 means no id was configured, and onAgreeClick returns early in that case. The id is passed
     * to the like requests and to the reply dialog.
     */
    private var commentId = -1
    /**
     * While this is empty, every loader returns without sending a request.
     */
    private var refId = ""
    /**
     * Compared against ItemType.SPECIAL and ItemType.COLLECTION; any other value, -1 included,
     * takes the blog branch everywhere.
     */
    private var type = -1
    private var sourceType = -1

    /**
     * Binding here is what lets the event handlers below receive posts, so this must run before a
     * reply dialog can trigger a refresh.
     */
    override fun attachView(view: CommentDetailContract2.CommentDetailContractView?) {
        this.view = view
        bindingHandle = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(bindingHandle)
    }

    /**
     * 加载评论列表 [mode] 加载模式
     */
    override fun loadComments(mode: RequestMode) {
        if (refId.isNullOrEmpty()) return
        // Both requests are sent at once, so the comment and the reply list can arrive in either
        // order.
        if (type == ItemType.SPECIAL.value) { //专辑评论
            loadSpecialDetail(mode)
            loadSpecialSecondLevelComments(mode)
        } else if (type == ItemType.COLLECTION.value) { //文集评论
            loadCollectionDetail(mode)
            loadCollectionSecondLevelComments(mode)
        } else {
            loadBlogDetail(mode)
            loadBlogSecondLevelComments(mode)
        }
    }


    /**
     * 回复评论点击事件
     */
    override fun onCommentClick(bo:CommentBo) {
        // Only the collection branch passes the tapped comment's nickName to the dialog. Each
        // event name matches one @EventSubscribe value below, so a post under that name refreshes
        // the replies.
        if (type == ItemType.SPECIAL.value) { //专辑评论
            AppRouter.getInstance()
                    .showComment3Dialog(refId, commentId, type, "event_special_second_level_comment", context)
        } else if (type == ItemType.COLLECTION.value) { //文集评论
            AppRouter.getInstance()
                    .showComment3Dialog(refId, commentId, type, "event_collection_second_level_comment", context,bo.nickName)
        } else {
            AppRouter.getInstance()
                    .showComment3Dialog(refId, commentId, type, "event_blog_second_level_comment", context)
        }
    }

    /**
     * 二级评论按钮点击事件
     */
    override fun onSecondLevelCommentClick() {
        // Same routing as onCommentClick, but no nickname is passed in any branch.
        if (type == ItemType.SPECIAL.value) { //专辑评论
            AppRouter.getInstance()
                    .showComment3Dialog(refId, commentId, type, "event_special_second_level_comment", context)
        } else if (type == ItemType.COLLECTION.value) { //文集评论
            AppRouter.getInstance()
                    .showComment3Dialog(refId, commentId, type, "event_collection_second_level_comment", context)
        } else {
            AppRouter.getInstance()
                    .showComment3Dialog(refId, commentId, type, "event_blog_second_level_comment", context)
        }
    }

    /**
     * Requests the current page value without resetting it.
     */
    override fun onLoadMore() {
        loadComments(RequestMode.LOADING)
    }

    override fun onRefresh() {
        loadComments(RequestMode.REFRESHING)
    }

    /**
     * 添加二级评论成功事件
     */
    @EventSubscribe(value = ["event_blog_second_level_comment"])
    fun onBlogSecondLevelCommentReceived(content: String?) {
        // Only the reply list is reloaded, from page 1; the first-level comment is not fetched
        // again and content is ignored.
        refreshSecondLevelComments()
    }

    /**
     * 添加二级评论成功事件
     */
    @EventSubscribe(value = ["event_special_second_level_comment"])
    fun onSpecialSecondLevelCommentReceived(content: String?) {
        refreshSecondLevelComments()
    }

    /**
     * 添加二级评论成功事件
     */
    @EventSubscribe(value = ["event_collection_second_level_comment"])
    fun onCollectionSecondLevelCommentReceived(content: String?) {
        refreshSecondLevelComments()
    }

    override fun onAgreeClick() {
        // Both values come from setConfig, so this blocks a like before configuration.
        if (commentId == -1 || refId.isNullOrEmpty()) return
        //点赞变化
        comment?.let {
            val like: Int
            // Toggle rule: myVoted 1 sends 0 and shows not-agreed, and any other value sends 1.
            // The stored comment and the view change before the request is sent, and the like
            // observers leave them unchanged afterward.
            if (it.myVoted == 1 ) {
                like = 0
                comment?.myVoted = 0
                view?.showAgree(false)
            } else {
                like = 1
                comment?.myVoted = 1
                view?.showAgree(true)
            }
            if (type == ItemType.SPECIAL.value) { //专辑评论
                sendSpecialLike(like)
            } else if (type == ItemType.COLLECTION.value) { //文集评论
                sendCollectionLike(like)
            } else {
                sendBlogLike(like)
            }
        }
    }

    /**
     * 加载文章评论列表 [mode] 加载模式
     */
    private fun loadBlogSecondLevelComments(mode: RequestMode) {
        if (refId.isNullOrEmpty()) return
        // Refresh restarts from the first page, discarding the current paging position.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // Page size 20. bindUntilEvent(DESTROY) disposes the subscription when the activity is
        // destroyed, so no callback runs after that.
        netInterface.querySubjectSecondLevelComments(refId, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentListNo>() {
                    override fun onSuccess(no: CommentListNo?) {
                        // After a refresh, page 1 is on screen, so the next load asks for page 2.
                        // The list is replaced and load-more is re-enabled. A mode that is neither
                        // REFRESHING nor LOADING changes nothing on success.
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            page = 2
                            view?.canLoadMore(true)
                            view?.setComments(no?.data?.commentList)
                            view?.refreshFinish()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            val commentList = no?.data?.commentList
                            // A null or empty page ends paging with canLoadMore(false) and leaves
                            // page unchanged, so a later refresh is needed to turn paging back on.
                            if (commentList != null && commentList.isNotEmpty()) {
                                page += 1
                                view?.addComments(commentList)
                            } else {
                                view?.canLoadMore(false)
                            }
                            view?.loadFinish()
                        }
                    }

                    // Both indicators are stopped because the failed request could have been
                    // either a refresh or a load.
                    override fun onFail(no: CommentListNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }

    /**
     * 加载文集评论列表 [mode] 加载模式
     */
    private fun loadCollectionSecondLevelComments(mode: RequestMode) {
        // Same paging rules as loadBlogSecondLevelComments, against the collection endpoint.
        if (refId.isNullOrEmpty()) return
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.queryCollectionSecondLevelComments(refId, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentListNo>() {
                    override fun onSuccess(no: CommentListNo?) {
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            page = 2
                            view?.canLoadMore(true)
                            view?.setComments(no?.data?.commentList)
                            view?.refreshFinish()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            val commentList = no?.data?.commentList
                            if (commentList != null && commentList.isNotEmpty()) {
                                page += 1
                                view?.addComments(commentList)
                            } else {
                                view?.canLoadMore(false)
                            }
                            view?.loadFinish()
                        }
                    }

                    override fun onFail(no: CommentListNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }

    /**
     * 加载专辑评论列表 [mode] 加载模式
     */
    private fun loadSpecialSecondLevelComments(mode: RequestMode) {
        // Same paging rules as loadBlogSecondLevelComments, against the topic endpoint used for
        // specials.
        if (refId.isNullOrEmpty()) return
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.queryTopicSecondLevelComments(refId, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentListNo>() {
                    override fun onSuccess(no: CommentListNo?) {
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            page = 2
                            view?.canLoadMore(true)
                            view?.setComments(no?.data?.commentList)
                            view?.refreshFinish()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            val commentList = no?.data?.commentList
                            if (commentList != null && commentList.isNotEmpty()) {
                                page += 1
                                view?.addComments(commentList)
                            } else {
                                view?.canLoadMore(false)
                            }
                            view?.loadFinish()
                        }
                    }

                    override fun onFail(no: CommentListNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }


    /**
     * 上传点赞记录
     */
    private fun sendBlogLike(like: Int) {
        // like is 1 to agree or 0 to withdraw, sent together with refId and commentId.
        netInterface.likeSubjectComment(refId,like,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

    /**
     * 上传点赞记录
     */
    private fun sendSpecialLike(like:Int) {
        // Special counterpart of sendBlogLike, with the same arguments.
        netInterface.likeTopicComment(refId,like,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SpecialLikeObserver())
    }

    /**
     * 上传点赞记录
     */
    private fun sendCollectionLike(like:Int) {
        // Collection counterpart of sendBlogLike, with the same arguments.
        netInterface.likeCollectionComment(refId,like,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(CollectionLikeObserver())
    }

    /**
     * 加载文章评论详情
     */
    private fun loadBlogDetail(mode: RequestMode) {
        // mode does not affect this request; the detail is fetched the same way on refresh and on
        // load-more.
        if (refId.isNullOrEmpty()) return
        netInterface.getSubjectComment(refId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentNo>() {
                    override fun onSuccess(no: CommentNo?) {
                        // A response without a comment sets this to null, which disables
                        // onAgreeClick until a later load succeeds.
                        comment = no?.data?.comment
                        view?.setFirstLevelComment(no?.data?.comment)
                    }

                    // On failure the previously stored comment and the view stay as they were.
                    override fun onFail(no: CommentNo?) {
                    }
                })
    }

    /**
     * 加载文集评论详情
     */
    private fun loadCollectionDetail(mode: RequestMode) {
        if (refId.isNullOrEmpty()) return
        netInterface.getCollectionComment(refId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentNo>() {
                    override fun onSuccess(no: CommentNo?) {
                        // Stores the result so that onAgreeClick can toggle it; a missing comment
                        // in the response stores null.
                        comment = no?.data?.comment
                        view?.setFirstLevelComment(no?.data?.comment)
                    }

                    override fun onFail(no: CommentNo?) {
                    }
                })
    }

    /**
     * 加载专辑评论详情
     */
    private fun loadSpecialDetail(mode: RequestMode) {
        if (refId.isNullOrEmpty()) return
        netInterface.getTopicComment(refId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentNo>() {
                    override fun onSuccess(no: CommentNo?) {
                        // Stores the result so that onAgreeClick can toggle it; a missing comment
                        // in the response stores null.
                        comment = no?.data?.comment
                        view?.setFirstLevelComment(no?.data?.comment)
                    }

                    override fun onFail(no: CommentNo?) {
                    }
                })
    }

    /**
     * 刷新二级评论
     */
    private fun refreshSecondLevelComments() {
        // Uses the same type branching as loadComments, but only reloads replies.
        if (type == ItemType.SPECIAL.value) { //专辑评论
            loadSpecialSecondLevelComments(RequestMode.REFRESHING)
        } else if (type == ItemType.COLLECTION.value) { //文集评论
            loadCollectionSecondLevelComments(RequestMode.REFRESHING)
        } else { //文章评论
            loadBlogSecondLevelComments(RequestMode.REFRESHING)
        }
    }

    override fun setConfig(bundle: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so -1 is used only when the bundle itself is
        // null. For example, a bundle without "id" gives commentId 0.
        commentId = bundle?.getInt("id") ?: -1
        // getString returns null for a missing key, and the elvis turns that into an empty string,
        // which blocks all loading.
        refId = bundle?.getString("ref_id") ?: ""
        type = bundle?.getInt("type") ?: -1
        sourceType = bundle?.getInt("source_type") ?: -1
    }


}
