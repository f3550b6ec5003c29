/*
 * Presenter for a search screen. Typed text goes into a subject that start() debounces; non-empty
 * text is then posted on EventBus as "event_search". Keyword tags come from a network call and are
 * shown by the view. attachView and detachView hold the view and the EventBus registration, and
 * start must run before typed text can trigger searches.
 */
package com.mirovik.qihang.wenbo.global.presenter

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.lfflowlayout.lib.Tag
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch2Contract
import com.mirovik.qihang.wenbo.pojo.dbo.KeywordDbo
import com.mirovik.qihang.wenbo.pojo.no.KeywordNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class GlobalSearch2Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(context, provider), GlobalSearch2Contract.Presenter {
    private var keywordDbo: KeywordDbo? = KeywordDbo.getInstance()
    private var view: GlobalSearch2Contract.View? = null
    /**
     * A BehaviorSubject keeps the latest text, so text typed before start() subscribes still
     * reaches the debounce.
     */
    private val searchSubject: BehaviorSubject<String>? = BehaviorSubject.create()
    private var searchDisposable: GpolloBinder? = null


    /******************Keyword 关键字******************/
    private var keywordTags: ArrayList<Tag>? = null

    /**
     * With text in the field, a press clears it. With an empty field, a press closes the view.
     */
    override fun onCancelClick(key: String) {
        if (key.isNotEmpty()) {
            view?.setSearchText("")
            return
        }
        view?.close()
    }

    override fun onKeywordClick(pos: Int) {
        // If keywords have not loaded yet, keywordTags is null and the view receives null.
        view?.setSearchText(keywordTags?.get(pos)?.name)
    }

    override fun onSearchTextChanged(key: String) {
        searchSubject?.onNext(key)
    }

    override fun search(key: String) {
        // Only the trimmed text is checked, and the key is posted untrimmed.
        if (key.trim().isEmpty()) {
            ToastUtils.showShort("请输入你想搜索的内容")
            return
        }
        EventBus.post("event_search_text", key)
    }

    override fun onSearchClick(key: String) {
        // Blank text is dropped without the toast that search shows.
        if (key.trim().isEmpty()) {
            return
        }
        EventBus.post("event_search", key)
    }

    override fun queryKeywords() {
        getNetInterface()
                .keywords
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(object : Observer<KeywordNo> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: KeywordNo) {
                        keywordTags = keywordDbo?.keywords2Tags(t.data?.list)
                        view?.showKeywordTags(keywordTags)
                    }

                    // A failed request leaves keywordTags and the shown tags as they were.
                    override fun onError(e: Throwable) {

                    }

                })
    }

    override fun attachView(view: GlobalSearch2Contract.View?) {
        this.view = view
        // The returned binder is kept so that detachView can unregister it.
        searchDisposable = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(searchDisposable)
    }

    override fun start(delay: Long) {
        // With delay 300, typing "a" then "ab" within 300 ms emits only "ab", 300 ms after the
        // last keystroke. The chain is bound until DESTROY, so it outlives pauses.
        searchSubject?.debounce(delay, TimeUnit.MILLISECONDS)
                ?.filter(NonEmptyPredicate)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                ?.doOnNext {
                    onSearchClick(it)
                }?.subscribe()
    }

    // Lets only non-empty search text through to the delayed search.
    private object NonEmptyPredicate : Predicate<String> {
        override fun test(t: String): Boolean {
            return isNotEmpty(t)
        }

        private fun isNotEmpty(t: String): Boolean {
            return t.isNotEmpty()

        }
    }

}
