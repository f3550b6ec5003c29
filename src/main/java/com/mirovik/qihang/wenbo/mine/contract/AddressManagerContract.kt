/*
 * Links the address list screen to its presenter. The presenter loads the list, deletes an address
 * or sets the default by id, and handles row taps. The view hears back through finishLoading,
 * onDeleteAddressFinished and onDefaultAddressSet.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 收货地址管理：列表、设为默认、删除、选择
 */
interface AddressManagerContract {

    interface View : BaseView<Presenter> {
        fun showAddressList(list: List<AddressBo>?)

        fun finishLoading()

        fun onDeleteAddressFinished()

        fun onDefaultAddressSet()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun defaultAddress2(model: AddressBo)

        fun addressDelete(id: Int)

        fun addressDefault(id: Int)

        fun queryAddressList()

        /**
         * Unlike queryAddressList, this call takes a RequestMode.
         */
        fun loadAddressList(mode: RequestMode)

        fun elementItemClick(model: AddressBo)

        fun deleteClick(model: AddressBo)

        fun menuOnScroll(isScroll: Boolean)

        fun setConfig(bundle: Bundle?): String
    }
}
