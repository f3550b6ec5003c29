/*
 * Presenter for the home screen fragment: it fetches the check-in count, the default search text
 * and the home content, converts each response for the view, and forwards like, favorite and
 * follow actions to the network. attachView stores the view and registers this object with
 * EventBus, and detachView clears the view and unregisters it, so the two must be called as a
 * pair. Each request runs on the io scheduler, delivers its result on the main thread and is
 * disposed at a fragment lifecycle event. All content flows from netInterface through HomeDbo and
 * Article2Dbo converters into HomeContract.View calls.
 */
package com.mirovik.qihang.wenbo.home.presenter

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchPage
import com.mirovik.qihang.wenbo.home.contract.HomeContract
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.dbo.HomeDbo
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.mirovik.qihang.wenbo.pojo.no.Article2ListNo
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

class HomePresenter constructor(
    context: Context, provider: LifecycleProvider<FragmentEvent>
) : BaseAppCompatPresenter<FragmentEvent>(context, provider), HomeContract.Presenter {

    /**
     * Null before attachView and after detachView; every callback reaches it through a safe call,
     * so results that arrive after detaching are dropped.
     */
    private var view: HomeContract.View? = null

    /**
     * Holds what EventBus.register returns in attachView, which detachView passes back to
     * unregister.
     */
    private var eventBinder:  GpolloBinder? = null

    /**
     * Last check-in count reported by the server; stays 0 until queryCheckin succeeds or when the
     * response carries no number.
     */
    private var checkinNum = 0

    private var homeDbo: HomeDbo? = HomeDbo.getInstance()

    private var article2Dbo: Article2Dbo? = Article2Dbo.getInstance()

    /**
     * Toggled between 1 and -1 by reverseLikeStatus; starts at 0.
     */
    private var likeStatus: Int? = 0

    override fun getChckin(): Int {
        return checkinNum
    }

    override fun detachView() {
        view = null
        EventBus.unregister(eventBinder)
    }

    override fun queryCheckin() {
        // Bound to DESTROY_VIEW, so a response that arrives after the fragment's view is destroyed
        // is disposed rather than shown.
        netInterface.queryCheckinToday()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<CheckinNo>() {
                override fun onSuccess(no: CheckinNo?) {
                    // A response with null data, or a null response, yields 0, and the view is
                    // shown 0.
                    checkinNum = no?.data?.num ?: 0
                    view?.showCheckinNum(checkinNum)
                }

                override fun onFail(no: CheckinNo?) {
                }
            })
    }

    override fun queryData() {
        // merge subscribes to all three requests at once and emits each response as it arrives, in
        // any order, so onSuccess sorts them by runtime type; an error from any one source ends
        // the whole stream without onComplete.
        Observable.merge(getHomeConfigObservable(), getRecommendFeedObservable(), getRecommendGoodsObservable())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {
                //首页配置
                private var homeConfigNo: HomeConfigNo? = null
                //推荐动态
                private var article2ListNo: Article2ListNo? = null
                //商品列表
                private var goodsListNo: GoodsListNo? = null

                // Responses of any other type are ignored, and a later response of a matched type
                // replaces the earlier one.
                override fun onSuccess(no: BaseNo?) {
                    if (no is HomeConfigNo) {
                        homeConfigNo = no
                    } else if (no is Article2ListNo) {
                        article2ListNo = no
                    } else if (no is GoodsListNo) {
                        goodsListNo = no
                    }
                }

                // Runs once, after all three sources have completed; a section whose response
                // never arrived is passed as null into its HomeDbo converter.
                override fun onComplete() {
                    view?.beforeSetData()
                    view?.setBanner(homeConfigNo?.data?.carouselList, homeDbo?.setCarousel2NodeList(homeConfigNo?.data?.coreFunctionList))
                    view?.setCustomConfig(homeDbo?.setConfig2NodeList(homeConfigNo?.data?.customConfigList))
                    view?.setContemporaryArtist(homeDbo?.setContemporary2NodeList(homeConfigNo?.data?.contemporaryArtistList))
                    view?.setArtistList(homeDbo?.setArtistList2NodeList(homeConfigNo?.data?.artistList))

                    // Feed items are first ordered by Article2Dbo and then converted, and the view
                    // is not handed a null or empty feed list.
                    val feedList = homeDbo?.setFeed2NodeList(article2Dbo?.sortArticleTypeForHome(article2ListNo?.data?.feedList))
                    if (!feedList.isNullOrEmpty()) {
                        view?.setFeedList(feedList)
                    }
                    view?.setGoodsList(homeDbo?.setGoodsList2NodeList(goodsListNo?.data?.list))
                    view?.finishRefresh()
                }

                override fun onFail(no: BaseNo?) {
                    view?.finishRefresh()
                }
            })
    }

    /**
     * Invoked through EventBus when this event is posted, but only between attachView and
     * detachView.
     */
    @EventSubscribe(value = ["event_shopping_cart_num_changed"])
    fun onShoppingCartNumChanged() {
        view?.setShoppingCartNum(ShoppingCartDbo.getInstance().readShoppingCartNum())
    }

    override fun onRefresh() {
        // A refresh reloads all three home sections through the same merged request.
        queryData()
    }

    override fun search(s: String) {
        // Opens a shell hosting CollectionSearchPage and passes the query text s to it.
        AppRouter.getInstance().openShell(CollectionSearchPage::class.java.name, s)
    }

    override fun queryDefaultSearch() {
        netInterface.queryDefaultSearch()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<DefaultSearchConfigNo>() {
                override fun onSuccess(no: DefaultSearchConfigNo?) {
                    view?.setDefaultSearch(no?.data?.data)
                }

                override fun onFail(no: DefaultSearchConfigNo?) {
                    // On failure only the refresh indicator is stopped; the search hint is left
                    // unchanged.
                    view?.finishRefresh()
                }
            })
    }

    @EventSubscribe(value = ["event_checkin_button_visible"])
    fun onCheckinButtonVisible(num: Int?) {
        // A null count from the event is shown as 0.
        view?.showCheckinNum(num ?: 0)
    }

    override fun checkinClick() {
        AppRouter.getInstance().openCommonWebView(JsCallData(WebUrls.signPageUrl))
    }

    override fun attachView(view: HomeContract.View?) {
        this.view = view
        //注册事件订阅
        eventBinder = EventBus.register(this)
    }

    override fun onLikeClick(
        isChecked: Boolean?,
        bo: NodeBo<String, Any>?,
        minePublishBo: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        // true gives 1; false or null gives -1, so an unchecked state always sends -1.
        val status = if (isChecked != null && isChecked) {
            1
        } else {
            -1
        }
        val bean = bo?.bean
        // Only Article2Bo beans are handled. The view is updated right away, without waiting for
        // the network result.
        if (bean is Article2Bo) {
            favorite(bean, status)
            view?.onFavoriteChanged(bean, status, bo, helper)
        }
    }

    override fun likeFeed(bo: Article2Bo?, status: Int?) {
        // A null status returns without a request; from the click handlers status is always 1 or
        // -1.
        if (status == null) {
            return
        }
        // A null item or feedId sends the id "0".
        netInterface.voteFeed((bo?.feedId ?: 0).toString(), status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {

                }

                override fun onFail(no: EmptyNo?) {
                    // A failed vote flips likeStatus via reverseLikeStatus.
                    reverseLikeStatus()
                }
            })
    }

    override fun onPraiseClick(
        isChecked: Boolean?,
        bo: NodeBo<String, Any>?,
        minePublishBo: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        val status = if (isChecked != null && isChecked) {
            1
        } else {
            -1
        }
        val bean = bo?.bean
        // Same flow as onLikeClick, but sends a vote via likeFeed and notifies onPraiseChanged.
        if (bean is Article2Bo) {
            likeFeed(bean, status)
            view?.onPraiseChanged(bean, status, bo, helper)
        }
    }

    override fun unFollow(userId: Int?) {
        // A null userId is sent as 0; only success reaches the view, via onUnFollowSuccess.
        netInterface.unFollow(userId ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    view?.onUnFollowSuccess()
                }

                override fun onFail(no: EmptyNo?) {

                }
            })
    }

    override fun favorite(item: Article2Bo?, status: Int?) {
        // A null status returns without a request; a null item or feedId sends "0".
        if (status == null) {
            return
        }
        netInterface.feedFavorite((item?.feedId ?: 0).toString(), status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : FavoriteObserver() {

            })
    }

    override fun onLoadMore() {
    }

    override fun follow(userId: Int?) {
        // A null userId is sent as 0; the view hears only of success, via onFollowSuccess.
        netInterface.follow(userId ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    view?.onFollowSuccess()
                }

                override fun onFail(no: EmptyNo?) {

                }
            })
    }

    private fun getHomeConfigObservable(): Observable<out BaseNo> {
        return netInterface.queryHomeConfig()
    }

    private fun getRecommendFeedObservable(): Observable<out BaseNo> {
        return netInterface.queryRecommendFeed()
    }

    private fun getRecommendGoodsObservable(): Observable<out BaseNo> {
        return netInterface.queryRecommendGoodsList(1,4,0,0)
    }

    /**
     * Example: likeStatus 1 becomes -1; 0 or -1 becomes 1. The new value is returned.
     */
    private fun reverseLikeStatus(): Int {
        val wasLiked = likeStatus == 1
        likeStatus = if (wasLiked) -1 else 1
        return likeStatus as Int
    }

    /**
     * Declared open so favorite can subscribe with an anonymous subclass; both callbacks leave the
     * result unused.
     */
    private open class FavoriteObserver : NetCallback<EmptyNo>() {
        override fun onSuccess(no: EmptyNo?) {

        }

        override fun onFail(no: EmptyNo?) {
        }
    }
}
