/*
 * Fills a given ViewGroup with one inflated goods card per item, showing the name, the price, a
 * cover image and a video badge when hasVideo is 1. setData first clears the container. For each
 * item it then appends the item to the held list, binds the card and adds the card in list order.
 * A click on a card calls the registered listener with that card's index and goods. The listener
 * is read at click time, so it may be registered before or after setData.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CustomManualGoodsScrollAdapter {

    /**
     * This list is only ever added to, so getData returns every item passed across all setData
     * calls.
     */
    private var customGoods: ArrayList<GoodsBo>? = ArrayList()
    private var listener: OnItemClickListener? = null

    fun getData(): ArrayList<GoodsBo>? {
        return customGoods
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, goods: GoodsBo?)
    }

    fun setData(flowlayout: ViewGroup?, items: List<GoodsBo>?) {
        // Old cards are removed first, so a null items list leaves the container empty.
        flowlayout?.removeAllViews()
        if (items == null) return
        items.forEachIndexed { index, goods ->
            customGoods?.add(goods)
            val layout = (flowlayout?.context as BaseActivity).layoutInflater.inflate(
                R.layout.scroll_item_custom_manual_goods, null
            )
            val videoTip = layout?.findViewById<View>(R.id.imgCustomItemVideo)
            val name = layout?.findViewById<TextView>(R.id.tvCustomManualName)
            val price = layout?.findViewById<MoneyTextView>(R.id.tvPrice)
            val thumbnail = layout?.findViewById<ImageView>(R.id.imgCustomItem)
            val container = layout?.findViewById<RelativeLayout>(R.id.containerManualItem)

            // Only the value 1 shows the badge; any other value hides it with GONE, so it takes no
            // space.
            if (goods.hasVideo == 1) {
                videoTip?.visibility = View.VISIBLE
            } else {
                videoTip?.visibility = View.GONE
            }

            name?.text = goods.productName ?: ""
            price?.text = "${goods.price}"
            if (thumbnail != null) {
                loadImage(thumbnail, goods.productCoverUrl)
            }
            // Both branches set a 10dp left margin, so every card, the first included, gets the
            // same spacing after dp2px converts it for the screen density.
            val params = (container?.layoutParams as RelativeLayout.LayoutParams)
            if (index > 0) {
                params.leftMargin = ConvertUtils.dp2px(10f)
            } else if (index == 0){
                params.leftMargin = ConvertUtils.dp2px(10f)
            }
            container?.layoutParams = params
            // index and goods are captured for each card, so a click reports that card's own
            // position within this setData call.
            layout?.setOnClickListener { listener?.onItemClick(index, goods) }
            flowlayout?.addView(layout)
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
