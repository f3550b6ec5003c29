/*
 * Loads a paged list of filtered masters for a fragment, hands the results to the attached view,
 * and reloads when a matching filter event arrives. attachView binds this presenter to EventBus
 * and detachView unbinds it, so the two calls are paired. setConfig stores the id that incoming
 * filters are compared against. queryData adds paging values to the shared params map and requests
 * off the main thread. On success it replaces or appends the view's data and posts the result
 * total.
 */
package com.mirovik.qihang.wenbo.customization.master.presenter

import android.content.Context
import android.os.Bundle
import com.google.gson.internal.LinkedTreeMap
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.customization.master.contract.MasterFilterListContract
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterMapListActivity
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.MasterDbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsClassifyListNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Suppress("UNCHECKED_CAST")
class MasterFilterListPresenter(
    context: Context,
    provider: LifecycleProvider<FragmentEvent>
) : LifecycleNetPresenter<FragmentEvent>(context, provider),
    MasterFilterListContract.Presenter {

    private var view: MasterFilterListContract.View2? = null
    private var binder: GpolloBinder? = null

    /**
     * Holds the next page to request. A refresh resets it to 1, and a successful refresh sets it
     * to 2, so the next loadMore asks for page 2.
     */
    private var pageIndex = 1

    /**
     * Holds the filter keys from the latest event, with pageSize and pageIndex written over them
     * before each request, so the filter stays in place across pages.
     */
    private var params = LinkedTreeMap<String, String>()
    private var masterId: String? = null

    override fun attachView(view: MasterFilterListContract.View2?) {
        this.view = view
        binder = EventBus.bind(this)
    }

    override fun setConfig(bundle: Bundle?) {
        masterId = bundle?.getString("id")
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    override fun onRefresh() {
        refreshList()
    }

    override fun refreshList() {
        queryData(RequestMode.REFRESHING)
    }

    override fun loadMore() {
        queryData(RequestMode.LOADING)
    }

    override fun queryData(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pageIndex = 1
        }
        params?.put("pageSize", 20.toString())
        params?.put("pageIndex", pageIndex.toString())

        // bindUntilEvent disposes the request when the fragment's view is destroyed, so no
        // callback reaches the view after DESTROY_VIEW.
        netInterface.queryMasterFilterList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<GoodsClassifyListNo>() {
                override fun onSuccess(no: GoodsClassifyListNo?) {
                    var total = no?.data?.total ?: 0
                    // Posts the total on every success, in either mode, and posts 0 when the
                    // response or its data is null.
                    EventBus.post("event_blog2_filter_select_total", total)

                    if (mode.operate == RequestMode.REFRESHING.operate) {
                        pageIndex = 2
                        view?.setRefreshEnabled(true)
                        view?.setData(MasterDbo.getInstance().convertClassifyNodeList(no?.data?.list ?: arrayListOf()))
                        view?.finishRefresh()
                    } else if (mode.operate == RequestMode.LOADING.operate) {
                        // An empty or missing page leaves pageIndex unchanged and switches
                        // refreshing off instead of appending.
                        if (no?.data?.list?.isNotEmpty() == true) {
                            pageIndex++
                            view?.addData(MasterDbo.getInstance().convertClassifyNodeList(no?.data?.list ?: arrayListOf()))
                        } else {
                            view?.setRefreshEnabled(false)
                        }
                        view?.finishLoadMore()
                    }
                }

                // Both finish calls run whatever the mode, so any showing indicator stops.
                // pageIndex is untouched, so the same page is requested again next time.
                override fun onFail(no: GoodsClassifyListNo?) {
                    view?.finishRefresh()
                    view?.finishLoadMore()
                }
            })
    }

    @EventSubscribe("eventmaster_filter_update")
    fun onMasterFilterUpdate(eventMsg: String?) {
        val params = GsonUtils.getInstance().parseMap<String>(eventMsg) as LinkedTreeMap<String, String>
        val skillId = params?.get("skillParent")
        // Reload only when the filter targets this page's skill or the map list
        if ((params != null && skillId != null && skillId == masterId) ||
            (masterId != null && masterId == MasterMapListActivity.getFilterKey())
        ) {
            // The parsed map replaces params as a whole, dropping the earlier filter keys.
            // refreshList then starts again from page 1.
            this.params = params
            refreshList()
        }
    }
}
