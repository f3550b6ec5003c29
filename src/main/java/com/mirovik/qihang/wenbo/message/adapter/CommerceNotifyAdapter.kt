/*
 * Fills the rows of an OrderBo notification list: BaseQuickAdapter calls convert for each row, and
 * convert passes the holder to bindOrderView, which writes a fixed title, summary and time into
 * it. Both binding methods first hand their arguments to PatchProxy and return early when it
 * reports the call as supported.
 */
package com.mirovik.qihang.wenbo.message.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.po.WBMessage

class CommerceNotifyAdapter(layoutResId: Int)
    : BaseQuickAdapter<OrderBo, BaseViewHolder>(layoutResId) {

    private var elementListener: ElementClickListener? = null
    interface ElementClickListener {
        fun onElementClick(view: View?, message: WBMessage?, position: Int)
    }

    // 填充通知条目的固定文案
    fun bindOrderView(holder: BaseViewHolder?, bo: OrderBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8263, arrayOf(BaseViewHolder::class.java, OrderBo::class.java), Void.TYPE).isSupported) {
            return
        }
        // bo is never read, so every row shows the same text; a null holder leaves the row
        // untouched.
        holder?.setText(R.id.tv_notify_group_title, "示例商城")
        holder?.setText(R.id.tv_notify_summary_content, "您好，请问有什么可以帮助您的吗？")
        holder?.setText(R.id.tv_time, "2018.10.21")
    }

    override fun convert(holder: BaseViewHolder?, bo: OrderBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8264, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        bindOrderView(holder, bo)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only stores the listener, and null is accepted.
     */
    fun setElementListener(listener: ElementClickListener?) {
        this.elementListener = listener
    }

}
