/*
 * Supplies square collection thumbnails to a RandomLayout through the ListAdapter contract of
 * getCount and getView. Both addData and addLeftData append to the end of one backing list. They
 * differ only in the side flag they set before notifying the layout. getView sizes each view from
 * the item's value level and flag, picks a cover URL through a fallback chain, and wires a click
 * handler that throttles repeat taps before calling the listener.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.randomList.RandomLayout
import com.mirovik.qihang.wenbo.widget.randomList.adapter.ListAdapter

class HistoryRiverAdapter : ListAdapter() {

    private val data = arrayListOf<CollectionBo>()
    private var listener: HistoryRiverAdapter.OnItemClickListener? = null

    fun addLeftData(data: List<CollectionBo>) {
        // Empty input is ignored, so no side flag is set and no change is notified.
        if (data.isNotEmpty()) {
            this.data.addAll(data)
            setAddToRight(false)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        data.clear()
        notifyDataSetUnChanged()
    }

    fun addData(data: List<CollectionBo>) {
        if (data.isNotEmpty()) {
            this.data.addAll(data)
            setAddToRight(true)
            notifyDataSetChanged()
        }
    }

    fun getItemData(index: Int): CollectionBo? {
        // Returns null for an index at or past the end of the list instead of throwing.
        return if (data.size > index) {
            data[index]
        } else null
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getView(context: Context, position: Int, convertView: View?): View {
        val info = data[position]
        var result: View? = convertView
        var holder: ViewHolder? = null
        if (convertView == null) {
            result = View.inflate(context, R.layout.recycler_item_collection_history_river, null)
            holder = ViewHolder()
            holder.dynasty = result?.findViewById(R.id.ivDynasty)
            holder.collectionImage = result?.findViewById(R.id.ivCollection)
            result?.tag = holder
        } else {
            holder = convertView?.tag as ViewHolder?
        }

        // This value is in raw pixels, not dp, and is kept only when valueLevel is outside 1 to 3.
        var width = 200

        // Item size depends on the collection's value level
        when (info.valueLevel) {
            1 -> {
                width = SizeUtils.dp2px(110f)
            }
            2 -> {
                width = SizeUtils.dp2px(93f)
            }
            3 -> {
                width = SizeUtils.dp2px(71f)
            }
        }

        // Flag 1 overrides the level, so an item with valueLevel 3 and flag 1 gets 110dp, not
        // 71dp.
        if (info.flag == 1) {
            width = SizeUtils.dp2px(110f)
        }

        // The same width is used for both sides, so every item is square.
        val layoutParams = RandomLayout.GridLayoutParams(width, width)
        result?.layoutParams = layoutParams

        // The URL falls back in order: showCoverUrl, then coverUrls, then the m image parsed from
        // firstPicUrls.
        var url: String? = info.showCoverUrl
        if (url == null) {
            url = if (info.coverUrls != null) {
                info.coverUrls
            } else {
                MediaDbo.getInstance().json2Image(info.firstPicUrls)?.m
            }
        }

        if (holder?.collectionImage != null) {
            holder?.collectionImage?.also { imageView ->
                GlideHelper.getRetriever(context)
                        .load(url)
                        .apply(ImageOptions.loadHistory(context))
                        .into(imageView)

                // The click handler is attached only when the view has an ivCollection image view,
                // and it is replaced each time the view is bound again.
                result?.setOnClickListener {

                    // Block repeated clicks for a second
                    result?.let {
                        // The view stays unclickable for 1000 ms after a tap, so a quick second
                        // tap is dropped.
                        it.isClickable = false
                        it.postDelayed({
                            it.isClickable = true
                        }, 1000)
                    }

                    result?.clearAnimation()

                    listener?.let {
                        it.onItemClick(context, holder?.collectionImage!!, position, info)
                    }
                }
            }
        }
        return result!!
    }

    inner class ViewHolder {
        var dynasty: TextView? = null
        var collectionImage: ImageView? = null
    }

    fun setOnItemClickListener(listener: HistoryRiverAdapter.OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(context: Context, view: View, position: Int, info: CollectionBo)
    }
}
