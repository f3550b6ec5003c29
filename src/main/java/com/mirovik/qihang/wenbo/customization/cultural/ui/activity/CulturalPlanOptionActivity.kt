/*
 * Collects a custom cultural plan and hands it on for display. Picking a date fills the shared
 * mPlan. The commit button requires that date, turns the first thumb of each slider into a budget
 * and a count, and asks for confirmation. Only the confirm button routes to the scheme details
 * screen with mPlan. The presenter is attached in initPresenter and released in detachView.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalPlanContract
import com.mirovik.qihang.wenbo.cultural.presenter.ViewAttachPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanOptionBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.date.DatePickerDialog
import com.mirovik.qihang.wenbo.widget.wheelpicker.date.WheelDatePicker
import kotlinx.android.synthetic.main.activity_cultural_plan_option.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CulturalPlanOptionActivity : BaseAppCompatActivity(), CulturalPlanContract.View {

    /**
     * Set in initPresenter and cleared of its view in detachView. Nothing else in this screen
     * calls it.
     */
    private var mPresenter: CulturalPlanContract.Presenter? = null
    //定制方案
    private val mPlan = CulturalPlanOptionBo()

    override fun getLayoutID(): Int = R.layout.activity_cultural_plan_option

    override fun initPresenter() {
        val presenter = ViewAttachPresenter(this, this)
        mPresenter = presenter
        presenter.attachView(this)
    }

    override fun initialize() {}

    override fun setEventAfterInit() {
        llDate.setOnClickListener { showDateDialog() }
        btnCommit.setOnClickListener {
            Tracker.ClickTracker.trackClick()
            // The date is set only by the picker's onDatePicked, so committing before a pick shows
            // the toast and returns before budget and count are written.
            if (TextUtils.isEmpty(mPlan.date)) {
                ToastUtils.showShort("请选择日期")
                return@setOnClickListener
            }
            //滑块档位换算为预算和数量
            val moneyIndex = seekBarMoney.rangeSeekBarState[0].value.toInt()
            val countIndex = seekBarCount.rangeSeekBarState[0].value.toInt()
            // The slider value is truncated to an index. For example, money at 2.0 gives a budget
            // of 2000, and count at 1.0 gives 10.
            mPlan.budgetEnd = getPriceByStep(moneyIndex)
            mPlan.count = getCountByStep(countIndex)
            showCommonDialog()
        }
    }

    override fun queryDataWhenCreate() {}

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    /**
     * Years offered run from the current year to two years ahead. Scrolling and cancelling leave
     * the plan untouched.
     */
    private fun showDateDialog() {
        DatePickerDialog.DatePickerBuilder()
                .fragmentManager(supportFragmentManager)
                .onDatePickedListener(object : DatePickerDialog.OnDatePickedListener {
                    override fun onDateScrolled(picker: WheelDatePicker?, date: Date?) {
                    }

                    override fun onCancel() {
                    }

                    override fun onDatePicked(picker: WheelDatePicker?, date: Date?) {
                        // The label shows the localized year-month-day form, while mPlan stores
                        // yyyy-MM-dd.
                        tvDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy年MM月dd日"))
                        mPlan.date = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
                    }
                })
                .minYear(Calendar.getInstance().get(Calendar.YEAR))
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2)
                .build()
                .show()
    }

    /**
     * Indexes 0 to 3 map to 1, 10, 50 and 200. Any other index falls through and returns 0.
     */
    private fun getCountByStep(countIndex: Int): Int {
        var count = 0
        when (countIndex) {
            0 -> count = 1
            1 -> count = 10
            2 -> count = 50
            3 -> count = 200
        }
        return count
    }

    /**
     * Indexes 0 to 3 map to 50, 500, 2000 and 10000. Any other index returns 0.
     */
    private fun getPriceByStep(moneyIndex: Int): Int {
        var price = 0
        when (moneyIndex) {
            0 -> price = 50
            1 -> price = 500
            2 -> price = 2000
            3 -> price = 10000
        }
        return price
    }

    /**
     * The plan is passed as it stands after the commit handler has filled it. The safe call skips
     * showing when build returns null.
     */
    private fun showCommonDialog() {
        CommonDialog.Builder()
                .fragmentManager(supportFragmentManager)
                .title("提示")
                .content("您确认提交该定制方案么")
                .confirmText("确认")
                .cancelText("取消")
                .rightButtonClickListener { AppRouter.getInstance().openCulturalSchemeDetails(mPlan) }
                .build()
                ?.show()
    }
}
