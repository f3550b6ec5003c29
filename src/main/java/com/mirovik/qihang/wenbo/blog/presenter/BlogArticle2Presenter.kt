/*
 * Feeds one plaza or follow page of articles. Each list method stores itself in lastRequest with
 * its arguments, picks the page and hands the network Observable to loadFeed. loadFeed runs the
 * request on the IO thread and delivers results on the main thread until the fragment view is
 * destroyed. A refresh resets the page to 1, replaces the list and sets the next page to 2. A
 * load-more appends and advances the page, or turns off pull-up when the result is empty. The
 * presenter also loads hot topics and recommended users, follows users, toggles favourite and vote
 * on a feed, and checks phone binding before publishing.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.ArticleContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.no.AccountBindInfoNo
import com.mirovik.qihang.wenbo.pojo.no.Article2ListNo
import com.mirovik.qihang.wenbo.pojo.no.HotTopicListNo
import com.mirovik.qihang.wenbo.pojo.no.RecommendUserListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of one plaza category page, also used for the article and mood pages of the follow
 * tab. Pull-to-refresh and load-more repeat the last list request the page made.
 */
class BlogArticle2Presenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), ArticleContract.ArticlePresenterContract {

    /**
     * Null before attachView and after detachView; every callback goes through view?., so results
     * arriving then are dropped.
     */
    private var view: ArticleContract.ArticleView? = null
    /**
     * The handle returned by EventBus.register in attachView; detachView passes it back to
     * unregister, so the login event stops reaching this presenter.
     */
    private var busRegistration: GpolloBinder? = null

    /**
     * Set from the "tab" entry of the config bundle and null until setConfig; the list paths then
     * fall back to a new PlazaCategoryBo.
     */
    private var plazaCategory: PlazaCategoryBo? = null

    /**
     * Next page to request: reset to 1 by a refresh, set to 2 once a refresh succeeds, then one
     * higher for each non-empty load-more page.
     */
    private var page = 1

    /**
     * Converts raw article lists into NodeBo rows for the view and computes the count for the
     * update tip.
     */
    private var article2Dbo: Article2Dbo = Article2Dbo.getInstance()

    /**
     * The list request last made, so refresh and load-more ask for the same list.
     */
    private var lastRequest: ((RequestMode) -> Unit)? = null

    /**
     * 1 for the newest tab, 2 for the hottest tab of the category header.
     */
    override var feedType: Int? = 1

    override fun attachView(view: ArticleContract.ArticleView?) {
        this.view = view
        busRegistration = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(busRegistration)
    }

    override fun setConfig(config: Bundle?) {
        // The cast gives null when the bundle or the "tab" entry is missing; a value of another
        // type throws ClassCastException.
        plazaCategory = config?.getSerializable("tab") as PlazaCategoryBo?
    }

    override fun getPlazaCategory(): PlazaCategoryBo? = plazaCategory

    override fun mostHot() {
        // Only getPlazaInfoListByCategory reads this property. The other two list methods take a
        // feedType parameter that shadows it, so on those pages mostHot and mostNew only refresh.
        // feedType is set before onRefresh because the repeated request reads it when building the
        // call.
        feedType = 2
        onRefresh()
    }

    override fun mostNew() {
        feedType = 1
        onRefresh()
    }

