/*
 * Shows a wheel picker for province, city and area inside a dialog fragment and reports the choice
 * to the listener held by an AreaPickDialog. newInstance stores a mode in the arguments, and
 * initialize uses it to hide wheels and to seed the selection from the picker. Once registered,
 * the picker reports each change through onRegionSelected, which forwards it and updates the
 * stored selection. Confirm passes that stored selection on.
 */
package com.mirovik.qihang.wenbo.widget.dialog.areapick

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province
import com.mirovik.qihang.wenbo.widget.wheelpicker.area.AreaSelectionListener
import com.mirovik.qihang.wenbo.widget.wheelpicker.area.WheelAreaPicker

class AreaPickDialogFragment : BaseAppCompatDialogFragment(), AreaSelectionListener {
    /**
     * Supplies the listener; while it is unset, every listener call here is skipped by the safe
     * calls.
     */
    private var dialog: AreaPickDialog? = null
    /**
     * Bundle.getInt yields 0 for a missing key, and 0 hides no wheel, so all three stay visible.
     */
    private var data: Int? = null
    private var province: Province? = null
    private var city: City? = null
    private var area: Area? = null

    fun setAreaPickDialog(dialog: AreaPickDialog) {
        this.dialog = dialog
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_area_pick
    }

    override fun initialize() {
        data = arguments?.getInt("data")
        // 1: province only, 2: province and city
        if (data==1){
            view?.findViewById<WheelAreaPicker>(R.id.wheelArea)?.wpArea?.visibility = View.GONE
            view?.findViewById<WheelAreaPicker>(R.id.wheelArea)?.wpCity?.visibility = View.GONE
        }else if(data==2){
            view?.findViewById<WheelAreaPicker>(R.id.wheelArea)?.wpArea?.visibility = View.GONE
        }
        // Seeding from the picker lets a confirm without any scrolling still return the initially
        // shown region.
        province =  view?.findViewById<WheelAreaPicker>(R.id.wheelArea)?.getCurrentProvince()
        city =  view?.findViewById<WheelAreaPicker>(R.id.wheelArea)?.getCurrentCity()
        area =  view?.findViewById<WheelAreaPicker>(R.id.wheelArea)?.getCurrentArea()
    }

    override fun setEventAfterInit() {
        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener { dismiss() }
        view?.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            dismiss()
            dialog?.listener?.onAreaConfirm(province,city,area)
        }
        // Register after the click handlers so scrolling reaches onRegionSelected.
        view?.findViewById<WheelAreaPicker>(R.id.wheelArea)?.setWheelAreaPicker(this)
    }

    override fun detachView() {
        dialog?.listener?.onAreaPickDismiss()
    }

    /**
     * Left empty, since the stored selection changes only through the combined callback.
     */
    override fun onAreaSelected(area: Area?) {
    }

    override fun onCitySelected(city: City?) {
    }

    override fun onProvinceSelected(province: Province?) {
    }

    override fun onRegionSelected(province: Province?, city: City?, area: Area?) {
        if (dialog?.listener!=null){
            dialog?.listener?.onAreaPickSelect(province,city,area)
        }
        this.province =province
        this.city =city
        this.area =area
    }

    companion object {
        /**
         * For example, newInstance(2) hides only the area wheel, so only province and city remain.
         */
        fun newInstance(data: Int): AreaPickDialogFragment {
            val args = Bundle()
            args.putInt("data", data)
            val fragment = AreaPickDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
