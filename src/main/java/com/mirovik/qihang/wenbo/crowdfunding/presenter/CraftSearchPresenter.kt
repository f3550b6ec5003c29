/*
 * Feeds CraftSearchContract.View with goods rows for one tab, choosing among four list requests
 * from the mode and category set by setConfig. attachView also registers the presenter with
 * EventBus so the search events reach onSearch, and detachView unregisters it and clears the view.
 * Every request shares one page counter and one success handler that accepts either a goods list
 * or a crowdfunding list response, converts it to node rows and reports whether a further page may
 * exist.
 */
package com.mirovik.qihang.wenbo.crowdfunding.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.crowdfunding.contract.CraftSearchContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyTitleType
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingListNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * In "search" mode the list is the goods found for the key, and a new search event replaces it.
 * Otherwise the category decides: recommend, crowdfunding, or the goods of that category.
 */
class CraftSearchPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CraftSearchContract.Presenter {

    private var view: CraftSearchContract.View? = null
    /**
     * Handle returned by EventBus.bind and passed back to unbind in detachView.
     */
    private var binder: GpolloBinder? = null

    private var mode: String? = null
    private var key: String? = null
    /**
     * Read as a Serializable from "data"; null when the argument is missing or of another type.
     */
    private var category: KeyIntValueItemBo? = null

    /**
     * Next page to request; any mode other than LOADING starts again at 1.
     */
    private var pageIndex = 1

    override fun attachView(view: CraftSearchContract.View?) {
        this.view = view
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(binder)
    }

    override fun setConfig(bundle: Bundle?) {
        mode = bundle?.getString("mode")
        key = bundle?.getString("key")
        category = bundle?.getSerializable("data") as? KeyIntValueItemBo
    }

    override fun isCrowdFunding(): Boolean {
        // A search tab never counts as crowdfunding, whatever category it holds.
        return mode != MODE_SEARCH && category?.value == GoodsClassifyTitleType.GOODS_TITLE_CROWD_FUNDING.value
    }

    @EventSubscribe("event_search")
    fun onSearch(text: String) {
        // Search events only concern the search tab.
        if (mode == MODE_SEARCH) {
            // The new key replaces the old one and the list restarts at page 1 as a replacing
            // refresh.
            key = text
            queryList(RequestMode.REFRESHING)
        }
    }

    @EventSubscribe("event_search_text")
    fun onSearchText(text: String) {
        // Both event names lead to the same search.
        onSearch(text)
    }

    override fun queryList(mode: RequestMode) {
        if (mode != RequestMode.LOADING) {
            pageIndex = 1
        }
        // Held as a value so the callback applies the mode of this call.
        val replace = mode != RequestMode.LOADING
        // Order matters: search wins over category, and crowdfunding is tested before recommend;
        // any other category, including null, is queried by its value, a null category being sent
        // as an empty string.
        val request: Observable<out BaseNo> = when {
            this.mode == MODE_SEARCH -> netInterface.searchGoodsList(key ?: "", pageIndex, PAGE_SIZE)
            isCrowdFunding() -> netInterface.queryCrowdFundingList("", pageIndex, PAGE_SIZE)
            category?.value == GoodsClassifyTitleType.GOODS_TITLE_RECOMMEND.value ->
                netInterface.queryRecommendGoodsList(pageIndex, PAGE_SIZE, 0, 0)
            else -> netInterface.queryListByCategory(category?.value?.toString() ?: "", pageIndex, PAGE_SIZE, 0, 0)
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseNo>(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {
                override fun onSuccess(no: BaseNo?) {
                    var size = 0
                    var nodes: ArrayList<NodeBo<String, Any>>? = null
                    // Any other response type leaves nodes null and size 0, which clears the list
                    // on a replace and changes nothing on a load-more.
                    if (no is GoodsListNo) {
                        size = no.data?.list?.size ?: 0
                        nodes = GoodsDbo.getInstance().convertGoods2NodeList(no.data?.list)
                    } else if (no is CrowdFundingListNo) {
                        size = no.data?.list?.size ?: 0
                        nodes = GoodsDbo.getInstance().convertCrowdFunding2NodeList(no.data?.list)
                    }
                    view?.setList(nodes, replace)
                    // pageIndex advances only on a non-empty page. Example: page 1 with 20 rows
                    // sets pageIndex 2 and keeps load-more on; page 2 with 5 rows sets 3 and turns
                    // it off.
                    if (size > 0) {
                        pageIndex++
                    }
                    // A short page is the last one.
                    view?.canLoadMore(size >= PAGE_SIZE)
                    view?.finishLoading()
                }

                // Failure keeps pageIndex, so the next LOADING repeats the same page.
                override fun onFail(no: BaseNo?) {
                    view?.finishLoading()
                    view?.showNetworkError()
                }
            })
    }

    companion object {
        /**
         * Compared with the "mode" argument; any other mode selects the list by category.
         */
        private const val MODE_SEARCH = "search"
        private const val PAGE_SIZE = 20
    }
}
