/*
 * Serves the history river screen with two independent requests: the dynasty list with a default
 * tab, and one page of collections for a given dynasty. The view drives paging: it passes the page
 * index, dynasty value and direction, and the presenter hands the direction back unchanged with
 * the result. Both requests are bound to the activity's destroy event and report failure only as a
 * network error.
 */
package com.mirovik.qihang.wenbo.collection.presenter

import android.content.Context
import android.text.TextUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.collection.contract.HistoryRiverListContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.DynastyNo
import com.mirovik.qihang.wenbo.pojo.no.HistoryRiverNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryRiverListPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), HistoryRiverListContract.Presenter {

    private var view: HistoryRiverListContract.View? = null

    override fun attachView(view: HistoryRiverListContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * The default dynasty is the entry whose value equals defaultValue, or the first entry when
     * none does.
     */
    override fun getDynastyList() {
        netInterface.dynastyList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<DynastyNo>() {
                override fun onSuccess(no: DynastyNo?) {
                    val list = no?.data?.list
                    // indexOfFirst gives -1 when nothing matches, and a null list also gives -1;
                    // both become 0 below. For example, values [a, b, c] with default b give 1,
                    // and with default z give 0.
                    val defaultIndex = list?.indexOfFirst { TextUtils.equals(it.value, no.data?.defaultValue) } ?: -1
                    view?.refreshDynasty(list, if (defaultIndex < 0) 0 else defaultIndex)
                }

                override fun onFail(no: DynastyNo?) {
                    view?.showNetworkError()
                }
            })
    }

    /**
     * isUp asks for a page of an earlier dynasty, which the view adds on the left.
     */
    override fun requestRiver(pageIndex: Int, value: String, isUp: Boolean) {
        // The request carries exactly three keys; the page index is tracked by the view, not here.
        val map = hashMapOf<String, String>()
        map["dynasty"] = value
        map["pageSize"] = PAGE_SIZE.toString()
        map["pageIndex"] = pageIndex.toString()
        netInterface.queryHistoryRiverList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<HistoryRiverNo>() {
                override fun onSuccess(no: HistoryRiverNo?) {
                    // A missing list becomes an empty one, so the view always gets a non-null list
                    // and can see an empty page.
                    view?.refreshHistoryRiver(no?.data?.list ?: arrayListOf(), isUp)
                }

                override fun onFail(no: HistoryRiverNo?) {
                    view?.showNetworkError()
                }
            })
    }

    companion object {
        /**
         * The view treats a shorter page as the end of a dynasty.
         */
        private const val PAGE_SIZE = 20
    }
}
