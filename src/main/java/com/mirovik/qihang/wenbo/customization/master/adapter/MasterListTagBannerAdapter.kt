/*
 * Shows a list of NodeBo items as pages of a youth Banner, inflating one tag layout per page and
 * using each item's bean as the tag text when that bean is a String. Each bound page's click
 * passes its holder and tag to a single listener registered through setOnTagClickListener.
 * getMyData gives callers the data list the banner binds from.
 */
package com.mirovik.qihang.wenbo.customization.master.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.youth.banner.adapter.BannerAdapter

/**
 *
 * @desc:标签页
 */
class MasterListTagBannerAdapter<T : NodeBo<String, Any>>(datas: List<T>?) : BannerAdapter<T, MasterListTagBannerAdapter.TagBannerHolder>(datas) {

    /**
     * Returns the mDatas field inherited from BannerAdapter, which holds the items given to the
     * constructor.
     */
    fun getMyData(): MutableList<T>? {
        return mDatas
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): TagBannerHolder {
        return TagBannerHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_viewpager2_banner_tag, parent, false))
    }


    /**
     * Only one listener is kept, so a later setOnTagClickListener call replaces the earlier one.
     */
    private var mOnItemClickListener: OnTagClickListener? = null


    fun setOnTagClickListener(onTagClickListener: OnTagClickListener) {
        this.mOnItemClickListener = onTagClickListener
    }

    interface OnTagClickListener {
        fun onTagClick(tagBannerHolder: TagBannerHolder?, title: String?)
    }

    class TagBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootView: View = view
        /**
         * Stays null if the inflated layout has no textBtn, and binding then skips the text.
         */
        var tagText: TextView? = view?.findViewById(R.id.textBtn)
    }

    override fun onBindView(holder: TagBannerHolder?, data: T, position: Int, size: Int) {
        setListItemContent(holder, data)
    }

    private fun setListItemContent(helper: TagBannerHolder?, item: T) {

        val tag = item.getBean()
        // Only String beans are bound, so a recycled holder whose new bean is not a String keeps
        // its earlier text and click listener.
        if (tag is String) {
            helper?.tagText?.apply {
                // An empty tag hides the view with GONE instead of leaving a blank chip, and the
                // empty text is still assigned.
                if (tag.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
                text = tag
            }
            // The click listener is replaced on every bind and captures this item's tag.
            // mOnItemClickListener is read at click time, so a listener set after binding still
            // gets the click.
            helper?.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mOnItemClickListener?.onTagClick(helper, tag)
                }
            })
        }

    }
}
