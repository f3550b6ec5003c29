package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch4Contract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 商品搜索结果：按搜索词建立各结果页，再次搜索时通知各结果页
 */
class GlobalSearch4PresenterImpl(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), GlobalSearch4Contract.Presenter {

    private var view: GlobalSearch4Contract.View? = null

    override fun initialize(view: GlobalSearch4Contract.View?) {
        this.view = view
    }

    override fun detach() {
        view = null
    }

    override fun initSearchContent(bundle: Bundle?) {
        // The pages are built once, for the keyword the screen was opened with.
        val key = bundle?.getString("data") ?: ""
        view?.setSearchContent(key)
        view?.initFragment(key)
    }

    /**
     * The result pages already exist, so a new search is handed to them as an event.
     */
    override fun searchContentOnresume(content: String) {
        view?.setSearchContent(content)
        EventBus.post("event_search_text", content)
    }
}
