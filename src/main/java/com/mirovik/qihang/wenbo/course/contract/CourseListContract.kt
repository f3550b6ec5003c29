/*
 * Pairs the course list screen with a presenter that pages courses. The mode decides whether a
 * page replaces or extends the list, and the view is told whether more can be loaded and when
 * loading has ended.
 */
package com.mirovik.qihang.wenbo.course.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 课程列表：分页查询课程
 */
interface CourseListContract {

    interface View : BaseView<Presenter> {
        fun setCourseList(list: ArrayList<NodeBo<String, Any>>?)

        fun addCourseList(list: ArrayList<NodeBo<String, Any>>?)

        fun canLoadMore(canLoadMore: Boolean)

        fun finishLoading()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryCourseList(mode: RequestMode)
    }
}
