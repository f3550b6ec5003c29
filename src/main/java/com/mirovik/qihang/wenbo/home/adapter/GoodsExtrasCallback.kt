/*
 * Turns a clicked custom goods item's extras into an H5 goods request, serializes it to JSON and
 * opens the customer goods page with it.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CustomGoodsExtras
import com.mirovik.qihang.wenbo.pojo.bo.SKUAttrBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo
import com.mirovik.qihang.wenbo.util.JsonUtils3

class GoodsExtrasCallback : CustomCreativeScrollAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, extras: CustomGoodsExtras?) {
        // Missing extras or ids fall back to 0, so null extras opens product 0.
        val productId = extras?.productId ?: 0
        val activityId = extras?.activityId ?: 0
        val activityDetailId = extras?.activityDetailId ?: 0
        val bo = H5CustomGoodsBo()
        bo.id = productId
        bo.activityId = activityId
        bo.activityDetailId = activityDetailId
        bo.showCountControl = 1
        bo.code = ""
        bo.type = "0"
        // The SKU option is added only when a fixed redirect SKU is set, and its status is always
        // 1.
        if (extras?.fixedRedirectSku != null) {
            val sku = SKUAttrBo()
            sku.name = extras.fixedRedirectSkuName
            sku.value = extras.fixedRedirectSku
            sku.status = 1
            bo.optionList = sku
        }
        val json = JsonUtils3.getInstance().toJson(bo)
        AppRouter.getInstance().openCustomerGoods(json)
    }
}
