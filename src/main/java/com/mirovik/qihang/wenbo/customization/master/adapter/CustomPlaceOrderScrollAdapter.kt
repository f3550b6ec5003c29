/*
 * Builds one inflated item view per GoodsClassifyBo inside a caller-supplied container and keeps
 * its own copy of the items plus the views it added. setData rebuilds everything and wires each
 * click, while setChecked marks matching items and then rebuilds through setData. A click clears
 * the highlight on every stored view, highlights the tapped one and notifies the single registered
 * listener.
 */
package com.mirovik.qihang.wenbo.customization.master.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CustomPlaceOrderScrollAdapter {

    private var mListener: OnItemClickListener? = null
    private var mCustomGoodsExtras: ArrayList<GoodsClassifyBo>? = ArrayList<GoodsClassifyBo>()
    /**
     * Holds only the views added by the latest setData, so a click can reset their highlight.
     */
    private var viewList: ArrayList<View>? = ArrayList<View>()

    fun getData(): ArrayList<GoodsClassifyBo>? {
        return mCustomGoodsExtras
    }

    /**
     * 设置选中
     */
    fun setChecked(viewGroup: LinearLayout?, userCustomizationBo: UserCustomizationBo?) {
        // Items are only ever set to 1 here, never cleared. For example, with itemTitle "A" and
        // items titled "A" and "B", "A" becomes checked and "B" keeps its old flag. A null
        // itemTitle changes nothing.
        this.getData()?.forEach { bo ->
            if (userCustomizationBo?.itemTitle != null && userCustomizationBo?.itemTitle == bo.title) {
                bo.checked = 1
            }
        }
        // Passing the adapter's own list is allowed because setData replaces mCustomGoodsExtras
        // with a new list before iterating, so items still refers to the old, unchanged list.
        setData(viewGroup, mCustomGoodsExtras)
    }

    fun setData(viewGroup: ViewGroup?, items: List<GoodsClassifyBo>?) {
        viewGroup?.removeAllViews()
        viewList?.clear()
        if (items == null) {
            return
        }
        // The item count is taken once, since items may be the same list as mCustomGoodsExtras
        mCustomGoodsExtras = ArrayList<GoodsClassifyBo>()
        for (index in items.indices) {
            mCustomGoodsExtras?.add(items[index])
            // The container must be non-null and its context a BaseActivity, otherwise this cast
            // throws.
            val view = (viewGroup?.context as BaseActivity).layoutInflater.inflate(R.layout.scroll_item_custom_place_order, null)
            val titleView = view?.findViewById<TextView>(R.id.description)
            val imageView = view?.findViewById<ImageView>(R.id.cover)
            val relativeLayout = view?.findViewById<RelativeLayout>(R.id.cover_wrapper)
            val selectLayout = view?.findViewById<FrameLayout>(R.id.select_layout)
            titleView?.text = items[index].title ?: ""
            // A missing coverUrl or a null parse result falls back to loading an empty source.
            val bo: ImageBo? = MediaDbo.getInstance().json2Image(items[index].coverUrl ?: "")
            imageView?.let { loadImage(it, bo?.o ?: "") }

            // 左侧留出10dp距离
            val params = relativeLayout?.layoutParams as RelativeLayout.LayoutParams
            // Both branches give the same result: every item, the first included, gets a 10dp left
            // margin converted to pixels.
            if (index > 0) {
                params.leftMargin = ConvertUtils.dp2px(10f)
            } else if (index == 0) {
                params.leftMargin = ConvertUtils.dp2px(10f)
            }

            // Only a checked value of 1 highlights the item; any other value shows it plain.
            if (items[index].checked == 1) {
                titleView?.setTextColor(ContextCompat.getColor(viewGroup.context, R.color.c_ddbf85))
                selectLayout?.background = view?.context?.let { ContextCompat.getDrawable(it, R.drawable.solide_border) }
            } else {
                titleView?.setTextColor(ContextCompat.getColor(viewGroup.context, R.color.c_333333))
                selectLayout?.background = null
            }
            // The listener is notified before the highlight changes. The click does not update the
            // bo's checked flag, so a later rebuild uses the stored flags, not the last tap.
            view?.setOnClickListener {
                mListener?.onItemClick(index, items?.get(index))
                viewList?.forEach { v ->
                    val selectWrapper = v?.findViewById<FrameLayout>(R.id.select_layout)
                    val description = v?.findViewById<TextView>(R.id.description)
                    description?.setTextColor(ContextCompat.getColor(viewGroup.context, R.color.c_333333))
                    selectWrapper?.background = null
                }
                titleView?.setTextColor(ContextCompat.getColor(viewGroup.context, R.color.c_ddbf85))
                selectLayout?.background = it?.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.solide_border)
                }
                it?.invalidate()
            }
            // The margin was changed on the existing params object; reassigning it makes the
            // layout apply the change.
            relativeLayout?.layoutParams = params
            viewGroup?.addView(view)
            view?.let { viewList?.add(it) }
        }
    }

    private fun loadImage(imageView: ImageView, any: Any?) {
        GlideHelper.getRetriever(imageView.context)
                .load(any)
                .apply(ImageOptions.roundedOptions())
                .into(imageView)
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setOnManualItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    /**
     * 设置监听
     */
    interface OnItemClickListener {
        /**
         * position is the item's index in the list passed to setData.
         */
        fun onItemClick(position: Int, bo: GoodsClassifyBo?)
    }
}
