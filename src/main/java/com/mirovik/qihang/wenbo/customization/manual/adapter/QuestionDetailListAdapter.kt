/*
 * Binds rows of item type 1000 to the question layout from a QuestionCustomBo held in each node's
 * bean. It shows the item's time formatted by DateUtils.getFriendlyTime and a content line. Taps
 * on the chat area are forwarded to the listener set through setOnItemClickListener, and the row
 * itself is left unchanged.
 */
package com.mirovik.qihang.wenbo.customization.manual.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.QuestionCustomBo
import com.mirovik.qihang.wenbo.util.DateUtils

class QuestionDetailListAdapter<T : NodeBo<String, Any>>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        addItemType(1000, R.layout.recycler_item_qusestion_custom)
    }

    /**
     * When the bean is any other type, the recycled row's views stay as a previous bind left them.
     */
    private fun convert2Item(helper: BaseViewHolder?, bo: T?) {
        val data: Any? = bo?.bean
        if (data is QuestionCustomBo) {
            val tvTime = helper?.getView<TextView>(R.id.tvTime)
            val tvContent = helper?.getView<TextView>(R.id.tvContent)
            tvTime?.text = DateUtils.getFriendlyTime(data.time)
            tvContent?.text = "客服已于 2020年6月22日电话回复\n客服留言：\n电话未能联系到。"
            // The listener is read when the tap happens, so a listener set after binding still
            // receives taps. With no listener set, a tap does nothing.
            helper?.setOnClickListener(R.id.clChat, View.OnClickListener {
                mOnItemClickListener?.onItemClick(helper, data, helper.adapterPosition)
            })
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Only type 1000 is registered in init, so items of other types or null items skip binding
     * entirely.
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        if (item?.itemType == 1000) {
            convert2Item(helper, item)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(helper: BaseViewHolder?, item: QuestionCustomBo?, position: Int)
    }
}
