package com.mirovik.qihang.wenbo.course.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.course.contract.CourseDetailListContract
import com.mirovik.qihang.wenbo.course.ui.fragment.CourseDetailListFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.CourseChapterBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.CourseDbo
import com.mirovik.qihang.wenbo.pojo.no.CourseChapterListNo
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The introduce tab shows the course's rich introduction; the catalog tab pages through the
 * chapters in the order of the course's sort flag (0 ascending, 1 descending).
 */
class CourseDetailListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CourseDetailListContract.Presenter {

    private var view: CourseDetailListContract.View? = null
    private var binder: GpolloBinder? = null

    private var courseId = ""
    private var type: String? = null
    private var courseBo: CourseBo? = null

    /**
     * Next catalog page to request; a refresh starts again at 1.
     */
    private var pageIndex = 1

    /**
     * Counts catalog requests; only the answer to the latest one is shown.
     */
    private var catalogRequest = 0

    override fun attachView(view: CourseDetailListContract.View?) {
        this.view = view
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(binder)
    }

    override fun parseArguments(arguments: Bundle?) {
        courseId = arguments?.getString("id") ?: ""
        type = arguments?.getString("type")
        courseBo = JsonUtils3.getInstance().fromJson(arguments?.getString("data"), CourseBo::class.java)
    }

    override fun queryData() {
        if (type == CourseDetailListFragment.TYPE_INTRODUCE) {
            view?.setLoadMoreEnable(false)
            view?.setCatalog(CourseDbo.getInstance().json2RichNodeList(courseBo?.introduction))
        } else {
            queryCatalog(RequestMode.REFRESHING)
        }
    }

    override fun queryCatalog(mode: RequestMode) {
        val isLoading = mode == RequestMode.LOADING
        val request = ++catalogRequest
        if (!isLoading) {
            pageIndex = 1
        }
        // No further page is asked for until this one has arrived.
        view?.setLoadMoreEnable(false)
        netInterface.queryCourseChapterList(courseBo?.sort ?: 0, courseId, pageIndex, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<CourseChapterListNo>() {
                override fun onSuccess(no: CourseChapterListNo?) {
                    if (request != catalogRequest) return
                    val list = no?.data?.list
                    val slimCourse = no?.data?.slimCourse
                    if (slimCourse != null) {
                        courseBo?.slimCourse = slimCourse
                    }
                    // Only the first page starts with the header that shows the progress and the
                    // sort switch.
                    val nodes = CourseDbo.getInstance().convert2CatalogList(list, courseBo ?: CourseBo(), !isLoading)
                    if (isLoading) {
                        view?.addCatalog(nodes)
                    } else {
                        view?.setCatalog(nodes)
                    }
                    if (!list.isNullOrEmpty()) {
                        pageIndex++
                    }
                    view?.setLoadMoreEnable((list?.size ?: 0) >= PAGE_SIZE)
                }

                override fun onFail(no: CourseChapterListNo?) {
                    if (request != catalogRequest) return
                    view?.setLoadMoreEnable(false)
                }
            })
    }

    override fun sortCatalog(sort: Int) {
        courseBo?.sort = sort
        queryCatalog(RequestMode.REFRESHING)
    }

    /**
     * A subscribed course opens the chapter; otherwise the subscription is offered first.
     */
    override fun onChapterClick(bean: CourseChapterBo) {
        if (courseBo?.subscribed == 1) {
            AppRouter.getInstance().openChapterList(bean.courseChapterId)
        } else {
            view?.showSubscribeDialog(courseBo)
        }
    }

    /**
     * The detail screen posts the course as JSON whenever it is loaded or subscribed.
     */
    @EventSubscribe("event_course_subscribe_data")
    fun onMessage(json: String?) {
        val bo = JsonUtils3.getInstance().fromJson(json, CourseBo::class.java) ?: return
        // The local sort flag is kept.
        bo.sort = courseBo?.sort ?: bo.sort
        courseBo = bo
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
