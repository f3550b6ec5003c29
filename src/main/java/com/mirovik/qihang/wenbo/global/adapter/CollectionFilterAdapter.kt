/*
 * Binds a filter list of four row kinds into a RecyclerView. Type 0 rows are expandable group
 * headers with a rotating arrow, type 1 rows show an area name, and types 2 and 3 are toggle chips
 * that draw their checked state by recoloring a shape background. Each chip tap flips the item's
 * isCheck, records its layout position in changedMap, redraws the row and hands the whole data
 * list to the registered OnSelectListener. A caller can keep the taps made since the last
 * checkpoint with saveSelectStatus or undo them with restoreSelectStatus, which flips each
 * recorded position back. reset instead unchecks every item and its sub-items and clears the
 * record.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.graphics.drawable.GradientDrawable
import android.util.ArrayMap
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CollectionFilterBo

class CollectionFilterAdapter(data: MutableList<CollectionFilterBo>?) : BaseMultiItemQuickAdapter<CollectionFilterBo, BaseViewHolder>(data) {

    private var listener: OnSelectListener? = null
    /**
     * Positions toggled since the last save, restore or reset. Each key maps to itself, so a
     * position tapped twice drops out again, and an even number of taps leaves nothing to undo.
     */
    private val changedMap: ArrayMap<Int, Int> = ArrayMap()


    /**
     * The view type numbers must match the item types the CollectionFilterBo entries report. The
     * layouts for types 2 and 3 must give tvText a GradientDrawable background, because convert
     * casts it.
     */
    init {
        addItemType(0, R.layout.recycler_multi_item_main_filter_lv0)
        addItemType(1, R.layout.recycler_multi_item_main_filter_lv1)
        addItemType(2, R.layout.recycler_multi_item_collection_filter_lv2)
        addItemType(3, R.layout.recycler_multi_item_collection_filter_source)
    }


    /**
     * Keeps the current selection by forgetting the recorded changes
     */
    fun saveSelectStatus() {
        changedMap.clear()
    }

    /**
     * 重置已经改变状态的item
     */
    fun restoreSelectStatus() {
        if (!changedMap.isEmpty()) {
            // A recorded position that is no longer an index in data is skipped. The record is
            // cleared either way.
            try {
                for (position in changedMap.keys) {
                    if (position !in data.indices) continue
                    // The flag is flipped rather than set to false, so exactly one net tap is
                    // undone: a chip that was checked at save time and then tapped once becomes
                    // unchecked, and this flip checks it again.
                    data[position].isCheck = !data[position].isCheck
                }
                // All rows are redrawn because the recorded positions may lie anywhere in the
                // list.
                notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The record is also cleared when nothing was recorded or the loop threw, so later taps
        // start a fresh record.
        changedMap.clear()
    }

    override fun convert(holder: BaseViewHolder, item: CollectionFilterBo) {
        when (holder.itemViewType) {
            0 -> {
                // This call is animated, so every rebind turns the arrow from its current angle to
                // the angle that matches isExpanded.
                setArrow(holder, item, true)
                holder.setText(R.id.tv_text, item.title)

                holder.itemView.setOnClickListener {
                    // The position is read when the tap happens rather than at bind time, because
                    // expanding or collapsing other groups shifts this row.
                    val position = holder.adapterPosition
                    if (item.isExpanded) {
                        collapse(position)
                    } else {
                        expandAll(position, true, true)
                    }
                    // setArrow runs after the collapse or expand, so it reads the updated
                    // isExpanded.
                    notifyItemChanged(holder.layoutPosition)
                    setArrow(holder, item, true)
                }
            }
            1 -> {
                holder.setText(R.id.tv_text, item.areaName)
            }
            2 -> {
                val text = holder.getView<TextView>(R.id.tvText)
                text.text = item.text
                if (item.isCheck) {
                    // Checked style uses a colored stroke and a light fill. The unchecked branch
                    // uses the same color for stroke and fill, so its 0.5 dp border does not show.
                    val background = text.background as GradientDrawable
                    background.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_caaa76))
                    background.setColor(ContextCompat.getColor(mContext, R.color.c_fbf8f4))
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.c_b69052))
                } else {
                    val background = text.background as GradientDrawable
                    background.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_f3f3f3))
                    background.setColor(ContextCompat.getColor(mContext, R.color.c_f3f3f3))
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666))
                }
                // The flag is flipped and recorded before the row is redrawn and the listener is
                // called, so the listener sees the new state.
                text.setOnClickListener {
                    item.isCheck = !item.isCheck
                    recordChangedPosition(holder)
                    notifyItemChanged(holder.layoutPosition)
                    listener?.onSelect(data)
                }
            }
            // Binding and tap handling are the same as type 2, but with this type's own layout.
            3 -> {
                val text = holder.getView<TextView>(R.id.tvText)
                text.text = item.text
                if (item.isCheck) {
                    val background = text.background as GradientDrawable
                    background.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_caaa76))
                    background.setColor(ContextCompat.getColor(mContext, R.color.c_fbf8f4))
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.c_b69052))
                } else {
                    val background = text.background as GradientDrawable
                    background.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_f3f3f3))
                    background.setColor(ContextCompat.getColor(mContext, R.color.c_f3f3f3))
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666))
                }
                text.setOnClickListener {
                    item.isCheck = !item.isCheck
                    recordChangedPosition(holder)
                    notifyItemChanged(holder.layoutPosition)
                    listener?.onSelect(data)
                }
            }
        }
    }


    private fun recordChangedPosition(holder: BaseViewHolder) {
        // Keys and values are equal, so the value found also serves as the key to remove. For
        // example, tapping row 5 stores 5→5, and tapping it again removes 5.
        val lastPos = changedMap[holder.layoutPosition]
        if (lastPos != null) {
            changedMap.remove(lastPos)
        } else {
            changedMap[holder.layoutPosition] = holder.layoutPosition
        }
    }

    /**
     * Unlike restoreSelectStatus, this unchecks everything and forgets the record. It also reaches
     * sub-items of collapsed groups, which are not in data.
     */
    fun reset() {
        data.forEach {
            if (it is CollectionFilterBo) {
                uncheckRecursive(it)
            }
        }
        changedMap.clear()
        notifyDataSetChanged()
    }

    /**
     * The walk is depth-first, and a null or empty subItems list ends the recursion for that
     * branch.
     */
    private fun uncheckRecursive(bean: CollectionFilterBo) {
        if (bean.isCheck) {
            bean.isCheck = false
        }
        if (bean.subItems != null && bean.subItems.isNotEmpty()) {
            bean.subItems.forEach {
                uncheckRecursive(it)
            }
        }
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    /**
     * The listener receives the adapter's whole data list after every chip tap, not just the item
     * that changed.
     */
    interface OnSelectListener {
        fun onSelect(items: MutableList<out CollectionFilterBo>)
    }

    /**
     * Expanded groups point the arrow at 90 degrees and collapsed groups at 0. With animation the
     * turn takes 200 ms and decelerates; otherwise the rotation is set at once.
     */
    private fun setArrow(holder: BaseViewHolder, bo: CollectionFilterBo, hasAnimation: Boolean) {
        val iv_arrow = holder.getView<ImageView>(R.id.ivArrow)

        if (bo.isExpanded) {
            if (hasAnimation) {
                ViewCompat.animate(iv_arrow).setDuration(200).setInterpolator(DecelerateInterpolator())
                    .rotation(90f).start()
            } else {
                iv_arrow.rotation = 90f
            }
        } else {
            if (hasAnimation) {
                ViewCompat.animate(iv_arrow).setDuration(200).setInterpolator(DecelerateInterpolator())
                    .rotation(0f).start()
            } else {
                iv_arrow.rotation = 0f
            }
        }
    }
}
