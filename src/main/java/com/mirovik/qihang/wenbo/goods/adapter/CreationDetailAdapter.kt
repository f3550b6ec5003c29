/*
 * Feeds a RecyclerView that shows a creation's detail and then its comments, as one flat list of
 * NodeBo items. Each item's itemType picks both its layout, registered in init, and the convert
 * method that binds it. Each convert method casts item.bean to the type it needs (CreationBo, a
 * JSON String, Int or Comment2Bo) and binds nothing if the cast fails. Images load through Glide.
 * GIFs go through GifDrawableTarget, which reads getOnPauseState on this adapter, so setPauseGif
 * governs GIF playback. Vote taps change the Comment2Bo in place and report to the
 * OnAgreeClickListener. refreshComment removes all comment rows in one step.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.gwallpicture.lib.ImageSizeUtils
import com.mirovik.qihang.gwallpicture.lib.MediaType
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.glide.GifDrawableTarget
import com.mirovik.qihang.wenbo.util.glide.OnGifStateListener
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideApp
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class CreationDetailAdapter<T : NodeBo<String, Any>>(data: List<T>?, typeFace: Typeface?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data), OnGifStateListener {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var creationBo: CreationBo? = null

    /**
     * Told about each vote toggle made in convertComment. When it is null, a toggle only changes
     * the row and the Comment2Bo.
     */
    private var agreeClickListener: OnAgreeClickListener? = null
    /**
     * Passed as the source type to comment detail and to the complaint menu for every comment and
     * reply row. It is only set here.
     */
    private var sourceType: Int = ComplaintSourceType.SPECIAL_COMMENT.value

    private var typeFace: Typeface? = null

    /**
     * Each itemType below is tied to one layout. NodeBo.COMMENT_EMPTY gets the no-comment layout,
     * but convert has no branch for it, so that row shows the layout as inflated.
     */
    init {
        addItemType(1008, R.layout.recycler_multi_item_creation_detail_meta)
        addItemType(1007, R.layout.recycler_multi_item_creation_detail_image)
        addItemType(1009, R.layout.recycler_multi_item_creation_detail_summary)
        addItemType(1006, R.layout.recycler_multi_item_creation_detail_footer)
        addItemType(1015, R.layout.recycler_item_goods_classify2_details_comment)
        addItemType(1021, R.layout.recycler_item_global_comment_reply)
        addItemType(1005, R.layout.recycler_item_goods_classify2_details_comment_header)
        addItemType(NodeBo.COMMENT_EMPTY, R.layout.layout_no_comment)
        this.typeFace = typeFace
    }

    /**
     * GifDrawableTarget gets this adapter as its OnGifStateListener and reads this value to decide
     * whether a GIF should pause.
     */
    override fun getOnPauseState(): Boolean {
        return pauseGif
    }

    public override fun convert(helper: BaseViewHolder?, item: T?) {
        // If a Robust patch handles this call, isSupported is true and the original body is
        // skipped. The same guard opens most methods below.
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 6060, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }
        // Unmatched types, including NodeBo.COMMENT_EMPTY, and a null item fall through, and
        // nothing is bound.
        when (item?.itemType) {
            1008 -> convertMeta(helper, item)
            1007 -> convertImage(helper, item)
            1009 -> convertSummary(helper, item)
            1006 -> convertFooter(helper, item)
            1015 -> convertComment(helper, item)
            1021 -> convertCommentReply(helper, item)
            1005 -> convertCommentHeader(helper, item)
        }
    }

    private fun convertCommentHeader(holder: BaseViewHolder?, bo: T?) {
        if (PatchProxy.proxy(arrayOf(holder, bo), this, changeQuickRedirect, false, 6067, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }
        (bo?.bean as? Int)?.let {
            holder?.getView<TextView>(R.id.tvItem)?.text = "评论（$it）"
        }
    }

    private fun convertCommentReply(holder: BaseViewHolder?, bo: T?) {
        if (PatchProxy.proxy(arrayOf(holder, bo), this, changeQuickRedirect, false, 6069, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }

        (bo?.bean as? Comment2Bo)?.let { comment ->
            val tvAgree = holder?.getView<TextView>(R.id.tvAgree)
            holder?.getView<WBRichTextView>(R.id.tvContent)?.apply {
                setOnSpecialSignClickListener(ReplySpecialSignListener())
                // Content may be null. It is read through the contentMeta getter chain.
                val content = comment.getContentMeta()?.getContent()
                // Content that contains 回复 follows the name after a space. Any other content
                // follows a full-width colon. For example, name A with content hi renders as A：hi.
                // Null content gives the colon alone.
                val teDes = if (content != null && content.contains("回复", false)) " $content" else "：${content ?: ""}"
                // The nickname comes first, in the given colour, followed by teDes. A missing
                // nickname becomes an empty name.
                setTextWithName(comment.userInfo?.nickName ?: "", teDes, R.color.c_c29756)

            }
            holder?.setText(R.id.tvCommentCount, "查看全部${comment.commentCount}条评论")
            // The "view all" count line is hidden for the reply that reports isLastOne and shown
            // for the others. Both branches set the visibility, so a recycled row never keeps the
            // state from its previous bind.
            if (comment.isLastOne()) {
                holder?.setGone(R.id.tvCommentCount, true)
            } else {
                holder?.setGone(R.id.tvCommentCount, false)
            }

            // A user without picUrls is parsed from an empty string, and the load below then
            // receives an empty URL rather than null.
            val avatar = MediaDbo.getInstance().json2Image(comment.userInfo?.picUrls ?: "")
            if (holder != null && holder.getView<ImageView>(R.id.ivImage) != null) {
                // dontAnimate keeps the avatar from animating in each time the row is rebound.
                GlideApp.with(mContext)
                    .load(avatar?.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .dontAnimate()
                    .into(holder.getView<ImageView>(R.id.ivImage))
            }

            holder?.setOnClickListener(R.id.llComment, object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (PatchProxy.proxy(arrayOf(p0), this, changeQuickRedirect, false, 6083, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // A null comment id is sent as an empty string. The masterId, 7 and sourceType
                    // are passed through unchanged.
                    AppRouter.getInstance().openCommentDetail(comment.id ?: "", comment.masterId, 7, sourceType)
                }
            })
            holder?.setOnLongClickListener(R.id.llComment, object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    // For this Boolean method, the patch's own result is returned when the patch
                    // handles the call.
                    val result = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 6084, arrayOf(View::class.java), java.lang.Boolean.TYPE)
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    // Opens the complaint menu with a delete option for this reply. A missing user
                    // id is sent as -1.
                    ComplaintPresenter.Builder()
                        .setContext(mContext)
                        .setCommentId("event_special_first_level_comment_deleted")
                        .build()
                        .showCommentMenuWithDelete(comment.contentMeta?.getContent(), comment.masterId, sourceType, comment.id, comment.userInfo?.userId ?: -1)
                    // Returning true consumes the long press, so the click listener on the same
                    // view does not also fire.
                    return true
                }
            })
        }
    }

    private fun convertComment(holder: BaseViewHolder?, bo: T?) {
        if (PatchProxy.proxy(arrayOf(holder, bo), this, changeQuickRedirect, false, 6068, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }

        (bo?.bean as? Comment2Bo)?.let { comment ->
            val tvAgree = holder?.getView<TextView>(R.id.tvAgree)
            holder?.getView<WBRichTextView>(R.id.tvContent)?.apply {
                // Top-level comments render their whole content as rich text with
                // CommentSpecialSignListener. Replies instead put the nickname in front of the
                // content.
                setOnSpecialSignClickListener(CommentSpecialSignListener())
                setTextToRich(comment.contentMeta?.getContent())
            }
            // The comment's dateTime is shown in the friendly form from DateUtils.
            holder?.setText(R.id.tvTimeCreation, DateUtils.getFriendlyTime(comment.dateTime).toString())
            holder?.setText(com.lfflowlayout.lib.R.id.tvItem, comment.userInfo?.nickName.toString())
            tvAgree?.text = comment.voteCount.toString()
            // Only voteFlag 1 counts as voted. Any other value shows the unpressed icon.
            if (comment.voteFlag == 1) {
                holder?.setImageDrawable(R.id.ivAgree1, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
            } else {
                holder?.setImageDrawable(R.id.ivAgree1, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
            }

            val avatar = MediaDbo.getInstance().json2Image(comment.userInfo?.picUrls ?: "")
            if (holder != null && holder.getView<ImageView>(R.id.ivImage) != null) {
                GlideApp.with(mContext)
                    .load(avatar?.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .dontAnimate()
                    .into(holder.getView<ImageView>(R.id.ivImage))
            }

            // The listener captures this bind's comment, holder and tvAgree. A tap changes the
            // Comment2Bo and these views directly and never notifies the adapter, so the row stays
            // in step with the data object.
            holder?.setOnClickListener(R.id.llAgree, object : LoginRequiredClickListener() {
                override fun onLoggedInClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 6077, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // Un-voting sets the flag to 0 and reports -1. The count drops by one unless
                    // it is already 0. For example, 5 becomes 4, while 0 stays 0 and its text is
                    // not rewritten.
                    if (comment.voteFlag == 1) {
                        comment.voteFlag = 0
                        agreeClickListener?.onAgreeClick(comment.id, -1)
                        if (comment.voteCount != 0) {
                            comment.voteCount--
                            tvAgree?.text = comment.voteCount.toString()
                        }

                        holder.setImageDrawable(
                            R.id.ivAgree1,
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.cang_btn_like_nor
                            )
                        )
                    } else {
                        // Voting sets the flag to 1, reports +1 and raises the count by one, so 4
                        // becomes 5. The listener is called before the count changes and receives
                        // only the id and the direction.
                        comment.voteFlag = 1
                        agreeClickListener?.onAgreeClick(comment.id, 1)
                        comment.voteCount++
                        tvAgree?.text = comment.voteCount.toString()
                        holder.setImageDrawable(R.id.ivAgree1, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
                    }
                }
            })

            // A tap on the avatar goes through UserIdSupplier, which yields this comment author's
            // id, or -1 if there is none.
            holder?.setOnClickListener(R.id.ivImage, UserIdSupplier(comment))
            holder?.setOnClickListener(R.id.llComment, object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (PatchProxy.proxy(arrayOf(p0), this, changeQuickRedirect, false, 6079, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppRouter.getInstance().openCommentDetail(comment.id ?: "", comment.masterId, 7, sourceType)
                }
            })
            holder?.setOnLongClickListener(R.id.llComment, object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    val result = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 6080, arrayOf(View::class.java), java.lang.Boolean.TYPE)
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    ComplaintPresenter.Builder()
                        .setContext(mContext)
                        .setCommentId("event_special_first_level_comment_deleted")
                        .build()
                        .showCommentMenuWithDelete(comment.contentMeta?.getContent(), comment.masterId, sourceType, comment.id, comment.userInfo?.userId ?: -1)
                    return true
                }
            })
        }
    }

    /**
     * 标签与版权信息
     */
    private fun convertFooter(holder: BaseViewHolder?, bo: T?) {
        if (PatchProxy.proxy(arrayOf(holder, bo), this, changeQuickRedirect, false, 6064, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }

        (bo?.bean as? CreationBo)?.let { bean ->
            val tvCopyright: TextView? = holder?.getView<WBRichTextView>(R.id.tvContent)
            // Tags come as one comma-separated string, so "a,b" gives two tags. split never
            // returns an empty list, which means an empty string yields a single empty tag and
            // only a null field yields none.
            val tags = bean.tags?.split(",")
            val tagList = ArrayList<Tag>()
            if (tags != null && tags.size > 0) {
                for (tag in tags) {
                    // The tag text fills both text arguments of Tag.
                    tagList.add(Tag(tag, tag, false))
                }
            }
            val tagLayout = holder?.getView<LFTagLayout>(R.id.lfTagLayout)
            // A fresh adapter is built on every bind. Its getView paints each tag grey and returns
            // the view's rlItem container rather than the passed view itself.
            val tagAdapter = object : LFTagAdapter<Tag>(tagList) {
                override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                    val result = PatchProxy.proxy(arrayOf(lfFlowLayout, view, tag, position), this, changeQuickRedirect, false, 6085, arrayOf(LFFlowLayout::class.java, View::class.java, Tag::class.java, Int::class.java), View::class.java)
                    if (result.isSupported) {
                        return result.result as View
                    }
                    val rlItem: RelativeLayout = view.findViewById(R.id.rlItem)
                    val tvItem: TextView = view.findViewById(com.lfflowlayout.lib.R.id.tvItem)
                    tvItem.setBackgroundColor(ContextCompat.getColor(this@CreationDetailAdapter.mContext, R.color.c_eeeeee))
                    tvItem.setTextColor(ContextCompat.getColor(this@CreationDetailAdapter.mContext, R.color.c_999999))
                    tvItem.text = tag.name ?: ""
                    return rlItem
                }
            }
            tagLayout?.setAdapter(tagAdapter)
            tvCopyright?.text = "${bean.mark}\nCopyright© ${bean.userInfo?.nickName}\n${bean.copyrightName}"
        }
    }

    private fun loadImage(holder: BaseViewHolder?, imageView: ImageView?, imageUrl: String?) {
        if (PatchProxy.proxy(arrayOf(holder, imageView, imageUrl), this, changeQuickRedirect, false, 6073, arrayOf(BaseViewHolder::class.java, ImageView::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        // The extension taken from the URL decides between the GIF path and a plain drawable load.
        val extName = ImageSizeUtils.getExtension(imageUrl)
        // Tagging the view with its URL lets DrawableImageTarget drop a late result for an earlier
        // URL after the view has been recycled.
        imageView?.tag = imageUrl
        if (MediaType.isGif(extName)) {
            loadGif(holder, imageView, imageUrl)

        } else {
            GlideApp.with(mContext)
                .asDrawable().load(imageUrl)
                .into(DrawableImageTarget(imageView, imageUrl))
        }
    }

    private fun convertSummary(holder: BaseViewHolder?, bo: T?) {
        if (PatchProxy.proxy(arrayOf(holder, bo), this, changeQuickRedirect, false, 6063, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }

        (bo?.bean as? CreationBo)?.let { bean ->
            holder?.getView<WBRichTextView>(R.id.tvContent)?.apply {
                // Null content renders as empty text.
                setTextToRich(bean.content ?: "")
            }
        }
    }

    private fun convertImage(holder: BaseViewHolder?, bo: T?) {
        if (PatchProxy.proxy(arrayOf(holder, bo), this, changeQuickRedirect, false, 6062, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }

        (bo?.bean as? String)?.let {
            // Here bean is a JSON string. It is parsed into an ImageBo, and field o supplies the
            // URL used for the display and for the preview.
            val item = MediaDbo.getInstance().json2Image(it)
            val imageUrl = item?.o

            val imageView = holder?.getView<ImageView>(R.id.ivImage)
            val llBottom = holder?.getView<LinearLayout>(R.id.llBottom)

            // This cast requires ivImage to sit in a LinearLayout and to be present in the row.
            val params = imageView?.layoutParams as LinearLayout.LayoutParams
            // The available width is the screen width minus llBottom's left and right padding.
            val screenWidth = ScreenUtils.getScreenWidth() - (llBottom?.paddingLeft ?: 0) - (llBottom?.paddingRight ?: 0)

            //按地址中携带的原图宽高等比计算显示高度
            val containerWidth = ImageSizeUtils.parseIntBetween(imageUrl, "size=", "x")
            val containerHeight = ImageSizeUtils.parseIntAfter(imageUrl, "x")
            // When no width is parsed, the layout's 160dp height is set back, so a recycled row
            // does not keep a previous bind's height. This also avoids dividing by zero.
            if (containerWidth > 0) {
                // Keeps the source aspect ratio. For example, a width of 1000 with size=500x1000
                // in the URL gives 1000 * 1000 / 500 = 2000 px. Integer division truncates any
                // fraction.
                params.height = screenWidth * containerHeight / containerWidth
            } else {
                params.height = ConvertUtils.dp2px(160f)
            }
            imageView?.layoutParams = params
            // The height is set before the load starts, so the row takes its final size before the
            // image arrives.
            loadImage(holder, imageView, imageUrl)

            holder?.setOnClickListener(R.id.ivImage, object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (PatchProxy.proxy(arrayOf(p0), this, changeQuickRedirect, false, 6086, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // The preview gets only this one image, not the creation's other images.
                    startPhotoPreview(item)
                }
            })
        }
    }

    private fun convertMeta(holder: BaseViewHolder?, bo: T?) {
        if (PatchProxy.proxy(arrayOf(holder, bo), this, changeQuickRedirect, false, 6065, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }

        (bo?.bean as? CreationBo)?.let { bean ->
            val mivIcon = holder?.getView<ImageView>(R.id.ivImage)
            val mtvTitleCreation = holder?.getView<TextView>(R.id.tvTitleCreation)
            val mtvBrowse = holder?.getView<TextView>(R.id.tvSta)
            val mtvType = holder?.getView<TextView>(R.id.tvType)
            val mivAvatar = holder?.getView<ImageView>(R.id.ivAvatar)
            val mTvNickName = holder?.getView<TextView>(R.id.tvNickName)
            val mtvTime = holder?.getView<TextView>(R.id.tvTime)
            val mtvIdentity = holder?.getView<TextView>(R.id.tvCATypeName)

            //封面标题
            val title = bean.title
            //作者信息
            val creatorInfo = bean.userInfo
            //作者头像
            val avatar = MediaDbo.getInstance().json2Image(creatorInfo?.picUrls)?.m
            //作者昵称
            val nickName = creatorInfo?.nickName
            //浏览数
            val browseCount = bean.creationSta?.viewTotal
            //评论数
            val commentCount = bean.creationSta?.commentTotal
            //点赞数
            val praiseCount = bean.creationSta?.favoriteTotal
            //发帖时间
            val createTime = DateUtils.getFriendlyTime(bean.publishTime)
            //分类
            val type = bean.categoryName
            //封面
            val coverUrl = MediaDbo.getInstance().json2Image(bean.coverUrlsMeta)?.m

            // A tap anywhere on the row opens this creation's detail page.
            holder?.itemView?.setOnClickListener(CreationClickListener(bean))
            mivIcon?.let {
                GlideApp.with(mContext)
                    .load(coverUrl)
                    .apply(ImageOptions.roundedHolderOptions())
                    .into(it)
            }
            mtvTitleCreation?.text = title
            mivAvatar?.let {
                GlideApp.with(mContext)
                    .load(avatar)
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .dontAnimate()
                    .into(it)
            }
            // A tap on the avatar opens the author's profile through CreatorIdSupplier.
            mivAvatar?.setOnClickListener(CreatorIdSupplier(bean))
            mTvNickName?.text = nickName
            mtvIdentity?.text = creatorInfo?.caTypeName ?: ""
            // The counts come from creationSta. If creationSta is missing, each count prints as
            // null.
            mtvBrowse?.text = "浏览 $browseCount   点赞 $praiseCount   评论 $commentCount "
            mtvTime?.text = createTime
            mtvType?.text = type
        }
    }

    private fun loadGif(holder: BaseViewHolder?, imageView: ImageView?, imageUrl: String?) {
        if (PatchProxy.proxy(arrayOf(holder, imageView, imageUrl), this, changeQuickRedirect, false, 6072, arrayOf(BaseViewHolder::class.java, ImageView::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        // One GifDrawableTarget acts as both the request listener and the target, and it checks
        // this adapter for the pause state.
        val target = GifDrawableTarget(imageView, this)
        GlideApp.with(mContext)
            .asGif()
            .listener(target)
            .addListener(target)
            .load(imageUrl)
            .into(target)
    }

    /**
     * Binding never resets this value. It stays as the last setPauseGif call left it, and it is
     * read through getOnPauseState.
     */
    private var pauseGif: Boolean = false

    fun setPauseGif(pauseGif: Boolean) {
        this.pauseGif = pauseGif
    }

    private fun startPhotoPreview(item: ImageBo?) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 6066, arrayOf(ImageBo::class.java), Void.TYPE).isSupported) {
            return
        }

        val imageList = ArrayList<String>()
        var index = 0
        val imageUrl = item?.o

        // With a URL present, the list holds that URL and the index is 0. Without one, the list is
        // empty and the index is -1. The same list is passed as both list arguments.
        if (item != null && imageUrl != null) {
            imageList.add(imageUrl)
            index = 0
        } else {
            index = -1
        }
        AppRouter.getInstance().openPhotoPreview(index, imageList, imageList, "event_photo_preview_not_save")
    }

    /**
     * Glide target that sets the drawable only while the view's tag still equals the URL this
     * target was created for. This keeps a recycled ImageView from showing an image meant for an
     * earlier bind.
     */
    private class DrawableImageTarget(private val imageView: ImageView?, private val url: String?) : SimpleTarget<Drawable>() {

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            if (PatchProxy.proxy(arrayOf(drawable, transition), this, changeQuickRedirect, false, 6089, arrayOf(Drawable::class.java, Transition::class.java), Void.TYPE).isSupported) {
                return
            }

            // loadImage stores the URL as the tag before it starts the request, and this check
            // relies on that order.
            if (imageView?.tag != url) return
            imageView?.setImageDrawable(drawable)
        }
    }

    fun setCreationBo(creationBo: CreationBo?) {
        this.creationBo = creationBo
    }

    fun refreshComment() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6070, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        //移除所有评论相关条目后刷新
        mData?.let { data ->
            data.removeAll {
                // Removes the comment (1015), reply (1021) and comment header (1005) rows. Meta,
                // image, summary, footer and COMMENT_EMPTY rows stay.
                it.itemType == 1015 || it.itemType == 1021 || it.itemType == 1005
            }
            // Redraws the whole list after the removal. If mData is null, nothing is removed and
            // nothing is redrawn.
            notifyDataSetChanged()
        }
    }

    fun setOnAgreeClickListener(listener: OnAgreeClickListener?) {
        this.agreeClickListener = listener
    }

    private var commentClickListener: OnCommentClickListener? = null
    fun setOnCommentClickListener(listener: OnCommentClickListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 6071, arrayOf(OnCommentClickListener::class.java), Void.TYPE).isSupported) {
            return
        }

        this.commentClickListener = listener
    }

    /**
     * Receives the comment id together with 1 when a vote is added or -1 when it is removed.
     */
    interface OnAgreeClickListener {

        fun onAgreeClick(commentId: String?, agreeStatus: Int)
    }

    interface OnCommentClickListener {

        fun onCommentClick(commentId: String?, viewType: Int)
    }
}