    override fun onRefresh() {
        // Does nothing until one of the three list methods has run once, because lastRequest
        // starts null.
        lastRequest?.invoke(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        // Repeats the same request with LOADING, so pageOf keeps the current page instead of
        // resetting it.
        lastRequest?.invoke(RequestMode.LOADING)
    }

    @EventSubscribe("event_login_success")
    fun onLogin() {
        // The follow feeds are the user's subscriptions: the one asked before the login was refused.
        if (plazaCategory?.fragmentType == "type_blog_follow") {
            // Refresh only repeats lastRequest, so nothing loads after login if this page never
            // asked for a list.
            onRefresh()
        }
    }

    override fun getPlazaInfoListByCategory(mode: RequestMode, categoryId: Int, sortType: Int) {
        // The lambda captures categoryId and sortType, so later refreshes and load-mores reuse
        // them with the new mode.
        lastRequest = { getPlazaInfoListByCategory(it, categoryId, sortType) }
        // feedType ?: 1 falls back to the newest tab if the property was set to null. For example,
        // a load-more right after a refresh gets page 2 from pageOf and asks for page 2 of 20
        // items.
        loadFeed(mode, netInterface.plazaInfoListByCategory(categoryId, pageOf(mode), PAGE_SIZE, sortType, feedType ?: 1))
    }

    override fun getPlazaInfoListByFeedType(mode: RequestMode, feedType: Int) {
        // The captured feedType parameter, not the property, is reused on every repeat.
        lastRequest = { getPlazaInfoListByFeedType(it, feedType) }
        // Category 0 asks for the feeds of every category.
        loadFeed(mode, netInterface.plazaInfoListByCategory(0, pageOf(mode), PAGE_SIZE, 0, feedType))
    }

    override fun subscribeList(mode: RequestMode, feedType: Int) {
        lastRequest = { subscribeList(it, feedType) }
        // A missing user or a non-numeric id becomes 0 and is still sent; the login event later
        // refreshes follow pages.
        val userId = UserManager.getInstance().getUserInfo()?.getUserId()?.toIntOrNull() ?: 0
        loadFeed(mode, netInterface.subscriptionList(userId, pageOf(mode), PAGE_SIZE, feedType))
    }

    private fun pageOf(mode: RequestMode): Int {
        // Modes are compared by their operate value, so any mode whose operate equals REFRESHING's
        // counts as a refresh. Only a refresh changes page here; a load-more uses the value the
        // last success left.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        return page
    }

    private fun loadFeed(mode: RequestMode, request: Observable<Article2ListNo>) {
        // Bound to DESTROY_VIEW, so a response that arrives after the fragment view is gone is not
        // delivered.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<Article2ListNo>() {
                    override fun onSuccess(no: Article2ListNo?) {
                        val list = no?.data?.list
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            // This response was page 1, so the next load-more asks for page 2.
                            page = 2
                            // A null list becomes empty, so a refresh with no data still replaces
                            // the shown rows with none.
                            val nodes = article2Dbo.sortArticleType(list ?: ArrayList(), plazaCategory ?: PlazaCategoryBo())
                            val adapter = view?.getArticleAdapter()
                            // The tip compares the adapter's current rows with the new ones, so it
                            // must run before refreshFeedList or onSubscribeList replaces them.
                            view?.notifyUpdateTip(article2Dbo.getUpdateCount(adapter?.data ?: ArrayList(), nodes))
                            if (isFollowCategory()) {
                                view?.onSubscribeList(nodes)
                            } else {
                                view?.refreshFeedList(nodes)
                            }
                            // Every successful refresh re-enables pull-up, undoing an earlier
                            // empty load-more.
                            view?.setPullUpEnableOnRefresh(true)
                            view?.refreshFinish()
                        } else {
                            // An empty or null page ends paging: pull-up is turned off and page is
                            // left unchanged.
                            if (list.isNullOrEmpty()) {
                                view?.setPullUpEnable(false)
                            } else {
                                // page advances only on a non-empty page. For example, with page
                                // at 2 and 20 rows returned, the next load-more asks for page 3.
                                page++
                                val nodes = article2Dbo.sortArticleType(list, view?.getArticleAdapter(), plazaCategory ?: PlazaCategoryBo())
                                if (isFollowCategory()) {
                                    view?.appendFeedList(nodes)
                                } else {
                                    view?.appendPlazaInfoList(nodes)
                                }
                            }
                            // Ends the load-more state whether or not rows came back.
                            view?.loadFinish()
                        }
                    }

                    override fun onFail(no: Article2ListNo?) {
                        // Failure does not check the mode, so it ends both the refresh and the
                        // load-more states. page is unchanged, so a retry asks for the same page.
                        view?.refreshFinish()
                        view?.loadFinish()
                    }
                })
    }

    /**
     * Categories -999 and -998 are the article and mood pages of the follow tab.
     */
    private fun isFollowCategory(): Boolean {
        val categoryId = plazaCategory?.categoryId
        // A null category counts as neither.
        return categoryId == -999 || categoryId == -998
    }

    override fun getHotTopicList() {
        // Hot topics always request page 1 of 20 for this category, and a null category sends a
        // null id. Failures are ignored and the shown topics stay.
        netInterface.hotTopicList(plazaCategory?.categoryId?.toString(), 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<HotTopicListNo>() {
                    override fun onSuccess(no: HotTopicListNo?) {
                        view?.onHotTopicList(no?.data?.list)
                    }

                    override fun onFail(no: HotTopicListNo?) {
                    }
                })
    }

    override fun getUserList() {
        // recommend is always called with 1; failures leave the user list as shown.
        netInterface.recommend(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<RecommendUserListNo>() {
                    override fun onSuccess(no: RecommendUserListNo?) {
                        view?.onUserList(no?.data?.list)
                    }

                    override fun onFail(no: RecommendUserListNo?) {
                    }
                })
    }

    override fun follow(userId: Int) {
        // Follow and unfollow bind to DESTROY rather than DESTROY_VIEW, so the request outlives a
        // rebuilt fragment view. BlogLikeObserver receives the response, and this code does not
        // update the view.
        netInterface.follow(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

    override fun unFollow(userId: Int) {
        netInterface.unFollow(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(BlogLikeObserver())
    }

    override fun topicHotClick(bo: TopicBo?) {
        AppRouter.getInstance().openTopic(bo)
    }

    /**
     * Publishing needs a bound mobile phone: the publish entrance opens with one, the bind prompt
     * without.
     */
    override fun checkBindStatus() {
        netInterface.getBind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<AccountBindInfoNo>() {
                    override fun onSuccess(no: AccountBindInfoNo?) {
                        // isNullOrEmpty covers both a missing response and an empty number, and
                        // either one shows the bind prompt; a failed request shows nothing.
                        if (no?.data?.mobilePhone.isNullOrEmpty()) {
                            view?.showBindPrompt()
                        } else {
                            view?.showPublishEntrance()
                        }
                    }

                    override fun onFail(no: AccountBindInfoNo?) {
                    }
                })
    }

    /**
     * The adapter's like button is the favourite toggle, so favoriteTotal changes.
     */
    override fun onLikeClick(checked: Boolean?, nodeBo: NodeBo<String, Any>?, item: MultiItemEntity, helper: BaseViewHolder?) {
        // A null node, or one whose bean is not an Article2Bo, is ignored.
        val bo = nodeBo?.bean as? Article2Bo ?: return
        // A null checked counts as unchecked, so status is 1 to add and -1 to remove.
        val status = if (checked == true) 1 else -1
        netInterface.feedFavorite(bo.feedId.toString(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(BlogLikeObserver())
        // The row is updated right away, without waiting for the request to finish.
        view?.updatePraise(bo, status, nodeBo, helper)
    }

    /**
     * The adapter's praise button is the vote, so likeTotal changes.
     */
    override fun onPraiseClick(checked: Boolean?, nodeBo: NodeBo<String, Any>?, item: MultiItemEntity, helper: BaseViewHolder?) {
        val bo = nodeBo?.bean as? Article2Bo ?: return
        val status = if (checked == true) 1 else -1
        // Same status rule as onLikeClick: a null or false checked sends -1.
        netInterface.voteFeed(bo.feedId.toString(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(BlogLikeObserver())
        // Like the favourite path, the view changes before the vote request completes.
        view?.updateLike(bo, status, nodeBo, helper)
    }

    companion object {
        /**
         * Page size of every request here that passes one, including hot topics.
         */
        private const val PAGE_SIZE = 20
    }
}
