package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.pojo.bo.CustomGoodsExtras
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper

class CustomCreativeScrollAdapter {
    private var mCustomGoodsExtras: ArrayList<CustomGoodsExtras>? = ArrayList()

    fun getData(): ArrayList<CustomGoodsExtras>? {
        return mCustomGoodsExtras
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: CustomGoodsExtras?)
    }

    private var mListener: OnItemClickListener? = null

    fun setData(viewGroup: ViewGroup?, items: List<CustomGoodsExtras>?) {
        viewGroup?.removeAllViews()
        if (items != null) {
            for (index in 0 until items.size) {
                mCustomGoodsExtras?.add(items[index])
                // Throws unless viewGroup is non-null and its context is a BaseActivity, whenever
                // items is non-empty.
                val scrollView = (viewGroup?.context as BaseActivity).layoutInflater.inflate(R.layout.scroll_item_custom_creative, null)
                val image = scrollView?.findViewById<ImageView>(R.id.imageView)
                val layout=scrollView?.findViewById<RelativeLayout>(R.id.layout)
                // The child with id layout must have a RelativeLayout parent, or this cast throws.
                var layParams=layout?.layoutParams as RelativeLayout.LayoutParams
                image?.let {
                    // Only the o variant of the cover is loaded; if coverUrl gives no image, null
                    // is passed on.
                    loadImage(image, MediaDbo.getInstance().json2Image(items[index].coverUrl)?.o)
                }
                // The first card gets a 10dp left margin and every later card 19dp.
                if (index > 0) {
                    layParams.leftMargin = ConvertUtils.dp2px(19f)
                } else {
                    if (index == 0) {
                        layParams.leftMargin = ConvertUtils.dp2px(10f)
                    }
                }
                layout.layoutParams=layParams

                viewGroup?.addView(scrollView)
                scrollView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // index is a new val on each pass, so each view reports its own position.
                        mListener?.onItemClick(index, items[index])
                    }
                })
            }
        }
    }

    /**
     * Takes Any so the possibly null image field is forwarded as-is.
     */
    private fun loadImage(imageView: ImageView, any: Any?) {
        GlideHelper.getRetriever(imageView.context).loadObject(any).into(imageView)
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnMasterItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

}
