/*
 * Pairs a course detail tab with its presenter. Arguments are parsed first, then queryData fills
 * either the introduction or the catalog, and later catalog pages arrive through addCatalog.
 */
package com.mirovik.qihang.wenbo.course.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.CourseChapterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 课程详情页签：简介或按顺序分页的章节目录
 */
interface CourseDetailListContract {

    interface View : BaseView<Presenter> {
        fun setCatalog(data: ArrayList<NodeBo<String, Any>>?)

        fun addCatalog(data: ArrayList<NodeBo<String, Any>>?)

        fun addData(data: ArrayList<NodeBo<String, Any>>?)

        fun setLoadMoreEnable(loadEnable: Boolean)

        /**
         * CourseDetailListPresenter calls this when a chapter is tapped on a course whose
         * subscribed flag is not 1.
         */
        fun showSubscribeDialog(courseBo: CourseBo?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun parseArguments(arguments: Bundle?)

        fun queryData()

        fun queryCatalog(mode: RequestMode)

        fun sortCatalog(sort: Int)

        fun onChapterClick(bean: CourseChapterBo)
    }
}
