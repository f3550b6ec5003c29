/*
 * Drives the area and date picker dialogs by dragging their wheels with synthetic touch events and
 * checks what their listeners report. Each dialog is built, shown on the test activity's fragment
 * manager and found through the latest dialog. After every show, drag or click, the main looper is
 * idled, so that the fragment transaction, the wheel's scroll and the listener calls finish before
 * anything is asserted. The expected names follow the order of the pca.json asset. The expected
 * dates follow the wheel clamping the day to the month's length.
 */
package com.mirovik.qihang.wenbo.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.aigestudio.wheelpicker.WheelPicker
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province
import com.mirovik.qihang.wenbo.widget.dialog.areapick.AreaPickDialog
import com.mirovik.qihang.wenbo.widget.dialog.date.DatePickerDialog
import com.mirovik.qihang.wenbo.widget.wheelpicker.area.WheelAreaPicker
import com.mirovik.qihang.wenbo.widget.wheelpicker.date.WheelDatePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The area picker (from the pca.json asset) and the date picker report what the wheels show. */
@RunWith(RobolectricTestRunner::class)
class PickerTest {
    /**
     * A fresh activity for each test instance, so each test shows its dialogs on an empty fragment
     * manager.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** Drags the wheel by a number of items (positive: towards later items) and lets go. */
    private fun turn(wheel: WheelPicker, items: Int) {
        // Twice 18 sp in pixels is treated as the distance of one item; at density 1 that is 36
        // px, so turning 2 items moves the finger from y 1000 to 928.
        val step = 2f * ConvertUtils.sp2px(18f)
        val time = SystemClock.uptimeMillis()
        // The finger moves up (smaller y) for positive counts, which brings later items into the
        // centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 1000f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 10f, 1000f - items * step, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 10f, 1000f - items * step, 0))
        idle()
    }

    /**
     * Records every scroll selection in order and the last confirmation; a missing level prints as
     * "null".
     */
    private class AreaListener : AreaPickDialog.OnAreaPickListener {
        val scrolled = ArrayList<String>()
        var confirmed = ""

        override fun onAreaPickSelect(province: Province?, city: City?, area: Area?) {
            scrolled.add("${province?.name} ${city?.name} ${area?.name}")
        }

        override fun onAreaConfirm(province: Province?, city: City?, area: Area?) {
            confirmed = "${province?.name} ${city?.name} ${area?.name}"
        }

        override fun onAreaPickDismiss() {}
    }

    private fun showAreaPicker(level: Int): AreaListener {
        val listener = AreaListener()
        // The listener is set before show(), so the first selections are already recorded.
        AreaPickDialog.Builder().setFragmentManager(activity.supportFragmentManager).setListener(listener).setLevel(level).build().show()
        idle()
        return listener
    }

    @Test
    fun confirmingUntouchedWheelsReportsTheFirstEntriesAndAProvinceLevelShowsOneWheel() {
        val listener = showAreaPicker(0)
        (dialogView(R.id.tvConfirm)).performClick()
        idle()
        // Untouched wheels stand on the first province, city and area of the asset.
        assertEquals("北京市 北京市 东城区", listener.confirmed)

        showAreaPicker(1)
        val wheels = dialogView(R.id.wheelArea) as WheelAreaPicker
        // The picker's first three children are the province, city and area wheels; level 1 leaves
        // only the first visible.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), (0 until 3).map { wheels.getChildAt(it).visibility })
    }

    /** W3: turning the province starts its cities and areas from the first. */
    @Test
    fun turningTheProvinceStartsItsCitiesAndAreasFromTheFirst() {
        val listener = showAreaPicker(0)
        val wheels = dialogView(R.id.wheelArea) as WheelAreaPicker
        // Two provinces on is 广东省, and its city and area wheels restart at their first entries.
        turn(wheels.getChildAt(0) as WheelPicker, 2)
        assertEquals("广东省 广州市 越秀区", listener.scrolled.last())
        turn(wheels.getChildAt(1) as WheelPicker, 1)
        turn(wheels.getChildAt(2) as WheelPicker, 1)
        // One city on and then one area on gives 深圳市 and 南山区.
        assertEquals("广东省 深圳市 南山区", listener.scrolled.last())
        dialogView(R.id.tvConfirm).performClick()
        idle()
        assertEquals("广东省 深圳市 南山区", listener.confirmed)
    }

    /** W4: the date picker keeps the day inside the chosen month and year. */
    @Test
    fun theDatePickerKeepsTheDayInsideTheChosenMonthAndYear() {
        val picked = ArrayList<String>()
        var confirmed = ""
        // Dates are written in the default locale, which only changes digits in a few locales.
        val day = SimpleDateFormat("yyyy-MM-dd")
        DatePickerDialog.Builder().setFragmentManager(activity.supportFragmentManager)
            .setStartYear(2000).setEndYear(2024)
            .setListener(object : DatePickerDialog.OnDatePickListener {
                override fun onDatePickSelect(picker: WheelDatePicker?, date: Date?) {
                    picked.add(day.format(date!!))
                }

                override fun onConfirm(picker: WheelDatePicker?, date: Date?) {
                    confirmed = day.format(date!!)
                }

                override fun onDatePickDismiss() {}
            }).build().show()
        idle()
        val wheels = dialogView(R.id.wheelDate) as WheelDatePicker
        // The date picker's first three children are the year, month and day wheels.
        val (year, month, dayOfMonth) = (0 until 3).map { wheels.getChildAt(it) as WheelPicker }
        val today = Calendar.getInstance()
        // the year range ends at 2024, so the wheel stands on 2024; go to 31 January
        turn(month, -today.get(Calendar.MONTH))
        // On the 15th this turns 16 items on, to the 31st.
        turn(dayOfMonth, 31 - today.get(Calendar.DAY_OF_MONTH))
        assertEquals("2024-01-31", picked.last())
        turn(month, 1)
        // 2024 is a leap year, so the 31st is clamped to 29 February.
        assertEquals("2024-02-29", picked.last())
        turn(year, -1)
        // 2023 is not a leap year, so the day is clamped again to the 28th.
        assertEquals("2023-02-28", picked.last())
        dialogView(R.id.tvConfirm).performClick()
        idle()
        // Confirming reports the date the wheels show, not the first one picked.
        assertEquals("2023-02-28", confirmed)
    }
}
