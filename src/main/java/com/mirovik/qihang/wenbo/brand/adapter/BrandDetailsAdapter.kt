/*
 * Multi-type list adapter for Meta items whose convert step hands each row to bindMeta, which
 * reads the item's type. Each method first offers the call to a Robust patch through
 * changeQuickRedirect and returns early when the patch handles it.
 */
package com.mirovik.qihang.wenbo.brand.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta

class BrandDetailsAdapter<T : Meta>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    fun bindMeta(helper: BaseViewHolder?, item: T?) {
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 1856, arrayOf(BaseViewHolder::class.java, Meta::class.java), Void.TYPE).isSupported) {
            return
        }

        // 目前只读取条目类型, 尚未按类型绑定视图
        when (item?.getItemType()) {
        }
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 1857, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        bindMeta(helper, item)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
