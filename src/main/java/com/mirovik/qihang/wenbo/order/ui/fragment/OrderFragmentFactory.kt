/*
 * Builds a new order list page on each call and stores tab and mode in its arguments, which the
 * list's presenter reads in initPresenter.
 */
package com.mirovik.qihang.wenbo.order.ui.fragment

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.LazyFragment

/**
 * 订单列表页签：tab 为页签名称，mode 为订单分类（OrderCategoryType 的 value）
 */
object OrderFragmentFactory {

    @JvmStatic
    fun create(tab: String, mode: Int): LazyFragment {
        val bundle = Bundle()
        bundle.putString("tab", tab)
        bundle.putInt("mode", mode)
        val fragment = OrderListFragment()
        fragment.arguments = bundle
        return fragment
    }
}
