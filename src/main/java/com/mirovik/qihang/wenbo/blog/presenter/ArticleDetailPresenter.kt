/*
 * Drives an article detail screen that serves two kinds of article, choosing the topic endpoints
 * or the subject endpoints by comparing itemType with ItemType.SPECIAL. setConfig reads the id and
 * the type from a Bundle, and from then on article loads, comment paging, likes, follows, sharing
 * and view counting all use the stored blogId and itemType. attachView has to run before
 * setConfig, or the view is never told which layout to initialise; attachView also binds the
 * presenter to EventBus, so posted comments trigger a reload of the first comment page. Every
 * request runs on the io scheduler, delivers on the main thread and is dropped at
 * ActivityEvent.DESTROY, and its callbacks reach the screen only through the nullable view field.
 * The liked flag, authorId and one page cursor are shared by all of these calls.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogDetailsContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.ArticleBo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.ArticleNo
import com.mirovik.qihang.wenbo.pojo.no.CommentListNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.CountUtils
import com.mirovik.qihang.wenbo.util.share.ShareHelper.ShareBuilder
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArticleDetailPresenter : LifecycleNetPresenter<ActivityEvent>, BlogDetailsContract.Presenter {
    private var liked = 0//是否已经点赞 0 = 没点赞，1 = 点过赞
    private var view: BlogDetailsContract.View? = null
    /**
     * Handle returned by EventBus.bind in attachView and handed back to EventBus.unbind in
     * detachView; it stays null until attachView runs.
     */
    private var disposable: GpolloBinder? = null

    private var article: ArticleBo? = null
    /**
     * -1 means no article has been configured, and most request methods return early while blogId
     * holds it.
     */
    private var blogId = -1
    private var itemType = -1
    /**
     * Set from the user of the last loaded article, or reset to -1 when that user has no id;
     * follow and unFollow do nothing while it is -1.
     */
    private var authorId = -1
    /**
     * Next comment page to request, shared by the blog and special comment lists. A REFRESHING
     * load requests 1 and sets 2 on success, and each non-empty LOADING result adds one: refresh,
     * then two more loads with results, leaves it at 4.
     */
    private var page = 1
    /**
     * Used only by loadSpecial, to turn the article's category into tags for the view.
     */
    private var articleDbo: Article2Dbo? = Article2Dbo.getInstance()

    constructor(context: Context, provider: LifecycleProvider<ActivityEvent>) : super(context, provider)


    /**
     * Optimistic update: the flag and the view flip before the request is sent, so repeated taps
     * toggle at once without waiting for the server. A failed request restores both the flag and
     * the view's liked state.
     */
    private fun likeBlog(blogId: Int) {
        liked = 1
        view?.setLikeBlog()
        // Any itemType other than SPECIAL, including the unset -1, goes to the subject endpoint.
        if (itemType == ItemType.SPECIAL.value)
            likeSpecialBlog(blogId)
        else{
            likeSubjectBlog(blogId)
        }
    }

    private fun likeSpecialBlog(blogId: Int) {
        this.getNetInterface().likeTopicBlog(blogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {

                    }

                    // Reverts the optimistic like that likeBlog applied before the request.
                    override fun onFail(no: EmptyNo?) {
                        liked = 0
                        view?.setUnlikeBlog()
                    }
                })
    }

    private fun likeSubjectBlog(blogId: Int) {
        this.getNetInterface().likeSubjectBlog(blogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {

                    }

                    override fun onFail(no: EmptyNo?) {
                        liked = 0
                        view?.setUnlikeBlog()
                    }
                })
    }

    /**
     * Mirror of likeBlog: the flag and the view switch to unliked first, and a failed request
     * switches them back.
     */
    private fun unlikeBlog(blogId: Int) {
        liked = 0
        view?.setUnlikeBlog()
        if (itemType == ItemType.SPECIAL.value)
            unlikeSpecialBlog(blogId)
        else
            unlikeSubjectBlog(blogId)
    }

    private fun unlikeSpecialBlog(blogId: Int) {
        this.getNetInterface().unlikeTopicBlog(blogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {

                    }

                    // A failed unlike restores the liked state that unlikeBlog cleared up front.
                    override fun onFail(no: EmptyNo?) {
                        liked = 1
                        view?.setLikeBlog()
                    }
                })
    }

    private fun unlikeSubjectBlog(blogId: Int) {
        this.getNetInterface().unlikeSubjectBlog(blogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {

                    }

                    override fun onFail(no: EmptyNo?) {
                        liked = 1
                        view?.setLikeBlog()
                    }
                })
    }


    override fun onReportClick() {
        // The complaint source follows the article kind, so the report dialog gets SPECIAL for
        // topic articles and BLOG for all others.
        val sourceType = if (itemType == ItemType.SPECIAL.value)
            ComplaintSourceType.SPECIAL.value
        else
            ComplaintSourceType.BLOG.value
        view?.showReportDialog(blogId, sourceType)
    }

    /**
     * Uses the subject endpoints whatever itemType holds: it reloads the article and replaces the
     * comment list with page 1.
     */
    override fun reloadAll() {
        this.loadSubject(blogId)
        this.loadBlogComments(blogId, RequestMode.REFRESHING)
    }


    /**
     * Requests already in flight still finish until DESTROY, but their view calls become no-ops
     * once view is null.
     */
    override fun detachView() {
        this.view = null
        EventBus.unbind(disposable)

    }

    /**
     * Topic counterpart of reloadAll: reloads the special article and its first comment page.
     */
    override fun reloadArticle() {
        this.loadSpecial(blogId)
        loadSpecialComments(blogId, RequestMode.REFRESHING)
    }

    /**
     * Only a failure is passed to the view, through setUnFollow; success changes nothing here.
     */
    override fun follow() {
        if (authorId == -1) return
        this.getNetInterface().follow(authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {

                    }

                    override fun onFail(no: EmptyNo?) {
                        view?.setUnFollow()
                    }
                })
    }

    /**
     * The local copy keeps the guard and the call on the same id, and liked decides which
     * direction the request goes.
     */
    override fun toggleLike() {
        val blogId = this.blogId
        if (blogId == -1) return
        if (liked == 1)
            unlikeBlog(blogId)
        else
            likeBlog(blogId)
    }

    /**
     * Accepts a nullable id, so a null id is ignored in the same way as the unset -1.
     */
    override fun loadSpecial(blogId: Int?) {
        if (blogId == null || blogId == -1) return
        this.getNetInterface().getTopic(blogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<ArticleNo>() {
                    override fun onSuccess(no: ArticleNo?) {
                        // The article is kept for share(), and the user is attached to it so that
                        // sharing can pass the author along.
                        article = no?.data?.article
                        article?.userInfo = no?.data?.user
                        // Syncs the like flag with the server, defaulting to 0 when it is missing,
                        // so the next toggleLike picks its direction from server state.
                        liked = no?.data?.article?.liked ?: 0
                        authorId = no?.data?.user?.userId ?: -1
                        // Tags come from articleDbo for the article's category; a null category or
                        // a null articleDbo still calls the view.
                        view?.also { it.showSpecialInfo(no?.data?.article, no?.data?.user, articleDbo?.getTags(no?.data?.article?.category)) }
                        view?.refreshFinish()
                    }

                    override fun onFail(no: ArticleNo?) {
                        view?.refreshFinish()
                    }

                })
    }

    /**
     * LOADING keeps the current page cursor, so load-more continues from wherever the last refresh
     * or load left it.
     */
    override fun onLoadMore() {
        if (itemType == ItemType.SPECIAL.value)
            loadSpecialComments(blogId, RequestMode.LOADING)
        else
            loadBlogComments(blogId, RequestMode.LOADING)
    }

    override fun share() {
        if (blogId == -1) return
        // format fills the chosen URL template with blogId.
        val url = if (itemType == ItemType.SPECIAL.value)
            WebUrls.topicUrl.format(blogId)
        else
            WebUrls.subjectUrl.format(blogId)
        // The thumbnail comes from the first picture entry converted by MediaDbo; with no pictures
        // or no loaded article, imageBo is null and thumbUrl gets an empty string.
        val imageBo = MediaDbo.getInstance().json2Image(article?.picUrls?.firstOrNull())
        // Every missing article field becomes an empty string, so sharing also works before the
        // article has loaded.
        ShareBuilder().title(article?.itemTitle ?: "")
                .content(article?.summary ?: "")
                .thumbUrl(imageBo?.s ?: "")
                .url(url)
                .id(blogId.toString())
                .type(itemType.toString())
                .user(article?.userInfo)
                .sourceType(itemType.toString())
                .build()
                .share(context)
    }

    override fun unFollow() {
        if (authorId == -1) return
        this.getNetInterface().unFollow(authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {

                    }

                    override fun onFail(no: EmptyNo?) {
                        view?.setFollow()
                    }
                })
    }

    /**
     * Reloads only the article; the comment list is left as it is.
     */
    override fun onRefresh() {
        if (itemType == ItemType.SPECIAL.value)
            loadSpecial(blogId)
        else
            loadSubject(blogId)
    }

    /**
     * Loads the first comment page of the special or blog article.
     */
    override fun commentPage() {
        if (itemType == ItemType.SPECIAL.value)
            loadSpecialComments(blogId, RequestMode.REFRESHING)
        else
            loadBlogComments(blogId, RequestMode.REFRESHING)
    }

    /**
     * Runs when the comment dialog opened by openCommentPage posts this blog event code, and
     * replaces the blog comment list with page 1.
     */
    @EventSubscribe("event_blog_first_level_comment")
    fun onBlogCommentReceived(msg: String?) {
        loadBlogComments(blogId, RequestMode.REFRESHING)
    }

    override fun loadSubject(blogId: Int?) {
        if (blogId == null || blogId == -1) return
        this.getNetInterface().getSubject(blogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<ArticleNo>() {
                    override fun onSuccess(no: ArticleNo?) {
                        article = no?.data?.article
                        article?.userInfo = no?.data?.user
                        liked = no?.data?.article?.liked ?: 0
                        authorId = no?.data?.user?.userId ?: -1
                        view?.also { it.showSubjectInfo(no?.data?.article, no?.data?.user) }
                        view?.refreshFinish()
                    }

                    override fun onFail(no: ArticleNo?) {
                        view?.refreshFinish()
                    }

                })

    }

    /**
     * Topic counterpart of onBlogCommentReceived, matching the special event code that
     * openCommentPage chooses for SPECIAL articles.
     */
    @EventSubscribe("event_special_first_level_comment")
    fun onSpecialCommentReceived(any: String?) {
        loadSpecialComments(blogId, RequestMode.REFRESHING)
    }

    /**
     * The id is passed as a string, and the counter is chosen by the article kind.
     */
    override fun countView() {
        if (itemType == ItemType.SPECIAL.value) {
            CountUtils.countSpecial(blogId.toString())
        } else {
            CountUtils.countBlog(blogId.toString())
        }
    }

    /**
     * Forwards blogId and itemType with the clicked comment, so the detail page knows which
     * article and endpoint family it belongs to.
     */
    override fun onCommentClick(realName: String?, sonId: Int) {
        AppRouter.getInstance().openCommentDetail(realName, blogId, itemType, sonId)

    }

    /**
     * 点赞专题文章下的
     */
    private fun likeSpecialComment(id: String, fatherId: Int,posterId:Int) {
        this.getNetInterface().likeTopicComment(id, fatherId, blogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(TopicCommentCallback())

    }

    /**
     * Both handlers are empty, so a comment like is neither confirmed nor reverted in the view.
     */
    class TopicCommentCallback : NetCallback<EmptyNo>() {
        override fun onSuccess(no: EmptyNo?) {
        }

        override fun onFail(no: EmptyNo?) {
        }
    }

    class SubjectCommentCallback : NetCallback<EmptyNo>() {
        override fun onSuccess(no: EmptyNo?) {
        }

        override fun onFail(no: EmptyNo?) {
        }
    }

    /**
     * Worked paging: a REFRESHING call requests page 1 with 20 items and success sets page to 2.
     * The next LOADING call requests 2; a non-empty result moves page to 3 and appends, while an
     * empty one turns load-more off and leaves page at 2.
     */
    override fun loadBlogComments(blogId: Int, mode: RequestMode) {
        if (blogId == -1) return
        // Modes are matched on their operate value, not on identity, in the guard here and in the
        // result handler below.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        getNetInterface().querySubjectComments(blogId.toString(), page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentListNo>() {
                    override fun onSuccess(no: CommentListNo?) {
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> {
                                page = 2
                                view?.canLoadMore(true)
                                view?.showComment(no?.data?.total)
                                view?.setComments(no?.data?.commentList)
                                view?.refreshFinish()
                            }
                            RequestMode.LOADING.operate -> {
                                // A null or empty list is the end of the comments, and the page
                                // cursor does not move.
                                if (no?.data?.commentList == null || no.data?.commentList?.isEmpty() == true) {
                                    view?.canLoadMore(false)
                                } else {
                                    page++
                                    view?.addComment(no.data?.commentList)
                                }
                                view?.loadFinish()
                            }
                        }
                        // Runs after either mode, so the refresh indicator is cleared even when
                        // the call was a load-more.
                        view?.refreshFinish()
                    }

                    // The failure path does not check the mode, so it ends both the refresh and
                    // the load indicators.
                    override fun onFail(no: CommentListNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })

    }


    override fun attachView(view: BlogDetailsContract.View?) {
        this.view = view
        // Binding makes the @EventSubscribe methods receive events; the returned handle is kept
        // for detachView.
        disposable = EventBus.bind(this)
    }

    override fun openCommentPage() {
        // These codes have to match the @EventSubscribe strings above, or a posted comment will
        // not reload the list for the matching article kind.
        val eventCode = if (itemType == ItemType.SPECIAL.value)
            "event_special_first_level_comment"
        else
            "event_blog_first_level_comment"
        AppRouter.getInstance().showCommentDialog("", blogId, itemType, eventCode, context)
    }


    override fun setConfig(config: Bundle?) {
        // Only a null Bundle gives -1; a Bundle without the key returns the Bundle default of 0
        // from getInt.
        blogId = config?.getInt("id") ?: -1
        itemType = config?.getInt("type") ?: -1
        // The view is told which layout to set up only if attachView has already stored it.
        if (itemType == ItemType.SPECIAL.value)
            view?.initSpecialArticle(blogId)
        else
            view?.initBlogArticle(blogId)

    }

    override fun loadSpecialComments(blogId: Int, mode: RequestMode) {
        if (blogId == -1) return
        if (mode.operate == RequestMode.REFRESHING.operate) {
            // A refresh always starts over at the first page, whatever loads came before.
            page = 1
        }
        this.getNetInterface().queryTopicComments(blogId.toString(), this.page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentListNo>() {
                    override fun onSuccess(no: CommentListNo?) {
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> {
                                // The qualified name makes the callback update the presenter's
                                // shared page cursor.
                                this@ArticleDetailPresenter.page = 2
                                view?.canLoadMore(true)
                                view?.showComment(no?.data?.total)
                                view?.setComments(no?.data?.commentList)
                                view?.refreshFinish()
                            }
                            RequestMode.LOADING.operate -> {
                                if (no?.data?.commentList == null || no.data?.commentList?.isEmpty() == true) {
                                    view?.canLoadMore(false)
                                } else {
                                    this@ArticleDetailPresenter.page++
                                    view?.addComment(no.data?.commentList)
                                }
                                view?.loadFinish()
                            }
                        }
                        view?.refreshFinish()
                    }

                    override fun onFail(no: CommentListNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }

    override fun likeComment(id: String?, fatherId: Int) {
        // An unset article or a null or empty comment id sends no request.
        if (blogId == -1 || id == null || id.isEmpty()) return
        if (itemType == ItemType.SPECIAL.value)
            // blogId is passed as the third argument, and it decides which of the two endpoints
            // the like goes to.
            likeSpecialComment(id, fatherId,blogId)
        else
            likeBlogComment(id, fatherId,blogId)
    }

    /**
     * 点赞专辑文章下的评论
     */
    private fun likeBlogComment(id: String, fatherId: Int,posterId:Int) {
        // The request carries the article's blogId as its third argument, the same as the topic
        // variant.
        this.getNetInterface().likeSubjectComment(id, fatherId, blogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubjectCommentCallback())
    }
}
