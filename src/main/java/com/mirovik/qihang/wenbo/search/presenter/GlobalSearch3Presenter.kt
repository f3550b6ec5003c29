/*
 * Drives the search entry screen from three sources: hot words from the network, history from the
 * local search-record DAO, and new searches typed by the user. queryData loads hot words on an IO
 * thread and delivers them on the main thread. Its subscription is kept in requests, so
 * onViewWillDisappear can cancel it, and it also ends at DESTROY. History is read and cleared
 * synchronously on the calling thread. A search records the term before it updates the view and
 * routes to the result screen.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch3Contract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.dao.SearchRecordDao
import com.mirovik.qihang.wenbo.pojo.no.HotRecommendNo
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 搜索入口：本地搜索历史、热门词，搜索后打开搜索结果页
 */
class GlobalSearch3Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), GlobalSearch3Contract.Presenter {

    private var view: GlobalSearch3Contract.View? = null
    /**
     * The DAO is a shared singleton, so history written here is what querySearchHistory reads
     * back.
     */
    private val searchRecordDao: SearchRecordDao = SearchRecordDao.getInstance()
    /**
     * Holds the hot-word request while it runs; clear() disposes it but leaves the container
     * usable for later queryData calls.
     */
    private val requests = CompositeDisposable()

    override fun attachView(view: GlobalSearch3Contract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun queryData() {
        // Both keys go in one comma-separated string, so a single request returns the hot words.
        netInterface.queryHotRecommend("hot_search_keyword,search_hot_keywords")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : Observer<HotRecommendNo> {
                override fun onSubscribe(d: Disposable) {
                    // Registering the disposable here is what lets onViewWillDisappear cancel the
                    // request before any result arrives.
                    requests.add(d)
                }

                override fun onNext(no: HotRecommendNo) {
                    // A reply with no data or no list sets an empty list, which clears the hot
                    // words on screen.
                    view?.setHotRecommend(no.data?.list ?: ArrayList())
                }

                // Errors are dropped, so the hot words shown before stay.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    override fun querySearchHistory(count: Int) {
        view?.setHistory(searchRecordDao.queryRecords(false, count))
    }

    override fun clearHistory() {
        searchRecordDao.delRecords()
        // The view is given an empty list directly instead of reading the DAO again after the
        // delete.
        view?.setHistory(ArrayList())
    }

    /**
     * The search is saved to history before the result screen opens, so it is listed when the
     * user comes back.
     */
    override fun search(content: String) {
        val record = SearchRecord()
        record.content = content
        // Without a logged-in user, the record is stored with an empty user id.
        record.createUserId = UserManager.getInstance().userInfo?.userId?.toString() ?: ""
        record.createTime = TimeUtils.getNowString()
        searchRecordDao.saveRecord(record)
        // The input box is updated before routing, so it shows the term when the user returns to
        // this screen.
        view?.setSearchContent(content)
        AppRouter.getInstance().openGlobalSearch4(content)
    }

    /**
     * A hot-word request still running when the screen is left is dropped.
     */
    override fun onViewWillDisappear() {
        requests.clear()
    }
}
