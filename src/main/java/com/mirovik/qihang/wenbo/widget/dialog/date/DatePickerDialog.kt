/*
 * Collects a listener, year bounds and a fragment manager through Builder. On show it creates a
 * DatePickDialogFragment, passes it this object and shows it under a fixed tag. Two listener
 * shapes are accepted: OnDatePickListener directly, or OnDatePickedListener, which the builder
 * wraps in an adapter. Both end up in the single datePickListener field, so whichever setter runs
 * last decides.
 */
package com.mirovik.qihang.wenbo.widget.dialog.date

import androidx.fragment.app.FragmentManager
import com.mirovik.qihang.wenbo.widget.wheelpicker.date.WheelDatePicker
import java.util.Date

/**
 * 日期选择弹框，由 [DatePickDialogFragment] 展示。startYear、endYear 不大于 0 时沿用选择器自己的年份范围。
 */
class DatePickerDialog private constructor(builder: Builder) {
    val datePickListener: OnDatePickListener? = builder.datePickListener
    val startYear: Int = builder.startYear
    /**
     * Both years are 0 when unset. Nothing here checks that startYear is not after endYear.
     */
    val endYear: Int = builder.endYear
    private val fragmentManager: FragmentManager? = builder.fragmentManager

    fun show() {
        // Without a fragment manager, show does nothing.
        val manager = fragmentManager ?: return
        val fragment = DatePickDialogFragment()
        // Each show creates a new fragment holding this same object.
        fragment.setAreaPickDialog(this)
        fragment.show(manager, TAG)
    }

    interface OnDatePickListener {
        /**
         * 滚动选择时回调
         */
        fun onDatePickSelect(picker: WheelDatePicker?, date: Date?)

        /**
         * 点确定时回调
         */
        fun onConfirm(picker: WheelDatePicker?, date: Date?)

        /**
         * 弹框关闭时回调
         */
        fun onDatePickDismiss()

        /**
         * 点取消时回调
         */
        fun onCancel() {
        }
    }

    /**
     * The listener form with scrolled / picked / cancel callbacks.
     */
    interface OnDatePickedListener {
        fun onDateScrolled(picker: WheelDatePicker?, date: Date?)

        fun onCancel()

        fun onDatePicked(picker: WheelDatePicker?, date: Date?)
    }

    /**
     * Open so DatePickerBuilder can extend it. Setters return Builder, so a chain started on
     * DatePickerBuilder continues as a plain Builder.
     */
    open class Builder {
        internal var fragmentManager: FragmentManager? = null
        internal var datePickListener: OnDatePickListener? = null
        internal var startYear: Int = 0
        internal var endYear: Int = 0

        fun setFragmentManager(fragmentManager: FragmentManager?): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setListener(listener: OnDatePickListener?): Builder {
            this.datePickListener = listener
            return this
        }

        fun setStartYear(startYear: Int): Builder {
            this.startYear = startYear
            return this
        }

        fun setEndYear(endYear: Int): Builder {
            this.endYear = endYear
            return this
        }

        /**
         * 可选的最后一年，如出生日期选到今年为止
         */
        fun setYear(year: Int): Builder = setEndYear(year)

        /**
         * setOnDateSelectedListener, setListener and onDatePickedListener all write
         * datePickListener, and the last call wins.
         */
        fun setOnDateSelectedListener(listener: OnDatePickListener?): Builder = setListener(listener)

        fun fragmentManager(fragmentManager: FragmentManager?): Builder = setFragmentManager(fragmentManager)

        fun minYear(minYear: Int): Builder = setStartYear(minYear)

        fun maxYear(maxYear: Int): Builder = setEndYear(maxYear)

        fun onDatePickedListener(listener: OnDatePickedListener?): Builder {
            // A null listener clears the field instead of being wrapped.
            if (listener == null) {
                return setListener(null)
            }
            // The adapter maps onDatePickSelect to onDateScrolled, onConfirm to onDatePicked and
            // onCancel to onCancel.
            return setListener(object : OnDatePickListener {
                override fun onDatePickSelect(picker: WheelDatePicker?, date: Date?) {
                    listener.onDateScrolled(picker, date)
                }

                override fun onConfirm(picker: WheelDatePicker?, date: Date?) {
                    listener.onDatePicked(picker, date)
                }

                // OnDatePickedListener has no dismiss callback, so this event is dropped.
                override fun onDatePickDismiss() {
                }

                override fun onCancel() {
                    listener.onCancel()
                }
            })
        }

        /**
         * Copies the current values, so later builder changes do not reach a dialog already built.
         */
        fun build(): DatePickerDialog {
            return DatePickerDialog(this)
        }
    }

    /**
     * The same builder under the name some screens use.
     */
    class DatePickerBuilder : Builder()

    companion object {
        /**
         * The same tag is used for every fragment this class shows.
         */
        private const val TAG = "DatePickerDialog"
    }
}
