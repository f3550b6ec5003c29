/*
 * Binds a mixed list of NodeBo items to three row layouts chosen by itemType. Type 1009 is a
 * header built from an ArtistBo, 1001 is a catalog row whose bean is a title string, and 1002 is a
 * content row. A content row shows the node id as its label and the string bean as its value. Each
 * binding helper returns without touching the row when the bean is not of the expected type.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.ArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 *  Artist
 */
class ArtistDetailAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?
)
    : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Each code registered here pairs with a branch in convert; an item with any other itemType
     * gets no binding.
     */
    init {
        addItemType(1009, R.layout.recycler_item_artist_detail_header)
        addItemType(1001, R.layout.recycler_item_artist_detail_catalog)
        addItemType(1002, R.layout.recycler_item_artist_detail_content)
    }

    private fun convertHeader(holder: BaseViewHolder?, bo: T?) {
        val artistBo = bo?.bean as? ArtistBo ?: return
        // Avatar URLs are parsed by MediaDbo. When there is no m entry, Glide gets an empty string
        // instead of null.
        val mediaDboImage = MediaDbo.getInstance().json2Image(artistBo?.avatarUrls)

        holder?.getView<ImageView>(R.id.ivImage)?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(mediaDboImage?.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(it)
        }
        holder?.setText(R.id.tvTitle, artistBo?.fullName)
        // A null chainAddress shows as an empty field.
        holder?.setText(R.id.tvItem, "${artistBo?.chainAddress ?: ""}")
        holder?.setText(R.id.tvContent, artistBo?.introduction)
    }

    private fun convertCatalog(holder: BaseViewHolder?, bo: T?) {
        val title = bo?.bean as? String ?: return

        holder?.setText(2131297493, title)
    }

    private fun convertContent(holder: BaseViewHolder?, bo: T?) {
        val content = bo?.bean as? String ?: return
        holder?.setText(R.id.tvTitle, bo?.id)
        holder?.setText(R.id.tvValue, content)
        // Only the row whose id is exactly 指纹 gets c_c69e61. Every other row is set back to
        // c_333333, so a recycled holder does not keep the previous colour.
        if (bo?.id == "指纹") {
            holder?.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, R.color.c_c69e61))
        } else {
            holder?.setTextColor(R.id.tvValue, ContextCompat.getColor(mContext, R.color.c_333333))
        }
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        when (item?.itemType) {
            1009 -> convertHeader(helper, item)
            1001 -> convertCatalog(helper, item)
            1002 -> convertContent(helper, item)
            else -> {
            }
        }
    }

}
