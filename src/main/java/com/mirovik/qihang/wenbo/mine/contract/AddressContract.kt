/*
 * Links the add-or-edit address screen to its presenter. The presenter reads the opening Bundle,
 * fills the form through showAddress and the region through showArea, and takes the typed fields
 * back when the user saves.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province
import com.mirovik.qihang.wenbo.widget.dialog.areapick.AreaPickDialog

/**
 * 新增、编辑收货地址
 */
interface AddressContract {

    interface View : BaseView<Presenter> {
        fun showAddress(bo: AddressBo)

        /**
         * Each level may be null, so a region picked only in part can still be shown.
         */
        fun showArea(province: Province?, city: City?, area: Area?)
    }

    /**
     * The presenter is also the listener of the area picker.
     */
    interface Presenter : AreaPickDialog.OnAreaPickListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun saveAddress(userName: String?, telephone: String?, streetAddress: String?, isDefault: Boolean)
    }
}
