/*
 * Loads a paged list of artists from the network for a fragment's list screen and hands the
 * converted node lists to an attached view. setConfig reads the mode and filter string from a
 * Bundle. Refresh, load-more, search, query and filter-select events all go through
 * queryRecommendGoodsList, which resets or advances pageIndex. attachView registers with EventBus,
 * so filter events only arrive between attachView and detachView. Responses are delivered on the
 * main thread, and each request is cancelled when the fragment's view is destroyed.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.blog.contract.ArtistListContract
import com.mirovik.qihang.wenbo.blog.filter.FilterParamBuilder
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.BlogListFilterBo
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.BlogListDbo
import com.mirovik.qihang.wenbo.pojo.no.CmsArtistListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArtistListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : LifecycleNetPresenter<FragmentEvent>(context, provider),
        ArtistListContract.ArtistListContractPresenter {

    /**
     * Nullable because detachView clears it; every callback uses safe calls, so responses that
     * arrive after detaching are dropped.
     */
    private var view: ArtistListContract.ArtistListContractView? = null

    /**
     * Handle returned by EventBus.register, which detachView passes back to unregister.
     */
    private var subscription: GpolloBinder? = null

    private var tab: String? = null
    private var mode: String? = null
    private var extras: String? = null
    private var filterData: String? = null
    /**
     * One-based number of the next page to request. For example, a refresh asks for page 1 and
     * sets this to 2; the next load-more asks for page 2 and, if that page is non-empty, raises it
     * to 3.
     */
    private var pageIndex = 1

    private var blogListDbo: BlogListDbo = BlogListDbo.getInstance()
    /**
     * Latest selection from the filter event. It builds the request parameters unless the mode is
     * "filter" and the bundled filter string is non-empty.
     */
    private var filterList: List<BlogListFilterBo> = ArrayList()

    override fun attachView(view: ArtistListContract.ArtistListContractView?) {
        this.view = view
        subscription = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(subscription)
    }

    /**
     * A null Bundle leaves mode, extras and filterData unchanged. Otherwise each missing key
     * becomes an empty string, while tab becomes null.
     */
    override fun setConfig(config: Bundle?) {
        tab = config?.getString("tab")
        if (config != null) {
            this.mode = config?.getString("mode") ?: ""
            this.extras = config?.getString("extras") ?: ""
            this.filterData = config.getString("data") ?: ""
        }
        // A null mode is compared as an empty string, so the filter panel is shown only when the
        // mode is exactly "filter".
        if (mode ?: "" == "filter") {
            view?.showFilter(true)
        } else {
            view?.showFilter(false)
        }
    }

    @EventSubscribe("event_blog2_filter_select")
    fun onFilterSelect(filterList: List<BlogListFilterBo>) {
        // Each new selection replaces the previous one, and the list reloads from page 1.
        this.filterList = filterList
        queryRecommendGoodsList(RequestMode.REFRESHING)
    }

    override fun onRefresh() {
        queryRecommendGoodsList(RequestMode.REFRESHING)
    }

    override fun loadMore() {
        queryRecommendGoodsList(RequestMode.LOADING)
    }

    override fun searchGoodListByText() {
        queryRecommendGoodsList(RequestMode.REFRESHING)
    }

    override fun queryGoodList() {
        queryRecommendGoodsList(RequestMode.REFRESHING)
    }

    override fun onElementClick(holder: BaseViewHolder?, goods: CmsArtistBo, view: View?) {
        ShareHelper.EventTracker.track("culturalcover")
        // Opens the personal blog page for the tapped artist's id.
        AppRouter.getInstance().openPersonalBlog(goods.id, getContext(), view)
    }

    override fun serviceClick() {
        val serviceId= AppConfigManager.getInstance().serviceId
        AppRouter.getInstance().openChat(serviceId)
    }

    override fun scrolled10() {
    }

    override fun scrolled5() {
    }

    override fun getMode(): String? {
        return mode
    }

    override fun queryRecommendGoodsList(mode: RequestMode) {
        // Modes are compared by their operate value. Only a refresh restarts from page 1; a
        // load-more keeps the current pageIndex.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pageIndex = 1
        }

        val map: MutableMap<String, String> = HashMap()
        val currentMode = this.mode
        val filterString = this.filterData

        var params: MutableMap<String, String>;

        // In filter mode the bundled filter data takes precedence over the selected filter list
        params = if (currentMode != null && currentMode == "filter" && filterString != null && filterString.length > 0) {
            FilterParamBuilder.parseFilterParams(filterString ?: "")
        } else {
            FilterParamBuilder.buildFilterParams(filterList)
        }
        // The page size is fixed at 20, and it is combined with pageIndex to choose the slice.
        params["pageSize"] = 20.toString()
        params["pageIndex"] = pageIndex.toString()

        netInterface.queryPersonalArtistList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<CmsArtistListNo>() {
                    override fun onSuccess(no: CmsArtistListNo?) {
                        // The total defaults to 0 when the response or its data is null. It is
                        // broadcast to filter listeners whichever request mode was used.
                        val total = no?.data?.total ?: 0
                        EventBus.post("event_blog2_filter_select_total", total)
                        // Here mode is the RequestMode parameter; the presenter's string mode is
                        // read through this@ArtistListPresenter.
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> {
                                pageIndex = 2
                                view?.setLoadMoreEnable(true)
                                var list: ArrayList<NodeBo<String, Any>>
                                val _mode = this@ArtistListPresenter.mode

                                // A null, "normal" or "filter" mode keeps the current layout
                                // manager and uses classify conversion. Any other mode switches to
                                // a linear layout and uses search conversion.
                                if (_mode == null || _mode == "normal" || _mode == "filter") {
                                    list = blogListDbo.convertClassifyNodeList(no?.data?.list
                                            ?: ArrayList())
                                } else {
                                    view?.setLayoutManager(LinearLayoutManager(getContext()))
                                    list = blogListDbo.convertSearchClassifyNodeList(no?.data?.list
                                            ?: ArrayList())
                                }
                                view?.setNewData(list)
                                view?.finishRefresh()
                            }
                            RequestMode.LOADING.operate -> {
                                val list = no?.data?.list
                                val goodsList = no?.data?.list
                                // An empty or missing page disables load-more and leaves pageIndex
                                // unchanged.
                                if (list != null && goodsList != null && goodsList.isNotEmpty()) {
                                    pageIndex++

                                    var _list: ArrayList<NodeBo<String, Any>>
                                    val _mode = this@ArtistListPresenter.mode
                                    if (_mode == null || _mode == "normal" || _mode == "filter") {
                                        _list = blogListDbo.convertClassifyNodeList(no?.data?.list
                                                ?: ArrayList())
                                    } else {
                                        view?.setLayoutManager(LinearLayoutManager(getContext()))
                                        _list = blogListDbo.convertSearchClassifyNodeList(no?.data?.list
                                                ?: ArrayList())
                                    }
                                    view?.addData(_list)
                                } else {
                                    // Load-more stays disabled until the next successful refresh
                                    // enables it again.
                                    view?.setLoadMoreEnable(false)
                                }
                                view?.finishLoadMore()
                            }
                        }
                    }

                    // A failure only stops both indicators. pageIndex and the load-more state are
                    // not changed, so a retry asks for the same page again.
                    override fun onFail(no: CmsArtistListNo?) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }
                })
    }
}
