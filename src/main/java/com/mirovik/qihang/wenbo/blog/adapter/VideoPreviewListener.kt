/*
 * Opens the video player with the cover and URL of the tapped VideoBo, ignoring the index and both
 * lists.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import java.util.ArrayList

class VideoPreviewListener internal constructor() : ArtworkMediaScrollAdapter.OnMediaItemClickListener {
    override fun onItemClick(
        index: Int,
        displayList: ArrayList<String>?,
        selectedList: ArrayList<String>,
        videoBo: VideoBo?
    ) {
        AppRouter.getInstance().openPlayVideo(videoBo?.coverUrl, videoBo?.url)
    }
}
