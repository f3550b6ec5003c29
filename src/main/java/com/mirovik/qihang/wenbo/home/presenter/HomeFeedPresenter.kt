/*
 * Loads the home screen and handles its user actions, passing the results to a HomeViewContract
 * view. queryData merges four network requests, keeps each typed response as it arrives, and
 * builds the page sections in a fixed order only after all of them complete. Each request runs on
 * the IO scheduler, delivers on the main thread, and is dropped at a FragmentEvent through the
 * lifecycle provider. setView stores the view and registers this presenter with EventBus, and
 * detachView clears the view and unregisters it, so the two calls must be paired. The check-in
 * count lives in checkinNum and is read back through getCheckinCount.
 */
package com.mirovik.qihang.wenbo.home.presenter

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchPage
import com.mirovik.qihang.wenbo.home.contract.HomeContract.HomePresenterContract
import com.mirovik.qihang.wenbo.home.contract.HomeContract.HomeViewContract
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.dbo.HomeDbo
import com.mirovik.qihang.wenbo.pojo.no.Article2ListNo
import com.mirovik.qihang.wenbo.pojo.no.BannerNo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CheckinNo
import com.mirovik.qihang.wenbo.pojo.no.DefaultSearchConfigNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsListNo
import com.mirovik.qihang.wenbo.pojo.no.HomeConfigNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeFeedPresenter(context: Context, lifecycleProvider: LifecycleProvider<FragmentEvent>) : LifecycleNetPresenter<FragmentEvent>(context, lifecycleProvider), HomePresenterContract {

    /**
     * Null until attachView or setView runs, and null again after detachView, so every callback
     * reaches it with ?. and does nothing when it is null.
     */
    private var view: HomeViewContract? = null

    /**
     * Both helpers come from getInstance when the presenter is built and are not replaced later;
     * queryData's completion handler uses them to turn responses into node lists.
     */
    private var homeDbo: HomeDbo? = HomeDbo.getInstance()

    private var article2Dbo: Article2Dbo? = Article2Dbo.getInstance()

    /**
     * Set by setView on each registration, and passed back to EventBus.unregister in detachView.
     */
    private var eventBinder: GpolloBinder? = null

    /**
     * Opens the same shell page as openSearchHistory and passes the URL on unchanged.
     */
    override fun openSearchResult(url: String) {
        AppRouter.getInstance().openShell(CollectionSearchPage::class.java.name, url)
    }

    override fun onRefresh() {
        queryData()
    }

    override fun openSearchHistory(url: String) {
        AppRouter.getInstance().openShell(CollectionSearchPage::class.java.name, url)
    }

    override fun postHomeEvent() {
        AppRouter.getInstance().openCommonWebView(JsCallData(WebUrls.signPageUrl))
    }

    /**
     * Updated only by a successful queryCheckin; onCheckinButtonVisible shows its own value
     * without storing it here.
     */
    private var checkinNum = 0

    override fun getCheckinCount() = checkinNum

    override fun onDestroy() {
    }

    //是否喜欢 动态状态
    private var likeStatus: Int? = 0

    /**
     * 切换 like状态
     */
    private fun toggleLikeStatus(): Int {
        // Switches only between 1 and -1: a value of 1 becomes -1, and 0, -1 or null become 1.
        // Starting from 0, two calls give 1 and then -1.
        likeStatus = if (likeStatus != null && likeStatus == 1) -1 else 1
        return likeStatus as Int
    }


    override fun queryDefaultSearch() {
        netInterface.queryDefaultSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<DefaultSearchConfigNo>() {
                    override fun onSuccess(baseNo: DefaultSearchConfigNo?) {
                        // The view receives the nested data field and may receive null when either
                        // level is missing.
                        view?.showDefaultSearch(baseNo?.data?.data)
                    }

                    override fun onFail(baseNo: DefaultSearchConfigNo?) {
                        view?.showError()
                    }
                })
    }

    override fun queryCheckin() {
        netInterface.queryCheckinToday()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<CheckinNo>() {
                    override fun onSuccess(baseNo: CheckinNo?) {
                        // A missing body or num counts as 0, so the view always receives a number.
                        checkinNum = baseNo?.data?.num ?: 0
                        view?.updateCheckinNum(checkinNum)
                    }

                    override fun onFail(baseNo: CheckinNo?) {

                    }

                })
    }


    override fun attachView(view: Any?) {
        // A cast with as to a nullable type lets null through but throws ClassCastException for
        // any other type, so callers must pass a HomeViewContract or null.
        setView(view as HomeViewContract?)

    }

    override fun detachView() {
        view = null
        EventBus.unregister(eventBinder)
    }


    /**
     * Ignores both success and failure; favorite uses it because nothing on screen waits for that
     * result.
     */
    internal class EmptyNoSubscriber : NetCallback<EmptyNo>() {
        override fun onSuccess(baseNo: EmptyNo?) {

        }

        override fun onFail(baseNo: EmptyNo?) {

        }
    }

    /**
     * 关注
     */
    override fun follow(id: Int?) {
        // A null id is sent as 0. The result is kept until the fragment's DESTROY event, so
        // onFollowed can still reach a view that is attached.
        netInterface.follow(id ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(baseNo: EmptyNo?) {
                        view?.onFollowed()
                    }

                    override fun onFail(baseNo: EmptyNo?) {

                    }
                })
    }

    /**
     * 取消关注
     */
    override fun unFollow(id: Int?) {
        netInterface.unFollow(id ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(baseNo: EmptyNo?) {
                        view?.onUnFollowed()
                    }

                    override fun onFail(baseNo: EmptyNo?) {

                    }
                })
    }


    /**
     * Updates the view right away with the requested state, before the vote request finishes. A
     * null isChecked counts as unchecked, which sends -1. Items whose bean is not an Article2Bo
     * are ignored.
     */
    override fun onLikeClick(isChecked: Boolean?, nodeBo: NodeBo<String, Any>?, minePublishBo: MultiItemEntity, viewHolder: BaseViewHolder?) {
        val likeStatus = if (isChecked == true) 1 else -1
        val bean = nodeBo?.bean
        if (bean is Article2Bo) {
            likeFeed(bean, likeStatus)
            view?.updateLikeView(bean, likeStatus, nodeBo, viewHolder)
        }
    }

    override fun likeFeed(feedBo: Article2Bo?, likeTag: Int?) {
        // A null tag sends no request. A null feed or feedId is sent as "0".
        val status = likeTag ?: return
        netInterface.voteFeed((feedBo?.feedId ?: 0).toString(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {

                    override fun onSuccess(baseNo: EmptyNo?) {
                    }

                    override fun onFail(baseNo: EmptyNo?) {
                        // On failure only the presenter's likeStatus field is switched; the view
                        // that onLikeClick already updated is left as it is.
                        toggleLikeStatus()
                    }
                })
    }

    override fun onFavoriteClick(isChecked: Boolean?, nodeBo: NodeBo<String, Any>?, minePublishBo: MultiItemEntity, viewHolder: BaseViewHolder?) {
        // Uses the same mapping as onLikeClick (checked gives 1, unchecked or null gives -1), and
        // the view updates without waiting for the request.
        val status = if (isChecked == true) 1 else -1
        val bean = nodeBo?.bean
        if (bean is Article2Bo) {
            favorite(bean, status)
            view?.updateFavoriteView(bean, status, nodeBo, viewHolder)
        }
    }

    override fun favorite(feedBo: Article2Bo?, likeTag: Int?) {
        val status = likeTag ?: return
        netInterface.feedFavorite((feedBo?.feedId ?: 0).toString(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(EmptyNoSubscriber())
    }

    override fun queryData() {

        // merge sends each response as soon as it arrives, in any order, and completes only after
        // all four sources complete, so onComplete has every response that arrived. A new
        // subscriber is created on each call, so a refresh starts with all four fields null.
        Observable.merge<BaseNo>(getHomeConfigObservable(),
                getRecommendFeedObservable(),
                getRecommendGoodsObservable(),
                getBannerObservable())
                //订阅在IO线程
                .subscribeOn(Schedulers.io())
                //观察者在UI线程
                .observeOn(AndroidSchedulers.mainThread())
                //绑定生命周期
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                //订阅者
                .subscribe(object : NetCallback<BaseNo>() {

                    // Holds the responses for the current request; onSuccess fills them as items
                    // arrive and onComplete reads them.
                    var homeConfigNo: HomeConfigNo? = null
                    var article2ListNo: Article2ListNo? = null
                    var goodsListNo: GoodsListNo? = null
                    var bannerNo: BannerNo? = null

                    override fun onSuccess(baseNo: BaseNo?) {
                        // Items are sorted by their runtime type, and each type keeps only the
                        // last response of that type.
                        if (baseNo is HomeConfigNo) {
                            homeConfigNo = baseNo
                        } else if (baseNo is Article2ListNo) {
                            article2ListNo = baseNo
                        } else if (baseNo is GoodsListNo) {
                            goodsListNo = baseNo
                        } else if (baseNo is BannerNo) {
                            bannerNo = baseNo
                        }
                    }

                    override fun onFail(baseNo: BaseNo?) {
                        view?.showError()
                    }

                    /**
                     * 所有请求完成
                     */
                    public override fun onComplete() {

                        // updateNodes is used for the carousel head, the fixed head, the
                        // limited-time cards and the custom cards; every later section is added
                        // with appendNodes, so changing this order changes the page layout.
                        view?.onLoadStart()

                        //banner
                        view?.showCarousel(homeConfigNo?.data?.carouselList, homeDbo?.setCarousel2NodeList(homeConfigNo?.data?.coreFunctionList))

                        //固定位置
                        view?.updateNodes(homeDbo?.setCustomHead2NodeList())

                        //秒杀卡片
                        view?.updateNodes(homeDbo?.setLimitActivityList2NodeList(homeConfigNo?.data?.activityLimitTimeList))

                        //自定义卡片
                        view?.updateNodes(homeDbo?.setCustomList2NodeList(homeConfigNo?.data?.customConfigList))

                        //feed流
                        val feedList = homeDbo?.setFeed2NodeList(article2Dbo?.sortArticleTypeForHome(article2ListNo?.data?.feedList))

                        //每日一课卡片
                        if (homeConfigNo?.data?.daliyCourseDto != null) {
                            // The header is added only when the daily course is present, while the
                            // course list call below runs in both cases and its result is handed
                            // to appendNodes.
                            view?.appendNodes(homeDbo?.setImageHeadList2NodeList(9014))
                        }
                        view?.appendNodes(homeDbo?.setDailyCourseList2NodeList(homeConfigNo?.data?.daliyCourseDto))

                        //每日艺术家卡片
                        if (homeConfigNo?.data?.daliyArtistDto != null) {
                            view?.appendNodes(homeDbo?.setImageHeadList2NodeList(9015))
                        }
                        view?.appendNodes(homeDbo?.setDailyArtistList2NodeList(homeConfigNo?.data?.daliyArtistDto))

                        //文博文创卡片
                        view?.appendNodes(homeDbo?.setImageHeadList2NodeList(9013))

                        //秒杀卡片
                        view?.appendNodes(homeDbo?.setGoodsSaleList2NodeList(homeConfigNo?.data?.onSalesProduct))

                        // Recommended goods come from the separate goods request and not from the
                        // home config.
                        view?.appendNodes(homeDbo?.setGoodsList2NodeList(goodsListNo?.data?.list))

                        // An empty or null feed list skips showFeedList, but onLoadComplete is
                        // still called.
                        if (feedList != null && feedList.isNotEmpty()) {
                            view?.showFeedList(feedList)
                        }
                        view?.onLoadComplete()
                    }

                })
    }

    private fun getRecommendFeedObservable(): Observable<out BaseNo> {
        return netInterface.queryRecommendFeed()
    }

    private fun getBannerObservable(): Observable<out BaseNo> {
        // The numeric argument is passed to the service as it is.
        return netInterface.queryCarouseList(12)
    }

    /**
     * 获取文创推荐
     */
    private fun getRecommendGoodsObservable(): Observable<out BaseNo> {
        // The four arguments are passed to the goods service as they are; this presenter reads
        // only the list from the response.
        return netInterface.queryRecommendGoodsList(1, 4, 0, 0)
    }

    private fun getHomeConfigObservable(): Observable<out BaseNo> {
        return netInterface.queryHomeConfigV2()
    }


    fun setView(view: HomeViewContract?) {
        // Every call registers with EventBus and replaces eventBinder. Only the last binder is
        // unregistered in detachView.
        this.view = view
        eventBinder = EventBus.register(this)
    }

    @EventSubscribe("event_checkin_button_visible")
    fun onCheckinButtonVisible(checkinNum: Int?) {
        view?.updateCheckinNum(checkinNum ?: 0)
    }

}
