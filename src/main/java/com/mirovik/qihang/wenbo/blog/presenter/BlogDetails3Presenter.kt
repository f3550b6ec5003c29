/*
 * Drives the native article screen. init reads the id, loadArticle fetches the detail, turns it
 * into block rows through Article2Dbo and then starts the comments, and loadData pages the
 * comments into the same list as node rows. id, page and the loaded article are state shared by
 * all methods: comments load only once article is set, and vote, favourite and follow need it as
 * well. The presenter joins the event bus in attachView and leaves it in detachView; a new comment
 * or a deleted comment event reloads the comments from page 1, and each request is dropped when
 * the activity is destroyed.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogDetails3Contract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.no.Article2No
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the native feed article: its blocks, its comments 20 a page, and the vote,
 * favourite, follow, comment and report actions of the bottom bar.
 */
class BlogDetails3Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), BlogDetails3Contract.Presenter {

    /**
     * Null after detachView, so every callback goes through safe calls and does nothing once the
     * view is detached.
     */
    private var view: BlogDetails3Contract.View? = null
    private var binder: GpolloBinder? = null
    /**
     * -1 means no id was passed, and loadArticle and loadData then return without sending a
     * request.
     */
    private var id = -1
    /**
     * The next comment page to request; a refresh resets it to 1 and a successful refresh moves it
     * to 2.
     */
    private var page = 1
    /**
     * Null until the detail arrives; loadComments and the bottom bar actions do nothing while it
     * is null.
     */
    private var article: Article2Bo? = null
    /**
     * The shared instance that turns the article and the comment lists into NodeBo rows.
     */
    private var article2Dbo: Article2Dbo = Article2Dbo.getInstance()

    override fun attachView(view: BlogDetails3Contract.View?) {
        this.view = view
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    override fun init(bundle: Bundle?) {
        // A missing bundle and a missing key both give -1.
        id = bundle?.getInt("id", -1) ?: -1
        view?.transId2Adapter(id)
    }

    override fun loadArticle() {
        if (id == -1) return
        netInterface.queryFeedDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<Article2No>() {
                    override fun onSuccess(no: Article2No?) {
                        article = no?.data
                        // A forwarded post opens the post it forwards.
                        view?.transRefId2Adapter(article?.refItem?.refId)
                        view?.setUserInfo(article?.userInfo)
                        // The article blocks are set first, so the comment rows added later follow
                        // them.
                        view?.setData(article2Dbo.convertArticle2NodeList(article))
                        showCounts()
                        view?.hideLoading()
                        loadComments()
                    }

                    override fun onFail(no: Article2No?) {
                        // article keeps its earlier value, so after a failed first load the
                        // comments are never requested.
                        view?.showNetworkError()
                    }
                })
    }

    private fun showCounts() {
        // Only 1 counts as on; with no article both buttons show as off with null totals.
        view?.setLikeFeed(article?.isLike == 1, article?.feedSta?.likeTotal)
        view?.setFavoriteFeed(article?.isFavorited == 1, article?.feedSta?.favoriteTotal)
    }

    /**
     * The comment rows follow the article blocks, so they are loaded once the article is there;
     * loadArticle asks for them when it arrives.
     */
    @EventSubscribe("event_blog_first_level_comment_deleted")
    override fun loadComments() {
        // An event that arrives before the article has loaded is ignored.
        if (article != null) {
            loadData(RequestMode.REFRESHING)
        }
    }

