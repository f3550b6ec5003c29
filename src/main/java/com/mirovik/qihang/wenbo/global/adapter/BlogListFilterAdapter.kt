package com.mirovik.qihang.wenbo.global.adapter

import android.graphics.drawable.GradientDrawable
import android.util.ArrayMap
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.BlogListFilterBo

/**
 * BlogListFilterAdapter
 * 内容列表筛选适配器
 *
 */
class BlogListFilterAdapter(data: MutableList<BlogListFilterBo>?) : BaseMultiItemQuickAdapter<BlogListFilterBo, BaseViewHolder>(data) {

    /**
     * Key and value are both the identity hash of a toggled item, so removing by the looked-up
     * value removes that same entry.
     */
    private var mListener: OnSelectListener? = null
    private val mChangedMap: ArrayMap<Int, Int> = ArrayMap()

    init {
        // Each item's type value picks one of these four layouts, and convert() branches on the
        // same values 0 to 3.
        addItemType(0, R.layout.recycler_multi_item_main_filter_lv0)
        addItemType(1, R.layout.recycler_multi_item_main_filter_lv1)
        addItemType(2, R.layout.recycler_multi_item_collection_filter_lv2)
        addItemType(3, R.layout.recycler_multi_item_collection_filter_source)
    }

    override fun convert(holder: BaseViewHolder, item: BlogListFilterBo) {
        when (holder.itemViewType) {
            0 -> {
                // When the row is bound, the arrow is set without animation so a recycled view
                // snaps to the right angle. Only a tap animates it.
                setArrow(holder, item, false)
                holder.setText(R.id.tvName, item.title)
                holder.itemView.setOnClickListener(object:View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The adapter position is read at click time rather than captured at bind
                        // time, because expanding or collapsing other groups shifts positions
                        // after binding.
                        val pos = holder.adapterPosition

                        if (item.isExpanded) {
                            collapse(pos)
                        } else {
                            expandAll(pos, true, true)
                        }
                        // The row is refreshed first, and then the arrow is animated toward the
                        // angle matching the new isExpanded state.
                        notifyItemChanged(holder.layoutPosition)
                        setArrow(holder, item, true)
                    }
                })
            }
            1 -> {
                holder.setText(R.id.tvName, item.areaName)
            }
            2 -> {
                val text = holder.getView<TextView>(R.id.tvText)
                // The layout's original maxLines is cached once in a tag on the view. A recycled
                // view can then get it back after it was clamped to one line for another item.
                if (text.getTag(R.id.tvText) == null) {
                    text.setTag(R.id.tvText, text.maxLines)
                }
                // Items with a non-null dictCode other than this one code are limited to one line.
                // All other items get the cached original maxLines back.
                if (item.dictCode != null && item.dictCode != "cms_artist_search_condition_2" && text != null) {
                    text.maxLines = 1
                } else {
                    text.maxLines = text.getTag(R.id.tvText) as Int
                }
                text.text = item.text

                // Checked and unchecked chips differ only in stroke, fill and text colour. The
                // background drawable is recoloured in place on every bind.
                if (item.isCheck) {
                    val gradientDrawable = text.background as GradientDrawable
                    gradientDrawable.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_caaa76))
                    gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.c_fbf8f4))
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.c_b69052))
                } else {
                    val gradientDrawable = text.background as GradientDrawable
                    gradientDrawable.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_f3f3f3))
                    gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.c_f3f3f3))
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666))
                }

                text.setOnClickListener(object:View.OnClickListener {
                    override fun onClick(v: View?) {
                        item.isCheck = !item.isCheck
                        // The toggle is recorded before the refresh, so the change can later be
                        // undone by restoreSelectStatus.
                        recordChangedPosition(holder)

                        notifyItemChanged(holder.layoutPosition)
                        if (mListener != null) {
                            // The listener gets the whole adapter data list after every toggle,
                            // not just the item that changed.
                            mListener!!.onSelect(data)
                        }
                    }
                })
            }
            3 -> {
                val text = holder.getView<TextView>(R.id.tvText)

                text.text = item.text

                if (item.isCheck) {
                    val gradientDrawable = text.background as GradientDrawable
                    gradientDrawable.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_caaa76))
                    gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.c_fbf8f4))
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.c_b69052))
                } else {
                    val gradientDrawable = text.background as GradientDrawable
                    gradientDrawable.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_f3f3f3))
                    gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.c_f3f3f3))
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666))
                }

                text.setOnClickListener(object:View.OnClickListener {
                    override fun onClick(v: View?) {
                        // This branch uses the same toggle, record, refresh and notify sequence as
                        // type 2. It has no maxLines handling.
                        item.isCheck = !item.isCheck

                        recordChangedPosition(holder)

                        notifyItemChanged(holder.layoutPosition)
                        if (mListener != null) {
                            mListener!!.onSelect(data)
                        }
                    }
                })
            }
        }
    }

    /**
     * 记录选中状态被改变的位置，再次改变时移除
     */
    private fun recordChangedPosition(holder: BaseViewHolder) {
        // Items are keyed by identity hash, so two items with equal content are still tracked
        // separately. For example, tapping an item once adds its key. Tapping it again finds the
        // key and removes it, leaving a net change of zero, so a restore will not flip it.
        val key = System.identityHashCode(data[holder.layoutPosition])
        val tempPos: Int? = mChangedMap.get(key)
        if (tempPos != null) {
            mChangedMap.remove(tempPos)
        } else {
            mChangedMap.put(key, key)
        }
    }

    /**
     * 还原被改变的选中状态
     */
    fun restoreSelectStatus() {
        // Every item whose identity is in the map has its check flipped back. Top-level items and
        // their sub items are both walked.
        if (!mChangedMap.isEmpty()) {
            try {
                for (item in data) {
                    restoreCheck(item)
                }
                notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The map is cleared even if the walk threw, so stale toggles never carry into the next
        // session.
        mChangedMap.clear()
    }

    private fun restoreCheck(bo: BlogListFilterBo) {
        // Removing the key on the first visit makes each flip happen at most once. This matters
        // when an expanded sub item appears both in data and in its parent's subItems.
        if (mChangedMap.remove(System.identityHashCode(bo)) != null) {
            bo.isCheck = !bo.isCheck
        }
        if (bo.getSubItems() != null) {
            for (sub in bo.subItems) {
                restoreCheck(sub)
            }
        }
    }

    /**
     * 保存当前选中状态
     */
    fun saveSelectStatus() {
        // Clearing the record makes the current check states the baseline that a later restore
        // returns to.
        mChangedMap.clear()
    }

    /**
     * 重置筛选列表
     */
    fun reset() {
        // Unchecking recurses through all sub items, including ones whose group is collapsed and
        // not in data.
        for (item in data) {
            if (item is BlogListFilterBo) {
                cancelCheck(item)
            }
        }

        // The record is dropped so that a later restore cannot re-check items this reset cleared.
        mChangedMap.clear()

        notifyDataSetChanged()
    }

    /**
     * 取消该项及其所有子项的选中状态
     */
    private fun cancelCheck(data: BlogListFilterBo) {
        if (data.isCheck) {
            data.isCheck = false
        }

        if (data.getSubItems() != null && !data.getSubItems().isEmpty()) {
            for (bo in data.subItems) {
                cancelCheck(bo)
            }
        }
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.mListener = listener
    }


    /**
     * The arrow rests at 90 degrees when expanded and 0 when collapsed. The animated path rotates
     * to that angle over 200 ms with deceleration.
     */
    private fun setArrow(helper: BaseViewHolder, item: BlogListFilterBo, isAnim:Boolean) {
        val imageView = helper.getView<ImageView>(R.id.ivArrow)
        if (item.isExpanded) {
            if (isAnim) {
                ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(90f).start()
            } else {
                imageView.rotation = 90f
            }
        } else {
            if (isAnim) {
                ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                imageView.rotation = 0f
            }
        }
    }

    interface OnSelectListener {
        /**
         * The list passed here is the adapter's full data, including header rows and any expanded
         * sub items.
         */
        fun onSelect(data:List<BlogListFilterBo>)
    }

}
