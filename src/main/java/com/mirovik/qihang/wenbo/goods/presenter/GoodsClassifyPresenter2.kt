/*
 * Drives a goods-classify detail screen: it holds the current item, loads its detail and then its
 * first page of comments, pages further comments, and sends favorite and comment-like requests,
 * passing each result to the attached view. attachView should run before setConfig so the first
 * item reaches the view, and setConfig must seed the item before loadDetailAndComments, which
 * requests nothing without a newsId other than -1. Every network chain runs on the io scheduler,
 * delivers on the main thread and is bound to the activity's DESTROY event. Comment events
 * received through the EventBus registration trigger a comment refresh.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.goods.contract.GoodsClassifyContract
import com.mirovik.qihang.wenbo.goods.contract.GoodsClassifyView
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsClassifyNo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class GoodsClassifyPresenter2(context: Context, provider: LifecycleProvider<ActivityEvent>) : LifecycleNetPresenter<ActivityEvent>(context, provider),
        GoodsClassifyContract {

    /**
     * Nullable because callbacks can arrive after detachView, so every use is guarded by a null
     * check.
     */
    private var view: GoodsClassifyView? = null
    /**
     * Handle returned by EventBus.register; detachView passes it back to unregister.
     */
    private var bindingHelper: GpolloBinder? = null
    /**
     * Seeded by setConfig, then replaced as a whole by the detail response; toggleFavorite changes
     * it in place.
     */
    private var goodsClassify: GoodsClassifyBo? = null
    /**
     * 1-based index of the last requested comment page; both request sites use a page size of 20.
     */
    private var commentPage = 1

    override fun attachView(view: GoodsClassifyView?) {
        this.view = view
        // Registration is what lets the two @EventSubscribe handlers below receive events.
        bindingHelper = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(bindingHelper)
        // Share SDK resources for this context are released together with the view.
        UMShareAPI.get(context).release()
    }

    override fun setConfig(bundle: Bundle?) {
        // A null bundle makes id null and takes the first branch, giving newsId -1. An id of 42
        // gives newsId 42, and an absent id yields -1, which falls through to the JSON branch.
        val id = bundle?.getInt("id", -1)
        if (id == null || id != -1) {
            goodsClassify = GoodsClassifyBo()
            goodsClassify!!.newsId = id ?: -1
        } else {
            // Reached only when a bundle exists without an id; the whole item is then rebuilt from
            // the JSON string under "data".
            val json = bundle?.getString("data")
            goodsClassify = GsonUtils.getInstance().fromJson(json, GoodsClassifyBo::class.java)
        }
        if (view != null) {
            // The rich node list is null here because only the detail response supplies it.
            view!!.showGoodsClassify(goodsClassify, null)
        }
    }

    override fun loadDetailAndComments() {
        // Reset so that the chained comment request fetches the first page.
        commentPage = 1
        // A newsId of -1 marks an item without an id, and no request is made for it.
        if (goodsClassify != null && goodsClassify!!.newsId != -1) {
            // The same type string is passed to queryFeedComments2 and convert2CommentList,
            // matching queryComments.
            val type = "6"
            // Two chained requests: the detail arrives on the main thread, where the item is
            // replaced and shown. The chain then returns to io and uses the updated newsId to
            // fetch comment page 1. An error from the detail request skips the comment request.
            netInterface.queryGoodsClassifyDetail(
                goodsClassify!!.newsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map<Unit?>(Function<GoodsClassifyNo, Unit?> { no ->
                        goodsClassify = no.data
                        if (view != null) {
                            // Rich nodes are built only when a view is attached to show them.
                            val richNodeList = GoodsDbo.getInstance().json2RichNodeList(no.data)
                            view!!.showGoodsClassify(no.data, richNodeList)
                        } else {
                            null
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(Function<Unit?, ObservableSource<CommentList2No>> { netInterface.queryFeedComments2(goodsClassify?.newsId?.toString(), type, commentPage, 20) })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose<CommentList2No>(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : NetCallback<CommentList2No>() {
                        override fun onSuccess(commentList2No: CommentList2No?) {
                            handleComments(commentList2No)
                        }

                        // Failures change nothing, so the screen keeps what it already shows.
                        override fun onFail(commentList2No: CommentList2No?) {
                            handleFailure(commentList2No)
                        }

                        private fun handleFailure(commentList2No: CommentList2No?) {

                        }

                        // This is always page 1, so the list is shown rather than appended, as in
                        // a refresh.
                        private fun handleComments(commentList2No: CommentList2No?) { // 评论
                            if (view != null) {
                                view!!.showCommentCount(GoodsDbo.getInstance().analysisCommentCount(commentList2No?.data?.total))
                            }
                            if (view != null) {
                                view!!.showComments(GoodsDbo.getInstance().convert2CommentList(commentList2No?.data?.list, type))
                            }
                        }
                    })
        }
    }

    override fun favoriteNews(newsId: String?, favorite: Int) {
        if (newsId == null) {
            return
        }
        // The result is ignored either way, because toggleFavorite has already updated the item
        // and the view.
        netInterface.favoriteProductNews(newsId, favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<EmptyNo>(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(emptyNo: EmptyNo?) { // 什么都不用做

                    }

                    override fun onFail(emptyNo: EmptyNo?) { // 什么都不用做

                    }
                })
    }

    /**
     * For example, with commentPage 3, LOADING requests page 4, and a failure rolls it back to 3.
     * REFRESHING requests page 1. Any other mode requests the current page, and neither callback
     * reacts to it.
     */
    override fun queryComments(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            commentPage = 1
        } else if (mode.operate == RequestMode.LOADING.operate) {
            commentPage++
        }
        val type = "6"
        // With no item loaded, the id argument is null.
        netInterface.queryFeedComments2(goodsClassify?.newsId?.toString(), type, commentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<CommentList2No>(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentList2No>() {
                    override fun onSuccess(commentList2No: CommentList2No?) {
                        onRequestSuccess(commentList2No)
                    }

                    override fun onFail(commentList2No: CommentList2No?) {
                        onRequestFailed(commentList2No)
                    }

                    private fun onRequestFailed(commentList2No: CommentList2No?) {
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            if (null != view) {
                                view!!.finishRefresh()
                            }
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            // Undo the increment so the next load-more asks for the same page
                            // again.
                            commentPage--
                            if (null != view) {
                                view!!.finishLoadMore()
                            }
                        }
                    }

                    private fun onRequestSuccess(commentList2No: CommentList2No?) {
                        // A refresh clears the list and re-enables paging, which an earlier empty
                        // page may have turned off.
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            if (view != null) {
                                view!!.clearComments()
                            }
                            commentPage = 1
                            if (view != null) {
                                view!!.setLoadMoreEnabled(true)
                            }
                            if (view != null) {
                                view!!.showCommentCount(GoodsDbo.getInstance().analysisCommentCount(commentList2No?.data?.total))
                            }
                            if (view != null) {
                                view!!.showComments(GoodsDbo.getInstance().convert2CommentList(commentList2No?.data?.list, type))
                            }
                            if (view != null) {
                                view!!.finishRefresh()
                            }
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            val list = commentList2No?.data?.list
                            // A missing or empty page is treated as the end, and load-more stays
                            // off until the next refresh.
                            if (list.isNullOrEmpty()) {
                                if (view != null) {
                                    view!!.setLoadMoreEnabled(false)
                                }
                            } else {
                                if (view != null) {
                                    view!!.appendComments(GoodsDbo.getInstance().convert2CommentList(commentList2No?.data?.list, type))
                                }
                            }
                            if (view != null) {
                                // Ends the loading indicator whether or not anything was appended.
                                view!!.finishLoadMore()
                            }
                        }
                    }
                })
    }

    override fun onCommentClick() {
        // Falls back to id 0 when no item is loaded. The event name passed is the one
        // onSpecialCommentReceived subscribes to.
        AppRouter.getInstance().showComment2Dialog("", "", goodsClassify?.newsId
                        ?: 0, 6,
                "event_special_first_level_comment", context)
    }

    /**
     * Each call advances commentPage before the request goes out.
     */
    override fun onLoadMoreRequested() {
        queryComments(RequestMode.LOADING)
    }

    override fun onServiceClick() {
        ClickTracker.trackServiceClick()
    }

    override fun likeComment(replyId: String?, likeType: Int) {
        // The outcome goes to the no-op LikeCallback, and no local like state changes.
        netInterface.likeFeedComment(goodsClassify?.newsId.toString(), replyId, likeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<EmptyNo>(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(LikeCallback())// 什么都不用做
    }

    /**
     * The item and view change before the request and are not reverted on failure, because
     * favoriteNews ignores the result. Any isFavorite other than 0, or a missing item, takes the
     * unfavorite branch.
     */
    override fun toggleFavorite() {
        if (goodsClassify != null && goodsClassify!!.isFavorite == 0) {
            goodsClassify!!.isFavorite = 1
            if (null != view) {
                view!!.showFavorited()
            }
            favoriteNews(goodsClassify?.newsId.toString() + "", 1)
        } else {
            goodsClassify?.isFavorite = 0
            if (null != view) {
                view!!.showUnfavorited(goodsClassify)
            }
            favoriteNews(goodsClassify?.newsId.toString() + "", 0)
        }
    }

    override fun openBlockChain() {
        AppRouter.getInstance().openBlockChain(goodsClassify?.chainId)
    }

    /**
     * Both subscriptions reload comments from page 1, so a posted or deleted comment appears with
     * an updated count.
     */
    @EventSubscribe(value = ["event_special_first_level_comment"])
    fun onSpecialCommentReceived(requestContent: String?) {
        queryComments(RequestMode.REFRESHING)
    }


    @EventSubscribe(value = ["event_special_first_level_comment_deleted"])
    fun onSpecialCommentDeleted() {
        queryComments(RequestMode.REFRESHING)
    }

    override fun share(): ShareDialog.ShareBuilder? {
        // newsId fills the format placeholder in singleDetailUrl.
        val url = String.format(WebUrls.singleDetailUrl, goodsClassify?.newsId)
        // An empty string is used when there is no cover, and the thumbnail falls back to "" when
        // parsing yields null.
        val imageBo = MediaDbo.getInstance().json2Image(goodsClassify?.coverUrl ?: "")
        ClickTracker.trackShareClick()
        // Because of the ?. calls, the whole chain yields null if any setter returns null.
        return ShareDialog.ShareBuilder()
                .setTitle(goodsClassify?.title ?: "")
                ?.setUrl(url)
                ?.setContent(goodsClassify?.subtitle ?: "")
                ?.setThumbUrl(imageBo?.m ?: "")
                ?.setSourceType(ItemType.GOODS_CLASSIFY.value.toString() + "")
                ?.setId(goodsClassify?.newsId.toString() + "")
                ?.setContext(context)
    }

    /**
     * Shared no-op callback for like requests, whose results are not used.
     */
    private class LikeCallback : NetCallback<EmptyNo>() {
        override fun onSuccess(s: EmptyNo?) { // 什么都不用做

        }

        override fun onFail(s: EmptyNo?) { // 什么都不用做

        }

    }


}
