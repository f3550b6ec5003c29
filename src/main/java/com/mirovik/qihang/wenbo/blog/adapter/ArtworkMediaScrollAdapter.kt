/*
 * Fills a LinearLayout with one inflated thumbnail per JSON string and keeps a copy of the last
 * strings in mediaList. MediaDbo parses each entry. Images show their m url as the thumbnail and
 * contribute their o url to the tap list. Videos parse into a VideoBo whose coverUrl is shown
 * under a visible play icon. Taps go to the single listener set through setOnItemClickListener.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.util.ArrayList

/**
 * Adds one thumbnail view per image or video JSON entry into the caller's LinearLayout. A tap
 * reports the index, the original-size image urls (empty for videos) and the tapped video.
 */
class ArtworkMediaScrollAdapter {

    private var mediaList: ArrayList<String>? = ArrayList()

    private var listener: OnMediaItemClickListener? = null

    fun getMediaList(): ArrayList<String>? = mediaList

    fun setOnItemClickListener(listener: OnMediaItemClickListener?) {
        this.listener = listener
    }

    /**
     * The layout is emptied before the null check, so null items still clear the views but leave
     * mediaList holding the previous data. A type other than imageType or videoType shows
     * json2Image's m url with no play icon and an empty originals list.
     */
    fun setData(layout: LinearLayout?, items: ArrayList<String>?, type: Int) {
        layout?.removeAllViews()
        if (layout == null || items == null) return
        mediaList?.clear()
        mediaList?.addAll(items)
        val originals = ArrayList<String>()
        // Built before the loop so every click closure shares the full list. An entry that fails
        // to parse adds an empty string, which keeps the indexes aligned: three images with an
        // unreadable second one give [o1, "", o3].
        if (type == imageType) {
            items.forEach { originals.add(MediaDbo.getInstance().json2Image(it)?.o ?: "") }
        }
        items.forEachIndexed { index, item ->
            val view = LayoutInflater.from(layout.context).inflate(R.layout.scroll_item_artwork_media, layout, false)
            val ivItem = view.findViewById<ImageView>(R.id.ivItem)
            var videoBo: VideoBo? = null
            val coverUrl = if (type == videoType) {
                videoBo = MediaDbo.getInstance().json2Video(item)
                videoBo?.coverUrl
            } else {
                MediaDbo.getInstance().json2Image(item)?.m
            }
            view.findViewById<ImageView>(R.id.ivPlay)?.visibility = if (type == videoType) View.VISIBLE else View.GONE
            // A null cover url is replaced by an empty string, so Glide always receives a non-null
            // model.
            GlideHelper.getRetriever(layout.context)
                    .loadString(coverUrl ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(ivItem)
            // index and videoBo are captured per item, and the same originals list is passed as
            // both the display list and the selected list.
            view.setOnClickListener { listener?.onItemClick(index, originals, originals, videoBo) }
            layout.addView(view)
        }
    }

    interface OnMediaItemClickListener {
        fun onItemClick(index: Int, displayList: ArrayList<String>?, selectedList: ArrayList<String>, videoBo: VideoBo?)
    }

    companion object {
        const val imageType = 1
        const val videoType = 2
    }
}
