/*
 * Drives a customization list screen with three template sort types (0, 1, 2), each paged
 * independently. queryHomeData resets every page counter and merges a home-section request with
 * the first page of sort type 0. A non-empty first page then triggers queryTemplate for sort types
 * 1 and 2, and later calls page further. pageIndexMap holds the next page for each sort type and
 * is shared by both query paths. attachView and detachView set and clear the view, and every view
 * call is null-safe.
 */
package com.mirovik.qihang.wenbo.cultural.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalListContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.CulturalDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CulturalHomeNo
import com.mirovik.qihang.wenbo.pojo.no.CulturalTemplateNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/**
 * 定制列表Presenter
 */
class CulturalListPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), CulturalListContract.Presenter {
    private var view: CulturalListContract.View? = null
    /**事件订阅*/
    private var gpolloBinder: GpolloBinder? = null
    /**页码*/
    private var pageIndexMap = hashMapOf<Int, Int>()

    init {
        // This runs before any view is attached, so the setLoadEnabled call inside resetPageIndex
        // reaches no view here.
        resetPageIndex()
    }

    override fun attachView(view: CulturalListContract.View?) {
        this.view = view
        gpolloBinder = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null

        EventBus.unbind(gpolloBinder)
    }

    override fun queryHomeData() {
        // Resetting first makes the page read below 1, so a home refresh restarts paging for all
        // three sort types.
        resetPageIndex()
        val page = pageIndexMap[0] ?: 1
        val params = HashMap<String, String>()
        params["pageSize"] = 20.toString()
        params["pageIndex"] = page.toString()
        params["sortType"] = "0"
        // merge emits each response separately as it arrives, in either order. onSuccess therefore
        // runs once per response and branches on the concrete response type.
        Observable.merge(netInterface.queryCustomizeList(),
                netInterface.queryCustomizeTemplate(params))
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    override fun onSuccess(no: BaseNo?) {
                        if (no is CulturalHomeNo) {
                            val nodeList = CulturalDbo.getInstance().convertCulturalHome2NodeList(no)
                            view?.setData(nodeList)
                        }
                        if (no is CulturalTemplateNo) {
                            //模板列表
                            view?.setNodes(listOf(NodeBo(1005, "", "", null)))
                            no.data?.takeIf { it.list.isNotEmpty() }?.let {
                                view?.setTemplateList(0, it.list)
                                // Here page is 1, so the next request for sort type 0 asks for
                                // page 2.
                                pageIndexMap[0] = page + 1
                                // Sort types 1 and 2 are fetched only when sort type 0's first
                                // page had items.
                                queryTemplate(1)
                                queryTemplate(2)
                            }
                            // This is tied to the template response, not the home response, so it
                            // can run before the home data arrives.
                            view?.loadComplete()
                        }
                    }

                    override fun onFail(no: BaseNo?) {
                        view?.loadComplete()
                    }
                })
    }

    override fun queryTemplate(sortType: Int) {
        // A missing key falls back to page 1.
        val page = pageIndexMap[sortType] ?: 1

        val params = HashMap<String, String>()
        params["pageSize"] = 20.toString()
        params["pageIndex"] = page.toString()
        params["sortType"] = sortType.toString()
        netInterface.queryCustomizeTemplate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CulturalTemplateNo>() {
                    override fun onSuccess(no: CulturalTemplateNo?) {
                        val data = no?.data
                        if (data != null && data.list.isNotEmpty()) {
                            view?.addTemplateList(sortType, data.list)
                            // For example, when page 3 returns items the next call for this sort
                            // type asks for page 4. An empty page leaves the counter unchanged, so
                            // the same page is requested again.
                            pageIndexMap[sortType] = page + 1
                        } else {
                            //没有数据
                            view?.setLoadEnabled(false)
                        }
                        // refreshComplete runs on both outcomes so the view never stays in its
                        // refreshing state.
                        view?.refreshComplete()
                    }

                    override fun onFail(no: CulturalTemplateNo?) {
                        view?.refreshComplete()
                    }

                })
    }

    /**
     * 重置pageIndex
     */
    private fun resetPageIndex() {
        pageIndexMap[0] = 1
        pageIndexMap[1] = 1
        pageIndexMap[2] = 1
        // This turns loading back on after an empty page disabled it in queryTemplate.
        view?.setLoadEnabled(true)
    }
}
