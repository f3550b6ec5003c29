/*
 * Shows a wheel date picker whose year bounds and callbacks come from a DatePickerDialog passed to
 * setAreaPickDialog. initialize can narrow the wheel's years and records the wheel and its current
 * date. setEventAfterInit then wires confirm and cancel, which report to datePickListener and
 * dismiss, plus a selection listener that replaces date and forwards each change. onConfirm
 * therefore gets the last selected date, or the date read in initialize if the wheel never moved.
 * Views come from findCachedView until onDestroyView clears its cache, and each method first
 * defers to Robust's PatchProxy.
 */
package com.mirovik.qihang.wenbo.widget.dialog.date

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.widget.wheelpicker.date.WheelDatePicker
import java.util.Date
import java.util.HashMap

/**
 * Wheel date picker dialog that reports the chosen date to the DatePickerDialog's listener on
 * confirm.
 */
class DatePickDialogFragment : BaseAppCompatDialogFragment() {
    /**
     * Supplies the year bounds and datePickListener. While it is null, the wheel keeps its own
     * range and no callback is sent.
     */
    private var dialog: DatePickerDialog? = null
    /**
     * Set once in initialize and handed unchanged to onConfirm.
     */
    private var picker: WheelDatePicker? = null
    /**
     * Seeded in initialize and overwritten by every onDateSelected. Confirm reports this stored
     * value; it does not read the wheel again.
     */
    private var date: Date? = null
    override fun detachView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14076, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        // Sent whenever detachView runs, in addition to any onConfirm or onCancel the buttons have
        // already sent.
        dialog?.datePickListener?.onDatePickDismiss()
    }

    override fun initialize() {
        // A patch reported as supported replaces this body, and the same check guards every method
        // and listener here.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14074, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        // A year of 0 or less, including the 0 used when no DatePickerDialog is set, keeps the
        // picker's own range. For example, startYear 1990 with endYear 0 changes only the start.
        val endYear = if (dialog != null) dialog!!.endYear else  0
        val startYear = if (dialog != null) dialog!!.startYear else  0
        if (endYear > 0) {
            (findCachedView(R.id.wheelDate) as WheelDatePicker?)?.setYearEnd(endYear)
        }
        if (startYear > 0) {
            (findCachedView(R.id.wheelDate) as WheelDatePicker?)?.setYearStart(startYear)
        }
        // Seeding here lets a confirm with no wheel movement report the displayed date instead of
        // null, as long as the wheel view exists.
        date = (findCachedView(R.id.wheelDate) as WheelDatePicker?)?.currentDate
        picker = findCachedView(R.id.wheelDate) as WheelDatePicker?
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14075, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        findCachedView(R.id.tvConfirm)?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 14080, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return@setOnClickListener
            // Reports the stored picker and date, so the result reflects the last onDateSelected
            // or the initial read.
            dialog?.datePickListener?.onConfirm(picker, date)
            this@DatePickDialogFragment.dismiss()
        }
        findCachedView(R.id.tvCancel)?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 14081, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return@setOnClickListener
            // Cancel also dismisses, after telling the listener.
            dialog?.datePickListener?.onCancel()
            this@DatePickDialogFragment.dismiss()
        }
        (findCachedView(R.id.wheelDate) as WheelDatePicker?)?.setOnDateSelectedListener(object : WheelDatePicker.OnDateSelectedListener {
            override fun onDateSelected(view: WheelDatePicker?, date: Date?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view, date), this, changeQuickRedirect, false, 14082, arrayOf<Class<*>>(WheelDatePicker::class.java, Date::class.java), Void.TYPE).isSupported) {
                    return
                }
                this@DatePickDialogFragment.picker = this@DatePickDialogFragment.picker
                // Replaces the value confirm will report; a null date from the wheel is stored as
                // is.
                this@DatePickDialogFragment.date = date
                // Forwards each wheel change immediately, before any confirm.
                dialog?.datePickListener?.onDatePickSelect(view, date)
            }
        })
    }

    /**
     * Created lazily by findCachedView, keyed by view id, and emptied by clearViewCache.
     */
    private var viewCache: HashMap<Int?, View?>? = null
    fun setAreaPickDialog(dialog: DatePickerDialog) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog), this, changeQuickRedirect, false, 14073, arrayOf<Class<*>>(DatePickerDialog::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only stores the reference, so it must be called before initialize for the year bounds to
        // apply.
        this.dialog = dialog
    }

    // Looks up a child view of the fragment's root by id and caches it
    override fun findCachedView(id: Int): View? {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 14077, arrayOf<Class<*>>(Int::class.java), View::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // An id missing from the layout caches null and is searched again on the next call.
        if (view == null) {
            // With no root view yet or any longer, nothing is cached and null is returned.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    override fun getLayoutID(): Int {
        // Supplies the layout that findCachedView searches for wheelDate, tvConfirm and tvCancel.
        return R.layout.activity_date_pick
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14079, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        super.onDestroyView()
        // Dropping cached views after destruction prevents reuse of the old hierarchy's views.
        clearViewCache()
    }

    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14078, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        viewCache?.clear()
    }

    companion object {
        /**
         * Exposed as a static field for the PatchProxy.proxy calls throughout this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
