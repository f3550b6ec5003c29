/*
 * Binds a course detail list in which each row is either a text block, an image block, a catalog
 * header or a catalog chapter. The row type comes from each node's itemType, and convert sends
 * each row to the matching private bind method, which casts the node's bean to the expected model.
 * A bean of the wrong class leaves a row unbound, except for the header, which falls back to an
 * empty CourseBo. Taps on chapters and on the header's sort toggle go to listeners that the host
 * registers through the two setters.
 */
package com.mirovik.qihang.wenbo.course.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gwallpicture.lib.ImageSizeUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.CourseChapterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.TextBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.bo.VoiceBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * Each row is a NodeBo whose itemType chooses the layout and whose bean holds the model that the
 * bind method expects for that type.
 */
class CourseDetailAdapter<T : NodeBo<String, Any>>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Both listeners stay null until the host sets them, and the safe calls below then drop the
     * tap.
     */
    private var sortClickListener: OnSortClickListener? = null
    private var itemClickListener: OnItemClickListener? = null

    /**
     * The base adapter inflates a layout by itemType, so each type that convert handles must be
     * registered here; a type left out has no layout to inflate.
     */
    init {
        addItemType(NodeBo.TEXT, R.layout.item_course_text)
        addItemType(NodeBo.IMAGE, R.layout.item_course_image)
        // catalog header and catalog chapter items
        addItemType(1003, R.layout.item_course_catalog_head)
        addItemType(1004, R.layout.item_course_catalog)
    }

    /**
     * One handler instance is shared by every text row instead of one being made per bind.
     */
    private val specialSignClickListener: WBRichTextView.SpecialSignClickListener

    init {
        specialSignClickListener = SpecialSignClickHandler()
    }

    /**
     * A null holder or item, or an itemType matching none of the four branches, leaves the row as
     * inflated.
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        val itemType = item?.itemType
        when {
            itemType == NodeBo.TEXT -> if (helper != null && item != null) convertText(helper, item)
            itemType == NodeBo.IMAGE -> if (helper != null && item != null) convertImage(helper, item)
            itemType == 1003 -> if (helper != null && item != null) convertCatalogHeader(helper, item)
            itemType == 1004 -> if (helper != null && item != null) convertCatalog(helper, item)
        }
    }

    /**
     * Fills a chapter row from a CourseChapterBo and returns early, leaving the recycled view's
     * old content, when the bean is some other class.
     */
    private fun convertCatalog(helper: BaseViewHolder, item: T) {
        val bo = item.bean as? CourseChapterBo ?: return
        val itemTitle = helper?.getView<TextView?>(R.id.tvItemTitle)
        val itemCont = helper?.getView<TextView?>(R.id.tvItemCont)
        val tvDuration = helper?.getView<TextView?>(R.id.tvDuration)
        val ivCover = helper?.getView<ImageView?>(R.id.ivImage)

        var title = ""
        var description = ""

        title = bo.title ?: ""
        description = bo.description ?: ""
        val mediaType = bo.mediaType
        ivCover?.let {
            // The cover field is a JSON string that MediaDbo parses, and its o value is handed to
            // Glide; a failed parse passes null.
            val imageMediaBo=MediaDbo.getInstance().json2Image(bo.coverUrl)
            loadImage(it, imageMediaBo?.o)
        }
        itemTitle?.text = title
        itemCont?.text = description
        // 1: image and text, 2: audio, 3: video
        when (mediaType) {
            1 -> {
                tvDuration?.text = "图文"
                tvDuration?.visibility=View.GONE
            }
            2 -> {
                // The audio and video fields are JSON; a null parse or a missing duration shows a
                // clock of 0.
                val voiceBoBo = GsonUtils.getInstance().fromJson(bo.voiceUrl, VoiceBo::class.java)
                tvDuration?.visibility = View.VISIBLE
                tvDuration?.text = "音频 ${DateUtils.formatClock(voiceBoBo?.duration?.toInt() ?: 0)}"
            }
            3 -> {
                val videoBo = GsonUtils.getInstance().fromJson(bo.videoUrl, VideoBo::class.java)
                tvDuration?.visibility = View.VISIBLE
                tvDuration?.text = "视频 ${DateUtils.formatClock(videoBo?.duration?.toInt() ?: 0)}"
            }
            else -> {
                tvDuration?.visibility=View.GONE
            }
        }

        val itemView = helper?.itemView
        // The listener is set again on every bind, so a recycled view always reports the chapter
        // it now shows.
        itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemClickListener?.onItemClick(bo)
            }

        })
    }

    /**
     * Fills the catalog header with the update status, the chapter total and the current sort
     * label.
     */
    private fun convertCatalogHeader(helper: BaseViewHolder, item: T) {
        // A bean that is not a CourseBo is replaced by a new one, so the header still shows with
        // empty status and zero counts.
        val bo = item.bean as? CourseBo ?: CourseBo()
        val tvUpdateTip = helper?.getView<TextView?>(R.id.tvUpdateTip)
        val tvSort = helper?.getView<TextView?>(R.id.tvSort)
        // 1: still updating, 2: finished
        val updateTip = when (bo.progressStatus) {
            2 -> "已完结"
            1 -> "已更新至第${bo.slimCourse?.chapterCurrentCount ?: 0}节"
            else -> ""
        }

        // The chapter total falls back to 0 when slimCourse is null; with an unknown status only
        // the total part carries text.
        tvUpdateTip?.text = "${updateTip} ，共${bo.slimCourse?.chapterCount ?: 0}节"
        if (bo.sort == 1) {
            tvSort?.text = "倒序"
        } else {
            tvSort?.text = "正序"
        }
        // The tap changes the sort field but not the label; the label changes only when the row is
        // bound again, for example after the host reloads in response to onSortClick.
        tvSort?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // toggle between ascending (0) and descending (1)
                bo.sort = if (bo.sort != 0) 0 else 1
                sortClickListener?.onSortClick(bo.sort)
            }

        })
    }

    /**
     * Sizes the image view to the image's aspect ratio across the available width, then loads it
     * and shows an optional caption.
     */
    private fun convertImage(helper: BaseViewHolder, item: T) {
        val imageMeta = item.bean as? ImageMeta ?: return
        // A node id of "1" gets the grey background and any other id gets white; convertText uses
        // the same rule.
        if (item.id == "1") {
            helper?.setBackgroundColor(R.id.llContent, ContextCompat.getColor(mContext, R.color.c_f7f7f7))
        } else {
            helper?.setBackgroundColor(R.id.llContent, ContextCompat.getColor(mContext, R.color.c_ffffff))
        }

        val ll = helper.getView<LinearLayout>(R.id.llContent)
        val imageView = helper?.getView<ImageView?>(R.id.ivImage)

        // The pixel size is parsed out of the image URL text between "size=" and "x" and after
        // "x".
        val width = ImageSizeUtils.parseIntBetween(imageMeta.content.o, "size=", "x")
        val height = ImageSizeUtils.parseIntAfter(imageMeta.content.o, "x")
        val screenWidth = ScreenUtils.getScreenWidth()
        val availableWith = screenWidth - ll.paddingLeft - ll.paddingRight;

        // This cast assumes the image view sits in a LinearLayout and throws if the view is
        // missing.
        val ivParams = imageView?.layoutParams as LinearLayout.LayoutParams
        // The width > 0 guard keeps a URL without a parsable size from dividing by zero, and the
        // layout's 160dp height is set back. Integer math: 1020 px available and size=800x600
        // give 1020*600/800 = 765.
        if (width > 0) {
            ivParams.height = availableWith * height / width
        } else {
            ivParams.height = ConvertUtils.dp2px(160f)
        }
        imageView.layoutParams = ivParams
        GlideHelper.getRetriever(mContext)
                .loadString(imageMeta.content.o)
                .centerCrop()
                .placeholder(R.drawable.collection_list_loading)
                .error(R.drawable.collection_list_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView)

        // An empty or null own title falls back to the title in meta, which may itself be null.
        val imageDesc = if (imageMeta.title == null || imageMeta.title == "") {
            imageMeta.meta?.title
        } else {
            imageMeta.title
        }

        // The library's setGone shows the view when passed true and hides it with GONE when passed
        // false, so the caption appears only when it has text.
        if (imageDesc != null && imageDesc.length > 0) {
            helper?.setText(com.lfflowlayout.lib.R.id.tvItem, imageDesc)
            helper?.setGone(com.lfflowlayout.lib.R.id.tvItem, true)
        } else {
            helper?.setGone(com.lfflowlayout.lib.R.id.tvItem, false)
        }

    }

    /**
     * Applies the text block's size type, alignment and content, and shares the click handler for
     * nickname and topic marks.
     */
    private fun convertText(helper: BaseViewHolder, item: T) {
        val textBo = item.bean as? TextBo ?: return
        if (item.id == "1") {
            helper?.setBackgroundColor(R.id.wbtvItem, ContextCompat.getColor(mContext, R.color.c_f7f7f7))
        } else {
            helper?.setBackgroundColor(R.id.wbtvItem, ContextCompat.getColor(mContext, R.color.c_ffffff))
        }
        val textView = helper?.getView<WBRichTextView?>(R.id.wbtvItem)
        textView?.setTextIsSelectable(true)
        textView?.setTextSizeBySizeType(textBo.sizeType)
        textView?.setTextGravity(textBo.align)
        textView?.setTextToURLAndRich(textBo.content)
        textView?.setOnSpecialSignClickListener(specialSignClickListener)
    }

    /**
     * Opens the user or topic screen for a tapped mark, filling only the name on the model; the ID
     * argument is not used.
     */
    internal class SpecialSignClickHandler : WBRichTextView.SpecialSignClickListener {

        override fun onNickNameClick(nickNameID: String?, nickName: String?) {
            val userInfoBo = UserInfoBo()
            userInfoBo.nickName = nickName
            AppRouter.getInstance().openMinePublishedDetail(userInfoBo)
        }

        override fun onTopicClick(topicID: String?, topicName: String?) {
            val topicBo = TopicBo()
            topicBo.topicName = topicName
            AppRouter.getInstance().openTopic(topicBo)
        }

        /**
         * Plain taps on the text view are ignored here.
         */
        override fun onClick(v: View?) {
        }

    }

    /**
     * Loads a chapter cover with the rounded placeholder options; url may be any object that Glide
     * accepts, or null.
     */
    private fun loadImage(imageView: ImageView, url: Any?) {
        GlideHelper.getRetriever(mContext)
                .loadObject(url)
                .apply(ImageOptions.roundedPlaceholderOptions())
                .into(imageView)
    }

    /**
     * Replaces any earlier sort listener; this adapter keeps only one.
     */
    fun setOnSortClickListener(onSortClickListener: OnSortClickListener) {
        sortClickListener = onSortClickListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    /**
     * Receives the sort value after the toggle, 0 or 1.
     */
    interface OnSortClickListener {
        fun onSortClick(sort: Int)
    }

    /**
     * Receives the CourseChapterBo of the tapped catalog row.
     */
    interface OnItemClickListener {
        fun onItemClick(chapter: CourseChapterBo)
    }

}
