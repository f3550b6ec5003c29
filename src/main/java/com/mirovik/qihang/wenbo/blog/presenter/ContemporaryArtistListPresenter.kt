/*
 * Shows the contemporary artist list in a fragment, fetching it page by page and routing taps on
 * it. onRefresh, queryGoodList and searchGoodListByText all restart through
 * queryRecommendGoodsList with REFRESHING, while loadMore uses LOADING. page carries the next page
 * number between those calls. Results are converted by BlogListDbo before they reach the view.
 * Requests are bound to the fragment's DESTROY_VIEW event, so they end with its view. setConfig
 * only records the launch mode for getMode and hides the filter.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.ArtistListContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.BlogListDbo
import com.mirovik.qihang.wenbo.pojo.no.CmsArtistListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the contemporary artist list, 20 artists a page; an artist opens the artist's home
 * page.
 */
class ContemporaryArtistListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), ArtistListContract.ArtistListContractPresenter {

    private var view: ArtistListContract.ArtistListContractView? = null
    /**
     * Read from the config bundle and only given back through getMode.
     */
    private var mode: String? = null
    private var page = 1

    override fun attachView(view: ArtistListContract.ArtistListContractView?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun setConfig(config: Bundle?) {
        mode = config?.getString("mode")
        // Needs attachView first, because with no view this call is dropped.
        view?.showFilter(false)
    }

    override fun getMode(): String? = mode

    override fun onRefresh() {
        queryRecommendGoodsList(RequestMode.REFRESHING)
    }

    override fun loadMore() {
        queryRecommendGoodsList(RequestMode.LOADING)
    }

    override fun queryGoodList() {
        queryRecommendGoodsList(RequestMode.REFRESHING)
    }

    override fun searchGoodListByText() {
        queryRecommendGoodsList(RequestMode.REFRESHING)
    }

    override fun queryRecommendGoodsList(mode: RequestMode) {
        // Only a refresh rewinds paging; a load-more uses the page left by the last success.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // Always 20 rows a page. Worked example: a refresh asks for page 1 and its success sets
        // page to 2. A non-empty load-more then moves page to 3.
        netInterface.queryContemporaryArtistList(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<CmsArtistListNo>() {
                    override fun onSuccess(no: CmsArtistListNo?) {
                        val list = no?.data?.list
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            page = 2
                            view?.setLoadMoreEnable(true)
                            // A null list becomes an empty ArrayList before conversion, so the
                            // view is still handed a list on refresh.
                            view?.setNewData(BlogListDbo.getInstance().convertClassifyNodeList(list ?: ArrayList()))
                            view?.finishRefresh()
                        } else {
                            // A null or empty page ends paging and leaves page unchanged. Only
                            // non-empty pages are converted and appended.
                            if (list.isNullOrEmpty()) {
                                view?.setLoadMoreEnable(false)
                            } else {
                                page++
                                view?.addData(BlogListDbo.getInstance().convertClassifyNodeList(list))
                            }
                            view?.finishLoadMore()
                        }
                    }

                    // Both finish calls run whatever the mode, so either indicator is stopped.
                    override fun onFail(no: CmsArtistListNo?) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }
                })
    }

    override fun onElementClick(holder: BaseViewHolder?, goods: CmsArtistBo, view: View?) {
        // Only the artist's id is used; holder and view are ignored.
        AppRouter.getInstance().openPersonalBlog2(goods.id)
    }

    override fun serviceClick() {
        // The chat target is the service id held by AppConfigManager, read at the moment of the
        // tap.
        AppRouter.getInstance().openChat(AppConfigManager.getInstance().serviceId)
    }

    /**
     * The list has no scroll-dependent parts.
     */
    override fun scrolled10() {
    }

    override fun scrolled5() {
    }
}
