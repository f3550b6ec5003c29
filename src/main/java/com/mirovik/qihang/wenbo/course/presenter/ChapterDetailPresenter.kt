/*
 * Drives a chapter detail screen: it reads a chapter id from a Bundle, loads the chapter record
 * and its first comments in parallel, and turns both into node lists for an attached view.
 * setConfig should run before queryChapterDetail, because the query reads the stored chapterId,
 * not its id argument. attachView also binds this presenter to EventBus, so comment-added and
 * comment-deleted events rerun refreshComments, and detachView drops the view and unbinds. Every
 * network stream stops at the fragment's DESTROY event. Most methods first offer the call to
 * PatchProxy and return early when a redirect reports it handled it.
 */
package com.mirovik.qihang.wenbo.course.presenter

import android.content.Context
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.course.contract.ChapterDetailContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.ChapterDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.CourseDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.ChapterDetailNo
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ChapterDetailPresenter(context: Context, lifecycleProvider: LifecycleProvider<FragmentEvent>) : BaseAppCompatPresenter<FragmentEvent>(context, lifecycleProvider), ChapterDetailContract.Presenter {
    /**
     * Holds "0" until setConfig finds a Bundle. The query, both event handlers and the comment
     * nodes built in queryChapterDetail all read it.
     */
    private var chapterId: String = "0"
    /**
     * Handle from EventBus.bind in attachView, handed back to EventBus.unbind in detachView. It is
     * null before the first attach.
     */
    private var disposable: GpolloBinder? = null
    /**
     * Nullable so that results arriving after detachView reach no view. Every view call below goes
     * through a safe call.
     */
    private var view: ChapterDetailContract.View? = null
    override fun attachView(chapterView: ChapterDetailContract.View?) {
        // When PatchProxy reports the call supported, a redirect has already run and the body is
        // skipped. The same guard, with its own index, opens most methods below.
        if (PatchProxy.proxy(arrayOf<Any?>(chapterView), this, changeQuickRedirect, false, 2867, arrayOf<Class<*>>(ChapterDetailContract.View::class.java), Void.TYPE).isSupported) {
            return
        }
        this.view = chapterView
        disposable = EventBus.bind(this)
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2870, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        this.view = null
        EventBus.unbind(disposable)
    }

    override fun queryChapterDetail(id: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 2871, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.view?.hideLoading()
        // merge subscribes to both requests at once and emits each response as it comes, in either
        // order. onSuccess therefore runs once per response and sorts the responses by type. Work
        // runs on the io scheduler and callbacks run on the main thread.
        Observable.merge(this.netInterface.queryCourseChapter(this.chapterId), this.netInterface.queryFeedComments2(this.chapterId, "9", 1, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseNo>(this.lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {

                    // Runs when either merged request fails.
                    override fun onFail(baseNo: BaseNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(baseNo), this, changeQuickRedirect, false, 2882, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        this@ChapterDetailPresenter.view?.showLoading()
                    }

                    override fun onSuccess(baseNo: BaseNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(baseNo), this, changeQuickRedirect, false, 2881, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        //章节信息
                        if (baseNo is ChapterDetailNo) {
                            if (baseNo.detail != null) {
                                // A null coverUrl becomes an empty string before it is parsed. A
                                // null parse result leaves smallUrl null, and setChapterInfo then
                                // gets an empty string instead.
                                val bo = MediaDbo.getInstance().json2Image(baseNo.detail?.coverUrl
                                        ?: "")
                                val smallUrl: String? = if (bo != null) {
                                    bo.s
                                } else {
                                    null
                                }

                                // Missing fields fall back to 0 or to empty strings, so the view
                                // gets no nulls here.
                                this@ChapterDetailPresenter.view?.setChapterInfo(baseNo.detail?.courseId ?: 0, smallUrl ?: "", baseNo.detail?.title
                                        ?: "", baseNo.detail?.description ?: "")


                                this@ChapterDetailPresenter.view?.setChapterNodes(CourseDbo.getInstance().convertChapter2NodeList(baseNo.detail))

                                // prevId and nextId reach the view as strings through toString.
                                this@ChapterDetailPresenter.view?.setPrevNext(baseNo.detail!!.prevId.toString(), baseNo.detail!!.nextId.toString())

                            }
                        }
                        //评论
                        if (baseNo is CommentList2No) {
                            // Stays null when data or total is missing, and is still passed to
                            // analysisCommentCount.
                            val commentCount = baseNo.data?.total
                            view?.addNodes(listOf(CourseDbo.getInstance().analysisCommentCount(commentCount)))
                            this@ChapterDetailPresenter.view?.addNodes(CourseDbo.getInstance().analysisCommentNodeList(baseNo))
                            // A null total also differs from 0, so it takes this branch. Only an
                            // exact 0 drops the comment-all node: a total of 0 adds just enter-all
                            // and scroll-next.
                            if (commentCount != 0) {
                                view?.addNodes(listOf(createCommentAllNode(chapterId), createCommentEnterAllNode(chapterId), createScrollNextNode()))
                            } else {
                                view?.addNodes(listOf(createCommentEnterAllNode(chapterId), createScrollNextNode()))
                            }
                        }
                        this@ChapterDetailPresenter.view?.showLoading()
                    }
                })
    }

    override fun refreshComments(id: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 2872, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Uses the same fixed extra arguments as the initial load, but with the id passed in.
        netInterface.queryFeedComments2(id, "9", 1, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<CommentList2No>() {
                    override fun onSuccess(baseNo: CommentList2No?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(baseNo), this, changeQuickRedirect, false, 2883, arrayOf<Class<*>>(CommentList2No::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        val commentTotal = baseNo?.data?.total
                        // Old comment nodes are cleared first, so the rebuilt nodes replace them
                        // instead of being appended after them.
                        view?.clearComments()
                        view?.addNodes(listOf(CourseDbo.getInstance().analysisCommentCount(commentTotal)))
                        view?.addNodes(CourseDbo.getInstance().analysisCommentNodeList(baseNo))
                        // Same rule as the initial load: only a total of exactly 0 omits the
                        // comment-all node.
                        if (commentTotal != 0) {
                            view?.addNodes(listOf(createCommentAllNode(id), createCommentEnterAllNode(id), createScrollNextNode()))
                        } else {
                            view?.addNodes(listOf(createCommentEnterAllNode(id), createScrollNextNode()))
                        }
                        // Tells the view once all comment nodes have been added.
                        view?.onCommentsRefreshed()
                    }

                    // A failed refresh keeps the current comments and never calls
                    // onCommentsRefreshed.
                    override fun onFail(baseNo: CommentList2No?) {
                    }
                })
    }

    override fun likeComment(chapterId: String?, id: String?, type: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(chapterId, id, type), this, changeQuickRedirect, false, 2873, arrayOf<Class<*>>(String::class.java, String::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // The response goes to EmptySubscriber, so the view hears nothing of success or failure.
        netInterface.likeFeedComment(chapterId, id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(EmptySubscriber())
    }

    override fun setConfig(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 2869, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        if (bundle != null) {
            // A missing "id" key gives "0". With a null bundle, chapterId keeps its previous
            // value.
            chapterId = bundle.getString("id", "0")
        }
    }

    fun createScrollNextNode(): NodeBo<String, Any> {
        // If a redirect is supported, its result is cast and returned. Otherwise a new node is
        // built on each call, with the string "null" as its last argument.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2876, arrayOf<Class<*>>(), NodeBo::class.java)
        return if (result.isSupported) {
            result.result as NodeBo<String, Any>
        } else NodeBo<String, Any>(ChapterDetailBo.SCROLL_NEXT, "", "0", "null")
    }

    /**
     * Same pattern as createScrollNextNode, but uses NodeBo.COMMENT_ALL and passes the given
     * chapter id last.
     */
    fun createCommentAllNode(chapterId: String): NodeBo<String, Any> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(chapterId), this, changeQuickRedirect, false, 2874, arrayOf<Class<*>>(String::class.java), NodeBo::class.java)
        return if (result.isSupported) {
            result.result as NodeBo<String, Any>
        } else NodeBo<String, Any>(NodeBo.COMMENT_ALL, "", "0", chapterId)

    }

    /**
     * Same pattern, but uses ChapterDetailBo.COMMENT_ENTER_ALL and passes the given chapter id
     * last.
     */
    fun createCommentEnterAllNode(chapterId: String): NodeBo<String, Any> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(chapterId), this, changeQuickRedirect, false, 2875, arrayOf<Class<*>>(String::class.java), NodeBo::class.java)
        return if (result.isSupported) {
            result.result as NodeBo<String, Any>
        } else NodeBo<String, Any>(ChapterDetailBo.COMMENT_ENTER_ALL, "", "0", chapterId)

    }

    /**
     * Registered through EventBus.bind in attachView. The content string goes unused, and the
     * comments are reloaded for the stored chapterId.
     */
    @EventSubscribe("event_course_second_level_comment")
    fun onSecondLevelCommentReceived(content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 2877, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        refreshComments(chapterId)
    }

    /**
     * Reloads comments for the stored chapterId through the same refreshComments path.
     */
    @EventSubscribe("event_course_second_level_comment_deleted")
    fun onSecondLevelCommentDeleted() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2878, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        refreshComments(chapterId)
    }

    /**
     * Callback for likeComment that ignores both success and failure.
     */
    private class EmptySubscriber internal constructor() : NetCallback<EmptyNo>() {

        override fun onSuccess(baseNo: EmptyNo?) {
        }

        override fun onFail(baseNo: EmptyNo?) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
