/*
 * Pairs the subscribe dialog with a presenter that subscribes to a course by id and reports
 * success through onSubscribed.
 */
package com.mirovik.qihang.wenbo.course.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 课程订阅弹框
 */
interface CourseSubscribeContract {

    interface View : BaseView<Presenter> {
        fun onSubscribed()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun subscribe(courseId: String?)
    }
}
