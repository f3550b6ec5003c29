/*
 * Binds a collection detail screen in one RecyclerView, mixing a header, title, text, article,
 * goods banner, recommendations, images and comment rows. Each row is a NodeBo whose itemType
 * picks a layout in init and a convertX method in convert, and whose bean holds that row's data.
 * Binding the 1009 header row stores its BeiDouFrame in a field, and setVoiceStatus, onScrolled,
 * change2CollectionDetail and setCollection then act on that frame. configRecyclerView and
 * configLayoutManager must run before the header binds, because convertHeader reads both fields at
 * that moment. Click events go out through optional listeners set by the host, each checked for
 * null before use.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.lfflowlayout.lib.LFTagAdapter
import com.mirovik.qihang.gbanner.BannerPager
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.c.LoopPagerAdapter
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.goods.adapter.GoodsViewHolder
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ArticleBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionTagBo
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.CollectionDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.JsonUtils2
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.banner.transformer.WBBannerIndicator
import com.mirovik.qihang.wenbo.widget.beidou.BeiDouFrame
import com.mirovik.qihang.wenbo.widget.beidou.BeiDouLayoutManager
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * Multi-type adapter over NodeBo rows. Which bean class a row holds is tied to its itemType by the
 * convertX methods, so a row with a mismatched bean binds nothing.
 */
