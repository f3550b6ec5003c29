/*
 * Fills a ViewGroup with hand-inflated cards in two forms: one setData overload builds creative
 * cards from CustomGoodsExtras, the other builds product cards from GoodsClassifyBo. Each call
 * removes the ViewGroup's existing children, appends each item to the matching backing list, sets
 * per-card margins and loads the cover picture through Glide from JSON parsed by MediaDbo. Only
 * the CustomGoodsExtras cards get a click handler, and it calls the single shared mListener at
 * click time.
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
import com.mirovik.qihang.wenbo.pojo.bo.CustomGoodsExtras
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CustomCreativeScrollAdapter {
    /**
     * Backs getData and is filled only by the CustomGoodsExtras overload of setData.
     */
    private var mCustomGoodsExtras: ArrayList<CustomGoodsExtras>? = ArrayList()
    /**
     * Backs getCustomGoodsExtras and is filled only by the GoodsClassifyBo overload of setData.
     */
    private var customGoodsExtras: ArrayList<GoodsClassifyBo>? = ArrayList()

    fun getData(): ArrayList<CustomGoodsExtras>? {
        return mCustomGoodsExtras
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: CustomGoodsExtras?)
    }

    private var mListener: OnItemClickListener? = null

    fun getCustomGoodsExtras(): ArrayList<GoodsClassifyBo>? {
        return customGoodsExtras
    }

    fun setData(viewGroup: ViewGroup?, items: List<CustomGoodsExtras>?) {
        viewGroup?.removeAllViews()
        if (items != null) {
            for (index in 0 until items.size) {
                // This list is not cleared here, so each call appends its items after any already
                // stored, while the views are replaced.
                mCustomGoodsExtras?.add(items[index])
                val scrollView = (viewGroup?.context as BaseActivity).layoutInflater.inflate(R.layout.scroll_item_custom_creative, null)
                val image = scrollView?.findViewById<ImageView>(R.id.imageView)
                val layout=scrollView?.findViewById<RelativeLayout>(R.id.layout)
                var layParams=layout?.layoutParams as RelativeLayout.LayoutParams
                // Uses the o field of the parsed cover; if parsing yields null, null is handed on
                // to Glide's loadObject.
                image?.let {
                    loadImage(image, MediaDbo.getInstance().json2Image(items[index].coverUrl)?.o)
                }
                // The first card gets a 10dp left margin and every later card gets 19dp; no right
                // margin is set.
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
                        // The position is the index in the items argument, captured per card.
                        mListener?.onItemClick(index, items[index])
                    }
                })
            }
        }
    }

    /**
     * Both overloads take a ViewGroup and a List, which erase to the same JVM signature; the
     * JvmName gives this one a distinct name so the two can coexist.
     */
    @JvmName("setGoodsData")
    fun setData(viewGroup: ViewGroup?, customGoods: List<GoodsClassifyBo>?) {
        viewGroup?.removeAllViews()
        var i = 0
        if (customGoods != null) {
            val size = customGoods.size
            while (i < size) {
                customGoodsExtras?.add(customGoods[i])
                val view =
                    (viewGroup?.context as BaseActivity).layoutInflater.inflate(R.layout.scroll_item_master_custom_detail_product,
                        null)
                val tvItem = view?.findViewById<TextView?>(R.id.tvItem)
                val ivItem = view?.findViewById<ImageView?>(R.id.ivItem)
                val rlyItem = view?.findViewById<RelativeLayout?>(R.id.rlyItem)
                // 赋予名称
                tvItem?.text = customGoods[i]?.title ?: ""
                // 加载背景图
                val image =
                    MediaDbo.getInstance().json2Image(customGoods[i]?.coverUrl ?: "")
                // Uses the m field of the parsed cover, or an empty string, with rounded
                // placeholder options.
                ivItem?.let { loadRoundedImage(it, image?.m ?: "") }
                // 设置margin
                val layoutParams = rlyItem?.layoutParams as RelativeLayout.LayoutParams
                // Both branches give 10dp, so every product card gets the same left margin.
                if (i > 0) {
                    layoutParams.leftMargin = ConvertUtils.dp2px(10F)
                } else if (i == 0) {
                    layoutParams.leftMargin = ConvertUtils.dp2px(10F)
                }
                rlyItem.layoutParams = layoutParams
                // No click listener is set on these cards, so mListener is never called for them.
                viewGroup?.addView(view)
                i++
            }
        }
    }

    /**
     * Passes the value untyped to loadObject with no extra request options.
     */
    private fun loadImage(imageView: ImageView, any: Any?) {
        GlideHelper.getRetriever(imageView.context).loadObject(any).into(imageView)
    }

    private fun loadRoundedImage(view: ImageView, path: Any) {
        // 加载背景图
        GlideHelper.getRetriever(view.context)
            .load(path)
            .apply(ImageOptions.roundedPlaceholderOptions())
            .into(view)
    }

    /**
     * This setter and setOnManualItemClickListener assign the same field, so only the listener set
     * last is notified.
     */
    fun setOnMasterItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    fun setOnManualItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

}
