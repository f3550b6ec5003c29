/*
 * Binds the detail header row of a multi-type list: for an item whose type is 1005, the bean is
 * cast to ArtworkDetailBo and its fields fill the header's views. Image and video URL lists are
 * parsed from JSON meta strings, and each list's section is shown or hidden by whether it has
 * entries. The lists are then handed to two media scroll adapters that this adapter owns and
 * reuses on every bind. Taps go through AppRouter: images and the cover open the photo preview,
 * and videos go through VideoPreviewListener to playback.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ArtworkDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.lang.reflect.Type
import java.util.ArrayList

class ArtworkDetailsAdapterAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * Both scroll adapters are created once and shared by every bind, so each bind clears their
     * media list before handing over new data.
     */
    private var artworkImageScrollAdapter: ArtworkMediaScrollAdapter
    private var artworkVideoScrollAdapter: ArtworkMediaScrollAdapter

    init {
        artworkImageScrollAdapter = ArtworkMediaScrollAdapter()
        artworkVideoScrollAdapter = ArtworkMediaScrollAdapter()
        // Only type 1005 is registered, so the base adapter inflates the header layout only for
        // items whose itemType matches, and convertItem handles that same number.
        addItemType(1005, R.layout.recycler_item_artwork_details_header)
    }

    override fun convert(holder: BaseViewHolder?, item: T?) {
        convertItem(holder, item)
    }

    /**
     * A null item or any other itemType falls through the when and leaves the row unbound.
     */
    fun convertItem(holder: BaseViewHolder?, bo: T?) {
        when (bo?.itemType) {
            1005 -> {
                convertCommentHeader(holder, bo)
            }
        }
    }

    private fun startPhotoPreview(
        index: Int,
        displayList: ArrayList<String>?,
        selectedList: ArrayList<String>?
    ) {
        AppRouter.getInstance().openPhotoPreview(index, displayList, selectedList)
    }

    private fun convertCommentHeader(holder: BaseViewHolder?, bo: T?) {
        // If the bean is missing or is not an ArtworkDetailBo, the method returns before touching
        // any view, so the holder keeps whatever it showed before.
        val detailBo = bo?.bean as? ArtworkDetailBo ?: return
        val ivCover = holder?.getView<ImageView>(R.id.ivCover)
        val tvAuthor = holder?.getView<TextView>(R.id.tvAuthor)
        val tvPublicKey = holder?.getView<TextView>(R.id.tvPubKey)
        val tvCode = holder?.getView<TextView>(R.id.tvCode)
        val tvUser = holder?.getView<TextView>(R.id.tvUser)
        val tvBlock = holder?.getView<TextView>(R.id.tvBlock)
        val tvBlockWork = holder?.getView<TextView>(R.id.tvBlockWork)
        val tvHash = holder?.getView<TextView>(R.id.tvHash)
        val tvTime = holder?.getView<TextView>(R.id.tvTime)
        val tvTopic = holder?.getView<TextView>(R.id.tvTopic)
        val tvSubject = holder?.getView<TextView>(R.id.tvSubject)
        val tvImageSize = holder?.getView<TextView>(R.id.tvImageSize)
        val tvCreateTime = holder?.getView<TextView>(R.id.tvCreateTime)
        val imagesLayout = holder?.getView<LinearLayout>(R.id.llItemImage)
        val videosLayout = holder?.getView<LinearLayout>(R.id.llItemVideo)
        val llPhoto = holder?.getView<LinearLayout>(R.id.llPhoto)
        val llVideo = holder?.getView<LinearLayout>(R.id.llVideo)

        val coverImageEntity = MediaDbo.getInstance().json2Image(detailBo.coverUrl)

        // One list type serves both image and video metadata because both are read as JSON arrays
        // of strings.
        val imageListType: Type = object : TypeToken<ArrayList<String?>?>() {}.type
        val imagesUrlList: ArrayList<String>? =
            JsonUtils3.getInstance().fromJson(detailBo.picUrlsMeta, imageListType)
        val videoUrlList: ArrayList<String>? =
            JsonUtils3.getInstance().fromJson(detailBo.videoUrlsMeta, imageListType)

        // A null or empty list hides the section; for example, "[]" parses to size 0, so llPhoto
        // becomes GONE.
        if (imagesUrlList != null && imagesUrlList.size > 0) {
            llPhoto?.visibility = View.VISIBLE
        } else {
            llPhoto?.visibility = View.GONE
        }

        if (videoUrlList != null && videoUrlList.size > 0) {
            llVideo?.visibility = View.VISIBLE
        } else {
            llVideo?.visibility = View.GONE
        }

        // The listener is reassigned on each bind; an image tap ignores videoBo and opens the
        // preview at the tapped index.
        artworkImageScrollAdapter.setOnItemClickListener(object : ArtworkMediaScrollAdapter.OnMediaItemClickListener {
            override fun onItemClick(
                index: Int,
                displayList: ArrayList<String>?,
                selectedList: ArrayList<String>,
                videoBo: VideoBo?
            ) {
                startPhotoPreview(index, displayList, selectedList)
            }
        })
        artworkImageScrollAdapter.getMediaList()?.clear()
        artworkImageScrollAdapter.setData(
            imagesLayout,
            imagesUrlList,
            ArtworkMediaScrollAdapter.imageType
        )

        // Video taps build no URL lists here; the listener reads cover and URL from the VideoBo it
        // receives.
        artworkVideoScrollAdapter.setOnItemClickListener(VideoPreviewListener())
        artworkVideoScrollAdapter.getMediaList()?.clear()
        artworkVideoScrollAdapter.setData(
            videosLayout,
            videoUrlList,
            ArtworkMediaScrollAdapter.videoType
        )

        if (ivCover != null) {
            GlideHelper.getRetriever(mContext).load(coverImageEntity?.m)
                .apply(ImageOptions.baseOptions()).into(ivCover)
        }
        // Tapping the cover previews its original-size image
        ivCover?.setOnClickListener {
            val urls = ArrayList<String>()
            // Without a cover entity, the list holds one empty string, so the preview still opens
            // at index 0.
            urls.add(coverImageEntity?.o ?: "")
            startPhotoPreview(0, urls, urls)
        }
        // Null fields fall back to empty strings so that a reused holder never keeps text from an
        // earlier item.
        tvAuthor?.text = detailBo.artistFullName ?: ""
        tvPublicKey?.text = detailBo.artistChainAddress ?: ""
        tvUser?.text = detailBo.chainUserAddress ?: ""
        tvBlock?.text = detailBo.blockNumber ?: ""
        tvBlockWork?.text = detailBo.chainAddress ?: ""
        tvHash?.text = detailBo.blockHash ?: ""
        // Chain time uses the date-time format, while artwork creation time below uses the
        // date-only format; a null formatted result shows as empty.
        tvTime?.text = DateUtils.formatTime(detailBo.chainCreateTime, DateUtils.dateTimeFormat)
            ?: ""
        tvTopic?.text = detailBo.topic ?: ""
        tvSubject?.text = detailBo.subjectType ?: ""
        tvImageSize?.text = detailBo.artworkSize ?: ""
        tvCreateTime?.text = DateUtils.formatTime(detailBo.artworkCreateTime, DateUtils.dateFormat)
            ?: ""
    }
}
