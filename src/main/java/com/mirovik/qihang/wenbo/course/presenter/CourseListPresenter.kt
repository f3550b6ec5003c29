/*
 * Pages the course list for CourseListContract.View. Each queryCourseList call fetches one page of
 * 20 on an IO thread, converts it to nodes on the main thread, and either replaces or extends the
 * view's list. The pageIndex field is shared between calls and moves forward only after a
 * non-empty page. Results stop at activity destroy, and a detached view receives nothing.
 */
package com.mirovik.qihang.wenbo.course.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.course.contract.CourseListContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.CourseDbo
import com.mirovik.qihang.wenbo.pojo.no.CourseListNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseListPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CourseListContract.Presenter {

    private var view: CourseListContract.View? = null

    /**
     * Next page to request; any mode other than LOADING starts again at 1.
     */
    private var pageIndex = 1

    override fun attachView(view: CourseListContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun queryCourseList(mode: RequestMode) {
        if (mode != RequestMode.LOADING) {
            pageIndex = 1
        }
        // The request shows loading through LoadingTransformer, given the current view. The mode
        // is captured so that the answer still knows whether to append.
        netInterface.queryCourseList(pageIndex, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<CourseListNo, CourseListNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CourseListNo>() {
                override fun onSuccess(no: CourseListNo?) {
                    val list = no?.data?.list
                    val nodes = CourseDbo.getInstance().convertCourseNodeList(list)
                    if (mode == RequestMode.LOADING) {
                        view?.addCourseList(nodes)
                    } else {
                        view?.setCourseList(nodes)
                    }
                    // When page 2 is asked for, 20 rows move pageIndex to 3 with loading kept on,
                    // 7 rows move it to 3 with loading off, and no rows leave it at 2.
                    if (!list.isNullOrEmpty()) {
                        pageIndex++
                    }
                    // A short page is the last one.
                    view?.canLoadMore((list?.size ?: 0) >= PAGE_SIZE)
                    view?.finishLoading()
                }

                override fun onFail(no: CourseListNo?) {
                    // pageIndex is left as it was, so the next pull asks for the same page again.
                    view?.finishLoading()
                    view?.showNetworkError()
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
