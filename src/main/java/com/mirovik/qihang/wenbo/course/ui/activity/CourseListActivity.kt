/*
 * Shows the course list with pull-to-refresh and load-more, as the view of CourseListContract.
 * Gestures and the first query each call queryCourseList with a RequestMode. The presenter answers
 * with setCourseList or addCourseList, then canLoadMore and finishLoading. Tapping a course opens
 * its detail screen by id.
 */
package com.mirovik.qihang.wenbo.course.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.course.adapter.CourseListAdapter
import com.mirovik.qihang.wenbo.course.contract.CourseListContract
import com.mirovik.qihang.wenbo.course.presenter.CourseListPresenter
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import kotlinx.android.synthetic.main.activity_course_list.*

/**
 * 课程列表
 */
class CourseListActivity : BaseAppCompatActivity(), CourseListContract.View {

    private var presenter: CourseListContract.Presenter? = null
    private var adapter: CourseListAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.activity_course_list

    override fun initPresenter() {
        // The activity serves as both the context and the lifecycle provider whose destroy event
        // ends pending requests.
        presenter = CourseListPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = CourseListAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun setEventAfterInit() {
        refreshLayout.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.queryCourseList(RequestMode.REFRESHING)
            }

            override fun onLoadMore() {
                presenter?.queryCourseList(RequestMode.LOADING)
            }
        })
        adapter?.setOnCourseClickListener(object : CourseListAdapter.OnCourseClickListener {
            override fun onCourseClick(holder: BaseViewHolder?, course: CourseBo?) {
                // A null course or course id is ignored.
                course?.courseId?.let { AppRouter.getInstance().openCourseDetail(it) }
            }
        })
    }

    override fun queryDataWhenCreate() {
        // FIRST_REQUEST is not LOADING, so the presenter restarts at page 1 and replaces the list.
        presenter?.queryCourseList(RequestMode.FIRST_REQUEST)
    }

    override fun setCourseList(list: ArrayList<NodeBo<String, Any>>?) {
        // A null list clears the rows rather than leaving the old ones.
        adapter?.setNewData(list ?: ArrayList())
    }

    override fun addCourseList(list: ArrayList<NodeBo<String, Any>>?) {
        if (!list.isNullOrEmpty()) {
            adapter?.addData(list)
        }
    }

    override fun canLoadMore(canLoadMore: Boolean) {
        // The presenter turns this off after a page shorter than its page size, which stops
        // further pulls up.
        refreshLayout.setCanPullUp(canLoadMore)
    }

    override fun finishLoading() {
        refreshLayout.finishRefreshAndLoad()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    companion object {
        /**
         * Tag of the audio float shown over the course screens.
         */
        @JvmStatic
        fun getPageTag(): String = CourseListActivity::class.java.simpleName
    }
}
