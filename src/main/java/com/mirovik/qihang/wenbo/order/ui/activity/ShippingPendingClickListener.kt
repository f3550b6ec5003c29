package com.mirovik.qihang.wenbo.order.ui.activity

import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener

/**
 * LoginRequiredClickListener subclass whose onLoggedInClick only shows a short toast saying
 * buyer-shipment logistics lookup is not supported yet; RefundProgressActivity uses it while a
 * refund waits for the merchant to receive the goods.
 */
class ShippingPendingClickListener() : LoginRequiredClickListener() {
    override fun onLoggedInClick(v: View?) {
        ToastUtils.showShort("暂不支持查询买家发货相关物流查询")
    }
}
