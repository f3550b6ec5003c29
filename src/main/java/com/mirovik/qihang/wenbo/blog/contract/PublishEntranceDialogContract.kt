/*
 * Contract of the publish entrance dialog: the presenter is configured by a Bundle, queries the
 * day's calendar and hands the View a nullable CalendarBo to show.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CalendarBo

/**
 * 发布入口弹框：显示当天黄历，选择发布长文、视频、短文或新建话题
 */
interface PublishEntranceDialogContract {

    interface View : BaseView<Presenter> {
        fun setCalendar(calendarBo: CalendarBo?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(extraConfig: Bundle?)

        fun queryCalendar()
    }
}
