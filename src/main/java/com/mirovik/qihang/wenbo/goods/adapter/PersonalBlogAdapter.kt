/*
 * Binds a mixed list of nodes to two row layouts chosen by item type: 1005 rows show an ArtistBo
 * and 1006 rows show a GoodsBo. convert dispatches on itemType to convertArtist or convertGoods.
 * Each of these casts the node's bean, parses the JSON cover or video strings with GsonUtils,
 * loads an image through Glide with rounded placeholder options, toggles the play icon and
 * attaches a click listener that routes through AppRouter.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class PersonalBlogAdapter<T : NodeBo<String, Any>> (list: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(list) {

    /**
     * Both layouts expose the same view ids (tvItem, ivArtistImg, ivPlay, llPersonalBlogItem),
     * which is why both convert methods look up the same ids.
     */
    init {
        // 1005: artist item, 1006: goods item
        addItemType(1005, R.layout.recycler_item_personal_blog_artist)
        addItemType(1006, R.layout.recycler_item_personal_blog_goods)
    }

    private fun convertArtist(helper: BaseViewHolder?, item: T) {
        // If the bean is not an ArtistBo, the method returns before touching any view, so the row
        // keeps whatever it showed before.
        val artistBo = item.bean as? ArtistBo ?: return
        val artistImage = helper?.getView<ImageView>(R.id.ivArtistImg)
        val ivPlay = helper?.getView<ImageView>(R.id.ivPlay)
        helper?.setText(R.id.tvItem, artistBo.title)
        var imageUrl: String?
        var playbackCount: String?
        var imageBo: ImageBo? = null
        val videoBo: VideoBo?
        try {
            // A cover string that fails to parse is only logged, and imageBo stays null, so
            // imageUrl falls back to an empty string below.
            imageBo = GsonUtils.getInstance().fromJson(artistBo.coverUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoBo = GsonUtils.getInstance().fromJson(artistBo.videoUrl, VideoBo::class.java)
        imageUrl = imageBo?.m ?: ""
        // Despite its name, playbackCount holds the video's url, or an empty string when there is
        // no video.
        playbackCount = videoBo?.url ?: ""
        // The play icon shows only when the video JSON parsed and its url is non-empty; for
        // example, url "" hides it.
        if (videoBo != null && playbackCount!=null&&playbackCount.isNotEmpty()) {
            ivPlay?.visibility = View.VISIBLE
        } else {
            ivPlay?.visibility = View.GONE
        }
        // fall back to the video cover when there is no image
        if (imageUrl.isEmpty()) {
            // When videoBo is null, imageUrl becomes null here and is passed to loadString as is.
            imageUrl = videoBo?.coverUrl
        }
        artistImage?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(imageUrl)
                    .apply(ImageOptions.roundedHolderOptions())
                    .into(it)
        }
        // The listener captures this row's artistBo, and each bind replaces the listener set on a
        // reused row.
        helper?.setOnClickListener(R.id.llPersonalBlogItem, ArtistClickListener(artistBo))
    }

    private fun convertGoods(helper: BaseViewHolder?, item: T) {
        // A bean that is not a GoodsBo leaves the row unbound.
        val goodsBo = item.bean as? GoodsBo ?: return
        val productImage = helper?.getView<ImageView>(R.id.ivArtistImg)
        var imageBo: ImageBo? = null
        try {
            imageBo = GsonUtils.getInstance().fromJson(goodsBo.coverUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        productImage?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(imageBo?.m?:"")
                    .apply(ImageOptions.roundedHolderOptions())
                    .into(it)
        }

        // Only the exact value 1 shows the play icon; 0 or any other value hides it.
        if (goodsBo.hasVideo == 1) {
            helper?.setVisible(R.id.ivPlay, true)
        } else {
            helper?.setVisible(R.id.ivPlay, false)
        }

        helper?.setText(R.id.tvItem, goodsBo.productName?:"")
        // The price is turned into text by concatenating it with an empty string, so 12.5 shows as
        // "12.5".
        helper?.setText(R.id.tvPrice, "" + goodsBo.price)
        helper?.setOnClickListener(R.id.llPersonalBlogItem, GoodsClickListener(goodsBo))

    }

    override fun convert(helper: BaseViewHolder?, item: T) {
        // The case values must match the types registered in init; any other type binds nothing.
        when (item.itemType) {
            1005 -> {
                convertArtist(helper, item)
            }
            1006 -> {
                convertGoods(helper, item)
            }
            else -> {
                // do nothing
            }
        }
    }

    private class ArtistClickListener(private val artist: ArtistBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The router opens the page using the artist's newsId, and the click is recorded only
            // after navigation is requested.
            AppRouter.getInstance().openGoodsClassifyDetails4(artist.newsId.toString())
            ClickTracker.onArtistItemClick()
        }
    }
     private class GoodsClickListener(private val goods: GoodsBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Goods clicks pass the id straight to the router and record no tracking event.
            AppRouter.getInstance().openGoodsDetails( goods.id )
        }
    }
}