    /**
     * A refresh replaces the comment rows with a header carrying the total and the first page.
     */
    override fun loadData(mode: RequestMode) {
        if (id == -1) return
        // A refresh always restarts at page 1, whatever page has been reached.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.queryFeedComments2(id.toString(), ItemType.FEED.value.toString(), page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentList2No>() {
                    override fun onSuccess(no: CommentList2No?) {
                        val list = no?.data?.list
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            // Page 1 has now been shown, so the next load more asks for page 2.
                            page = 2
                            // The header row carries the comment total, or 0 when the response has
                            // none, and comes before the comment rows of the first page.
                            val nodes = arrayListOf<NodeBo<String, Any>>(
                                    NodeBo(NodeBo.COMMENT_HEADER, "1", "0", no?.data?.total ?: 0))
                            nodes.addAll(article2Dbo.analysisCommentNodeList(list, no))
                            // The view is told of the refresh before the header and the first page
                            // are added.
                            view?.notifyCommentRefresh()
                            view?.addData(nodes)
                            // Load more is enabled again on every refresh; only an empty later
                            // page turns it off.
                            view?.canLoadMore(true)
                            view?.refreshFinish()
                        } else {
                            // A null or empty page ends paging and leaves page unchanged.
                            if (list.isNullOrEmpty()) {
                                view?.canLoadMore(false)
                            } else {
                                // page moves on only when a page came back; after pages 1 and 2 it
                                // is 3.
                                page++
                                view?.addData(article2Dbo.analysisCommentNodeList(list, no))
                            }
                            view?.loadFinish()
                        }
                    }

                    // Both spinners are stopped whatever the mode, and page is unchanged, so the
                    // same page is asked for next time.
                    override fun onFail(no: CommentList2No?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }

    /**
     * A comment written in the comment dialog reloads the comments.
     */
    @EventSubscribe("event_feed_first_level_comment")
    fun onFeedCommentReceived(content: String?) {
        loadComments()
    }

    /**
     * -1 while the article or its user info is missing.
     */
    override fun getCurrentUserId(): Int = article?.userInfo?.userId ?: -1

    /**
     * The vote flips on screen at once and the request follows.
     */
    override fun agreeArticle() {
        val bo = article ?: return
        bo.isLike = if (bo.isLike == 1) 0 else 1
        // Example: likeTotal 8 with isLike 1 gives isLike 0 and a total of 7. With a null feedSta
        // nothing is counted.
        bo.feedSta?.likeTotal = (bo.feedSta?.likeTotal ?: 0) + if (bo.isLike == 1) 1 else -1
        // Shows the vote and the favourite state together from the changed article.
        showCounts()
        // Sends 1 to vote and -1 to withdraw; the on-screen state is not reverted here.
        netInterface.voteFeed(id.toString(), if (bo.isLike == 1) 1 else -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

    /**
     * The favourite flips on screen at once and the request follows.
     */
    override fun likeArticle() {
        val bo = article ?: return
        bo.isFavorited = if (bo.isFavorited == 1) 0 else 1
        // Same counting as the vote: favoriteTotal 2 with isFavorited 1 becomes 1.
        bo.feedSta?.favoriteTotal = (bo.feedSta?.favoriteTotal ?: 0) + if (bo.isFavorited == 1) 1 else -1
        showCounts()
        netInterface.feedFavorite(id.toString(), if (bo.isFavorited == 1) 1 else -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

    override fun commentArticle() {
        // The comment button only scrolls to the comment header; typing a comment goes through
        // showCommentInput.
        view?.scroll2CommentHeader()
    }

    override fun showCommentInput() {
        // The event name given to the dialog is the one onFeedCommentReceived subscribes to.
        AppRouter.getInstance().showCommentDialog("", id, ItemType.FEED.value, "event_feed_first_level_comment", context)
    }

    override fun showMoreMenu() {
        view?.showReportDialog(id, ComplaintSourceType.FEED.value)
    }

    /**
     * The follow state is already shown; a failed request shows the previous state again.
     */
    override fun followChanged(isFollow: Boolean) {
        // Without a loaded article and user the call does nothing.
        val userId = article?.userInfo?.userId ?: return
        val request = if (isFollow) netInterface.follow(userId) else netInterface.unFollow(userId)
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                    }

                    override fun onFail(no: EmptyNo?) {
                        // A failed follow shows the unfollowed state again, and a failed unfollow
                        // shows the followed state again.
                        if (isFollow) view?.setUnFollow() else view?.setFollow()
                    }
                })
    }

    override fun onAgree(likeId: String?, likeStatus: Int) {
        // likeStatus is passed on unchanged, and the comment rows are not updated here.
        netInterface.likeFeedComment(id.toString(), likeId, likeStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

}
