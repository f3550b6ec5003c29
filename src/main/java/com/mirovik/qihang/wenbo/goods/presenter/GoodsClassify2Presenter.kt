/*
 * Drives an artwork detail screen: it loads the artwork record, shows it, pages through its
 * comments, toggles favorite state and builds the share card. The record in goodsClassifyBo and
 * the page counter are shared by every request, and each result is pushed to the attached view, if
 * any. Calls need an order: attachView binds the view and event subscriptions, setConfig seeds the
 * record from the launch Bundle, queryData then fetches, and detachView undoes the binding.
 * Comment refreshes are triggered by the view or by event-bus events keyed to the comment dialog.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.goods.contract.GoodsClassify2Contract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.po.ArticleType
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoodsClassify2Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), GoodsClassify2Contract.Presenter {
    /**
     * One-based comment page. LOADING increments it before the request and a failed load
     * decrements it, so after a failure it again names the last page shown.
     */
    private var pages: Int = 1
    /**
     * Seeded by setConfig and replaced by the server record in queryData; while null, queryData
     * does nothing.
     */
    private var goodsClassifyBo: GoodsClassifyBo? = null
    private var view: GoodsClassify2Contract.View? = null
    private var subscription: GpolloBinder? = null

    /**
     * Resets paging, then chains two requests: fetch the artwork, then the first 20 comments. Any
     * failure in the chain is silently dropped by onFail.
     */
    override fun queryData() {
        pages = 1
        if (goodsClassifyBo == null) {
            return
        }

        val commentType = "8"

        val id = goodsClassifyBo?.id ?: "-1"

        // The map step swaps in the server record before flatMap runs, so the comment request uses
        // the id from the response rather than the requested one; the mapped value itself is
        // discarded.
        netInterface
                .queryContemporaryArtwork(id.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { rsp ->
                    goodsClassifyBo = rsp?.data?.data
                    // yields null when no view is attached
                    view?.showData(rsp?.data?.data, GoodsDbo.getInstance().json2RichNodeList(rsp?.data?.data))
                }
                .observeOn(Schedulers.io())
                .flatMap { netInterface.queryFeedComments2(goodsClassifyBo?.id, commentType, pages, 20) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentList2No>() {
                    override fun onSuccess(rsp: CommentList2No?) {
                        // Comment total goes in through addData before the list itself is set.
                        view?.addData(GoodsDbo.getInstance().analysisCommentCount(rsp?.data?.total))
                        view?.setComments(GoodsDbo.getInstance().convert2CommentList(rsp?.data?.list, commentType))
                    }

                    override fun onFail(rsp: CommentList2No?) {
                    }

                })

    }

    /**
     * REFRESHING restarts at page 1, LOADING advances one page and any other mode keeps the
     * current page. Example: with page 1 shown, LOADING requests page 2; if it fails, pages
     * returns to 1.
     */
    override fun queryComments(mode: RequestMode) {
        when (mode.operate) {
            RequestMode.REFRESHING.operate -> pages = 1
            RequestMode.LOADING.operate -> pages++
        }

        val commentType = "8"

        netInterface
                .queryFeedComments2(goodsClassifyBo?.id, commentType, pages, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CommentList2No>() {
                    override fun onSuccess(rsp: CommentList2No?) {
                        onSucceededResult(rsp)
                    }

                    override fun onFail(rsp: CommentList2No?) {
                        onFailedResult(rsp)
                    }

                    // Only LOADING rolls pages back, so a retry asks for the same page again.
                    private fun onFailedResult(rsp: CommentList2No?) {
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> view?.finishRefresh()
                            RequestMode.LOADING.operate -> {
                                pages--
                                view?.finishLoadMore()
                            }
                        }
                    }

                    // A refresh clears the old comments, re-enables load-more and rebuilds count
                    // and list; a load appends the new page.
                    private fun onSucceededResult(rsp: CommentList2No?) {
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> {
                                view?.refreshComment()
                                pages = 1
                                view?.setLoadMoreEnabled(true)
                                view?.addData(GoodsDbo.getInstance().analysisCommentCount(rsp?.data?.total))
                                view?.setComments(GoodsDbo.getInstance().convert2CommentList(rsp?.data?.list, commentType))
                                view?.finishRefresh()
                            }
                            RequestMode.LOADING.operate -> {
                                // A null or empty page is treated as the end of the list and turns
                                // load-more off; pages keeps the incremented value.
                                if (!rsp?.data?.list.isNullOrEmpty()) {
                                   view?.addData(GoodsDbo.getInstance().convert2CommentList(rsp?.data?.list, commentType))
                                } else {
                                    view?.setLoadMoreEnabled(false)
                                }
                                view?.finishLoadMore()
                            }
                        }
                    }
                })
    }

    /**
     * An int "id" extra takes priority; -1 means it is absent, and the record is then parsed from
     * the "data" JSON string. Example: id 42 gives a record whose id is "42". With a null bundle,
     * id is null, which is not -1, so the record gets id "-1".
     */
    override fun setConfig(bundle: Bundle?) {
        val id = bundle?.getInt("id", -1)
        goodsClassifyBo = if (id != -1) {
            GoodsClassifyBo().apply {
                this.id = (id ?: -1).toString()
            }
        } else {
            GsonUtils.getInstance().fromJson(bundle?.getString("data"), GoodsClassifyBo::class.java)
        }
        view?.showData(goodsClassifyBo, null)
    }

    /**
     * Clearing view turns later callbacks into no-ops; the stored binder from attachView is
     * unbound here.
     */
    override fun detachView() {
        view = null
        EventBus.unbind(subscription)
        UMShareAPI.get(context).release()
    }

    /**
     * The share URL is built by formatting the record id into artWorkDetailsUrl; the thumbnail is
     * the m image parsed from coverUrl, or empty when absent.
     */
    override fun share(): ShareActivityDialog.Builder? {
        val url = String.format(WebUrls.artWorkDetailsUrl, goodsClassifyBo?.id)
        val image = MediaDbo.getInstance().json2Image(goodsClassifyBo?.coverUrl ?: "")
        return ShareActivityDialog.Builder().setTitle(goodsClassifyBo?.title ?: "")?.setUrl(url)
                ?.setContent(goodsClassifyBo?.subtitle ?: "")
                ?.setThumbUrl(image?.m ?: "")
                ?.setType("" + ArticleType.RICH_TEXT_DEFAULT.value)// 转发卡片以标题为名
                ?.setSourceType(ItemType.ARTWORK.value.toString())
                ?.setId(goodsClassifyBo?.id.toString())
                ?.setContext(context)
    }

    override fun onServiceClick() {

    }

    override fun onCommentClick() {
        val id = goodsClassifyBo?.id ?: "0"
        // Comment type 8 matches the "8" used for queries, and the event key is the one
        // onSpecialCommentReceived listens for, so posting a comment refreshes the list.
        AppRouter.getInstance().showComment2Dialog("", "", id.toInt(), 8, "event_special_first_level_comment", context)
    }

    /**
     * Optimistic toggle: the local flag and view change first, then the request is sent. Only
     * isFavorite equal to 0 becomes favorited; any other value, or a null record, takes the
     * unfavorite branch.
     */
    override fun favoriteNews() {
        if (goodsClassifyBo != null && goodsClassifyBo?.isFavorite == 0) {
            goodsClassifyBo?.isFavorite = 1
            view?.setCollection()
            favoriteNews(goodsClassifyBo?.id.toString(), 1)
        } else {
            goodsClassifyBo?.isFavorite = 0
            view?.setUnCollection(goodsClassifyBo)
            favoriteNews(goodsClassifyBo?.id.toString(), 0)
        }
    }

    override fun onLoadMoreRequested() {
        queryComments(RequestMode.LOADING)
    }

    /**
     * On failure the flag and view are set back to the opposite of flag; success needs no action
     * because favoriteNews already applied the change.
     */
    override fun favoriteNews(id: String?, flag: Int) {
        if (id == null) {
            return
        }
        netInterface
                .favoriteArtWork(id, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : FavoriteObserver() {
                    override fun onFail(rsp: EmptyNo?) {
                        if (flag == 1) {
                            goodsClassifyBo?.isFavorite = 0
                            view?.setUnCollection(goodsClassifyBo)
                        } else {
                            goodsClassifyBo?.isFavorite = 1
                            view?.setCollection()
                        }
                    }
                })
    }

    /**
     * Sends the artwork id with the comment id; the outcome is ignored by LikeObserver.
     */
    override fun likeComment(commentId: String?, type: Int) {
        netInterface
                .likeFeedComment(goodsClassifyBo?.id.toString(), commentId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(LikeObserver())
    }

    /**
     * Both outcomes are ignored here; favoriteNews reverts the state set before the request on failure.
     */
    open class FavoriteObserver : NetCallback<EmptyNo>() {

        override fun onSuccess(rsp: EmptyNo?) {
        }

        override fun onFail(rsp: EmptyNo?) {

        }
    }

    /**
     * Both callbacks are empty, so like results never update local state.
     */
    class LikeObserver : NetCallback<EmptyNo>() {

        override fun onSuccess(rsp: EmptyNo?) {
        }

        override fun onFail(rsp: EmptyNo?) {

        }
    }

    /**
     * Content is unused; any new comment reloads from page 1.
     */
    @EventSubscribe("event_special_first_level_comment")
    fun onSpecialCommentReceived(content: String?) {
        queryComments(RequestMode.REFRESHING)
    }

    /**
     * A deletion also reloads from page 1 so the count and list match the server.
     */
    @EventSubscribe("event_special_first_level_comment_deleted")
    fun onCommentDeleted() {
        queryComments(RequestMode.REFRESHING)
    }

    override fun blockChainDetailClick() {
        AppRouter.getInstance().openBlockChain(goodsClassifyBo?.chainId)
    }

    override fun attachView(view: GoodsClassify2Contract.View?) {
        this.view = view
        this.subscription = EventBus.bind(this)
    }
}
