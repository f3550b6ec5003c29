/*
 * Opens the address editor for one address when tapped, passing AppRouter a fixed event key and
 * that row's AddressBo.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo

class EditClickListener(
        private val bo: AddressBo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppRouter.getInstance().openAddressActivity(
                "event_address_new_address_editor",
                bo
        )
    }

}
