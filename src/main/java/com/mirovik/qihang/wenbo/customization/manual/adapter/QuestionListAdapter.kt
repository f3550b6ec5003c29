/*
 * Binds a mixed list of NodeBo items to three row kinds, chosen by each item's type code, and
 * reads every row's text from a UserCustomizationMessageBo bean. convert dispatches each item to a
 * binder for its type. Only type 1000 rows get a click handler, which passes the holder, bean and
 * current position to the single listener set through setOnItemClickListener.
 */
package com.mirovik.qihang.wenbo.customization.manual.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationMessageBo

class QuestionListAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Stays null until set, and while it is null, taps on question rows do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        // 1000 and 1002 share the question layout, 1001 shows a time stamp
        addItemType(1000, R.layout.recycler_item_qusestion_custom)
        addItemType(1002, R.layout.recycler_item_qusestion_custom)
        addItemType(1001, R.layout.recycler_item_qusestion_custom_time)
    }

    override fun convert(holder: BaseViewHolder?, item: T?) {
        // Null items and any type code other than the three registered ones fall through, and the
        // row is left unbound.
        when (item?.getItemType()) {
            1000 -> convert2Item(holder, item)
            1002 -> convert2NoData(holder, item)
            1001 -> convert2ItemTime(holder, item)
            else -> Unit
        }
    }

    private fun convert2NoData(holder: BaseViewHolder?, item: T?) {
        // The safe cast gives null for any other bean type, and then nothing is written to the
        // row.
        val bean = item?.getBean() as? UserCustomizationMessageBo

        bean?.let {

            val textTitle = holder?.getView<TextView>(R.id.tv_qc_title)
            textTitle?.text = it.content ?: ""
        }
    }

    private fun convert2ItemTime(holder: BaseViewHolder?, item: T?) {
        val bean = item?.getBean() as? UserCustomizationMessageBo

        bean?.let {

            val textTitle = holder?.getView<TextView>(R.id.tvTime)
            // The time text is shown exactly as stored, with no formatting.
            textTitle?.text = it.createTime ?: ""
        }
    }

    private fun convert2Item(holder: BaseViewHolder?, item: T?) {

        var tempBean = item?.getBean() as? UserCustomizationMessageBo

        if (tempBean != null) {

            val textTitle = holder?.getView<TextView>(R.id.tv_qc_title)
            textTitle?.text = tempBean?.content ?: ""

            holder?.setOnClickListener(R.id.ll_recycler_item, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is read when the row is tapped, not when it is bound, so a
                    // row shifted by later inserts reports its current index.
                    mOnItemClickListener?.onItemClick(holder, tempBean, holder.adapterPosition)
                }
            })
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(holder: BaseViewHolder?, bean: UserCustomizationMessageBo?, position: Int)
    }
}
