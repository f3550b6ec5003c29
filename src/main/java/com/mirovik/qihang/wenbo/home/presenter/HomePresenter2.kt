/*
 * Loads the home tab in two independent requests. The first-screen request fills banners, items
 * and collections, and loadArticles fetches the article list page by page. page is the state
 * shared between refresh and load-more, and banners is kept so banner taps can be mapped back to
 * their data. Both requests run on the io scheduler, deliver on the main thread and are disposed
 * when the fragment's view is destroyed; after detachView their results reach no view.
 */
package com.mirovik.qihang.wenbo.home.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.home.contract.Home2Contract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.no.HomeFirstScreen2No
import com.mirovik.qihang.wenbo.pojo.no.HomeInfoList2No
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首页标签：首屏（轮播、藏品横条与第一页推荐文章）与推荐文章分页
 */
class HomePresenter2(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), Home2Contract.Presenter {

    companion object {
        /**
         * Used both for the two counts of the first-screen request and as the article page size.
         */
        private const val PAGE_SIZE = 10
    }

    private var view: Home2Contract.View? = null
    private var banners: List<BannerBo>? = null

    /**
     * The next page of articles to load.
     */
    private var page = 1

    override fun attachView(view: Home2Contract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * The first screen fills the banner and the collection strip; the articles come from
     * requestArticles.
     */
    override fun requestData() {
        netInterface.queryHome2FirstScreen(PAGE_SIZE, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<HomeFirstScreen2No>() {
                override fun onSuccess(no: HomeFirstScreen2No?) {
                    val data = no?.data
                    // Stored before the view is updated, so onItemClick resolves positions against
                    // the most recently loaded banners.
                    banners = data?.carouselList
                    view?.setBanners(data?.carouselList)
                    view?.setItems(data?.itemList)
                    view?.setCollections(data?.itemList)
                }

                // A failure changes nothing here; ending the refresh is left to the article
                // request.
                override fun onFail(no: HomeFirstScreen2No?) {
                }
            })
    }

    override fun requestArticles() {
        // Resets paging so that the refresh asks for page 1.
        page = 1
        loadArticles(true)
    }

    /**
     * A refresh replaces the list with page 1; a load-more appends the next page, and an empty
     * page ends paging.
     */
    private fun loadArticles(refresh: Boolean) {
        netInterface.queryHome2InfoList(page, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<HomeInfoList2No>() {
                override fun onSuccess(no: HomeInfoList2No?) {
                    // the display type of each article comes from its feed type
                    val articles = Article2Dbo.getInstance().sortArticleTypeForHome(no?.data?.infoList)
                    if (refresh) {
                        // For example, a refresh loads page 1 and sets page to 2. A non-empty
                        // load-more then loads page 2 and moves to 3, while an empty page leaves
                        // page as it is and stops paging.
                        page = 2
                        view?.setArticles(articles)
                        // Paging is enabled again after each successful refresh, whatever the
                        // first page holds.
                        view?.canLoadMore(true)
                        view?.refreshFinish()
                    } else {
                        if (articles.isNullOrEmpty()) {
                            view?.canLoadMore(false)
                        } else {
                            page++
                            view?.addArticles(articles)
                        }
                        view?.loadFinish()
                    }
                }

                override fun onFail(no: HomeInfoList2No?) {
                    // Both finish calls are made because this callback serves refreshes and
                    // load-mores alike; page is left unchanged.
                    view?.refreshFinish()
                    view?.loadFinish()
                }
            })
    }

    override fun onRefresh() {
        // Both requests start at once and may finish in either order.
        requestData()
        requestArticles()
    }

    override fun onLoadMore() {
        loadArticles(false)
    }

    override fun onItemClick(position: Int) {
        // getOrNull turns an out-of-range position, or a tap before any banners have loaded, into
        // a no-op.
        banners?.getOrNull(position)?.let { AppRouter.getInstance().openRouter(it) }
    }

    override fun onCollectionItemClick(bo: ItemBo?) {
        bo ?: return
        AppRouter.getInstance().openCollectionDetail(bo.itemId)
    }
}
