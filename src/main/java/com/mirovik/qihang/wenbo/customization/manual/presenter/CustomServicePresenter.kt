/*
 * Pages through the user's customization requests twenty at a time and hands them to the list as
 * converted nodes. loadData and onRefresh both restart at page 1 and replace the list, while
 * onLoadMore requests the next page and appends it. All three share the page counter, which
 * advances only after successful, non-empty responses. Requests are dropped when the activity is
 * destroyed.
 */
package com.mirovik.qihang.wenbo.customization.manual.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.manual.contract.CustomServiceContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.dbo.CustomServiceDbo
import com.mirovik.qihang.wenbo.pojo.no.UserCustomizationNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的定制咨询：分页查询用户提交的定制需求
 */
class CustomServicePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CustomServiceContract.Presenter {

    private var view: CustomServiceContract.View2? = null
    private var binder: GpolloBinder? = null
    /**
     * Next page to request, starting at 1.
     */
    private var page = 1

    override fun attachView(view: CustomServiceContract.View2?) {
        this.view = view
        this.binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    override fun loadData() {
        queryData(RequestMode.REFRESHING)
    }

    override fun onRefresh() {
        queryData(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        queryData(RequestMode.LOADING)
    }

    /**
     * A row opens the detail of that request.
     */
    override fun onItemClick(bean: UserCustomizationBo?) {
        // A null row opens nothing.
        bean ?: return
        AppRouter.getInstance().openQuestionDetail(bean.id)
    }

    /**
     * Modes are compared by operate, so any mode whose operate matches REFRESHING counts as a
     * refresh. Example: a refresh sends page 1, gets 20 rows and page becomes 2. A load more sends
     * 2, gets 5 rows and page becomes 3, with more still allowed. The next load gets none, and
     * loading more stops.
     */
    private fun queryData(requestMode: RequestMode) {
        if (requestMode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.queryMasterCustomizeList(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<UserCustomizationNo>() {
                override fun onSuccess(no: UserCustomizationNo?) {
                    val list = no?.data?.list
                    // The converter's result is passed on even when the list is empty or null.
                    val nodeList = CustomServiceDbo.getInstance().convertCustomNodeList(list)
                    // The page advances only after a non-empty page; an empty one ends loading
                    // more.
                    if (list != null && list.isNotEmpty()) {
                        page++
                        view?.canLoadMore(true)
                    } else {
                        view?.canLoadMore(false)
                    }
                    if (requestMode.operate == RequestMode.REFRESHING.operate) {
                        view?.setData(nodeList)
                        view?.refreshFinish()
                    } else {
                        view?.addData(nodeList)
                        view?.loadFinish()
                    }
                }

                // Both finish callbacks are called because the mode is not checked on failure.
                // page keeps its value, so the same page is requested again next time.
                override fun onFail(no: UserCustomizationNo?) {
                    // Only this return code closes the screen, as on the other customization
                    // screens.
                    if (no != null && no.returnCode == -10250000) {
                        view?.close()
                    }
                    view?.refreshFinish()
                    view?.loadFinish()
                }
            })
    }
}
