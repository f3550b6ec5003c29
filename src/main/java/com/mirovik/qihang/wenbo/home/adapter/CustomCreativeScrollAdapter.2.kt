package com.mirovik.qihang.wenbo.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * Adds one inflated item view per list entry straight into the caller's ViewGroup.
 */
class CustomCreativeScrollAdapter {

    private var listener: OnItemClickListener? = null
    private var customGoodsExtras: ArrayList<GoodsClassifyBo>? = ArrayList()

    fun getCustomGoodsExtras(): ArrayList<GoodsClassifyBo>? {
        return customGoodsExtras
    }

    fun setData(viewGroup: ViewGroup?, customGoods: List<GoodsClassifyBo>?) {
        // Old children are cleared first, so each call shows only the given list.
        viewGroup?.removeAllViews()
        var i = 0
        if (customGoods != null) {
            val size = customGoods.size
            while (i < size) {
                customGoodsExtras?.add(customGoods[i])
                // Requires a non-null viewGroup whose context is a BaseActivity; otherwise this
                // cast throws.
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
                ivItem?.let { loadImage(it, image?.m ?: "") }
                // 设置margin
                val layoutParams = rlyItem?.layoutParams as RelativeLayout.LayoutParams
                if (i > 0) {
                    // 10dp is scaled by screen density, e.g. 30px at density 3.0.
                    layoutParams.leftMargin = ConvertUtils.dp2px(10F)
                } else if (i == 0) {
                    layoutParams.leftMargin = ConvertUtils.dp2px(10F)
                }
                rlyItem.layoutParams = layoutParams
                viewGroup?.addView(view)
                i++
            }
        }
    }

    private fun loadImage(view: ImageView, path: Any) {
        // 加载背景图
        GlideHelper.getRetriever(view.context)
            .load(path)
            .apply(ImageOptions.roundedPlaceholderOptions())
            .into(view)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: GoodsClassifyBo?)
    }

    fun setOnManualItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
