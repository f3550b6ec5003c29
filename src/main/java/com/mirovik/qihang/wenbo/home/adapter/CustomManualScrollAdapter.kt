/*
 * Fills a given ViewGroup with one inflated card per manual item, showing its skillName and a
 * cover image parsed from the item's coverUrl. setData clears the container, then for each item
 * appends it to the held list, binds the card, sets its left margin and adds it. A click calls the
 * registered listener with the index and the item. The listener is read when the card is clicked,
 * so registering it after setData still works.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CustomManualScrollAdapter {

    /**
     * The list only grows, so getData reflects all items passed to setData so far.
     */
    private var customItems: ArrayList<CustomManualBo>? = ArrayList()
    private var listener: OnItemClickListener? = null

    fun getData(): ArrayList<CustomManualBo>? {
        return customItems
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, item: CustomManualBo?)
    }

    fun setData(flowlayout: ViewGroup?, items: List<CustomManualBo>?) {
        flowlayout?.removeAllViews()
        if (items == null) return
        items.forEachIndexed { index, manualItem ->
            customItems?.add(manualItem)
            val layout = (flowlayout?.context as BaseActivity).layoutInflater.inflate(
                R.layout.scroll_item_custom_creative_manual, null
            )
            val image = layout?.findViewById<ImageView>(R.id.imgCreativeManualItem)
            val name = layout?.findViewById<TextView>(R.id.tvItem)
            val container = layout?.findViewById<RelativeLayout>(R.id.containerManualItem)
            val params = (container?.layoutParams as RelativeLayout.LayoutParams)
            if (image != null) {
                // coverUrl is parsed by json2Image, and the m field of the result is what gets
                // loaded. A null result passes null to the image loader.
                val cover = MediaDbo.getInstance().json2Image(manualItem.coverUrl)
                loadImage(image, cover?.m)
            }

            name?.text = manualItem.skillName
            // The first card gets a 10dp left margin and each later one 19dp, so three cards are
            // offset 10, 19 and 19 dp before density conversion.
            if (index > 0) {
                params.leftMargin = ConvertUtils.dp2px(19f)
            } else if (index == 0){
                params.leftMargin = ConvertUtils.dp2px(10f)
            }
            container?.layoutParams = params
            flowlayout?.addView(layout)
            // The click handler captures index and manualItem for this card only.
            layout?.setOnClickListener {
                listener?.onItemClick(index, manualItem)
            }
        }
    }

    private fun loadImage(iv: ImageView, source: Any?) {
        GlideHelper.getRetriever(iv.context).load(source)
            .apply(ImageOptions.roundedPlaceholderOptions())
            .into(iv)
    }

    fun setOnManualItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
