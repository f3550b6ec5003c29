/*
 * Loads a paged, filtered list of collections for a fragment. loadClasses stores the chosen
 * classes and refreshes; each request rebuilds its query from those classes plus pageSize and
 * pageIndex, and pageIndex advances only on a non-empty page. The isUpdate flag is true from
 * onRefresh and false from onLoadMore, and is passed unchanged to updateList and showNoData.
 */
package com.mirovik.qihang.wenbo.collection.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.collection.contract.CollectionListContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CollectionClassBo
import com.mirovik.qihang.wenbo.pojo.no.CollectionNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each class adds one query parameter, its type as the name and its value as the value. The "all"
 * class adds none.
 */
class CollectionListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CollectionListContract.Presenter {

    private var view: CollectionListContract.View? = null
    /**
     * Empty until loadClasses runs, in which case queries carry only the paging parameters.
     */
    private var classList: List<CollectionClassBo> = ArrayList()

    /**
     * Next page to request; a refresh starts again at 1.
     */
    private var pageIndex = 1

    override fun attachView(view: CollectionListContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun loadClasses(classList: List<CollectionClassBo>) {
        // Replacing the classes always restarts the list at page 1.
        this.classList = classList
        onRefresh()
    }

    override fun onRefresh() {
        pageIndex = 1
        queryCollectionList(true)
    }

    override fun onLoadMore() {
        // Keeps the current pageIndex, so it asks for the page after the last non-empty one.
        queryCollectionList(false)
    }

    private fun queryCollectionList(isUpdate: Boolean) {
        val params = HashMap<String, String>()
        for (bo in classList) {
            val type = bo.type
            val value = bo.value
            // Classes marked isAll, and those missing a type or value, add nothing; a later class
            // of the same type overwrites the earlier value. For example, (category, 5) and
            // (material, 2) on page 1 give category=5, material=2, pageSize=20, pageIndex=1.
            if (!bo.isAll && type != null && value != null) {
                params[type] = value
            }
        }
        params["pageSize"] = PAGE_SIZE.toString()
        params["pageIndex"] = pageIndex.toString()
        netInterface.queryCollectionList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<CollectionNo>() {
                override fun onSuccess(no: CollectionNo?) {
                    val list = no?.data?.list
                    // A null list and an empty list both go to showNoData.
                    if (list != null && list.isNotEmpty()) {
                        view?.updateList(list, isUpdate)
                        // After a refresh returning 20 items, pageIndex becomes 2 and load-more
                        // stays on; a later page of 12 moves it to 3 and turns load-more off.
                        pageIndex++
                        // A short page is the last one.
                        view?.canLoadMore(list.size >= PAGE_SIZE)
                    } else {
                        // An empty page always turns load-more off and leaves pageIndex where it
                        // was.
                        view?.showNoData(isUpdate)
                        view?.canLoadMore(false)
                    }
                    // Called on both success branches, after the list and the load-more state are
                    // set.
                    view?.loadFinish()
                }

                override fun onFail(no: CollectionNo?) {
                    // Loading ends before the error shows, and pageIndex is kept, so load-more
                    // asks for the same page again.
                    view?.loadFinish()
                    view?.showNetworkError()
                }
            })
    }

    companion object {
        /**
         * Sent with every request and used as the threshold for further pages.
         */
        private const val PAGE_SIZE = 20
    }
}
