/*
 * Pairs the course detail screen's view with its presenter. The presenter reads its arguments
 * through setConfig, loads the course with queryData, exposes the course id and the loaded
 * CourseBo, and builds a share dialog builder. The view shows the detail, the subscribed or
 * unsubscribed state, and the introduction and catalog node lists.
 */
package com.mirovik.qihang.wenbo.course.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog

/**
 * 课程详情：课程信息、订阅状态、简介与目录页签、分享
 */
interface CourseDetailContract {

    interface View : BaseView<Presenter> {
        fun showDetailInfo(detail: CourseBo?, inInit: Boolean)

        fun showSubscribed()

        fun showUnsubscribed()

        fun subscribeClick(courseBo: CourseBo?)

        fun showFloatWithCreate()

        fun addData(convertCourseDetailTabNodeList: ArrayList<NodeBo<String, Any>>?)

        fun setContent(list: ArrayList<NodeBo<String, Any>>?)

        fun setCatalog(list: ArrayList<NodeBo<String, Any>>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData(isInit: Boolean)

        fun getId(): String

        fun getCourseBo(): CourseBo?

        fun share(): ShareActivityDialog.Builder?
    }
}
