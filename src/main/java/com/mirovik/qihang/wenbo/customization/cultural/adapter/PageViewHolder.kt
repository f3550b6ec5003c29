/*
 * Holds one page of the outer list. The item view comes from ProducePageView.getView(). bindData
 * passes a template list straight to ProducePageView.setData, after PatchProxy gets the first
 * chance to handle the call.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.pojo.bo.CulturalTemplateBo

class PageViewHolder(private val producePageView: ProducePageView) : RecyclerView.ViewHolder(producePageView.getView()) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun bindData(list: List<CulturalTemplateBo>?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 3164,
                arrayOf(List::class.java), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // A null list is passed on unchanged, which happens when CulturalAdapter finds no map
        // entry for the position.
        producePageView.setData(list)
    }
}
