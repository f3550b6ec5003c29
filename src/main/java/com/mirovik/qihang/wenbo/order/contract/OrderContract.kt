/*
 * Declares the order screen's view: IntegerDataContract.View plus tab selection and fragment
 * setup.
 */
package com.mirovik.qihang.wenbo.order.contract

/**
 * 订单列表页签，参数为起始页签
 */
interface OrderContract {

    interface View : IntegerDataContract.View {
        fun setCurrentItem(index: Int)

        fun initFragment()
    }
}
