/*
 * Presenter for a screen that shows one comment and its paged replies. readArguments fills the
 * target fields from a Bundle, and attachView must run before the event bus can deliver events.
 * Each load merges a request for the head comment with a request for one page of replies, and the
 * shared callback sorts the results by type before pushing them to the view. Delete and reply
 * events from the bus trigger a full refresh. Voting flips the cached head comment's flag before
 * its request is sent.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.blog.contract.CommentDetail3Contract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.Comment2No
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SecondLevelCommentPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : LifecycleNetPresenter<ActivityEvent>(context, provider), CommentDetail3Contract.CommentDetail3ContractPresenter{
    /**
     * Null before attachView and after detachView; every callback uses safe calls, so results that
     * arrive after detaching are dropped.
     */
    private var view: CommentDetail3Contract.CommentDetail3ContractView? = null
    /**
     * Handle returned by EventBus.register, kept so detachView can unregister the same
     * subscription.
     */
    private var eventRegistration: GpolloBinder? = null
    private var comment: Comment2Bo? = null
    /**
     * Next reply page to request. A refresh resets it to 1 and a successful refresh sets it to 2.
     * Each non-empty load-more then adds one, so the sequence runs 1, 2, 3 and so on.
     */
    private var page: Int = 1
    /**
     * -1 marks a missing argument.
     */
    private var commentId: Int = -1
    private var refId: String = ""
    private var itemType: Int = -1
    private var sourceType: Int = -1

    override fun attachView(view: CommentDetail3Contract.CommentDetail3ContractView?) {
        this@SecondLevelCommentPresenter.view = view
        eventRegistration = EventBus.register(this@SecondLevelCommentPresenter)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(eventRegistration)
    }

    override fun readArguments(args: Bundle?) {
        // Bundle.getInt returns 0 for an absent key, so these fields become -1 only when args
        // itself is null.
        commentId = args?.getInt("id") ?: -1

        // An empty refId makes every load return before any request is made.
        refId = args?.getString("ref_id")?:""
        itemType = args?.getInt("type")?: -1

        sourceType = args?.getInt("source_type")?: -1
    }


    /**
     * All six handlers below refresh whatever the event's source type, and the content payload of
     * the reply events is ignored.
     */
    @EventSubscribe("event_special_second_level_comment_deleted")
    fun onSpecialCommentDeleted() {
        reloadComments()
    }

    @EventSubscribe("event_course_second_level_comment_deleted")
    fun onCourseCommentDeleted() {
        reloadComments()
    }

    @EventSubscribe("event_blog_second_level_comment_deleted")
    fun onBlogCommentDeleted() {
        reloadComments()
    }

    @EventSubscribe("event_special_second_level_comment")
    fun onSpecialCommentReceived(content: String?) {
        reloadComments()
    }

    @EventSubscribe("event_course_second_level_comment")
    fun onCourseCommentReceived(content: String?) {
        reloadComments()
    }

    @EventSubscribe("event_blog_second_level_comment")
    fun onBlogCommentReceived(content: String?) {
        reloadComments()
    }

    override fun onRefresh() {
        queryCommentList(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        queryCommentList(RequestMode.LOADING)
    }

    /**
     * mode: RequestMode 请求类型
     */
    override fun queryCommentList(mode: RequestMode) {
        // loadComments repeats this guard because reloadComments calls it without passing through
        // here.
        if (refId.isNullOrEmpty()) {
            return
        }
        loadComments(mode, itemType)
    }


    private fun loadComments(mode: RequestMode, itemType: Int?){
        if (refId.isNullOrEmpty()) {
            return
        }

        // Modes are compared by their operate value rather than by identity.
        if (mode.operate == RequestMode.REFRESHING.operate)
            page = 1

        // Both requests run concurrently and may finish in either order. queryListComments reads
        // page now, after any reset above, so a refresh always asks for page 1.
        Observable.merge(queryHeadComments(), queryListComments(itemType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    // Each subscription keeps its own copy of the latest result of each type.
                    var comment2Result: Comment2No? = null
                    var commentListResult: CommentList2No? = null

                    override fun onSuccess(no: BaseNo?) {
                        if (no is Comment2No) {
                            comment2Result = no
                            // This cached comment is the object that onVoteClick later mutates.
                            comment = comment2Result?.data?.comment
                            view?.showComment(comment2Result?.data?.comment)

                        } else if (no is CommentList2No) {
                            commentListResult = no
                            when (mode.operate) {
                                RequestMode.REFRESHING.operate -> {
                                    // the first page is shown, the next load asks for page 2
                                    page = 2
                                    view?.setCanLoadMore(true)
                                    view?.setComments(commentListResult?.data?.list)
                                    view?.refreshFinish()
                                }
                                RequestMode.LOADING.operate -> {
                                    // A null or empty page turns off load-more and leaves page
                                    // unchanged, so the same page number would be requested again.
                                    if (commentListResult?.data?.list == null || commentListResult?.data?.list?.isEmpty() == true){
                                        view?.setCanLoadMore(false)
                                    } else {
                                        page++
                                        view?.addComments(commentListResult?.data?.list)
                                    }
                                    view?.loadFinish()
                                }
                            }
                        }
                    }

                    // Both finish callbacks run on failure, whichever mode started the load.
                    override fun onFail(no: BaseNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }

                    override fun onComplete() {
                    }
                })
    }

    private fun queryHeadComments(): Observable<Comment2No> {
        return netInterface.queryFeedComments2Head(refId)
    }

    private fun queryListComments(itemType: Int?): Observable<CommentList2No> {
        // Asks for 20 replies per page; a missing commentId is sent as "-1".
        return netInterface.queryFeedComments2(refId, commentId.toString(), itemType?.toString(), page, 20)
    }

    /**
     * 评论点赞
     */
    override fun onVoteClick() {
        // A vote needs a known comment id, a reference and a loaded head comment.
        if(commentId == -1 || refId.isNullOrEmpty() || this.comment == null) return

        // -1 withdraws the vote, 1 casts it
        var id = -1
        // The flag and the view change before the request is sent. EmptyResultCallback ignores the
        // outcome, so a failed request does not restore the previous state.
        if(comment?.voteFlag == 1) {
            comment?.voteFlag = 0
            view?.showAgree(false)
        } else {
            comment?.voteFlag = 1
            view?.showAgree(true)
            id = 1
        }
        likeComment(id)
    }

    /**
     * 点赞
     */
    private fun likeComment(id: Int) {
        netInterface.likeFeedComment(commentId.toString(), refId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(EmptyResultCallback())
    }

    /**
     * 评论内容点击
     */
    override fun onCommentClick(comment2Bo: Comment2Bo) {
        // Type 6 maps to the special event, type 9 to the course event and FEED to the blog event,
        // which match names this presenter subscribes to. Any other type passes an empty string.
        val from = when(itemType) {
            6 -> {
                "event_special_second_level_comment"
            }
            9 -> {
                "event_course_second_level_comment"
            }
            ItemType.FEED.value -> {
                "event_blog_second_level_comment"
            }
            else -> ""
        }
        val userId = UserManager.getInstance()?.userInfo?.userId?: ""
        // Only this path passes the clicked reply author's nickname.
        AppRouter.getInstance().showComment2Dialog(refId, userId, commentId, itemType, from, context, comment2Bo.userInfo?.nickName)
    }

    private fun reloadComments() {
        // Every event-driven reload uses REFRESHING, so the list restarts at page 1.
        loadComments(RequestMode.REFRESHING, itemType)
    }

    override fun trackSecondLevelView() {
        // Same mapping as onCommentClick, plus GOODS_CLASSIFY mapped to the special event; no
        // nickname is passed.
        var from = when(itemType) {
            6 -> {
                "event_special_second_level_comment"
            }
            9 -> {
                "event_course_second_level_comment"
            }
            ItemType.FEED.value -> {
                "event_blog_second_level_comment"
            }
            ItemType.GOODS_CLASSIFY.value -> {
                "event_special_second_level_comment"
            }
            else -> ""
        }

        val userId = UserManager.getInstance()?.userInfo?.userId?: ""
        AppRouter.getInstance().showComment2Dialog(refId, userId, commentId, itemType, from, context)
    }

    /**
     * Callback that discards both the success and the failure result.
     */
    class EmptyResultCallback internal constructor() : NetCallback<EmptyNo>() {
        override fun onSuccess(no: EmptyNo?) {}
        override fun onFail(no: EmptyNo?) {}
    }

}
