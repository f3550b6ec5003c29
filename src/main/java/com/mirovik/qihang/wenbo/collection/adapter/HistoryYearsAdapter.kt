/*
 * Lists dynasties as tappable year cells in a RecyclerView, backed by BaseQuickAdapter's mData
 * list. updateData swaps the whole list and redraws it. scrollToDynasty finds rows by their value.
 * Taps are reported to the listener registered with onSelectListener.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.DynastyBo

class HistoryYearsAdapter(layoutId: Int, data: List<DynastyBo>) :
    BaseQuickAdapter<DynastyBo, BaseViewHolder>(layoutId, data) {

    private var listener: OnYearItemClickListener? = null

    override fun convert(holder: BaseViewHolder, t: DynastyBo) {
        bindItem(holder, t)
    }

    fun updateData(data: List<DynastyBo>) {
        // The list is replaced in place, so the adapter keeps its own list instance.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun scrollToDynasty(dynasty: String) {
        // Every matching row starts a smooth scroll, so with duplicate values the last match wins.
        // This uses the RecyclerView the adapter is attached to.
        this.mData.forEachIndexed { index, item ->
            if (item.value == dynasty) {
                recyclerView.smoothScrollToPosition(index)
            }
        }

    }

    fun bindItem(helper: BaseViewHolder, item: DynastyBo) {
        val tvYear = helper.getView<TextView>(R.id.tvYear)
        tvYear.text = item.text
        // Only the first three characters fit into the year cell
        if (item.text.length > 3) {
            // For example, a five-character text keeps only characters 0 to 2.
            tvYear.text = item.text.substring(0, 3)
        }
        helper.getView<View>(R.id.root)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Rows with empty text ignore taps. The position is read at tap time, so it
                // follows later list changes. If no listener is set, the tap is dropped.
                if (item.text?.isNotEmpty() == true) {
                    listener?.onItemClick(helper.adapterPosition, item)
                }
            }

        })
    }

    fun onSelectListener(listener: OnYearItemClickListener) {
        this.listener = listener
    }

    interface OnYearItemClickListener {
        fun onItemClick(position: Int, dynasty: DynastyBo)
    }
}
