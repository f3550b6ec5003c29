/*
 * Shows a publish-entrance dialog with four publish options and a calendar panel. initialize
 * creates and attaches the presenter, queryDataWhenCreate asks it for the calendar, and the
 * presenter then calls setCalendar to fill the text views. Each option opens a screen through
 * AppRouter and then dismisses the dialog; tapping the content view also dismisses it.
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

import android.view.View
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.blog.contract.PublishEntranceDialogContract
import com.mirovik.qihang.wenbo.blog.presenter.PublishEntranceDialogPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CalendarBo
import com.mirovik.qihang.wenbo.pojo.bo.WeekType
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlinx.android.synthetic.main.fragment_publish_entrance_dialog.*

/**
 * 发布入口弹框
 */
class PublishEntranceDialogFragment : BaseAppCompatDialogFragment(), PublishEntranceDialogContract.View {


    override fun getLayoutID(): Int {
        return R.layout.fragment_publish_entrance_dialog
    }

    private var presenter : PublishEntranceDialogContract.Presenter? = null

    // queryCalendar only runs after this has set presenter; before that, the ?. call in
    // queryDataWhenCreate skips it.
    override fun initialize() {
        presenter = PublishEntranceDialogPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun queryDataWhenCreate() {
        presenter?.queryCalendar()
    }

    override fun setEventAfterInit() {

        // Each option handler navigates first and dismisses last; three of them also record the
        // click with Tracker.
        llLongText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                //打开长文编辑界面
                AppRouter.getInstance().openBlogPublish3(null)
                Tracker.ClickTracker.trackClick()
                dismiss()
            }
        })

        llVideo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                //打开视频编辑界面
                AppRouter.getInstance().openBlogPublish2(null)
                Tracker.ClickTracker.trackClick()
                dismiss()
            }
        })

        llSimpleText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                //打开简单文字编辑界面
                AppRouter.getInstance().openBlogPublish(null)
                Tracker.ClickTracker.trackClick()
                dismiss()
            }
        })

        // Unlike the other three options, the topic option records no click.
        llTopic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //打开新建话题界面
                AppRouter.getInstance().openSearchLevel("topic_new_create")
                dismiss()
            }
        })

        // contentView may be null, and then no dismiss-on-tap listener is set.
        contentView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    // Kotlin string templates print null as "null", so a missing calendarBo or field appears as
    // that text.
    override fun setCalendar(calendarBo: CalendarBo?) {

        tvDay?.text = "${calendarBo?.day}"
        // The week value is turned into display text by WeekType.getWeekTypeByValue and placed on
        // the second line, after the year and month.
        tvDate?.text = "${calendarBo?.year}年${calendarBo?.month}月\n${WeekType.getWeekTypeByValue(calendarBo?.week)}"
        tvMonthDay?.text = "${calendarBo?.cnmonth}月${calendarBo?.cnday}"
        tvZodiacYear?.text = "${calendarBo?.cyclicalYear}年 ${calendarBo?.animal}年"
        tvZodiacMonth?.text = "${calendarBo?.cyclicalMonth}月 ${calendarBo?.cyclicalDay}"

        // The suit string is split on commas and each part goes on its own line, so "a,b" becomes
        // "a\nb\n". A null suit leaves the text empty.
        val appropriateList: List<String>? = calendarBo?.suit?.split(",")

        val appropriateBuilder = StringBuilder()
        appropriateList?.forEach {
            appropriateBuilder.append(it + "\n")
        }

        tvAppropriate?.text = appropriateBuilder

        // The taboo string is formatted the same way as suit above.
        val avoidList: List<String>? = calendarBo?.taboo?.split(",")

        val avoidBuilder = StringBuilder()
        avoidList?.forEach {
            avoidBuilder.append(it + "\n")
        }

        tvAvoid?.text = avoidBuilder
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
