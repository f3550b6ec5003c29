/*
 * Builds a horizontal row of item cards by hand instead of through a recycler. setData empties the
 * target ViewGroup and the stored list, then inflates one card per ItemBo, sets its margins, name
 * and picture, and adds it. The picture comes from the item's JSON picture field, parsed by
 * MediaDbo and loaded by Glide. Each card's click reads the listener when the click happens, so
 * the listener may be registered before or after setData.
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
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CollectionScrollAdapter {
    /**
     * Holds the items of the last setData call; getData returns this same list reference, not a
     * copy.
     */
    private var mItemBos: ArrayList<ItemBo>? = ArrayList()

    fun getData(): List<ItemBo>? {
        return mItemBos
    }

    interface OnTopicItemClickListener {
        fun onItemClick(position: Int, item: ItemBo?)
    }

    private var mListener: OnTopicItemClickListener? = null

    fun setData(viewGroup: ViewGroup?, items: List<ItemBo>?) {
        viewGroup?.removeAllViews()
        mItemBos?.clear()
        if (items != null) {
            for (index in 0 until items.size) {
                mItemBos?.add(items[index])
                val scrollView = (viewGroup?.context as BaseActivity).layoutInflater.inflate(R.layout.scroll_item_find, null)
                val imageView = scrollView.findViewById<ImageView>(R.id.imageView)
                val layoutView=scrollView.findViewById<RelativeLayout>(R.id.layout)
                var layParams=layoutView?.layoutParams as RelativeLayout.LayoutParams
                // The index is never negative, so the first card gets 9dp on the left and every
                // later card gets 7dp.
                if (index > 0) {
                    layParams.leftMargin = ConvertUtils.dp2px(7f)
                } else {
                    if (index == 0) {
                        layParams.leftMargin = ConvertUtils.dp2px(9f)
                    }
                }
                // Only the last card gets a 9dp right margin; with a single item, that card gets
                // 9dp on both sides.
                if (index >= items.size - 1) {
                    layParams.rightMargin= ConvertUtils.dp2px(9f)
                }
                layoutView.layoutParams=layParams
                scrollView.findViewById<TextView>(R.id.tvFindName)?.text = items[index].itemName
                // If the JSON yields no image, an empty ImageBo is used, and a null m field then
                // makes Glide load an empty string.
                val image = MediaDbo.getInstance().json2Image(items[index].itemPicUrl) ?: ImageBo()
                imageView?.let {
                    GlideHelper.getRetriever(viewGroup.context)
                            .loadString(image.m ?: "")
                            .apply(ImageOptions.baseOptions())
                            .into(imageView)
                }
                viewGroup?.addView(scrollView)
                scrollView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Reads from the list passed to setData, captured per card, so the
                        // position always matches that list rather than mItemBos.
                        mListener?.onItemClick(index, items[index])
                    }
                })
            }
        }
    }

    fun setOnTopicItemClickListener(listener: OnTopicItemClickListener) {
        mListener = listener
    }

}
