/*
 * Drives a topic search screen: attachView registers it on an event bus, and the events it
 * receives start network requests. Each request runs on an io thread, returns on the main thread
 * and stops at the fragment's DESTROY event. Typed keys fetch suggestions. Submitted text starts a
 * paged search; with no submitted text, refresh and load-more page through hot topics instead.
 * Both paged loads share one page counter, and the view gets both result lists together through
 * showTopics. detachView clears the view and unregisters from the bus.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.network.authorization.cache.Author
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.no.HotTopicListNo
import com.mirovik.qihang.wenbo.pojo.no.KeyValueTopicListNo
import com.mirovik.qihang.wenbo.pojo.no.TopicDetailListNo
import com.mirovik.qihang.wenbo.search.contract.TopicContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopicSearchPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    LifecycleNetPresenter<FragmentEvent>(context, provider),
    TopicContract.Presenter {
    /**
     * Nullable so callbacks that arrive after detachView are dropped by the safe calls instead of
     * reaching a dead view.
     */
    private var view:TopicContract.TopicView? = null
    /**
     * Binder returned by EventBus.register in attachView, kept so detachView can unregister the
     * same subscription.
     */
    private var lifecycleSubscription: GpolloBinder? = null
    private var keyClick: String? = null
    /**
     * Snapshot of the author at initAuthor time, used only to detect a user change.
     */
    private var author: Author? = null
    override fun initAuthor() {
        author = AuthorManager.getInstance().getAuthor()
    }

    override fun reloadDataIfUserChanged() {
        // The comparison is null-safe, so a missing author on both sides counts as unchanged; a
        // change only replaces the snapshot and starts no request.
        if (AuthorManager.getInstance().getAuthor()?.userId != author?.userId) {
            author = AuthorManager.getInstance().getAuthor()
        }
    }

    override fun detachView() {
        view = null
        EventBus.unregister(lifecycleSubscription)
    }

    private var type: String? = null
    override fun setType(t: String?) {
        // A null type becomes an empty string, so it matches neither type checked in
        // topicSmartAlert.
        this.type = t ?: ""
    }

    private var recommendTopics: ArrayList<TopicBo>? = null
    private var searchTopics: ArrayList<TopicBo>? = null
    /**
     * Shared by hot-topic and search paging, so switching between the two reuses whichever page
     * count the last load left.
     */
    private var pages = 1
    /**
     * Latest key from event_search; topicSmartAlert sends this field, not its own argument.
     */
    private var searchKey = ""
    /**
     * Set only by onSearchTextClick; once non-empty, refresh and load-more go to the search
     * request instead of hot topics.
     */
    private var searchText = ""

    override fun onLoadMore() {
        if (searchText.isNotEmpty()) {
            loadSearchTopics(RequestMode.LOADING, searchText)
        } else {
            loadHotTopics(RequestMode.LOADING)
        }
    }

    override fun onRefresh() {
        if (searchText.isNotEmpty()) {
            loadSearchTopics(RequestMode.REFRESHING, searchText)
        } else {
            loadHotTopics(RequestMode.REFRESHING)
        }

    }

    @EventSubscribe("event_search")
    fun onSearch(key: String) {
        // Stored before the request because topicSmartAlert reads searchKey when building the
        // call.
        searchKey = key
        view?.setEmptyView()
        view?.setPullDownEnable(true)
        topicSmartAlert(key)
    }

    @EventSubscribe("event_search_text")
    fun onSearchTextClick(key: String) {
        searchText = key
        // The search request reads searchText, which was just set to this same key.
        loadSearchTopics(RequestMode.REFRESHING, key)
    }

    /**
     * Maps each entry's value to topicId and text to topicName, with a null feedTotal becoming 0;
     * a null response or list gives an empty list.
     */
    private fun convert(value: KeyValueTopicListNo?): ArrayList<TopicBo> {
        val topics = ArrayList<TopicBo>()
        value?.data?.list?.let {
            for (bo in it) {

                TopicBo().apply {
                    this.topicId = bo?.value
                    this.topicName = bo?.text
                    this.feedTotal = bo?.feedTotal ?: 0
                }.let {
                    topics.add(it)
                }
            }
        }
        return topics
    }

    override fun topicSmartAlert(key: String) {

        // The request sends searchKey, while the key argument is used for the new-topic entry and
        // the no-match message.
        netInterface.topicSmartAlert(searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<KeyValueTopicListNo>() {
                    override fun onSuccess(data: KeyValueTopicListNo?) {
                        convert(data).let {
                            if (it.size > 0) {
                                var isContain = false
                                // return@forEach ends only the current lambda call, so scanning
                                // continues, but once the flag is set it stays true.
                                it.forEach { topic ->
                                    if (topic.topicName == searchKey) {
                                        isContain = true
                                        return@forEach
                                    }
                                }
                                // Offer the typed key as a new topic when no suggestion matches it exactly
                                if (!isContain && (type == "topic_new_create" || type == "topic_select")) {
                                    // Put at index 0 so the offer to create the topic appears
                                    // first, marked with isNewTopic = 1 and an empty cover.
                                    TopicBo().apply {
                                        this.topicName = key
                                        this.isNewTopic = 1
                                        this.coverUrls = ""
                                    }.let {
                                        bo ->
                                            it.add(0, bo)
                                    }
                                }
                                if (it.size <= 0) {
                                    view?.showNoMatchTopic(key)
                                }
                                view?.showSmartAlertTopics(it)
                            } else {
                                // An empty suggestion list shows the no-match state for the typed
                                // key.
                                view?.showNoMatchTopic(key)
                            }
                        }
                    }

                    // Suggestion failures are ignored and leave the current view unchanged.
                    override fun onFail(data: KeyValueTopicListNo?) {}
                })
    }

    override fun loadHotTopics(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            // A refresh always restarts at page 1.
            pages = 1
        }
        // Asks for 20 topics of the given page, with a first argument of "0".
        netInterface.hotTopicList("0", pages, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))

                .subscribe(object : NetCallback<HotTopicListNo>() {
                    override fun onSuccess(data: HotTopicListNo?) {
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            // Page 1 has been loaded, so the next load-more asks for page 2.
                            pages = 2
                            view?.setLoadMoreEnabled(true)
                            // The hot list goes into searchTopics and is shown together with
                            // whatever recommendTopics already holds.
                            searchTopics = data?.data?.list
                            view?.showTopics(recommendTopics, searchTopics)
                            view?.finishRefresh()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            // A null or empty page turns load-more off and leaves pages unchanged.
                            if (data?.data?.list == null || data!!.data!!.list.isEmpty()) {
                                view?.setLoadMoreEnabled(false)
                            } else {
                                pages += 1
                                view?.addTopics(data?.data?.list)
                            }
                            view?.finishLoadMore()
                        }

                    }

                    // Both indicators are stopped whatever the mode, so the view never stays in a
                    // loading state.
                    override fun onFail(data: HotTopicListNo?) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }

                })
    }

    override fun setKeyClick(value: String?) {
        keyClick = value
    }

    override fun loadSearchTopics(mode: RequestMode, key: String) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pages = 1
        }
        // Argument order here is text, size 20, then page, unlike hotTopicList, which takes the
        // page before the size.
        netInterface.search2Topic(searchText, 20, pages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<TopicDetailListNo>() {
                    override fun onSuccess(data: TopicDetailListNo?) {
                        if (mode.operate == RequestMode.REFRESHING.operate) {
                            pages = 2
                            view?.setLoadMoreEnabled(true)
                            // A missing list becomes an empty one, so showTopics gets a non-null
                            // search list.
                            recommendTopics = data?.data?.list?: ArrayList()
                            view?.showTopics(recommendTopics, searchTopics)
                            view?.finishRefresh()
                        } else if (mode.operate == RequestMode.LOADING.operate) {
                            if (data?.data?.list == null || data!!.data!!.list.isEmpty()) {
                                view?.setLoadMoreEnabled(false)
                            } else {
                                pages += 1
                                view?.addTopics(data?.data?.list)
                            }
                            view?.finishLoadMore()
                        }

                    }

                    // 获取搜索搜词失败
                    override fun onFail(data: TopicDetailListNo?) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }
                })
    }

    override fun attachView(view: TopicContract.TopicView?) {
        this.view = view
        // The view is set before registering, so events delivered right after registration already
        // have a view to update.
        lifecycleSubscription = EventBus.register(this)
    }
}
