package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch7Contract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 搜索结果：打开时按搜索词建立各结果页，并选中 mode 指定的页；切换页签时把 mode 告诉搜索入口页
 */
class SearchPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), GlobalSearch7Contract.Presenter {

    private var view: GlobalSearch7Contract.View? = null

    override fun attachView(view: GlobalSearch7Contract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * The mode is the index of the result page to show first. A missing or unreadable mode shows
     * the first page.
     */
    override fun initData(bundle: Bundle?) {
        val key = bundle?.getString("data") ?: ""
        view?.setSearchContent(key)
        view?.initFragment(key)
        view?.initViewPager()
        view?.initTabLayout()
        view?.setCurrentItem(bundle?.getString("mode")?.toIntOrNull() ?: 0)
    }

    /**
     * The result pages already exist, so a new search is handed to them as an event.
     */
    override fun search(content: String) {
        EventBus.post("event_search_text", content)
    }

    /**
     * The search entry page underneath opens the next result screen on the same page.
     */
    override fun selectTab(position: Int) {
        EventBus.post("event_search_mode_changed_search6", position.toString())
    }

    override fun clearSearch() {
        EventBus.post("event_delete_text_search6")
    }
}
