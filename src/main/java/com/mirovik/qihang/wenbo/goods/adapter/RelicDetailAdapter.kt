/*
 * Binds nodes of the single item type 1009 to the artist row layout that PersonalBlogAdapter also
 * uses, filling it from a CmsArtistBo. convert sends 1009 rows to convertArtist, which parses the
 * cover and video JSON, picks which cover to load, toggles the play icon and attaches a listener
 * that opens the artist detail screen. Unlike PersonalBlogAdapter, a playable video's cover takes
 * precedence over the image cover.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class RelicDetailAdapter<T : NodeBo<String, Any>> (list: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(list) {

    init {
        // 1009: artist item
        addItemType(1009, R.layout.recycler_item_personal_blog_artist)
    }

    private fun convertArtist(helper: BaseViewHolder?, item: T) {
        // A bean that is not a CmsArtistBo leaves the row unbound.
        val artistBo = item.bean as? CmsArtistBo ?: return
        val artistImage = helper?.getView<ImageView>(R.id.ivArtistImg)
        val ivPlay = helper?.getView<ImageView>(R.id.ivPlay)
        helper?.setText(R.id.tvItem, artistBo.title)
        // coverUrl is assigned exactly once, in whichever branch of the video check below runs.
        val coverUrl: String
        var playbackCount: String?
        var imageBo: ImageBo? = null
        val videoBo: VideoBo?
        try {
            // A parse failure is logged and imageBo stays null, so the fallback cover becomes an
            // empty string.
            imageBo = GsonUtils.getInstance().fromJson(artistBo.coverUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoBo = GsonUtils.getInstance().fromJson(artistBo.videoUrl, VideoBo::class.java)
        playbackCount = videoBo?.url
        // With a non-empty video url, the video's coverUrl is loaded even when an image cover
        // exists. Otherwise the image's m field is used, or an empty string if nothing parsed.
        if (videoBo != null && playbackCount!=null&&playbackCount.isNotEmpty()) {
            ivPlay?.visibility = View.VISIBLE
            coverUrl = videoBo.coverUrl
        } else {
            ivPlay?.visibility = View.GONE
            coverUrl = imageBo?.m?:""
        }
        artistImage?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(coverUrl)
                    .apply(ImageOptions.roundedHolderOptions())
                    .into(it)
        }
        // Each bind installs a listener holding this row's CmsArtistBo.
        helper?.setOnClickListener(R.id.llPersonalBlogItem, ArtistClickListener(artistBo))
    }

    override fun convert(helper: BaseViewHolder?, item: T) {
        // Only type 1009 is registered, so every other type binds nothing.
        when (item.itemType) {
            1009 -> {
                convertArtist(helper, item)
            }
            else -> {
                // do nothing
            }
        }
    }

    private class ArtistClickListener(private val artist: CmsArtistBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            // This adapter navigates by the artist's id, not by newsId, and records no click
            // tracking.
            AppRouter.getInstance().openArtistDetail(artist.id.toString())
        }
    }
}
