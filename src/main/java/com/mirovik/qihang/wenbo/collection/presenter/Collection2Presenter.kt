/*
 * Drives a collection-browsing fragment screen: it fetches dynasties, filter options, paged
 * collection lists, item details and like toggles from netInterface and hands the results to the
 * attached Collection2Contract.View. Every request runs on the io scheduler, delivers on the main
 * thread, passes through LoadingTransformer with the current view, and is bound to end at the
 * fragment's PAUSE event. Construction immediately requests the dynasty list, which can lead to a
 * history-river query. Bus events handled after attachView drive searches, filter changes, card
 * updates and paging. setConfig decides whether the screen lists by keyword or by filters.
 */
package com.mirovik.qihang.wenbo.collection.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.collection.contract.Collection2Contract
import com.mirovik.qihang.wenbo.common.filter.FilterParamBuilder
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterSourceBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterTitleBo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CollectionDetailNo
import com.mirovik.qihang.wenbo.pojo.no.CollectionNo
import com.mirovik.qihang.wenbo.pojo.no.DynastyNo
import com.mirovik.qihang.wenbo.pojo.no.FilterNo
import com.mirovik.qihang.wenbo.pojo.no.HistoryRiverNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Collection2Presenter(
    context: Context,
    provider: LifecycleProvider<FragmentEvent>
) : BaseAppCompatPresenter<FragmentEvent>(context, provider),
    Collection2Contract.Presenter {
    /**
     * Null until attachView and again after detachView; every callback reaches the view through ?.
     * so a response arriving while detached updates nothing.
     */
    private var view: Collection2Contract.View? = null
    /**
     * Handle from EventBus.bind, kept so detachView can pass the same one to EventBus.unbind.
     */
    private var subscription: GpolloBinder? = null

    override fun attachView(v: Collection2Contract.View?) {
        setViewInternal(v)
    }

    private fun setViewInternal(v: Collection2Contract.View?) {
        this.view = v
        subscription = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(subscription)
    }

    /**
     * Set together by setConfig: isSearch is true whenever the bundle holds collection_search_key,
     * even an empty string, while getCollectionListByKey skips an empty key.
     */
    private var searchKey: String? = null
    private var isSearch = false

    /**
     * Runs during construction, before attachView, so the view given to this first
     * LoadingTransformer is still null.
     */
    init {
        getDynastyList()
    }

    /**
     * 加载朝代列表，并按默认朝代请求历史长河
     */
    private fun getDynastyList() {
        netInterface.dynastyList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(
                LoadingTransformer<DynastyNo, DynastyNo>(
                    view
                )
            )
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : NetCallback<DynastyNo?>() {

                override fun onSuccess(no: DynastyNo?) {
                    // Starts a page-1 history-river query for each dynasty whose value equals
                    // defaultValue; if none matches, no query is made.
                    no?.data?.list?.map { bo ->
                        if (TextUtils.equals(bo.value, no.data?.defaultValue)) {
                            queryHistoryRiver(1, bo.value)
                        }
                    }
                }

                override fun onFail(no: DynastyNo?) {

                }
            })
    }

    /**
     * Example: a bundle with collection_search_key "bronze" gives searchKey "bronze" and isSearch
     * true; a null bundle or a missing key gives null and false.
     */
    override fun setConfig(config: Bundle?) {
        searchKey = config?.getString("collection_search_key")
        isSearch = config?.getString("collection_search_key") != null
    }

    override fun getSearchStatus(): Boolean {
        return isSearch
    }

    /**
     * Ignored outside search mode; otherwise it replaces the key and requests page 1 with replace
     * set.
     */
    @EventSubscribe("event_search")
    fun onSearch(text: String) {
        if (isSearch) {
            this.searchKey = text
            getCollectionListByKey(1, true)
        }
    }

    /**
     * Delegates to onSearch, so it too does nothing unless isSearch is true.
     */
    @EventSubscribe("event_search_text")
    fun onSearchClick(text: String) {
       onSearch(text)
    }

    @EventSubscribe("event_collection_card_update")
    fun onUpdateItem(bo: CollectionDetailBo?) {
        view?.updateItem(bo)
    }

    /**
     * A new filter selection restarts at page 1 with replace set, sending filter params and no
     * keyword.
     */
    @EventSubscribe("event_filter_select")
    fun onFilterSelect(bo: List<FilterTitleBo>) {
        getCollectionList(1, bo, true)
    }

    @EventSubscribe("event_login_success")
    fun onLogin() {
        // The likes shown are the signed-in user's.
        view?.refresh()
    }

    /**
     * Only in filter mode does reaching the last card ask the view to load more.
     */
    @EventSubscribe("event_collection_card_end")
    fun onCardEnd() {
        if (!isSearch) {
            view?.loadMore()
        }
    }

    /**
     * 缓存界面中的选中项
     */
    private val checkedMap: HashMap<String, Boolean> = HashMap()

    override fun getFilter() {
        netInterface.newFilter
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(
                LoadingTransformer<FilterNo, FilterNo>(
                    view
                )
            )
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : NetCallback<FilterNo?>() {

                override fun onSuccess(no: FilterNo?) {
                    val materialList: List<FilterBo>? = no?.data?.materialList
                    val dynastyList: List<FilterBo>? = no?.data?.dynastyList
                    val usageList: List<FilterBo>? = no?.data?.usageList
                    val sourceList = no?.data?.sourceList
                    val valueLevelList: List<FilterBo>? = no?.data?.valueLevelList
                    val tagList: List<FilterBo>? = no?.data?.tagList
                    // Needs R.array.collection_filter to hold at least six entries; indices 0 to 5
                    // map in order to the material, dynasty, usage, source, value-level and tag
                    // sections.
                    val filterTitle: Array<String> =
                        context.resources.getStringArray(R.array.collection_filter)
                    val itemList = arrayListOf<FilterTitleBo>()
                    itemList.add(FilterTitleBo(filterTitle[0]))
                    itemList.add(FilterTitleBo(filterTitle[1]))
                    itemList.add(FilterTitleBo(filterTitle[2]))
                    itemList.add(FilterTitleBo(filterTitle[3]))
                    itemList.add(FilterTitleBo(filterTitle[4]))
                    itemList.add(FilterTitleBo(filterTitle[5]))
                    // Each section is filled by matching its title back to the array entry; a null
                    // server list leaves that section with no sub-items.
                    itemList.forEach { bo ->
                        when (bo.title) {
                            filterTitle[0] -> {
                                materialList?.apply {
                                    this.map { bo.addSubItem(checkFilter(it)) }
                                }
                            }
                            filterTitle[1] -> {
                                dynastyList?.apply {
                                    this.map { bo.addSubItem(checkFilter(it)) }
                                }
                            }
                            filterTitle[2] -> {
                                usageList?.apply {
                                    this.map { bo.addSubItem(checkFilter(it)) }
                                }
                            }
                            filterTitle[3] -> {
                                // Sources are two-level: each FilterSourceBo first gets its own
                                // children, with check state restored, and is then added under the
                                // source title; entries of any other type are skipped.
                                sourceList?.apply {
                                    this.map {
                                        if (it is FilterSourceBo) {
                                            it.list?.apply {
                                                this.map { bo -> it.addSubItem(checkFilter(bo)) }
                                            }
                                            bo.addSubItem(it)
                                        }
                                    }
                                }
                            }
                            filterTitle[4] -> {
                                valueLevelList?.apply {
                                    this.map { bo.addSubItem(checkFilter(it)) }
                                }
                            }
                            filterTitle[5] -> {
                                tagList?.apply {
                                    this.map { bo.addSubItem(checkFilter(it)) }
                                }
                            }
                        }
                    }
                    // The view gets all six titles even when the response or its data is null,
                    // each then empty.
                    view?.showFilter(itemList)
                }

                override fun onFail(no: FilterNo?) {

                }
            })
    }

    /**
     * Restores a check state keyed by the option's display text; options absent from checkedMap
     * keep the isCheck they arrived with, and options sharing text share one state. Returns the
     * same instance, changed in place.
     */
    private fun checkFilter(bo: FilterBo): FilterBo {
        if (checkedMap.containsKey(bo.text)) {
            bo.isCheck = checkedMap[bo.text] ?: false
        }
        return bo
    }

    /**
     * Does nothing when searchKey is null or empty; otherwise sends the key with an empty filter
     * list.
     */
    override fun getCollectionListByKey(page: Int, replace: Boolean) {
        searchKey?.apply {
            if (this.isNotEmpty()) {
                requestCollectionList(replace, page, this, ArrayList())
            }
        }
    }

    /**
     * The empty key makes requestCollectionList build its params from the filter titles.
     */
    override fun getCollectionList(page: Int, params: List<FilterTitleBo>, replace: Boolean) {
        requestCollectionList(replace, page, "", params)
    }

    override fun queryCollectionCount(list: List<FilterTitleBo>) {
    }

    private fun requestCollectionList(replace: Boolean, page: Int, key: String, params: List<FilterTitleBo>) {
        // Declared var because the filter branch swaps in the map returned by FilterParamBuilder.
        var queryMap: MutableMap<String, String> = hashMapOf()
        // A keyword query sends only the keyword and ignores filter params. Otherwise the map
        // comes wholly from FilterParamBuilder.
        if (key.isNotEmpty()) {
            queryMap["keyword"] = key
        } else {
            queryMap = FilterParamBuilder.buildParams(context, params)
        }
        // Page size is fixed at 20, added after either branch; pageIndex is the caller's page, 1
        // being the first.
        queryMap["pageSize"] = 20.toString()
        queryMap["pageIndex"] = page.toString()
        netInterface.queryCollectionList(queryMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(
                LoadingTransformer<CollectionNo, CollectionNo>(
                    view
                )
            )
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : NetCallback<CollectionNo?>() {
                override fun onSuccess(no: CollectionNo?) {
                    val list: List<CollectionBo>? = no?.data?.list
                    val total: Int? = no?.data?.total
                    // A zero or missing total keeps the earlier value, so an empty later page does
                    // not reset what getTotal reports.
                    total?.let { it ->
                        if (it > 0) {
                            this@Collection2Presenter.total = it
                        }
                    }
                    if (list != null && list.isNotEmpty()) {
                        view?.showCollectionList(list, replace)
                        // Only page 1 of a filter-mode listing is cached as JSON under
                        // sp_collection_cache; search results and later pages never overwrite it.
                        if (page == 1 && !isSearch) {
                            SPUtils.getInstance()
                                .put("sp_collection_cache", GsonUtils.getInstance().toJson(list))
                        }
                    } else {
                        // A null or empty list goes to showEmpty with the same replace flag, and
                        // finishLoading follows in both branches.
                        view?.showEmpty(replace)
                    }
                    view?.finishLoading()
                }

                // Loading is finished before the error is shown.
                override fun onFail(no: CollectionNo?) {
                    view?.finishLoading()
                    view?.showNetworkError()
                }
            })
    }

    /**
     * Tracks the tap before any request; like picks the like or unlike call, and a null id is sent
     * as a null string argument. After success the item is fetched again so the card reflects the
     * server's state.
     */
    override fun likeCollection(id: Int?, like: Boolean) {
        ClickTracker.trackLikeClick()
        val f = if (like) {
            netInterface.likeCollection(id?.toString())
        } else {
            netInterface.unlikeCollection(id?.toString())
        }
        f.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(
                LoadingTransformer<BaseNo, BaseNo>(
                    view
                )
            )
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : NetCallback<BaseNo?>() {
                override fun onSuccess(no: BaseNo?) {
                    getCollectionDetail(id)
                }

                override fun onFail(no: BaseNo?) {

                }
            })
    }

    /**
     * On success the returned item, possibly null, goes to updateItem, the same view call used by
     * the card-update event.
     */
    override fun getCollectionDetail(id: Int?) {
        netInterface.getCollectionDetail(id?.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(
                LoadingTransformer<CollectionDetailNo, CollectionDetailNo>(
                    view
                )
            )
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : NetCallback<CollectionDetailNo?>() {
                override fun onSuccess(no: CollectionDetailNo?) {
                    view?.updateItem(no?.data?.item)
                }

                override fun onFail(no: CollectionDetailNo?) {

                }
            })
    }

    /**
     * Fetches five history-river entries per page for one dynasty; a null list reaches the view as
     * an empty list.
     */
    private fun queryHistoryRiver(page: Int, dynasty: String) {
        val map = hashMapOf<String, String>()
        map["dynasty"] = dynasty
        map["pageSize"] = "5"
        map["pageIndex"] = page.toString()
        netInterface.queryHistoryRiverList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(
                LoadingTransformer<HistoryRiverNo, HistoryRiverNo>(
                    view
                )
            )
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : NetCallback<HistoryRiverNo?>() {

                override fun onSuccess(no: HistoryRiverNo?) {
                    view?.showHistoryRiver(no?.data?.list ?: arrayListOf())
                }

                override fun onFail(no: HistoryRiverNo?) {

                }

            })
    }

    /**
     * Returns the last positive total from a collection response, or 0 before any arrives.
     */
    override fun getTotal(): Int {
        return total
    }

    /**
     * Written only from requestCollectionList's success callback.
     */
    private var total = 0

}
