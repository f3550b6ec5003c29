/*
 * Binds the rows of a popup list whose items are either dictionary entries or regions, picking the
 * binding from each item's itemType in convert. Both kinds share one row layout but draw selection
 * differently: dictionary rows swap a check icon, while region rows hide it and show a selection
 * bar with white text. A click changes isChecked across the whole data list, reports the item to
 * the optional listener, then redraws every row. Selection lives on the items themselves, so each
 * rebind shows the current state.
 */
package com.mirovik.qihang.wenbo.customization.master.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RegionBo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.glide.RoundedCornersTransformation

class CustomizationPopAdapter<T : NodeBo<String, Any>>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    // 1000: dictionary entries, 1001: regions
    init {
        addItemType(1000, R.layout.recycler_item_customization_pop)
        addItemType(1001, R.layout.recycler_item_customization_pop)
    }

    /**
     * Sets nothing on the row when the item's bean is not a DictionaryBo.
     */
    private fun bindDictItem(c: BaseViewHolder?, b: T) {
        val dictionaryBo = b.bean as? DictionaryBo
        if (dictionaryBo != null) {
            val checkIcon = c?.getView<ImageView>(R.id.ivCheck)
            val text = c?.getView<TextView>(R.id.tvTitle)
            text?.text = dictionaryBo.dictName ?: ""
            c?.itemView?.setOnClickListener {
                // Toggling lets a second click on the checked entry clear it, so zero or one entry
                // is checked: with A checked, clicking A leaves none, and clicking B checks B and
                // clears A.
                b?.isChecked = !(b?.isChecked ?: false)
                // single selection: uncheck every other entry
                data?.forEach {
                    if (it != b) {
                        it?.isChecked = false
                    }
                }
                mOnPopClickListener?.onPopClick(c, b)
                // Other rows' flags may have changed, so every visible row must rebind to update
                // its icon.
                notifyDataSetChanged()
            }
            if (b?.isChecked == true) {
                checkIcon?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.master_checked))
            } else {
                checkIcon?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.master_uncheck))
            }
        }


    }

    /**
     * Unlike dictionary rows, a click here always selects, so after any click exactly one region
     * is checked.
     */
    private fun bindRegionItem(c: BaseViewHolder?, b: T) {
        val regionBo = b.bean as? RegionBo
        if (regionBo != null) {
            val checkIcon = c?.getView<ImageView>(R.id.ivCheck)
            val text = c?.getView<TextView>(R.id.tvTitle)
            val vSelect = c?.getView<View>(R.id.vSelect)
            checkIcon?.visibility = View.GONE
            text?.text = regionBo.regionName + "     " + regionBo.quantity
            c?.itemView?.setOnClickListener {
                // Clearing all flags before setting this one keeps a repeated click on the
                // selected row selected.
                data?.forEach {
                    it?.isChecked = false
                }
                b?.isChecked = true
                mOnPopClickListener?.onPopClick(c, b)
                notifyDataSetChanged()
            }
            if (b?.isChecked == true) {
                vSelect?.visibility = View.VISIBLE
                text?.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
            } else {
                vSelect?.visibility = View.GONE
                text?.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666))

            }
        }


    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        if (item == null) return
        // Item types other than these two leave the row unbound.
        when (item.itemType) {
            1000 -> {
                bindDictItem(helper, item)
            }
            1001 -> {
                bindRegionItem(helper, item)
            }

            else -> {
            }


        }
    }

    /**
     * While no listener is set, clicks still update selection and redraw rows.
     */
    private var mOnPopClickListener: OnPopClickListener? = null
    fun setOnPopClickListener(onPopClickListener: OnPopClickListener) {
        mOnPopClickListener = onPopClickListener
    }

    interface OnPopClickListener {
        fun onPopClick(holder: BaseViewHolder?, bo: NodeBo<String, Any>)
    }


    /**
     * Loads the given address into the view through GlideHelper, with a placeholder and all
     * corners rounded.
     */
    private fun loadImage(imageView: ImageView, s: String?) {
        GlideHelper.getRetriever(mContext)
                .load(s)
                .placeholder(ImageOptions.loadHolder(mContext))
                .apply(ImageOptions.cornerOptions(RoundedCornersTransformation.CornerType.ALL))
                .into(imageView)

    }

}