class CollectionDetailsAdapter<T : NodeBo<String, Any>>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    private var collectionListener: OnCollectionClickListener? = null
    private var agreeListener: OnAgreeClickListener? = null
    private var moreListener: OnMoreClickListener? = null
    private var tagListener: OnTagClickListener? = null
    private var commentListener: OnCommentClickListener? = null
    private var refreshListener: OnRefreshClickListener? = null
    private var voiceListener: BeiDouFrame.VoiceClickListener? = null
    private var vrListener: BeiDouFrame.VrClickListener? = null
    /**
     * Set only when the header row binds; stays null until then, so frame-driven calls made
     * earlier do nothing.
     */
    private var beiDouFrame: BeiDouFrame? = null
    private var layoutManager: BeiDouLayoutManager? = null
    private var recycler: View? = null
    /**
     * Kept so a header that is rebound, or bound after the status changed, gets the current voice
     * status again in convertHeader.
     */
    private var voiceStatus = 0
    /**
     * Fixed complaint source type passed to the comment click listener and the complaint menu for
     * both top-level comments and replies.
     */
    private val sourceType: Int = ComplaintSourceType.COLLECTION_COMMENT.value

    /**
     * -1 means not yet found. Comment binders fill it lazily from the first CollectionDetailBo in
     * mData and pass it to the delete/complaint menu.
     */
    private var collectionId = -1

    /**
     * Registers each item type with its layout. 1010 has a layout but no branch in convert, so
     * such rows show the layout as inflated with nothing bound.
     */
    init {
        addItemType(1009, R.layout.recycler_item_collection_detail_header)
        addItemType(1001, R.layout.recycler_item_collection_details_title)
        addItemType(1002, R.layout.recycler_item_collection_details_content)
        addItemType(1003, R.layout.recycler_item_collection_details_article)
        addItemType(1005, R.layout.recycler_item_collection_details_goods)
        addItemType(1004, R.layout.recycler_item_collection_details_recommend)
        addItemType(1006, R.layout.recycler_item_collection_details_comment)
        addItemType(1007, R.layout.recycler_multi_item_collection_details_image)
        addItemType(1008, R.layout.recycler_item_collection_details_comment_header)
        addItemType(1010, R.layout.layout_no_comment)
        addItemType(1011,R.layout.recycler_item_global_comment_reply)
    }

    /**
     * Dispatches on itemType to the matching binder. Null rows and unknown types are skipped,
     * leaving the holder as it was.
     */
    override fun convert(helper: BaseViewHolder?, collectionBo: T?) {
        if (collectionBo == null) return
        when (collectionBo.itemType) {
            1009 -> convertHeader(helper, collectionBo)
            1001 -> convertTitle(helper, collectionBo)
            1002 -> convertContent(helper, collectionBo)
            1003 -> convertArticle(helper, collectionBo)
            1005 -> convertGoods(helper, collectionBo)
            1004 -> convertRecommend(helper, collectionBo)
            1006 -> convertComment(helper, collectionBo)
            1011 -> convertCommentReply(helper,collectionBo)
            1008 -> convertCommentHeader(helper, collectionBo)
            1007 -> convertImage(helper, collectionBo)
        }
    }

    /**
     * Stores the status and pushes it to the header frame at once if it exists; compare
     * saveVoiceStatus, which only stores it.
     */
    fun setVoiceStatus(voiceStatus: Int) {
        this.voiceStatus = voiceStatus
        if (beiDouFrame != null) {
            beiDouFrame!!.setVoiceStatus(voiceStatus)
        }
    }

    /**
     * Builds a "page/size" label, e.g. page 2, size 5 gives "2/5". A size of 0 hides the view and
     * empties its text.
     */
    private fun setIndicator(indicator: TextView?, page: Int, size: Int) {
        var strSize = ""
        if (size == 0) {
            indicator?.visibility = View.GONE
        } else {
            indicator?.visibility = View.VISIBLE
            strSize = "$page/$size"
        }
        indicator?.text = strSize
    }

    /**
     * The bean must be a list of ItemBo. Each one whose itemPicUrl parses to an ImageBo becomes an
     * image tag; the rest are dropped.
     */
    private fun convertRecommend(holder: BaseViewHolder?, collectionBo: T) {
        val recommendList = collectionBo.bean as? ArrayList<ItemBo>
        if (recommendList != null) {
            val tagLayout = holder?.getView<LFTagLayout>(R.id.tag_layout)
            val moreButton = holder?.getView<TextView>(R.id.tvMore)
            moreButton?.typeface = TypefaceUtils.getInstance().typeface
            val tags: MutableList<Tag> = ArrayList()
            // Kept parallel to tags so a clicked tag position maps to the right item. With three
            // items where the second fails to parse, tags has two entries and position 1 opens the
            // third item.
            val tagItems: MutableList<ItemBo> = ArrayList()
            for (bo in recommendList) {
                val imageBo: ImageBo? = MediaDbo.getInstance().json2Image(bo.itemPicUrl)
                if (imageBo != null) {
                    // Tag name and value are both the parsed medium image URL, which FrameAdapter
                    // loads below.
                    tags.add(Tag(imageBo.m, imageBo.m, false))
                    tagItems.add(bo)
                }
            }
            // Local adapter that fills each tag's inflated view with the image named by the tag
            // and returns the frame layout as the tag view.
            class FrameAdapter(tags: List<Tag>) : LFTagAdapter<Tag>(tags) {
                override fun getView(parent: LFFlowLayout, convertView: View, tag: Tag, position: Int): View {
                    val layout = convertView.findViewById<FrameLayout>(R.id.frame_layout)
                    val view = convertView.findViewById<ImageView>(R.id.iv_image)
                    GlideHelper.getRetriever(mContext).loadString(tag.name).centerCrop()
                            .placeholder(R.drawable.collection_list_loading)
                            .error(R.drawable.collection_list_loading)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(view)
                    return layout
                }
            }

            val recommendAdapter = FrameAdapter(tags)
            // Opens the tapped item's collection detail and records the click; returning true
            // reports the click as handled.
            tagLayout?.setOnItemClickListener { view: View?, position: Int ->
                val itemBo: ItemBo = tagItems[position]
                AppRouter.getInstance().openCollectionDetail(itemBo.itemId)
                Tracker.ClickTracker.trackRecommendItemClick()
                true
            }
            tagLayout?.setAdapter(recommendAdapter)
            // The "more" button on this row asks the host to refresh the recommendations, which
            // then come back through changeRelateMaterial.
            holder?.setOnClickListener(R.id.tvMore, View.OnClickListener {
                if (refreshListener != null) {
                    refreshListener!!.onRefresh()
                }
                Tracker.ClickTracker.trackRecommendMoreClick()
            })
        }
    }

    private fun convertTitle(helper: BaseViewHolder?, collectionBo: T) {
        val tvTitle = helper?.getView<TextView>(R.id.tvItem)
        if (tvTitle != null) {
            // Any bean is shown through toString(); a null bean clears the text.
            val title = if (collectionBo.bean == null) null else collectionBo.bean.toString()
            tvTitle.text = title
        }
        tvTitle?.typeface = TypefaceUtils.getInstance().typeface
    }

    /**
     * Binds a top-level comment whose bean is a CommentBo. Every listener is set again on each
     * bind, so a recycled holder never keeps the previous comment's handlers.
     */
    private fun convertComment(holder: BaseViewHolder?, collectionBo: T) {
        val commentBo = collectionBo.bean as? CommentBo
        if (commentBo != null) {
            // Runs only while collectionId is still -1. It scans the rows once for the first
            // CollectionDetailBo and caches its id; if none exists the scan repeats on the next
            // bind.
            if (mData != null && collectionId == -1) {
                for (item in mData) {
                    if (item.bean is CollectionDetailBo) {
                        val collectionDetailBo = item.bean as CollectionDetailBo
                        collectionId = collectionDetailBo.id
                        break
                    }
                }
            }
            val tvAgree = holder?.getView<TextView>(R.id.tvAgree)
            val tvContent = holder?.getView<WBRichTextView>(R.id.content)
            // Taps on user marks open that nickname's published page and taps on topic marks open
            // that topic; only the name is filled into the new object.
            tvContent?.setOnSpecialSignClickListener(object : WBRichTextView.SpecialSignClickListener {
                override fun onClick(view: View?) {}
                override fun onUserSignClick(content: String?, nickName: String?) {
                    val bo = UserInfoBo()
                    bo.nickName = nickName
                    AppRouter.getInstance().openMinePublishedDetail(bo)
                }

                override fun onTopicSignClick(content: String?, topicName: String?) {
                    val bo = TopicBo()
                    bo.topicName = topicName
                    AppRouter.getInstance().openTopic(bo)
                }
            })
            tvContent?.setTextToRich(commentBo.content)
            holder?.setText(R.id.time, DateUtils.getFriendlyTime(commentBo.createTime).toString())
            holder?.setText(R.id.tvItem, commentBo.nickName.toString())
            tvAgree?.text = commentBo.voteCount.toString()
            // myVoted == 1 marks a comment already liked by the current user; the icon is set on
            // every bind so recycled rows show the right state.
            if (commentBo.myVoted == 1) { //已赞过
                holder?.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
            } else {
                holder?.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
            }
            // userPic may be null; it is turned into an empty string before parsing, and a failed
            // parse loads an empty URL so the avatar error drawable shows.
            val userPicUrlBo: ImageBo? = MediaDbo.getInstance().json2Image(commentBo.userPic ?: "")
            if (holder != null && holder.getView<ImageView?>(R.id.iv_image) != null) {
                GlideHelper.getRetriever(mContext).loadString(userPicUrlBo?.m ?: "")
                        .error(ImageOptions.avatarDrawable(mContext))
                        .apply(ImageOptions.baseOptions())
                        .circleCrop()
                        .into(holder.getView<ImageView>(R.id.iv_image))
            }
            if (holder != null) {
                // LoginRequiredClickListener runs onLoggedInClick only for a logged-in user. The
                // toggle changes the CommentBo in place, so a later rebind shows the same state
                // without reloading.
                holder.setOnClickListener(R.id.llAgree, object : LoginRequiredClickListener() {
                    override fun onLoggedInClick(view: View?) {
                        // Unlike: action 0 goes to the host. A count of 3 becomes 2, and a count
                        // of 0 stays 0 because the decrement is skipped.
                        if (commentBo.myVoted == 1) { //已赞过
                            commentBo.myVoted = 0
                            if (agreeListener != null) {
                                agreeListener!!.onAgreeClick(commentBo.id, 0)
                            }
                            val tvVoteCount = tvAgree
                            if (commentBo.voteCount != 0) {
                                commentBo.voteCount = commentBo.voteCount - 1
                                tvVoteCount?.text = commentBo.voteCount.toString()
                            }
                            holder.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
                        } else {
                            // Like: action 1 goes to the host and the count rises by one, e.g. 3
                            // becomes 4. The change is local and is not undone if the host request
                            // fails.
                            commentBo.myVoted = 1
                            if (agreeListener != null) {
                                agreeListener!!.onAgreeClick(commentBo.id, 1)
                            }
                            val tvVoteCount = tvAgree
                            commentBo.voteCount = commentBo.voteCount + 1
                            tvVoteCount?.text = commentBo.voteCount.toString()
                            holder.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
                        }
                    }
                })
            }
            // The avatar opens the commenter's profile using the userId read when the click
            // happens.
            holder?.setOnClickListener(R.id.iv_image, object : UserProfileClickListener() {
                override fun getUserId(): Int {
                    return commentBo.userId
                }
            })
            // Tapping the comment body hands the comment id and the fixed source type to the host,
            // e.g. to reply.
            holder?.setOnClickListener(R.id.ll_comment, View.OnClickListener {
                if (commentListener != null) {
                    commentListener!!.onCommentClick(commentBo.id, sourceType)
                }
            })
            // Long press opens the comment menu with delete, built from the content, cached
            // collectionId, source type, comment id and author id; true consumes the press.
            holder?.setOnLongClickListener(R.id.ll_comment) {
                ComplaintPresenter.Builder()
                        .setContext(mContext)
                        .setCommentId("event_collection_first_level_comment_deleted")
                        .build()
                        .showCommentMenuWithDelete(commentBo.content, collectionId, sourceType, commentBo.id, commentBo.userId)
                true
            }
        }
    }

    private fun convertCommentHeader(helper: BaseViewHolder?, collectionBo: T) {
        // The bean is the comment count already formatted as a String; any other bean type leaves
        // the header unbound.
        val count = collectionBo.bean as? String
        if (count != null) {
            val tvTitle = helper?.getView<TextView>(R.id.tvItem)
            tvTitle?.text = "评论（$count）"
            tvTitle?.typeface = TypefaceUtils.getInstance().typeface
        }
    }

    /**
     * Binds a reply row. It shares the collectionId lookup, mark handling, avatar and click wiring
     * of convertComment but has no like button.
     */
    private fun convertCommentReply(helper: BaseViewHolder?, collectionBo: T) {
        val commentBo = collectionBo.bean as? CommentBo
        if (commentBo != null) {
            if (mData != null && collectionId == -1) {
                for (item in mData) {
                    if (item.bean is CollectionDetailBo) {
                        val collectionDetailBo = item.bean as CollectionDetailBo
                        collectionId = collectionDetailBo.id
                        break
                    }
                }
            }
            val tvContent = helper?.getView<WBRichTextView>(R.id.content)
            tvContent?.setOnSpecialSignClickListener(object : WBRichTextView.SpecialSignClickListener {
                override fun onClick(view: View?) {}
                override fun onUserSignClick(content: String?, nickName: String?) {
                    val bo = UserInfoBo()
                    bo.nickName = nickName
                    AppRouter.getInstance().openMinePublishedDetail(bo)
                }

                override fun onTopicSignClick(content: String?, topicName: String?) {
                    val bo = TopicBo()
                    bo.topicName = topicName
                    AppRouter.getInstance().openTopic(bo)
                }
            })
            // Background and text colour are set on every bind, giving replies their own look
            // whatever the holder showed before.
            helper?.setBackgroundColor(R.id.ll_comment, ContextCompat.getColor(mContext,R.color.c_1a666666))
            tvContent?.setTextColor(ContextCompat.getColor(mContext,R.color.c_cacaca))

            var content = commentBo.content
            // Content holding the reply marker gets only a leading space after the nickname, e.g.
            // " 回复 …"; anything else, null included, gets a colon prefix, e.g. "hi" becomes "：hi"
            // and null becomes "：".
            if (null != content && content.contains("回复")) {
                content = " $content"
            } else {
                content = "：${content ?: ""}"
            }
            tvContent?.setTextWithName(commentBo.nickName, content, R.color.c_c29756)


            // Shows the "view all N comments" link text using this reply's commentCount.
            helper?.setText(R.id.tvCommentCount, "查看全部${commentBo.commentCount}条评论")

            // 加载用户头像
            val userPicUrlBo: ImageBo? = MediaDbo.getInstance().json2Image(commentBo.userPic ?: "")
            if (helper != null && helper.getView<ImageView?>(R.id.iv_image) != null) {
                GlideHelper.getRetriever(mContext).loadString(userPicUrlBo?.m ?: "")
                        .error(ImageOptions.avatarDrawable(mContext))
                        .apply(ImageOptions.baseOptions())
                        .circleCrop()
                        .into(helper.getView<ImageView>(R.id.iv_image))
            }

            // isLastOne alone decides tvCommentCount's visibility. Both branches set it, so a
            // recycled holder doesn't keep the previous row's state.
            commentBo.apply {
                if(commentBo.isLastOne)
                    helper?.setGone(R.id.tvCommentCount, true)
                else
                    helper?.setGone(R.id.tvCommentCount, false)
            }

            helper?.setOnClickListener(R.id.ll_comment, View.OnClickListener {
                if (commentListener != null) {
                    commentListener!!.onCommentClick(commentBo.id, sourceType)
                }
            })
            helper?.setOnLongClickListener(R.id.ll_comment) {
                ComplaintPresenter.Builder()
                        .setContext(mContext)
                        .setCommentId("event_collection_first_level_comment_deleted")
                        .build()
                        .showCommentMenuWithDelete(commentBo.content, collectionId, sourceType, commentBo.id, commentBo.userId)
                true
            }
        }
    }

    /**
     * Null-safe text binder: a null row or bean leaves the text null rather than failing.
     */
    private fun convertContent(helper: BaseViewHolder?, collectionBo: T?) {
        if (helper == null) return
        val content = collectionBo?.bean?.toString()
        helper.setText(R.id.tvItem, content)
    }

    /**
     * The bean must be a list; its elements become looping banner pages built by
     * BannerViewFactory. The banner resets to the first page on every bind.
     */
    private fun convertGoods(holder: BaseViewHolder?, collectionBo: T) {
        val goodsList = collectionBo.bean as? ArrayList<*>
        if (goodsList != null) {
            val banner = holder?.getView<GBanner>(R.id.banner)
            val indicator = holder?.getView<WBBannerIndicator>(R.id.indicator)
            val tvMore = holder?.getView<TextView>(R.id.tvMore)
            tvMore?.typeface = TypefaceUtils.getInstance().typeface
            var pager: BannerPager? = null
            if (banner != null) {
                banner.setAdapter(LoopPagerAdapter(BannerViewFactory, goodsList))
                // Page events are not used here; the listener only fills the slot the banner
                // expects.
                banner.setPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(position: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
            if (banner != null) {
                banner.getBannerPager()?.setCurrentItem(0)
            }
            if (indicator != null) {
                indicator.setDrawables(R.drawable.shape_circle_solid_c69e61_8, R.drawable.shape_circle_solid_999999_8)
            }
            // The indicator gets the banner's pager and the real item count, so its dots match
            // goodsList.size rather than the looping page count.
            indicator?.setViewPager(if (banner == null) pager else banner.getBannerPager(), goodsList.size)
            holder?.setOnClickListener(R.id.tvMore, View.OnClickListener {
                if (moreListener != null) {
                    moreListener!!.onMoreClick()
                }
            })
        }
    }

    /**
     * Binds the header frame and keeps it in beiDouFrame for the scroll, voice and animation
     * calls. A bean that is not a CollectionDetailBo leaves the field unchanged.
     */
    private fun convertHeader(helper: BaseViewHolder?, collectionBo: T) {
        val collectionDetailBo = collectionBo.bean as? CollectionDetailBo
        if (collectionDetailBo != null) {
            beiDouFrame = helper?.getView(R.id.beiDouFrame)
            if (beiDouFrame != null) {
                // Hands the frame the recycler and layout manager passed in by configRecyclerView
                // and configLayoutManager, so those must be set before this row binds.
                beiDouFrame!!.setRecyclerView(recycler)
            }
            layoutManager?.setBeiDouFrame(beiDouFrame)
            beiDouFrame?.setVrMediaList(collectionDetailBo.vrMediaList)
            beiDouFrame?.setRelicPicsList(collectionDetailBo.relicPicsList)

            // Tags are split from the collection by CollectionDbo; a null result leaves the
            // frame's previous tags in place.
            val tagList = CollectionDbo.getInstance().splitTagsByCollection(collectionDetailBo)
            if (tagList != null) {
                beiDouFrame?.setBeiDou(tagList)
            }
            // Cover priority: showCoverUrl, then coverUrls, then firstPicUrls, which is used even
            // when it is null.
            if (collectionDetailBo.showCoverUrl != null) {
                beiDouFrame?.setBgImage(collectionDetailBo.showCoverUrl)
            } else if (collectionDetailBo.coverUrls != null) {
                beiDouFrame?.setBgImage(collectionDetailBo.coverUrls)
            } else {
                beiDouFrame?.setBgImage(collectionDetailBo.firstPicUrls)
            }
            beiDouFrame?.setContentVoice(collectionDetailBo.contentVoiceUrl)
            // Reapplies the last stored voice status and the voice and VR listeners, so a rebound
            // header keeps them.
            beiDouFrame?.setVoiceStatus(voiceStatus)
            beiDouFrame?.setOnVoiceClickListener(voiceListener)
            beiDouFrame?.setOnVrClickListener(vrListener)
            if (collectionDetailBo.title != null) {
                beiDouFrame?.setCollectionName(collectionDetailBo.title)
            }
            beiDouFrame?.setTagClickListener { tag: String?, position: Int ->
                if (collectionDetailBo.tagList != null && collectionDetailBo.tagList.size > position) {
                    if (tagListener != null) {
                        tagListener!!.onTagClick(collectionDetailBo.tagList[position] as CollectionTagBo,
                                position)
                    }
                }
            }
        }
    }

    /**
     * Binds one image cell from a CollectionBo, using the same cover priority as the header.
     */
    private fun convertImage(helper: BaseViewHolder?, collectionBo: T?) {
        val collectionImageBo = collectionBo?.bean as? CollectionBo
        if (collectionImageBo != null) {
            val originalUrl = if (collectionImageBo.showCoverUrl != null) collectionImageBo.showCoverUrl
                    else if (collectionImageBo.coverUrls != null) collectionImageBo.coverUrls
                    else collectionImageBo.firstPicUrls
            var originalUrlBo: ImageBo? = null
            try {
                // The stored URL may be a JSON ImageBo or a plain URL. A plain URL fills both l
                // and o. A parse error is printed and leaves originalUrlBo null, so an empty
                // string is loaded.
                originalUrlBo = if (JsonUtils2.isValidJson(originalUrl)) GsonUtils.getInstance().fromJson(originalUrl, ImageBo::class.java) else ImageBo().apply {
                    this.l = originalUrl
                    this.o = originalUrl
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val view = helper?.getView<ImageView>(R.id.iv_image)
            if (view != null) {
                GlideHelper.getRetriever(mContext).asDrawable()
                        .load(originalUrlBo?.o ?: "").centerCrop()
                        .placeholder(R.drawable.collection_list_loading)
                        .error(R.drawable.collection_list_loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(view)
            }
            // Hands the whole CollectionBo to the host, which decides what opening it means.
            helper?.setOnClickListener(R.id.iv_image, View.OnClickListener {
                if (collectionListener != null) {
                    collectionListener!!.onCollectionClick(collectionImageBo)
                }
            })
        }
    }

    /**
     * Binds an article card from an ArticleBo. tvAgree here shows the comment count, not a vote
     * count.
     */
    private fun convertArticle(helper: BaseViewHolder?, collectionBo: T) {
        val articleBo = collectionBo.bean as? ArticleBo
        if (articleBo != null) {
            val ivItem = helper?.getView<ImageView>(R.id.iv_image)
            val tvTitle = helper?.getView<TextView>(R.id.tvItem)
            tvTitle?.text = if (articleBo.itemTitle == null) null else articleBo.itemTitle.toString()
            tvTitle?.typeface = TypefaceUtils.getInstance().typeface
            helper?.setText(R.id.time, DateUtils.getFriendlyTime(articleBo.createTime))
            helper?.setText(R.id.tvBrowse, articleBo.viewCount.toString())
            helper?.setText(R.id.tvAgree, articleBo.commentCount.toString())
            // Only the first picture is shown, centre-cropped with 3dp rounded corners. With no
            // pictures the ImageView is left untouched, so a recycled holder can keep the previous
            // image.
            if (articleBo.picUrls != null && articleBo.picUrls.size > 0) {
                if (ivItem != null) {
                    GlideHelper.getRetriever(mContext).loadString(articleBo.picUrls.get(0)).centerCrop()
                            .placeholder(R.drawable.collection_list_loading)
                            .error(R.drawable.collection_list_loading)
                            .dontAnimate()
                            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(3f))))
                            .into(ivItem)
                }
            }
            // Opens the article by itemId and records the click.
            helper?.setOnClickListener(R.id.ll_comment, View.OnClickListener {
                AppRouter.getInstance().openBlogDetails3(articleBo.itemId)
                Tracker.ClickTracker.trackArticleClick()
            })
        }
    }

    /**
     * Stores the status without touching the frame; it takes effect when the header is next bound.
     */
    fun saveVoiceStatus(status: Int) {
        voiceStatus = status
    }

    /**
     * Forwards scroll progress to the header frame; does nothing before the header has been bound.
     */
    fun onScrolled(dx: Int, dy: Float, fraction: Float) {
        if (beiDouFrame != null) {
            beiDouFrame!!.applyScrollTransform(dx, dy, fraction)
        }
    }

    fun configRecyclerView(recycler: View?) {
        this.recycler = recycler
    }

    fun configLayoutManager(layoutManager: BeiDouLayoutManager?) {
        this.layoutManager = layoutManager
    }

    /**
     * Starts the header frame's animation; does nothing before the header has been bound.
     */
    fun change2CollectionDetail() {
        if (beiDouFrame != null) {
            beiDouFrame!!.startAnimation()
        }
    }

    /**
     * Updates the bound header in place, without a rebind. Only a non-null coverUrls and title are
     * applied; showCoverUrl and firstPicUrls are not used here.
     */
    fun setCollection(collectionDetailBo: CollectionDetailBo?) {
        if (collectionDetailBo != null) {
            if (collectionDetailBo.coverUrls != null) {
                beiDouFrame?.setBgImage(collectionDetailBo.coverUrls)
            }
            if (collectionDetailBo.title != null) {
                beiDouFrame?.setCollectionName(collectionDetailBo.title)
            }
        }
    }

    /**
     * Copies the new recommendation list into every 1004 row. collectionPosition ends as the last
     * such index, and only that row is notified.
     */
    fun changeRelateMaterial(collectionBo: T) {
        if (mData != null) {
            var collectionPosition = -1
            for (i in mData.indices) {
                val item = mData[i]
                if (item.itemType == 1004) {
                    item.bean = collectionBo.bean
                    collectionPosition = i
                }
            }
            if (collectionPosition != -1) {
                notifyItemChanged(collectionPosition)
            }
        }
    }

    fun setOnRefreshClickListener(listener: OnRefreshClickListener?) {
        refreshListener = listener
    }

    fun setOnVoiceClickListener(listener: BeiDouFrame.VoiceClickListener) {
        voiceListener = listener
    }

    fun setOnVrClickListener(listener: BeiDouFrame.VrClickListener) {
        vrListener = listener
    }

    fun setOnAgreeClickListener(listener: OnAgreeClickListener?) {
        agreeListener = listener
    }

    fun setOnCollectionClickListener(listener: OnCollectionClickListener) {
        collectionListener = listener
    }

    fun setOnCommentClickListener(listener: OnCommentClickListener) {
        commentListener = listener
    }

    fun setOnMoreClickListener(listener: OnMoreClickListener) {
        moreListener = listener
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        tagListener = listener
    }

    /**
     * Creates the page holders for the goods banner; each createHolder call returns a new
     * GoodsViewHolder from the getter.
     */
    object BannerViewFactory : BannerHolderCreator<GoodsViewHolder> {
        override fun createHolder(): GoodsViewHolder {
            return goodsAdapter
        }

        val goodsAdapter: GoodsViewHolder
            get() = GoodsViewHolder()
    }

    interface OnCollectionClickListener {
        fun onCollectionClick(collectionBo: CollectionBo)
    }

    /**
     * action is 1 when a comment is liked and 0 when the like is removed, as sent by
     * convertComment.
     */
    interface OnAgreeClickListener {
        fun onAgreeClick(commentId: String?, action: Int)
    }

    interface OnMoreClickListener {
        fun onMoreClick()
    }

    interface OnTagClickListener {
        fun onTagClick(tag: CollectionTagBo?, position: Int)
    }

    /**
     * Receives the comment id with the adapter's fixed complaint source type.
     */
    interface OnCommentClickListener {
        fun onCommentClick(commentId: String?, sourceType: Int)
    }

    /**
     * Fired by the recommendation row's "more" button to ask for a new set of recommendations.
     */
    interface OnRefreshClickListener {
        fun onRefresh()
    }
}
