/*
 * Runs a global search screen: it reads and clears local search history through a record DAO,
 * loads hot keywords from the network, and sends a chosen keyword either to a search page or, for
 * configured special keywords, to a redirect target. attachView stores the view and binds the
 * event handlers, and detachView drops both, so events only reach the presenter between those two
 * calls. setConfig supplies the mode and the fallback keyword that startSearch uses later. Both
 * network calls subscribe on io, deliver on the main thread and end at activity DESTROY.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.SearchTagBo
import com.mirovik.qihang.wenbo.pojo.dao.SearchRecordDao
import com.mirovik.qihang.wenbo.pojo.no.AppConfigNo
import com.mirovik.qihang.wenbo.pojo.no.HotRecommendNo
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord
import com.mirovik.qihang.wenbo.search.contract.GlobalSearch6Contract.GlobalSearchContract
import com.mirovik.qihang.wenbo.search.contract.GlobalSearch6Contract.GlobalSearchView
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.core.annotations.contrace.GpolloBinder
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class GlobalSearchPresenter3(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>) :
    LifecycleNetPresenter<ActivityEvent>(context, lifecycleProvider), GlobalSearchContract {

    /**
     * Every use goes through a safe call, so calls made after detachView do nothing.
     */
    private var view: GlobalSearchView? = null
    /**
     * Handle from EventBus.bind in attachView, handed back to EventBus.unbind in detachView.
     */
    private var eventRegistry: GpolloBinder? = null
    /**
     * Set by setConfig, overwritten by the mode-changed event, and passed on with each search.
     */
    private var mode: String? = null
    /**
     * Shown as the search hint and used as the keyword when the input is blank.
     */
    private var initialData: String? = null

    private var searchRecordDao: SearchRecordDao = SearchRecordDao.getInstance()

    override fun detachView() {
        this.view = null
        EventBus.unbind(eventRegistry)
    }

    override fun queryHistoryList(count: Int?) {
        // A null count becomes 0 and a null DAO result becomes an empty list, so the view always
        // gets a list.
        val list = searchRecordDao.queryRecords(false, count ?: 0) ?: mutableListOf()
        view?.showHistoryList(list)
    }

    private fun deleteAllHistory() {
        searchRecordDao.delRecords()
    }

    override fun queryHotRecommend2() {
        // Both hot keyword keys go in one comma-separated request.
        netInterface.queryHotRecommend("hot_search_keyword,search_hot_keywords")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : Observer<HotRecommendNo> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(hotRecommendNo: HotRecommendNo) {
                    // Nothing is shown unless both data and list are non-null.
                    hotRecommendNo.data?.list?.let {
                        // A list of 11 or more items is cut to its first 10. A list of 10 or fewer
                        // is shown whole.
                        if ((hotRecommendNo.data?.list?.size ?: 0) > 10) {
                            val subList = hotRecommendNo.data?.list?.subList(0, 10)
                            subList?.let {
                                view?.showHotRecommend(it)
                            }
                        } else {
                            view?.showHotRecommend(hotRecommendNo.data!!.list!!)
                        }
                    }
                }

                // Errors are dropped, so the view keeps whatever it showed before.
                override fun onError(e: Throwable) {
                }
            })
    }

    override fun clearAllHistory() {
        deleteAllHistory()
        // Pushes an empty list instead of querying the cleared table again.
        view?.showHistoryList(mutableListOf())
        view?.onHistoryCleared()
    }

    override fun startSearch(keyword: String?) {
        var data = keyword
        // An empty input falls back to the keyword passed in with the config
        if (keyword == null || keyword.trim().isEmpty()) {
            data = initialData ?: ""
            ClickTracker.trackDefaultKeywordSearch()
        }
        // The field then shows the keyword actually searched, for example the hint text after a
        // blank submit.
        view?.setSearchText(data)
        AppRouter.getInstance().openGlobalSearch7(data, mode)
        // The record is saved after routing. With no initial data, an empty keyword is routed and
        // saved.
        val record = convertSearchRecord(data)
        searchRecordDao.saveRecord(record)
    }

    private fun convertSearchRecord(s: String?): SearchRecord {
        // With no logged-in user, the record gets an empty user id.
        val userId = UserManager.getInstance()?.userInfo?.userId ?: ""
        val record = SearchRecord()
        record.content = s ?: ""
        record.createUserId = userId ?: ""
        record.createTime = TimeUtils.getNowString() ?: ""
        return record
    }

    @EventSubscribe("event_close_global_search3")
    fun closeSearch() {
        view?.close()
    }

    @EventSubscribe("event_delete_text_search6")
    fun clearSearchText() {
        view?.setSearchText("")
    }

    @EventSubscribe("event_search_mode_changed_search6")
    fun onSearchModeChanged(mode: String) {
        this.mode = mode
    }

    override fun attachView(view: GlobalSearchView?) {
        this.view = view
        eventRegistry = EventBus.bind(this)
    }

    override fun setConfig(intent: Bundle?) {
        // A missing bundle or key gives empty strings, not null.
        mode = intent?.getString("mode") ?: ""
        initialData = intent?.getString("data") ?: ""
        view?.setSearchHint(initialData)
        // Clearing the text leaves the hint visible.
        view?.setSearchText("")
    }

    override fun onTextChanged(txt: String) {
        // Non-empty text clears the field, and empty text closes the screen.
        if (txt.isNotEmpty()) {
            view?.setSearchText("")
        } else {
            view?.close()
        }
    }

    override fun onDeleteText(txt: String) {
        if (txt.isNotEmpty()) {
            view?.setSearchText("")
        }
    }

    override fun searchByTagName(name: String?) {
        // Wraps a bare name in a Tag so it passes through the same special keyword check as a
        // clicked tag.
        val tag = Tag()
        tag.name = name
        tagClick(tag)
    }

    override fun tagClick(c: Tag) {
        val arg = HashMap<String, String>()
        arg["key"] = ("search_spec_words")

        // Tags matching a configured special keyword open their redirect instead of a plain search
        netInterface.getAppVersion(arg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<AppConfigNo?>() {
                override fun onSuccess(t: AppConfigNo?) {
                    // A null response or config list ends here, so the click does nothing, not
                    // even a plain search.
                    val list = t?.data?.config ?: return
                    // If no entry has the special-words key, the loop ends without any search.
                    list.forEach { o ->
                        o?.let {
                            // An exception while parsing or routing one entry is swallowed, and
                            // the loop moves on to the next entry.
                            try {
                                if ("search_spec_words" == it.text) {
                                    val tagsJson = it.value
                                    val t = object : TypeToken<ArrayList<SearchTagBo>>() {}.type
                                    val tags = GsonUtils.getInstance().fromJson<ArrayList<SearchTagBo>>(tagsJson, t)
                                    // The first tag whose keyword equals the clicked name wins.
                                    // For keywords ["x", "abc"] and name "abc", the second tag's
                                    // redirect opens and onSuccess returns. A banner is built for
                                    // each tag before this comparison.
                                    tags?.forEach { tagBo ->
                                        val banner = BannerBo()
                                        banner.redirectItemId = tagBo.redirectItemId?.toString()
                                        banner.redirectType = tagBo.redirectType
                                        banner.redirectUrl = tagBo.redirectUrl ?: ""
                                        banner.tagName = tagBo.itemTitle ?: ""
                                        if (c.name != null && c.name == tagBo.keyword) {
                                            convertSearchRecord(tagBo.keyword).apply {
                                                searchRecordDao.saveRecord(this)
                                            }
                                            AppRouter.getInstance().openRouter(banner)
                                            return
                                        }
                                    }
                                    // Without a match, startSearch saves the record and routes as
                                    // a normal search. The return stops the scan of any later
                                    // entries.
                                    ClickTracker.trackTagSearch()
                                    startSearch(c.name ?: "")
                                    return
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                // On failure no search is run at all.
                override fun onFail(obj: AppConfigNo?) {
                }
            })

    }
}
