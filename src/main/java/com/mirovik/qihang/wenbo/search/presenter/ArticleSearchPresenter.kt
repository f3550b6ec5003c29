/*
 * Presents paged article search results for a fragment and handles favorite, praise and item-click
 * actions on them. attachView must come first: it stores the view and registers the presenter on
 * the event bus, so the two @EventSubscribe handlers receive search events, and detachView clears
 * the view and unregisters. The keyword lives in tab, filled by setConfig or the event_search_text
 * event. Refresh and load-more calls all funnel into loadArticleList, which fetches 20 items per
 * page and moves the shared pages counter. Praise clicks park the clicked node and holder in
 * praiseBo and praiseHelper, so a failed vote can redraw that row.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.network.authorization.cache.Author
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.no.Article2ListNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.search.contract.articlesearch.ArticleSearchContractPresenter
import com.mirovik.qihang.wenbo.search.contract.articlesearch.ArticleSearchContractView
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every method here first asks PatchProxy, with its own index and argument types, whether a
 * replacement is registered through changeQuickRedirect. When the result reports isSupported, the
 * method returns at once and the body below it does not run.
 */
class ArticleSearchPresenter(
    context: Context,
    provider: LifecycleProvider<FragmentEvent>
) : LifecycleNetPresenter<FragmentEvent>(context, provider),
    ArticleSearchContractPresenter {
    /**
     * Caches the signed-in author so that reloadDataIfUserChanged has a user id to compare
     * against.
     */
    override fun initAuthor() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4542,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        author = AuthorManager.getInstance().getAuthor()
    }

    override fun reloadDataIfUserChanged() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4546,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val author = AuthorManager.getInstance().getAuthor()
        // Both ids are read through safe calls, so two null authors count as the same user and
        // nothing changes. A login, a logout or a switch between two users replaces the cached
        // author.
        if (author?.getUserId() != this.author?.getUserId()) {
            this.author = AuthorManager.getInstance().getAuthor()
        }
    }

    /**
     * Every use of view is a safe call, so network results that arrive after detachView has
     * cleared it are dropped without touching the UI.
     */
    private var view: ArticleSearchContractView? = null
    /**
     * Handle returned by register in attachView, which detachView hands back to unregister.
     */
    private var gpollo: GpolloBinder? = null
    private var mode: String? = null
    /**
     * 用户信息
     */
    private var author: Author? = null
    /**
     * Next page number to request. A refresh resets it to 1 and a successful refresh sets it to 2.
     * Each non-empty load-more adds one, so refresh, load more and load more ask for pages 1, 2
     * and 3.
     */
    private var pages: Int = 1
    /**
     * Last keyword delivered by the event_search event.
     */
    private var key = ""

    override fun detachView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4549,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        view = null
        Gpollo.unregister(gpollo)
    }

    override fun onLoadMore() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4548,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Requests the page held in pages for the current tab, without resetting the counter.
        loadingArticleList()
    }

    override fun loadingArticleList() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4544,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // tab may be null here if setConfig got a Bundle without a "tab" entry.
        loadArticleList(RequestMode.LOADING, tab)
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4547,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        refreshArticleList()
    }

    /**
     * Reached through the event bus only after attachView has registered this presenter. It shows
     * the empty view and enables pull-down, so the user can start a refresh.
     */
    @EventSubscribe("event_search")
    fun onSearch(key: String) {
        if (PatchProxy.proxy(
                arrayOf(key),
                this,
                changeQuickRedirect,
                false,
                4556,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.key = key
        view?.setEmptyView()
        view?.setPullDownEnable(true)
    }

    /**
     * The tapped text becomes the keyword, and a refresh restarts paging from page 1.
     */
    @EventSubscribe("event_search_text")
    fun onSearchTextClick(key: String) {
        if (PatchProxy.proxy(
                arrayOf(key),
                this,
                changeQuickRedirect,
                false,
                4557,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        tab = key
        refreshArticleList()
    }

    override fun refreshArticleList() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                4543,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        loadArticleList(RequestMode.REFRESHING, tab)
    }

    override fun onLikeClick(
        isChecked: Boolean?,
        bo: NodeBo<String, Any>?,
        minePublishBo: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        if (PatchProxy.proxy(
                arrayOf(isChecked, bo, minePublishBo, helper),
                this,
                changeQuickRedirect,
                false,
                4550,
                arrayOf(Boolean::class.javaObjectType, NodeBo::class.java, MultiItemEntity::class.java, BaseViewHolder::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only an explicit true counts as checked; false and null both give -1.
        var likeStatus = if (isChecked == true) 1 else -1
        // A bean that is not an Article2Bo fails the safe cast, so no request is sent and the view
        // is left alone.
        val article: Article2Bo? = bo?.bean as? Article2Bo
        if (article != null) {
            favorite(article, likeStatus)
            // The row is redrawn right away rather than after the response; FavoriteCallback
            // ignores both outcomes, so this update is never reverted.
            view?.updatePraiseStatus(article, likeStatus, bo, helper)
        }
    }

    override fun onPraiseClick(
        isChecked: Boolean?,
        bo: NodeBo<String, Any>?,
        minePublishBo: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        if (PatchProxy.proxy(
                arrayOf(isChecked, bo, minePublishBo, helper),
                this,
                changeQuickRedirect,
                false,
                4551,
                arrayOf(Boolean::class.javaObjectType, NodeBo::class.java, MultiItemEntity::class.java, BaseViewHolder::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        var likeStatus = if (isChecked == true) 1 else -1
        val article: Article2Bo? = bo?.bean as? Article2Bo
        if (article != null) {
            // Stored before likeFeed runs, because likeFeed reads these fields to capture the row
            // that a failed vote must redraw.
            praiseBo = bo
            praiseHelper = helper
            likeFeed(article, likeStatus)
            view?.updateLikeStatus(article, likeStatus, bo, helper)
        }
    }

    override fun loadArticleList(mode: RequestMode, keyword: String?) {
        if (PatchProxy.proxy(
                arrayOf(mode, keyword),
                this,
                changeQuickRedirect,
                false,
                4545,
                arrayOf(RequestMode::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Modes are matched by their operate values; only a refresh restarts at page 1.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pages = 1
        }
        // Asks for 20 items of the page held in pages, runs the call on the io scheduler and
        // delivers the result on the main thread.
        netInterface.search2Feed(keyword, 20, pages)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<Article2ListNo>() {
                override fun onSuccess(no: Article2ListNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            4564,
                            arrayOf(Article2ListNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // The mode and keyword are the ones captured when the request was sent, not
                    // any values set later.
                    if (mode.operate == RequestMode.REFRESHING.operate) {
                        // Page 1 has just been shown, so the next load-more asks for page 2.
                        pages = 2
                        view?.setEnableLoadMore(true)
                        if (no?.data?.list != null) {
                            // An empty keyword shows an empty list even when the server returned
                            // items. A null keyword is not equal to "", so it goes through
                            // sorting.
                            if (keyword != "") {
                                // If article2Dbo or its sorted result is null, setNewData is
                                // skipped and the old list stays on screen, though the refresh
                                // indicator still stops.
                                val sortedList = article2Dbo?.sortArticleType(no.data?.list)
                                sortedList?.let { view?.setNewData(sortedList) }
                            } else {
                                view?.setNewData(arrayListOf())
                            }
                        } else {
                            view?.setNewData(arrayListOf())
                        }
                        view?.finishRefresh()
                    } else if (mode.operate == RequestMode.LOADING.operate) {
                        // A null or empty page means there is nothing more: load-more is switched
                        // off and pages is not advanced, so no page number is skipped.
                        if (no?.data?.list == null || no.data!!.list.isEmpty()) {
                            view?.setEnableLoadMore(false)

                        } else {
                            // The counter moves only after a page with items, so page 3 is asked
                            // for only once page 2 has returned data.
                            pages++
                            if (no.data?.list != null) {
                                if (keyword != "") {
                                    val sortedList = article2Dbo?.sortArticleType(no.data?.list)
                                    sortedList?.let { view?.addData(sortedList) }
                                } else {
                                    view?.addData(arrayListOf())
                                }
                            }
                        }
                        // Called on both branches so that the load-more indicator always stops.
                        view?.finishLoadMore()
                    }
                }

                // Both indicators are stopped whatever the mode. pages is left unchanged, so a
                // retry asks for the same page again.
                override fun onFail(no: Article2ListNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            4566,
                            arrayOf(Article2ListNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    view?.finishRefresh()
                    view?.finishLoadMore()
                }
            })
    }

    override fun attachView(view: ArticleSearchContractView?) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                4539,
                arrayOf(ArticleSearchContractView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The labels separate the view field from the parameter of the same name.
        this@ArticleSearchPresenter.view = view
        // Registering is what lets onSearch and onSearchTextClick receive their events.
        this@ArticleSearchPresenter.gpollo = Gpollo.register(this)
    }

    override fun likeFeed(article2Bo: Article2Bo?, likeStatus: Int?) {
        if (PatchProxy.proxy(
                arrayOf(article2Bo, likeStatus),
                this,
                changeQuickRedirect,
                false,
                4552,
                arrayOf(Article2Bo::class.java, Int::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null status sends nothing.
        if (likeStatus != null) {
            // Copied when the request is sent, so a later praise click that overwrites the fields
            // does not change which row this failure redraws.
            val bo = praiseBo
            val helper = praiseHelper
            netInterface.voteFeed(
                (article2Bo?.feedId ?: 0).toString(),
                likeStatus
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    // Nothing to do on success, because the row already shows the new state.
                    override fun onSuccess(no: EmptyNo?) {
                    }

                    override fun onFail(no: EmptyNo?) {
                        if (PatchProxy.proxy(
                                arrayOf(no),
                                this,
                                changeQuickRedirect,
                                false,
                                4562,
                                arrayOf(EmptyNo::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // On failure the like field is flipped and the view, which was already
                        // updated before the request was sent, is set back.
                        reverseLikeStatus()
                        // The row is redrawn with the opposite status. For example, a checked
                        // click sent 1 and showed 1, so a failure redraws it with -1.
                        article2Bo?.let { view?.updateLikeStatus(it, -likeStatus, bo, helper) }
                    }
                })
        }
    }

    override fun onItemClick(any: Any?, helper: BaseViewHolder?) {
        if (PatchProxy.proxy(
                arrayOf(any, helper),
                this,
                changeQuickRedirect,
                false,
                4555,
                arrayOf(Any::class.java, BaseViewHolder::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clicks are tracked only while tab holds a non-empty keyword. tab starts as "", so clicks
        // made before any keyword is set are not tracked.
        if (this.tab != null && tab?.isNotEmpty() == true) {
            ClickTracker.trackSearchResultClick()
        }
    }

    /**
     * Current search keyword used by every list request. It starts as "" and is replaced by
     * setConfig, possibly with null, and by event_search_text.
     */
    private var tab: String? = ""

    /**
     * Reads "tab" and "mode" from the fragment arguments. A null Bundle sets both fields to null.
     */
    override fun setConfig(arguments: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(arguments),
                this,
                changeQuickRedirect,
                false,
                4541,
                arrayOf(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        tab = arguments?.getString("tab")
        mode = arguments?.getString("mode")
    }

    override fun favorite(article2Bo: Article2Bo?, likeStatus: Int?) {
        if (PatchProxy.proxy(
                arrayOf(article2Bo, likeStatus),
                this,
                changeQuickRedirect,
                false,
                4554,
                arrayOf(Article2Bo::class.java, Int::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (likeStatus != null) {
            netInterface.feedFavorite(
                (article2Bo?.feedId ?: 0).toString(),
                likeStatus
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(FavoriteCallback())
        }
    }

    // Flips the stored like status between 1 and -1 and returns the new value
    private fun reverseLikeStatus(): Int {
        // The declared primitive Int return type is why a patched result is cast straight to Int
        // below.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            4553,
            arrayOf(),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Any value other than 1 flips to 1. like starts at 0, so successive calls give 1, -1, 1.
        return (if (like == 1) -1 else 1).also { like = it }
    }

    /**
     * Written only by reverseLikeStatus.
     */
    private var like: Int? = 0

    /**
     * Target of the most recent praise click, set in onPraiseClick and read by likeFeed.
     */
    private var praiseBo: NodeBo<String, Any>? = null
    private var praiseHelper: BaseViewHolder? = null

    /**
     * Ignores both outcomes of a favorite request.
     */
    class FavoriteCallback : NetCallback<EmptyNo>() {

        override fun onSuccess(no: EmptyNo?) {
        }

        override fun onFail(no: EmptyNo?) {
        }
    }

    /**
     * Looked up once when the presenter is built; a null instance turns off the sorting in
     * loadArticleList.
     */
    private val article2Dbo : Article2Dbo? = Article2Dbo.getInstance()

    companion object {
        // @JvmField exposes this as a plain static field; it is the object each PatchProxy check
        // in this class is given.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
