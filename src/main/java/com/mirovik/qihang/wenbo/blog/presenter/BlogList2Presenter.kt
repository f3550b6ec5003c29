/*
 * Runs the filter side of the artist list page. getFilter loads the filter options into the view,
 * and onFilterChanged updates the filter icon and posts the selection on the event bus. The count
 * of matches comes back through a second event and is shown by setOkText. The two event names tie
 * this presenter to whichever subscriber answers, and the answer is received only while the
 * presenter is bound, that is between attachView and detachView.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogList2FragmentContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.BlogListFilterBo
import com.mirovik.qihang.wenbo.pojo.dbo.BlogListDbo
import com.mirovik.qihang.wenbo.pojo.no.BlogListFilterNo
import com.mirovik.qihang.wenbo.pojo.no.ComplaintTypeNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the artist list page: it loads the inheritor filter and hands a new selection to
 * the inheritor list, which answers with the number of matching inheritors.
 */
class BlogList2Presenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), BlogList2FragmentContract.Presenter {

    /**
     * Null after detachView, so callbacks and events change nothing once the view is detached.
     */
    private var view: BlogList2FragmentContract.View? = null
    /**
     * Returned by EventBus.bind and needed by detachView to unbind.
     */
    private var binder: GpolloBinder? = null

    override fun attachView(view: BlogList2FragmentContract.View?) {
        this.view = view
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    /**
     * A "tab" of 1 opens the page on the inheritor tab.
     */
    override fun loadArguments(arguments: Bundle?) {
        // A missing or non-numeric tab gives null.
        view?.setCurrentItem(arguments?.getString("tab")?.toIntOrNull())
    }

    override fun getFilter() {
        // The request is dropped when the fragment view is destroyed, and a failure leaves the
        // filter as it was.
        netInterface.queryCmsArtistFilter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<BlogListFilterNo>() {
                    override fun onSuccess(no: BlogListFilterNo?) {
                        // The filter is mapped with no complaint types passed in.
                        view?.refreshFilter(BlogListDbo.getInstance().mapFilterSourceBo(no, null as ComplaintTypeNo?))
                    }

                    override fun onFail(no: BlogListFilterNo?) {
                    }
                })
    }

    override fun onFilterChanged(list: List<BlogListFilterBo>) {
        // The icon shows as active when any option is checked; an empty list shows it inactive.
        view?.setFilterIcon(list.any { it.isCheck })
        // The answer to this post arrives as event_blog2_filter_select_total.
        EventBus.post("event_blog2_filter_select", list)
    }

    @EventSubscribe("event_blog2_filter_select_total")
    fun onFilterTotal(total: Int) {
        view?.setOkText(total)
    }

    /**
     * The region map filters the inheritors by region.
     */
    override fun onFilterClick() {
        AppRouter.getInstance().openMasterMap()
    }

    override fun onServiceClick() {
        // The chat opens with the service id from the app configuration.
        AppRouter.getInstance().openChat(AppConfigManager.getInstance().serviceId)
    }
}
