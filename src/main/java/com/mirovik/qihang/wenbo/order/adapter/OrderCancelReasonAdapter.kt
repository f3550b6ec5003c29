/*
 * Binds DictionaryBo cancellation reasons into list rows of the caller's layout, one reason name
 * per row.
 */
package com.mirovik.qihang.wenbo.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo

/**
 *
 * 取消订单适配器
 */
class OrderCancelReasonAdapter(layoutId: Int, data: List<DictionaryBo>) : BaseQuickAdapter<DictionaryBo, BaseViewHolder>(layoutId, data) {

    /**
     * Shows the reason's name.
     */
    override fun convert(helper: BaseViewHolder?, item: DictionaryBo) {
        // A null name becomes empty text, which clears any text left over from a recycled row.
        helper?.setText(R.id.tvItem, item.dictName ?: "")
    }
}
