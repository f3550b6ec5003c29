/*
 * Handles a tap by opening the goods details screen for the product ID found in the recognition
 * data of a CustomManualBo.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo

/**
 * The bo is fixed at construction, so each tap uses the same object.
 */
class ProductClickListener2(private val bo: CustomManualBo) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // Robust hot-patch hook: a loaded patch may replace this method
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 7510,
                arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // If recognition or its productId is null, the call still happens with 0.
        AppRouter.getInstance().openGoodsDetails(bo.recognition?.productId ?: 0)
    }

}
