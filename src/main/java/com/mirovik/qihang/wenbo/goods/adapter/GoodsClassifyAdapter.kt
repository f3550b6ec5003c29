/*
 * Binds a mixed list of nodes for a goods classification page into a RecyclerView: metadata,
 * rich-text summaries, images, linked products, crowdfunding projects, collection items, a comment
 * header, comments and comment replies. Each node's itemType selects both the layout registered in
 * the constructor and the convert branch, and that branch draws only if the node's bean has the
 * type it expects. Click handlers route through AppRouter to detail, profile, topic, photo preview
 * and comment screens. Vote taps change the bound comment in place and report to an external
 * listener. setGoodsClassifyBo supplies the news id recorded on product clicks, and refreshComment
 * strips every comment row from the backing list.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gprogress.lib.GProgress
import com.mirovik.qihang.gwallpicture.lib.ImageSizeUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener as OnUserClickListener
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderStatus
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.CountUtils
import com.mirovik.qihang.wenbo.util.TimeFormatUtils
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView
import com.mirovik.qihang.wenbo.widget.text.sign.listener.OnReplySignClickListener

/**
 * Generic over NodeBo so one list can hold heterogeneous beans; the node's itemType drives both
 * view inflation and binding.
 */
class GoodsClassifyAdapter<T : NodeBo<String, Any>> : BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    private var mTypeFace: Typeface? = null
    /**
     * Set only through setGoodsClassifyBo; the product click reads its newsId, and until it is set
     * that recorded id becomes the text "null".
     */
    private var mGoodsClassify: GoodsClassifyBo? = null
    /**
     * Receives +1 or -1 from the comment vote toggle; when it is null, the local flag and count
     * still change.
     */
    private var mAgreeClickListener: OnAgreeClickListener? = null
    private var mOnCommentClickListener: OnCommentClickListener? = null
    /**
     * Fixed to the special-comment source value and passed to both the complaint menu and the
     * comment detail screen from comment rows.
     */
    private var mSourceType = ComplaintSourceType.SPECIAL_COMMENT.value

    /**
     * Every code registered here needs a matching branch in convert, except the empty-comment
     * layout, which is static and falls to the empty else branch.
     */
    constructor(data: List<T>?, typeFace: Typeface?) : super(data) {
        addItemType(1008, R.layout.recycler_multi_item_goods_classify_meta)
        addItemType(1001, R.layout.recycler_multi_item_goods_classify_goods)
        addItemType(1007, R.layout.recycler_multi_item_goods_classify_image)
        addItemType(1009, R.layout.recycler_multi_item_goods_classify_summary)
        addItemType(1004, R.layout.recycler_multi_item_goods_classify_crowdfunding)
        addItemType(1019, R.layout.recycler_multi_item_goods_classify_collection)
        addItemType(1015, R.layout.recycler_item_goods_classify2_details_comment)
        addItemType(1021, R.layout.recycler_item_global_comment_reply)
        addItemType(1005, R.layout.recycler_item_goods_classify2_details_comment_header)
        addItemType(NodeBo.COMMENT_EMPTY, R.layout.layout_no_comment)
        mTypeFace = typeFace
    }

    /**
     * Shows the artist, material, size, price and mount-style rows only when the matching field is
     * non-null, so an empty string still shows its row with blank text.
     */
    private fun convertMeta(holder: BaseViewHolder?, bo: T?) {

        val metaBo = bo?.bean as? GoodsClassifyBo

        if (null != metaBo) {
            val tvItem = holder?.getView<TextView>(R.id.tvItem)
            val llAuthor = holder?.getView<LinearLayout>(R.id.llAuthor)
            val tvAuthor = holder?.getView<TextView>(R.id.tvAuthor)
            val llMaterial = holder?.getView<LinearLayout>(R.id.llMaterial)
            val tvMaterial = holder?.getView<TextView>(R.id.tvMaterial)
            val llSize = holder?.getView<LinearLayout>(R.id.llSize)
            val tvSize = holder?.getView<TextView>(R.id.tvSize)
            val llPrice = holder?.getView<LinearLayout>(R.id.llPrice)
            val tvPrice = holder?.getView<TextView>(R.id.tvPrice)
            val llMountStyle = holder?.getView<LinearLayout>(R.id.llMountStyle)
            val tvMountStyle = holder?.getView<TextView>(R.id.tvMountStyle)
            val ivAvatar = holder?.getView<ImageView>(R.id.ivAvatar)

            llAuthor?.visibility = if (metaBo.artistTitle != null) View.VISIBLE else View.GONE
            llMaterial?.visibility = if (metaBo.material != null) View.VISIBLE else View.GONE
            llSize?.visibility = if (metaBo.size != null) View.VISIBLE else View.GONE
            llPrice?.visibility = if (metaBo.price != null) View.VISIBLE else View.GONE
            llMountStyle?.visibility = if (metaBo.mountStyle != null) View.VISIBLE else View.GONE

            // Artist and title are joined by one space, so with both null the header is a single
            // space.
            tvItem?.text = "${metaBo.artistTitle ?: ""} ${metaBo.title ?: ""}"

            tvAuthor?.text = "${metaBo.artistTitle ?: ""}"
            tvMaterial?.text = "${metaBo.material ?: ""}"
            tvSize?.text = "${metaBo.size ?: ""}"
            tvPrice?.text = "${metaBo.price ?: ""}"
            tvMountStyle?.text = "${metaBo.mountStyle ?: ""}"

            ivAvatar?.let {
                // The avatar field holds JSON that json2Image turns into an image object, and its
                // m variant is loaded; a missing URL becomes an empty string rather than null.
                val bo = MediaDbo.getInstance().json2Image(metaBo.artistAvatarUrl ?: "")
                GlideHelper.getRetriever(mContext).load(bo?.m ?: "").apply(ImageOptions.baseOptions()).into(it)
            }

            tvAuthor?.setOnClickListener(ArtistClickListener(metaBo))
        }
    }

    /**
     * The bean's sizeType and align are applied before the text is set, so the rich text is laid
     * out with this item's size and gravity rather than with values left on a recycled view.
     */
    private fun convertSummary(holder: BaseViewHolder?, bo: T?) {
        val contentBo = bo?.bean as? GoodsContentBo

        if (contentBo != null) {
            val tvItem = holder?.getView<WBRichTextView>(R.id.tvSummary)
            tvItem?.let {
                it.textSizeBySizeType = contentBo.sizeType
                it.textGravity = contentBo.align
                val content = contentBo.content
                it.setTextToRich(content ?: "")
            }
        }
    }

    /**
     * Renders a linked product from the string map in meta; absent keys show up through the string
     * templates as the text "null".
     */
    private fun convertGoods(holder: BaseViewHolder?, bo: T?) {

        val contentBo = bo?.bean

        if (null != contentBo && contentBo is GoodsContentBo) {
            val bo = contentBo

            holder?.setText(R.id.tvItem, "${bo.meta["productName"]}")
            holder?.setText(R.id.tvSummary, "${bo.meta["price"]}")

            holder?.getView<ImageView>(R.id.ivAvatar)?.let {
                GlideHelper.getRetriever(mContext).load(bo.meta["coverUrl"]).apply(ImageOptions.baseOptions()).into(it)
            }

            // The listener captures this bean, so each rebind replaces it with the current item's
            // product.
            holder?.setOnClickListener(R.id.llContainer, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (bo.meta["productId"] != null) {
                        try {
                            val productId = bo.meta["productId"] ?: return
                            // A non-numeric productId throws here, is caught below, and skips both
                            // navigation and the click counting that follows.
                            val productIntId = Integer.parseInt(productId)
                            AppRouter.getInstance().openGoodsDetails(productIntId)

                            // Counting runs only after openGoodsDetails returns without throwing.
                            CountUtils.recordProductClick("${mGoodsClassify?.newsId}")
                            ClickTracker.trackProductClick()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            })

        }
    }

    /**
     * Renders a crowdfunding project: title, minimum amount, a progress bar from the percentage
     * string, and a bar colour chosen by order status.
     */
    private fun convertCrowFunding(holder: BaseViewHolder?, bo: T?) {
        val contentBo = bo?.bean

        if (null != contentBo && contentBo is GoodsContentBo) {
            val bo = contentBo

            holder?.setText(R.id.tvItem, "${bo.meta["title"]}")
            holder?.setText(R.id.tvSummary, "${bo.meta["minAmount"]}")
            val progress = holder?.getView<GProgress>(R.id.progress)

            try {
                // A missing percentage counts as 0; a non-numeric one throws, which also skips the
                // colour choice below because both share this try block.
                val data = bo.meta["crowdfundingPercent"] ?: "0"
                progress?.setProgressOverMax(Integer.parseInt(data))

                var orderStatus = bo.meta["orderStatus"]
                // DOING and SUCCESS get the same colour and FAIL gets a different one; any other
                // status, or a missing one, leaves whatever colour this recycled view already had.
                if (orderStatus != null && Integer.parseInt(orderStatus) == CrowdFundingOrderStatus.DOING.value) {
                    progress?.setReachedBarColor(ContextCompat.getColor(mContext, R.color.c_c79f62))
                } else {
                    orderStatus = bo.meta["orderStatus"]
                    if (orderStatus != null && Integer.parseInt(orderStatus) == CrowdFundingOrderStatus.SUCCESS.value) {
                        progress?.setReachedBarColor(ContextCompat.getColor(mContext, R.color.c_c79f62))
                    } else {
                        orderStatus = bo.meta["orderStatus"]
                        if (orderStatus != null && Integer.parseInt(orderStatus) == CrowdFundingOrderStatus.FAIL.value) {
                            progress?.setReachedBarColor(ContextCompat.getColor(mContext, R.color.c_efefef))
                        }
                    }
                }



            } catch (e: Exception) {
                e.printStackTrace()
            }

            holder?.getView<ImageView>(R.id.ivAvatar)?.let {
                GlideHelper.getRetriever(mContext).load(bo.meta["coverUrl"].toString()).apply(ImageOptions.baseOptions()).into(it)
            }

            // Opening the detail screen is delegated to a listener that keeps only this bean.
            holder?.setOnClickListener(R.id.llContainer, CrowdfundingClickListener(bo))

        }
    }

    /**
     * Renders a collection item: cover, title, a holding-museum line after a fixed label, and
     * dynasty and value level joined by a space.
     */
    private fun convertCollection(holder: BaseViewHolder?, bo: T?) {
        val contentBo = bo?.bean
        if (null != contentBo && contentBo is GoodsContentBo) {
            val bo = contentBo

            val titleTextView = holder?.getView<TextView>(R.id.tvItem)
            val imageView = holder?.getView<ImageView>(R.id.ivAvatar)
            val timeView = holder?.getView<MoneyTextView>(R.id.tvSummary)
            val locationView = holder?.getView<MoneyTextView>(R.id.tvSummary2)

            imageView?.let {
                GlideHelper.getRetriever(mContext).load(bo.meta["coverUrl"]).apply(ImageOptions.baseOptions()).into(it)
            }

            titleTextView?.text = bo.meta["title"]
            locationView?.text = "现藏于:${bo.meta["museumName"]}"
            timeView?.text = "${bo.meta["dynastyName"]} ${bo.meta["valueLevelName"]}"

            holder?.setOnClickListener(R.id.llContainer, MuseumClickListener(bo))
        }
    }

    /**
     * Sizes the image view from the dimensions encoded in the content URL before loading, so the
     * row has its height before the image arrives.
     */
    private fun convertImage(holder: BaseViewHolder?, item: T?) {
        val contentBo = item?.bean
        if (null != contentBo && contentBo is GoodsContentBo) {

            val bo = contentBo
            val imageView = holder?.getView<ImageView>(R.id.ivAvatar)
            // the content url carries the image size as "size=<width>x<height>"
            val ratio = ImageSizeUtils.parseBetween(bo.content, "size=", "x")
            val height = ImageSizeUtils.parseAfter(bo.content, "x")
            val layoutParams = imageView?.layoutParams as LinearLayout.LayoutParams

            // Space left for the image is the screen width minus the view's horizontal margins.
            // Example: screen 1080 with margins 16 and 16 leaves 1048.
            val exceptWidth = ScreenUtils.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin
            // Wider than the space available, the image is scaled down keeping its aspect.
            // Example: size=2000x1000 with 1048 free gives height 1048 * 1000 / 2000 = 524 in
            // integer math. Otherwise the native height is used. A parsed width of 0 also lands in
            // the else branch, so no division by zero happens.
            if (ratio > exceptWidth) {
                layoutParams.height = exceptWidth * height / ratio
                imageView.adjustViewBounds = true
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                layoutParams.height = height
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.adjustViewBounds = false
            }

            imageView.let {
                GlideHelper.getRetriever(mContext).load(bo.content).apply(ImageOptions.baseOptions()).into(it)
            }

            holder?.setOnClickListener(R.id.ivAvatar, object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // With meta present the tap is a redirect; a missing redirectType returns
                    // early and opens neither a redirect nor the preview, and a non-numeric one is
                    // caught and logged.
                    if (bo.meta != null) {
                        val bannerBo = BannerBo()
                        try {
                            val redirectType = bo.meta["redirectType"] ?: return
                            bannerBo.redirectType = Integer.parseInt(redirectType)
                            bannerBo.redirectItemId = bo.meta["redirectId"]
                            AppRouter.getInstance().openRouter(bannerBo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        // Only images without meta open the photo preview.
                        startPhotoPreview(item)
                    }
                }
            })

            // setGone's flag is the visible state in this holder, so the caption shows only when
            // the title is non-empty.
            if (!bo.title.isNullOrEmpty()) {
                holder?.setText(R.id.tvItem, bo.title)
                holder?.setGone(R.id.tvItem, true)
            } else {
                holder?.setGone(R.id.tvItem, false)
            }
        }
    }

    /**
     * Builds the preview list from every image node (type 1007 holding a GoodsContentBo) in
     * adapter order, and finds the tapped node's index within that filtered list, not within the
     * whole adapter. Example: with nodes [meta, image A, summary, image B], tapping B gives list
     * [A, B] and index 1. If no node equals the tapped one, the index stays -1.
     */
    private fun startPhotoPreview(bo: T?) {
        var targetPosition = -1

        val p = ArrayList<String?>()
        val mData = mData
        for (b in mData) {
            val contentBo = b.bean

            if (b.itemType == 1007 && contentBo is GoodsContentBo) {

                // The -1 check keeps the first match when equal nodes repeat.
                if (targetPosition == -1 && b == bo) {
                    targetPosition = p.size
                }
                p.add(contentBo.content)
            }
        }

        // The same list is passed for both URL arguments.
        AppRouter.getInstance().openPhotoPreview(targetPosition, p, p)
    }

    fun setGoodsClassifyBo(goodsClassify: GoodsClassifyBo?) {
        mGoodsClassify = goodsClassify
    }

    /**
     * Removes the comment header, comment and reply rows and keeps all other nodes, including the
     * empty-comment placeholder, then redraws the whole list. It adds nothing back.
     */
    fun refreshComment() {
        mData?.let { data ->
            data.removeAll {
                return@removeAll it.itemType == 1005 ||
                        it.itemType == 1015 ||
                        it.itemType == 1021
            }
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder?, bo: T?) {
        // A null node or item type binds nothing.
        val itemType = bo?.itemType ?: return

        when (itemType) {
            1015 -> convertComment(holder, bo)
            1021 -> convertCommentReply(holder, bo)
            1005 -> convertCommentHeader(holder, bo)
            1008 -> convertMeta(holder, bo)
            1007 -> convertImage(holder, bo)
            1009 -> convertSummary(holder, bo)
            1004 -> convertCrowFunding(holder, bo)
            1019 -> convertCollection(holder, bo)
            1001 -> convertGoods(holder, bo)

            else -> {
            }
        }
    }

    /**
     * The header's bean is the comment count as an Int; any other bean type leaves the recycled
     * view's text unchanged.
     */
    private fun convertCommentHeader(holder: BaseViewHolder?, bo: T?) {
        val data = bo?.bean
        if (data is Int) {
            val commentCount = data
            val tvItem = holder?.getView<TextView>(R.id.tvItem)
            tvItem?.text = "评论（$commentCount）"

            if (tvItem != null) {
                tvItem.typeface = TypefaceUtils.getInstance().getTypeface()
            }

        }
    }

    /**
     * Renders a reply row: the nickname in colour followed by the content, a "view all N comments"
     * line, a long-press complaint or delete menu, and a tap that opens the comment detail.
     */
    private fun convertCommentReply(holder: BaseViewHolder?, bo: T?) {
        val data = bo?.bean as? Comment2Bo

        if (data != null) {

            val tvItem = holder?.getView<WBRichTextView>(R.id.tvSummary)
            tvItem?.setOnSpecialSignClickListener(CommentRichTextListener())

            var contentText = data.contentMeta?.content
            // Content that starts with the reply-to marker gets only a leading space after the
            // name; anything else, null included, gets a full-width colon first. Example: "hi"
            // becomes "：hi".
            contentText = if (contentText != null && contentText.startsWith("回复@")) {
                " $contentText"
            } else {
                "：${contentText ?: ""}"
            }
            if (tvItem != null) {
                tvItem.setTextWithName(data.userInfo?.nickName ?: "", contentText, R.color.c_c29756)
            }
            holder?.setText(R.id.tvCommentCount, "查看全部${data.commentCount}条评论")

            // The count line shows only on the node flagged as the last one.
            if (data.isLastOne) {
                holder?.setGone(R.id.tvCommentCount, true)
            } else {
                holder?.setGone(R.id.tvCommentCount, false)
            }

            holder?.setOnLongClickListener(R.id.llContainer, object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    ComplaintPresenter.Builder().setContext(mContext)
                            .setCommentId("event_special_first_level_comment_deleted").build()
                            .showCommentMenuWithDelete(data.contentMeta?.content, data.masterId, mSourceType, data.id, data.userInfo?.userId ?: -1)
                    return true
                }
            })

            // type is read by the click listener, which is attached in finally so the row stays
            // clickable even when commentType fails to parse. Example: "abc" throws, type stays 0,
            // and the detail screen opens with type 0.
            var type = 0
            try {
                type = if (data.commentType != null) Integer.parseInt(data.commentType) else 0
            } catch (e: Exception) {
                // an unparsable comment type keeps the default 0
            } finally {
                holder?.setOnClickListener(R.id.llContainer, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AppRouter.getInstance().openCommentDetail(data.id ?: "", data.masterId, type, mSourceType)
                    }
                })
            }
        }
    }

    /**
     * Renders a top-level comment: avatar, nickname, date, rich-text content and a vote toggle,
     * together with the same long-press menu and detail tap as replies.
     */
    private fun convertComment(d: BaseViewHolder?, bo: T?) {
        val item = bo?.bean as? Comment2Bo

        if (item != null) {
            val tvAgree = d?.getView<TextView>(R.id.tvAgree)
            val tvItem = d?.getView<WBRichTextView>(R.id.tvSummary)
            tvItem?.setOnSpecialSignClickListener(RichTextLinkListener())
            tvItem?.setTextToRich(item.contentMeta?.content)
            d?.setText(R.id.tvDate, TimeFormatUtils.format(item.dateTime).toString())
            d?.setText(R.id.tvItem, "${item.userInfo?.nickName}")
            tvAgree?.text = "" + item.voteCount

            // The icon follows voteFlag on every bind because the toggle below writes its changes
            // into the bean, so a recycled row shows the latest local state.
            if (item.voteFlag == 1) {
                d?.setImageDrawable(R.id.ivPraiseState, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
            } else {
                d?.setImageDrawable(R.id.ivPraiseState, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
            }
            d?.getView<ImageView>(R.id.ivAvatar)?.let {
                // The avatar JSON is parsed into an image object and its m variant is loaded with
                // a placeholder and a circular crop.
                GlideHelper.getRetriever(mContext).load(MediaDbo.getInstance().json2Image(item.userInfo?.picUrls ?: "")?.m
                        ?: "").placeholder(ImageOptions.avatarDrawable(mContext)).apply(ImageOptions.baseOptions()).circleCrop().into(it)
            }
            d?.setOnClickListener(R.id.llAgree, object : LoginRequiredClickListener() {
                override fun onLoggedInClick(v: View?) {

                    // The toggle updates the bean, the count text and the icon right away, and
                    // reports the change through the listener. Example: flag 1 with count 5
                    // becomes flag 0, onVote(id, -1) and count 4. Flag 0 with count 5 becomes flag
                    // 1, onVote(id, 1) and count 6.
                    if (item.voteFlag == 1) {
                        item.voteFlag = 0

                        mAgreeClickListener?.onVote(item.id, -1)
                        // Guards the count from going below zero when un-voting. Even when the
                        // count is 0, the flag, the listener call and the icon still change.
                        if (item.voteCount != 0) {
                            item.voteCount--
                            tvAgree?.text = "" + item.voteCount
                        }
                        d?.setImageDrawable(R.id.ivPraiseState, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
                    } else {
                        item.voteFlag = 1
                        mAgreeClickListener?.onVote(item.id, 1)
                        item.voteCount++
                        tvAgree?.text = "" + item.voteCount
                        d?.setImageDrawable(R.id.ivPraiseState, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
                    }

                }

            })

            d?.setOnClickListener(R.id.ivAvatar, UserProfileClickListener(item))
            d?.setOnLongClickListener(R.id.llContainer, object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    ComplaintPresenter.Builder().setContext(mContext)
                            .setCommentId("event_special_first_level_comment_deleted").build()
                            .showCommentMenuWithDelete(item.contentMeta?.content, item.masterId, mSourceType, item.id, item.userInfo?.userId ?: -1)
                    return true
                }
            })

            // Same pattern as in replies: parsing failures keep type 0, and finally always binds
            // the detail tap.
            var type = 0
            try {
                type = if (item.commentType != null) Integer.parseInt(item.commentType) else 0
            } catch (e: Exception) {
                // an unparsable comment type keeps the default 0
            } finally {
                d?.setOnClickListener(R.id.llContainer, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AppRouter.getInstance().openCommentDetail(item.id ?: "", item.masterId, type, mSourceType)
                    }
                })
            }
        }
    }

    fun setOnAgreeClickListener(listener: OnAgreeClickListener?) {
        mAgreeClickListener = listener
    }

    fun setOnCommentClickListener(listener: OnCommentClickListener) {
        mOnCommentClickListener = listener

    }

    /**
     * state carries +1 for a new vote and -1 for a withdrawn one, matching the calls in
     * convertComment.
     */
    interface OnAgreeClickListener {
        fun onVote(id: String?, state: Int)
    }

    interface OnCommentClickListener {

        fun onCommentVote(id: String?, state: Int)
    }

    /**
     * A null crowdfundingId makes the tap do nothing; otherwise the id string goes to the router.
     */
    class CrowdfundingClickListener(private val bo: GoodsContentBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (bo.meta["crowdfundingId"] != null) {
                try {
                    val crowdFundingId = bo.meta["crowdfundingId"]
                    AppRouter.getInstance().openCrowdFundingDetail(crowdFundingId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    class MuseumClickListener(private val bo: GoodsContentBo) : View.OnClickListener {
        override fun onClick(v: View?) {

            // A missing museumId opens museum 0.
            AppRouter.getInstance().openMuseum(Integer.parseInt(bo.meta["museumId"] ?: "0"))

            ClickTracker.trackMuseumClick()
        }
    }

    /**
     * Opens the artist's personal blog with artistId from the bound metadata.
     */
    class ArtistClickListener(private val bo: GoodsClassifyBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openPersonalBlog(bo.artistId)
        }
    }

    /**
     * The base listener gets the target user from getUserId; a missing user or user id gives -1.
     */
    class UserProfileClickListener(private val mData: Comment2Bo) : OnUserClickListener() {
        override fun getUserId() = mData?.userInfo?.userId ?: -1
    }

    /**
     * Handles rich-text taps in comment bodies. The user and topic screens get beans with only the
     * nickname or topic name set, built from the tapped text.
     */
    class RichTextLinkListener : WBRichTextView.OnSpecialSignClickListener {

        override fun onUserClick(userId: String?, nickName: String?) {
            val bo = UserInfoBo()
            bo.nickName = nickName
            AppRouter.getInstance().openMinePublishedDetail(bo)
        }

        override fun onClick(v: View?) {}

        override fun onTopicClick(topicId: String?, topicName: String?) {
            val bo = TopicBo()
            bo.topicName = topicName
            AppRouter.getInstance().openTopic(bo)
        }

    }

    /**
     * Same routing as RichTextLinkListener for reply text, plus mention taps, which open the
     * profile page for the mentioned nickname.
     */
    class CommentRichTextListener : OnReplySignClickListener {

        override fun onUserClick(userId: String?, nickName: String?) {
            val bo = UserInfoBo()
            bo.nickName = nickName
            AppRouter.getInstance().openMinePublishedDetail(bo)
        }

        override fun onClick(v: View?) {}

        override fun onMentionClick(nickName: String?) {
            val bo = UserInfoBo()
            bo.nickName = nickName
            AppRouter.getInstance().openMinePublishedDetail(bo)
        }

        override fun onTopicClick(topicId: String?, topicName: String?) {
            val bo = TopicBo()
            bo.topicName = topicName
            AppRouter.getInstance().openTopic(bo)

        }

    }


}
