/*
 * Draws a logistics trace as a vertical timeline, with one LogisticsTraceBo per row. convert
 * forwards to bindTraceView, which picks the TimelineView line type and the marker and text
 * colours from the row's position in data; bindTraceText then writes the accept time and the
 * remark. A LogisticsBo and an element-click listener can be stored through their setters. Each
 * binding method first offers its call to PatchProxy and returns early when it reports the call as
 * supported.
 */
package com.mirovik.qihang.wenbo.message.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.lib.TimelineView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsBo
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsTraceBo
import com.mirovik.qihang.wenbo.pojo.po.WBMessage

class LogisticsTraceTimelineAdapter(layoutResId: Int)
    : BaseQuickAdapter<LogisticsTraceBo, BaseViewHolder>(layoutResId) {

    private var logisticsBo: LogisticsBo? = null

    // 绑定item数据
    private fun bindTraceText(holder: BaseViewHolder?, bo: LogisticsTraceBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8272, arrayOf(BaseViewHolder::class.java, LogisticsTraceBo::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null bo or field is written as an empty string, so recycled rows are cleared.
        holder?.setText(R.id.tvTimeNode, bo?.acceptTime ?: "")
        holder?.setText(R.id.tvLogistics, bo?.remark ?: "")
    }

    private var elementListener: TimelineElementClickListener? = null

    interface TimelineElementClickListener {
        fun onElementClick(view: View?, message: WBMessage?, position: Int)
    }

    fun setLogisticsBo(logisticsBo: LogisticsBo?) {
        this.logisticsBo = logisticsBo
    }

    override fun convert(holder: BaseViewHolder?, bo: LogisticsTraceBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8271, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }

        bindTraceView(holder, bo)
    }

    // 绑定物流轨迹
    fun bindTraceView(holder: BaseViewHolder?, bo: LogisticsTraceBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8270, arrayOf(BaseViewHolder::class.java, LogisticsTraceBo::class.java), Void.TYPE).isSupported) {
            return
        }

        val timelineView = holder?.getView<TimelineView>(R.id.timeLineView)
        // The single-item check comes first, so a one-row trace gets line type 3 with the
        // highlight colours. Positions are compared with data.size, which assumes no header rows
        // come before the data.
        if (data.size == 1) {
            // Every branch sets the line type, the marker colour and the text colour together, so
            // a recycled view never keeps the previous row's style.
            timelineView?.setLineType(3)
            timelineView?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_7e332e))
            holder?.setTextColor(R.id.tvLogistics, ContextCompat.getColor(mContext, R.color.c_7e332e))
        } else if (holder?.layoutPosition == 0) {
            timelineView?.setLineType(1)
            timelineView?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_7e332e))
            holder?.setTextColor(R.id.tvLogistics, ContextCompat.getColor(mContext, R.color.c_7e332e))
        } else if (holder?.layoutPosition == data.size - 1) {
            timelineView?.setLineType(2)
            timelineView?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_a6a6a6))
            holder?.setTextColor(R.id.tvLogistics, ContextCompat.getColor(mContext, R.color.c_333333))
        } else {
            timelineView?.setLineType(0)
            timelineView?.setMarkerColor(ContextCompat.getColor(mContext, R.color.c_a6a6a6))
            holder?.setTextColor(R.id.tvLogistics, ContextCompat.getColor(mContext, R.color.c_333333))
        }

        // 时间，描述
        bindTraceText(holder, bo)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun setElementListener(listener: TimelineElementClickListener?) {
        this.elementListener = listener
    }
}
