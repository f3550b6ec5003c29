/*
 * Builds a horizontal row of banner cards directly inside a caller-supplied ViewGroup. setData
 * inflates one item view per BannerBo, fills in its title, count and image, and appends it to the
 * group. It also attaches a click handler that passes the item's index and value to the listener.
 * That listener field is read only when a click happens, so setOnTopicItemClickListener works
 * whether it is called before or after setData.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CollectionGuideScrollAdapter {

    interface OnTopicItemClickListener {
        fun onItemClick(position: Int, item: BannerBo?)
    }

    /**
     * setData appends to this list and nothing here clears it, so after two calls getData holds
     * both batches while the group shows only the second.
     */
    private var mItemBos: ArrayList<BannerBo>? = arrayListOf()

    fun getData() = mItemBos

    fun setData(viewGroup: ViewGroup?, items: List<BannerBo>?) {
        viewGroup?.removeAllViews()
        items?.let {
            var i = 0
            val size = it.size
            while (i < size) {
                val bannerBo = it[i]
                mItemBos?.add(bannerBo)
                // The cast requires the group's context to be a BaseActivity. Inflating with a
                // null parent means the item root's XML layout params are not applied.
                val view = (viewGroup?.context as BaseActivity).layoutInflater.inflate(
                    R.layout.scroll_item_collection_guide, null
                )
                val imageView: ImageView? = view.findViewById(R.id.imageView)
                val topLayout = view.findViewById<RelativeLayout>(R.id.topLayout)
                // topLayout must sit inside a RelativeLayout in the item layout, or this cast
                // throws.
                val layoutParams = topLayout?.layoutParams as RelativeLayout.LayoutParams
                // Both branches set 14dp on the left, so every card gets it. Only the last card
                // also gets 14dp on the right: with 3 items, index 2 has both margins.
                if (i > 0) {
                    layoutParams.leftMargin = ConvertUtils.dp2px(14f)
                } else if (i == 0) {
                    layoutParams.leftMargin = ConvertUtils.dp2px(14f)
                }
                if (i >= items.size - 1) {
                    layoutParams.rightMargin = ConvertUtils.dp2px(14f)
                }
                topLayout.layoutParams = layoutParams


                view.findViewById<TextView>(R.id.tvTop)?.let { tvTop ->
                    tvTop.text = bannerBo.title ?: ""
                }
                view.findViewById<TextView>(R.id.tvCount)?.let { tvCount ->
                    tvCount.text = "${bannerBo.quantity}"
                }

                // An unparseable or empty picUrl falls back to an empty ImageBo, whose null m
                // makes Glide load an empty string.
                val imageBo = MediaDbo.getInstance().json2Image(bannerBo.picUrl) ?: ImageBo()
                imageView?.let {
                    GlideHelper.getRetriever(viewGroup.context)
                        .loadString(imageBo.m ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(it)
                }
                viewGroup.addView(view)
                // Capture the current index; the loop variable keeps changing
                val position = i
                view?.setOnClickListener {
                    mListener?.onItemClick(position, items[position])
                }
                i++
            }
        }
    }

    private var mListener: OnTopicItemClickListener? = null

    fun setOnTopicItemClickListener(listener: OnTopicItemClickListener) {
        mListener = listener
    }
}
