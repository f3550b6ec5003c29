/*
 * Drives a post detail screen from an id in the launch bundle. initData stores the id and passes
 * it to the view, loadData starts the post detail request and the first comment page one after the
 * other, and onLoadMore appends further pages. id, page and the loaded article are state shared by
 * all methods: loading returns early while id is -1, and vote, favourite and follow do nothing
 * until the article has arrived. The presenter joins the event bus in attachView and leaves it in
 * detachView, and each request is bound so that it is dropped when the activity is destroyed.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogDetails2Contract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.Article2No
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the feed post shown as a web page: the author and counters from the feed detail,
 * the comments 20 a page, and the vote, favourite, follow, comment and report actions.
 */
class BlogDetails2Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), BlogDetails2Contract.Presenter {

    /**
     * Null after detachView, so every callback goes through safe calls and changes nothing on
     * screen once the view is detached.
     */
    private var view: BlogDetails2Contract.View? = null
    /**
     * Returned by EventBus.bind in attachView and needed by detachView to unbind the same
     * subscription.
     */
    private var binder: GpolloBinder? = null
    /**
     * -1 means no id was passed, and loadData and queryComments then return without sending a
     * request.
     */
    private var id = -1
    /**
     * The next comment page to request, starting at 1; a refresh resets it to 1 and a successful
     * refresh moves it to 2.
     */
    private var page = 1
    /**
     * Null until queryFeedDetail succeeds; the vote and favourite clicks change its flags and
     * counts in place.
     */
    private var article: Article2Bo? = null

    override fun attachView(view: BlogDetails2Contract.View?) {
        this.view = view
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    override fun initData(bundle: Bundle?) {
        // A missing bundle and a missing key both give -1.
        id = bundle?.getInt("id", -1) ?: -1
        view?.initFeed(id)
    }

    override fun loadData() {
        if (id == -1) return
        // On failure nothing is shown and the previous article is kept.
        netInterface.queryFeedDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<Article2No>() {
                    override fun onSuccess(no: Article2No?) {
                        article = no?.data
                        view?.showInfo(article)
                    }

                    override fun onFail(no: Article2No?) {
                    }
                })
        // The comments request starts right away and does not wait for the detail to arrive.
        queryComments(RequestMode.REFRESHING)
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onLoadMore() {
        queryComments(RequestMode.LOADING)
    }

    /**
     * A comment written in the comment dialog reloads the comments.
     */
    @EventSubscribe("event_feed_first_level_comment")
    fun onFeedCommentReceived(content: String?) {
        queryComments(RequestMode.REFRESHING)
    }

    private fun queryComments(mode: RequestMode) {
        if (id == -1) return
        // A refresh always restarts at page 1, so a refresh after three loaded pages asks for page
        // 1 again.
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
                            view?.showComment(no?.data?.total)
                            view?.setComments(list)
                            // Load more is enabled again on every refresh, even when the first
                            // page held fewer than 20 comments; only an empty later page turns it
                            // off.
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
                                view?.addComment(list)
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

    override fun follow() {
        changeFollow(true)
    }

    override fun unfollow() {
        changeFollow(false)
    }

    /**
     * The follow state is already shown; a failed request shows the previous state again.
     */
    private fun changeFollow(isFollow: Boolean) {
        // Without a loaded article and user there is nobody to follow, and the call does nothing.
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

    /**
     * The vote flips on screen at once and the request follows.
     */
    override fun onAgreeClick() {
        val bo = article ?: return
        // Only 1 counts as voted; any other value flips to 1.
        bo.isLike = if (bo.isLike == 1) 0 else 1
        // Example: likeTotal 5 with isLike 0 gives isLike 1 and a total of 6, and a second click
        // gives 5 again. With a null feedSta nothing is counted and the view gets null.
        bo.feedSta?.likeTotal = (bo.feedSta?.likeTotal ?: 0) + if (bo.isLike == 1) 1 else -1
        view?.setLikeFeed(bo.isLike == 1, bo.feedSta?.likeTotal)
        // Sends 1 to vote and -1 to withdraw; BlogLikeObserver takes the result, and the on-screen
        // state is not reverted here.
        netInterface.voteFeed(id.toString(), if (bo.isLike == 1) 1 else -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

    /**
     * The favourite flips on screen at once and the request follows.
     */
    override fun onLikeClick() {
        val bo = article ?: return
        bo.isFavorited = if (bo.isFavorited == 1) 0 else 1
        // Same counting as the vote: favoriteTotal 3 with isFavorited 0 becomes 4.
        bo.feedSta?.favoriteTotal = (bo.feedSta?.favoriteTotal ?: 0) + if (bo.isFavorited == 1) 1 else -1
        view?.setFavoriteFeed(bo.isFavorited == 1, bo.feedSta?.favoriteTotal)
        netInterface.feedFavorite(id.toString(), if (bo.isFavorited == 1) 1 else -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

    override fun onCommentClick() {
        // The event name given to the dialog is the one onFeedCommentReceived subscribes to, so a
        // posted comment reloads the list from page 1.
        AppRouter.getInstance().showCommentDialog("", id, ItemType.FEED.value, "event_feed_first_level_comment", context)
    }

    override fun onMoreClick() {
        // Opens the same report dialog as onReport.
        view?.showReportDialog(id, ComplaintSourceType.FEED.value)
    }

    override fun onReport() {
        view?.showReportDialog(id, ComplaintSourceType.FEED.value)
    }

    override fun agreeComment(commentId: String?, voteFlag: Int) {
        // voteFlag is passed on unchanged, and the comment rows on screen are not updated here.
        netInterface.likeFeedComment(id.toString(), commentId, voteFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

    override fun onItemClick(bo: Comment2Bo?, sourceType: Int) {
        // A null comment opens the detail with an empty comment id.
        AppRouter.getInstance().openCommentDetail3(bo?.id ?: "", id, ItemType.FEED.value, sourceType)
    }
}
