/*
 * Opens the goods details page for the clicked row's productId, but only when the bean passed in
 * is an SKUBo; any other bean, including null, makes the click do nothing.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.manager.AppRouter

/**
 * @desc 商品详情点击事件
 */
class ProductDetailClickListener(private val bean: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (bean is SKUBo) {
            AppRouter.getInstance().openGoodsDetails(bean.productId)
        }
    }
}
