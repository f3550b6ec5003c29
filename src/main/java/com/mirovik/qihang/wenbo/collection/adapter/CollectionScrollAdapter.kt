/*
 * Builds a horizontal row of banner views by hand inside a ViewGroup the caller passes in. setData
 * empties both the parent's children and the stored banner list, then inflates one item per entry
 * with its title, rounded image and click handler. getData exposes that stored list. The listener
 * is read only when a click happens, so it can be set before or after setData.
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
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CollectionScrollAdapter {

    private var listener: OnItemClickListener? = null
    /**
     * Filled only by setData and returned as this same instance by getData, so a caller holding it
     * sees it cleared and refilled on the next setData.
     */
    private var banners: ArrayList<BannerBo>? = arrayListOf()

    fun getData(): ArrayList<BannerBo>? {
        return banners
    }

    fun setData(parent: ViewGroup?, data: List<BannerBo>?) {
        parent?.removeAllViews()
        banners?.clear()
        data?.let { items ->
            for (i in 0 until items.size) {
                banners?.add(items[i])
                // The parent's context is cast to BaseActivity, so the parent must be hosted by a
                // BaseActivity.
                val item = (parent?.context as BaseActivity).layoutInflater.inflate(R.layout.scroll_item_collection_list, null)
                val iv = item.findViewById<ImageView>(R.id.iv_home_banner)
                val title = item.findViewById<TextView>(R.id.title)
                val layout = item.findViewById<RelativeLayout>(R.id.layout)
                val lp = layout?.layoutParams as RelativeLayout.LayoutParams
                // First item gets a smaller left margin than the following ones
                if (i > 0) {
                    lp.leftMargin = ConvertUtils.dp2px(19f)
                } else if (i == 0) {
                    lp.leftMargin = ConvertUtils.dp2px(7f)
                }
                layout.layoutParams = lp
                title?.text = data?.get(i)?.title
                // The picUrl JSON is parsed into an image object, and only its m field is handed
                // to Glide as the URL.
                val imgUrl = MediaDbo.getInstance().json2Image(data?.get(i)?.picUrl)?.m
                loadImage(iv, imgUrl)
                parent?.addView(item)
                item.setOnClickListener {
                    // Both i and items[i] are captured when this view is built, so each view
                    // reports its own position and banner.
                    listener?.onItemClick(i, items[i])
                }
            }
        }
    }

    private fun loadImage(imageView: ImageView?, url: Any?) {
        if (imageView != null) {
            GlideHelper.getRetriever(imageView.context)
                .load(url)
                .apply(ImageOptions.roundedPlaceholderOptions())
                .into(imageView)
        }
    }

    fun setOnItemClickListener(listener: CollectionScrollAdapter.OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, banner: BannerBo?)
    }
}
