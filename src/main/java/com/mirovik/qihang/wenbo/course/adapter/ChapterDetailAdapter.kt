/*
 * Binds a multi-type RecyclerView list for a course chapter page: a header, a video or voice
 * player row, text and image body nodes, recommendation cards, comment rows and a next-chapter
 * button. convert reads each holder's view type and hands the holder and item to one private
 * binder, which casts the item's bean to the type it expects and returns without binding on a
 * mismatch. Taps are routed to AppRouter or to the public callback properties the host sets. A
 * single SmartPickVideo supplied through setVideoView is shared with the host, which moves it
 * between the list row and a floating container with floatVideo and itemVideo and calls
 * releaseVideo when done.
 */
package com.mirovik.qihang.wenbo.course.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.R as LflR
import com.mirovik.qihang.gwallpicture.lib.ImageSizeUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.course.manager.AudioManager2
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.ar.easyar.video.SmartPickVideo
import com.mirovik.qihang.wenbo.pojo.bo.ChapterDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.ChapterRefBo
import com.mirovik.qihang.wenbo.pojo.bo.ChapterVoiceBo
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.TextBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.CountUtils
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.FontManager
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * Holds the shared video player and the two containers it moves between; setVideoView and
 * convertChapterVideo write that state, and the float, item, stop and release methods read it.
 */
class ChapterDetailAdapter<T : NodeBo<String,Any>>(data: MutableList<T>) : BaseMultiItemQuickAdapter<T,BaseViewHolder>(data) {
    /**
     * Row container of the last bound video item; itemVideo puts the player back here.
     */
    private var mVideoItemParent:ViewGroup?=null
    /**
     * Container the player sat in when setVideoView was called; floatVideo moves the player here
     * and makes it visible.
     */
    private var mVideoFloatParent:ViewGroup?=null
    /**
     * Adapter position of the last bound video row, -1 until one is bound; the host reads it
     * through getVideoPosition.
     */
    private var mVideoPosition = -1
    /**
     * Player supplied by the host; while it is null, video binding and every player method do
     * nothing.
     */
    private var mSmartPickVideo:SmartPickVideo?=null
    /**
     * Source type sent with every comment detail, comment list and complaint-menu call made from
     * this adapter.
     */
    private var mSourceType = ComplaintSourceType.COURSE_CHAPTER_COMMENT.value
    /**
     * 跳转下一章
     */
    var onNextClickListener:(()->Unit)?=null
    /**
     * 评论点赞
     */
    var onAgreeClickListener:((id:String,agree:Boolean)->Unit)?=null

    /**
     * 音/视频事件回调
     */
    var onAudioClickListener:((isPlay:Boolean, url: String?, coverUrl: String?, image:ImageView, position:Int)->Unit)?=null

    /**
     * Maps each item type to its layout; convert dispatches on the same keys, so a type added here
     * also needs a branch there. COMMENT_EMPTY is registered but has no branch in convert, so its
     * layout is shown as inflated.
     */
    init {

        addItemType(ChapterDetailBo.ITEM_TYPE_HEADER, R.layout.item_multi_chapter_details_header)
        addItemType(ChapterDetailBo.VIDEO, R.layout.item_multi_chapter_details_video)
        addItemType(ChapterDetailBo.VOICE, R.layout.item_multi_chapter_details_voice)

        addItemType(ChapterDetailBo.ITEM_TYPE_RECOMMEND, R.layout.item_multi_chapter_details_recommend)
        addItemType(ChapterDetailBo.COMMENT_ENTER_ALL, R.layout.item_multi_chapter_details_comment_enter_all)
        addItemType(ChapterDetailBo.SCROLL_NEXT, R.layout.item_multi_chapter_details_comment_scroll_next)


        addItemType(NodeBo.TEXT, R.layout.item_multi_blog_details3_text)
        addItemType(NodeBo.IMAGE, R.layout.item_multi_blog_details3_image)
        addItemType(NodeBo.COMMENT, R.layout.item_multi_blog_details3_comment)
        addItemType(NodeBo.COMMENT_ALL, R.layout.item_multi_blog_details3_comment_all)
        addItemType(NodeBo.COMMENT_HEADER,R.layout.item_multi_blog_details3_comment_header)
        addItemType(NodeBo.COMMENT_EMPTY,R.layout.layout_no_comment)
        addItemType(NodeBo.ITEM_TYPE_COMMENT_REPLY,R.layout.recycler_item_global_comment_reply)

    }

    /**
     * 评论
     */
    private fun convertComment(holder: BaseViewHolder, bo: T) {
        // Returns without binding when the node's bean is not a Comment2Bo.
        val bean = bo.bean  as? Comment2Bo ?: return

        val tvAgree = holder.getView<TextView>(R.id.tvAgree)

        val contentView = holder.getView<WBRichTextView>(R.id.tvDesc)

        // Uses the shared listener so mentions and topics inside the comment open user and topic
        // pages.
        contentView?.setOnSpecialSignClickListener(richTextClickListener)
        contentView?.setTextToRich(bean.contentMeta?.content)

        holder.setText(R.id.tvTime, DateUtils.getFriendlyTime(bean.dateTime).toString())
        holder.setText(LflR.id.tvItem, bean.userInfo?.nickName.toString())

        tvAgree?.text = bean.voteCount.toString()
        // voteFlag 1 means the current user has liked the comment; the icon is set from it on
        // every bind so a recycled row shows this comment's state.
        if (bean.voteFlag == 1) {
            holder.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext,R.drawable.cang_btn_like_pressed))
        } else {
            holder.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext,R.drawable.cang_btn_like_nor))
        }

        // The avatar field holds JSON that MediaDbo turns into an image object; its m entry is
        // loaded below, circle-cropped, with the avatar placeholder.
        val bo = MediaDbo.getInstance().json2Image(bean.userInfo?.picUrls?:"")

        if (holder.getView<ImageView>(R.id.ivImage) != null) {
            GlideHelper.getRetriever(mContext)
                    .loadString(bo?.m?:"")
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(holder.getView<ImageView>(R.id.ivImage))
        }

        // Toggles the like locally before any server reply: the bean and the row change at once
        // and the host is told through onAgreeClickListener. Example: voteFlag 1 with voteCount 3
        // becomes flag 0, count 2, callback (id, false); a second tap gives flag 1, count 3,
        // callback (id, true).
        holder.setOnClickListener(R.id.llAgree, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {

                if (bean.voteFlag == 1) {
                    bean.voteFlag = 0
                    onAgreeClickListener?.invoke(bean.id,false)
                    // Keeps the count from going below zero when the flag was set but the stored
                    // count is already zero.
                    if (bean.voteCount != 0) {
                        bean.voteCount -= 1
                        tvAgree?.text = bean.voteCount.toString()
                    }
                    holder.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
                } else {
                    bean.voteFlag = 1
                    onAgreeClickListener?.invoke(bean.id,true)
                    bean.voteCount += 1
                    tvAgree?.text = bean.voteCount.toString()
                    holder.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
                }
            }
        })
        // Tapping the avatar opens the commenter's profile through the user id provider below.
        holder.setOnClickListener(R.id.ivImage, CommentUserIdProvider(bean))

        // Tapping the content opens this comment's detail page; a null id is passed as an empty
        // string.
        holder.setOnClickListener(R.id.llContent, object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppRouter.getInstance().openCommentDetail(
                        bean.id ?: "",
                        bean.masterId,
                        9,
                        mSourceType
                )
            }
        })

        // A long press opens the complaint menu with delete for this comment, passing -1 as the
        // author id when user info is missing; returning true consumes the press so no click
        // follows.
        holder.setOnLongClickListener(R.id.llContent, object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                val popup = ComplaintPresenter.Builder()
                        .setContext(mContext)
                        .setCommentId("event_course_second_level_comment_deleted")
                        .build()
                popup.showCommentMenuWithDelete(bean.contentMeta?.content,bean.masterId,mSourceType,bean.id,bean.userInfo?.userId ?: -1)
                return true
            }
        })
    }

    /**
     * Supplies the commenter's id to UserProfileClickListener, or -1 when the comment has no user
     * info.
     */
    class CommentUserIdProvider(private val item: Comment2Bo) : UserProfileClickListener() {
        override fun getUserId(): Int {
            return item.userInfo?.userId ?: -1
        }
    }

    /**
     * 推荐栏目
     */
    private fun convertRecommend(holder: BaseViewHolder,bo: T) {
        // Builds one recommendation card: refType 1 to 5 picks a card layout, its filler method
        // and a click listener that opens the matching course, chapter, blog, collection or goods
        // page.
        val bean = bo.getBean() as? ChapterRefBo ?: return

        val flRecommend: FrameLayout = holder.getView(R.id.flRecommend)
        var view: View? = null

        // A new card view is inflated on every bind, so each card starts from a fresh layout,
        // including the strike-through paint flag set for course cards.
        when (bean.refType) {
            1 -> {
                //课程
                view = View.inflate(mContext, R.layout.item_multi_chapter_details_recommend_course,null)
                setListItemCourse(view, bean)
                holder.itemView.setOnClickListener(CourseRefClickListener(bean))

            }
            2 -> {
                //单课
                view = View.inflate(mContext, R.layout.itm_multi_chapter_details_recommend_chapter,null)
                setListItemChapter(view, bean)
                holder.itemView.setOnClickListener(ChapterRefClickListener(bean))

            }
            3 -> {
                //博客
                view = View.inflate(mContext, R.layout.item_multi_chapter_details_recommend_blog,null)
                setListItemBlog(view, bean)
                holder.itemView.setOnClickListener(BlogRefClickListener(bean))

            }
            4 -> {
                //专题
                view = View.inflate(mContext, R.layout.item_multi_chapter_details_recommend_collection,null)
                setListItemCollection(view, bean)
                holder.itemView.setOnClickListener(CollectionRefClickListener(bean))

            }
            5 -> {
                //商品
                view = View.inflate(mContext, R.layout.item_multi_item_chapter_recommed_goods,null)
                setListItemGoods(view, bean)
                holder.itemView.setOnClickListener(GoodsRefClickListener(bean))

            }
        }
        // Clears the container before adding, so a recycled holder shows only the current card.
        flRecommend.removeAllViews()
        flRecommend.addView(view)
    }

    /**
     * Opens the course by the reference id converted to text; the five listeners here differ only
     * in the route they call and in whether the id is converted to a string first.
     */
    class CourseRefClickListener(private val item:ChapterRefBo) : View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCourseDetail(item.refId.toString())
        }
    }
    class ChapterRefClickListener(private val item:ChapterRefBo) : View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.getInstance().openChapterList(item.refId.toString())
        }
    }
    class BlogRefClickListener(private val item:ChapterRefBo) : View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.getInstance().openBlogDetails(item.refId)
        }
    }
    class CollectionRefClickListener(private val item:ChapterRefBo) : View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCollectionDetail(item.refId)
        }
    }
    class GoodsRefClickListener(private val item:ChapterRefBo) : View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.getInstance().openGoodsDetails(item.refId)
        }
    }

    /**
     * Fills a course card. activityType 1 shows the struck-through price with a free label, 2
     * shows the struck-through price beside the discount price, and any other value hides the old
     * price and shows only the regular one. Example: type 2, price 100, discount 60 shows a
     * struck-through 100 next to 60, both with the points unit.
     */
    private fun setListItemCourse(view: View?, item: ChapterRefBo) {
        val name = item.refTitle?:""
        val desc = item.refContent?:""
        val activityType = item.refActivityType
        val amount = item.refPrice
        val discountAmount = item.refDiscountPrice

        // The cover field is JSON parsed by MediaDbo; the card loads the result's l entry, and a
        // failed parse gives loadImage a null path.
        val bo = MediaDbo.getInstance().json2Image(item.refCoverUrl ?: "")

        val imgUrl = bo?.l

        val tvSubScore: TextView? = view?.findViewById(R.id.tvSubScore)
        val tvScore: TextView? = view?.findViewById(R.id.tvScore)
        val tvDesc: TextView? = view?.findViewById(R.id.tvDesc)
        val tvName: TextView? = view?.findViewById(R.id.tvTitle)
        val imageView: ImageView? = view?.findViewById(R.id.ivImage)

        if (imageView != null) {
            loadImage(imageView, imgUrl)
        }

        tvName?.text=name
        tvDesc?.text=desc

        when (activityType) {
            1 -> {  //限时免费
                tvSubScore?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                tvSubScore?.visibility = View.VISIBLE
                tvScore?.visibility = View.VISIBLE
                tvSubScore?.text = amount.toString() + "积分"
                tvScore?.text = "限时免费"
            }
            2 -> {  //折扣
                tvSubScore?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                tvSubScore?.visibility = View.VISIBLE
                tvScore?.visibility = View.VISIBLE
                tvSubScore?.text = amount.toString() + "积分"
                tvScore?.text = discountAmount.toString() + "积分"
            }
            else -> {
                tvSubScore?.visibility = View.GONE
                tvScore?.text = amount.toString() + "积分"
            }
        }
        // Sets the old-price text again after the when, so it always holds the regular price
        // whichever branch ran, even while hidden.
        tvSubScore?.text = amount.toString() + "积分"
    }

    /**
     * Formats the goods price with zero decimal places after converting refPrice to Double, then
     * shows it after a yuan sign.
     */
    private fun setListItemGoods(view: View?, item: ChapterRefBo) {
        val name = item.refTitle?:""
        val amount = MoneyUtils.formatAmount(item.refPrice.toDouble(), 0)

        val bo = MediaDbo.getInstance().json2Image(item.refCoverUrl ?: "")
        val imgUrl = bo?.l

        val tvPrice: TextView? = view?.findViewById(R.id.tvPrice)
        val tvName: TextView? = view?.findViewById(R.id.tvTitle)
        val imageView: ImageView? = view?.findViewById(R.id.ivImage)

        if (imageView != null) {
            loadImage(imageView, imgUrl)
        }

        tvName?.text=name
        tvPrice?.text="¥$amount"
    }

    /**
     * Fills a collection card with title, subtitle and description, each falling back to empty
     * text when null.
     */
    private fun setListItemCollection(view: View?, item: ChapterRefBo) {
        val name = item.refTitle?:""
        val options = item.refSubtitle?:""
        val desc = item.refContent?:""

        val bo = MediaDbo.getInstance().json2Image(item.refCoverUrl ?: "")
        val imgUrl = bo?.l

        val tvName: TextView? = view?.findViewById(R.id.tvTitle)
        val tvSubscribe: TextView? = view?.findViewById(R.id.tvSubtitle)
        val tvDesc: TextView? = view?.findViewById(R.id.tvDesc)
        val ivImg: ImageView? = view?.findViewById(R.id.ivImage)
        if (ivImg != null) {
            loadImage(ivImg, imgUrl)
        }
        tvName?.text=name
        tvSubscribe?.text=options
        tvDesc?.text=desc
    }

    /**
     * Unlike the other cards, the description is set without a null fallback; a null refContent
     * reaches the TextView as is, which shows it as empty.
     */
    private fun setListItemBlog(view: View?, item: ChapterRefBo) {
        val name = item.refTitle?:""
        val desc = item.refContent

        val bo = MediaDbo.getInstance().json2Image(item.refCoverUrl ?: "")
        val imgUrl = bo?.l

        val tvName: TextView? = view?.findViewById(R.id.tvTitle)
        val tvDesc: TextView? = view?.findViewById(R.id.tvDesc)
        val ivImg: ImageView? = view?.findViewById(R.id.ivImage)
        if (ivImg != null) {
            loadImage(ivImg, imgUrl)
        }
        tvName?.text=name
        tvDesc?.text=desc
    }

    /**
     * Fills a chapter card; refChapterMediaType 1 hides the duration label, 2 and 3 show a media
     * prefix plus the duration formatted by DateUtils.formatClock, and any other value hides it.
     */
    private fun setListItemChapter(view: View?, item: ChapterRefBo) {

        val name = item.refTitle?:""
        val desc = item.refContent?:""
        val duration = item.duration
        val mediaType = item.refChapterMediaType

        val bo = MediaDbo.getInstance().json2Image(item.refCoverUrl ?: "")

        val imgUrl = bo?.l

        val tvDuration: TextView? = view?.findViewById(R.id.tvDuration)
        val tvName: TextView? = view?.findViewById(R.id.tvTitle)
        val tvDesc: TextView? = view?.findViewById(R.id.tvDesc)
        val ivImg: ImageView? = view?.findViewById(R.id.ivImage)
        if (ivImg != null) {
            loadImage(ivImg, imgUrl)
        }
        tvName?.text=name
        tvDesc?.text=desc
        when (mediaType) {
            1 -> {
                tvDuration?.text="图文"
                tvDuration?.visibility = View.GONE
            }
            2 -> {
                tvDuration?.text = "音频 " + DateUtils.formatClock(duration)
                tvDuration?.visibility = View.VISIBLE
            }
            3 -> {
                tvDuration?.text = "视频 " + DateUtils.formatClock(duration)
                tvDuration?.visibility = View.VISIBLE
            }
            else -> {
                tvDuration?.visibility = View.GONE
            }
        }
    }

    /**
     * 标题
     */
    private fun convertChapterHeader(holder: BaseViewHolder,bo: T) {
        // Shows the chapter title in the app typeface from FontManager and the author from the
        // linked course.
        val bean = bo.bean  as? ChapterDetailBo ?: return

        val tvTitle:TextView? = holder.getView(R.id.tvTitle)
        val tvAuthor:TextView? = holder.getView(R.id.tvAuthor)
        tvTitle?.text=bean.title
        tvAuthor?.text=bean.courese?.author
        tvTitle?.typeface=FontManager.getInstance().typeface

    }

    /**
     * Binds a body image sized to the screen width before loading, so the row has its height
     * before the bitmap arrives.
     */
    private fun convertImage(holder: BaseViewHolder,bo: T) {
        val bean = bo.getBean() as? ImageMeta ?: return

        // Node id "1" marks a node that gets the gray background instead of white; convertText
        // applies the same rule.
        if (bo.getId().equals("1")){
            holder.setBackgroundColor(R.id.llParent,ContextCompat.getColor(mContext, R.color.c_f7f7f7))
        }else{
            holder.setBackgroundColor(R.id.llParent,ContextCompat.getColor(mContext, R.color.c_ffffff))
        }

        val llContent = holder.getView<LinearLayout>(R.id.llParent)
        val imageView = holder.getView<ImageView>(R.id.ivImage)

        // Reads the original width and height from the image URL text: the width between size= and
        // x, the height after x.
        val ow = ImageSizeUtils.getIntBetween(bean.getContent().getO(),"size=", "x")
        val oh = ImageSizeUtils.getIntAfter(bean.getContent().getO(),"x")

        val tw = ScreenUtils.getScreenWidth()
        // Available width is the screen width less the row's left and right padding.
        val th = tw - llContent.getPaddingLeft() - llContent.getPaddingRight()

        // The cast throws if ivImage is missing or not laid out inside a LinearLayout, so the
        // layout must keep it that way.
        val lp = imageView?.layoutParams as LinearLayout.LayoutParams

        // Scales the height to keep the aspect ratio using integer arithmetic. Example: screen
        // 1080, paddings 30 and 30, image 800x600 gives 1020 * 600 / 800 = 765. When no positive
        // width is parsed the division is skipped and the height is left unchanged.
        if (ow > 0) {
            val th = th * oh / ow
            lp.height = th

        }

        GlideHelper.getRetriever(mContext)
                .loadString(bean.getContent().getO())
                .placeholder(R.drawable.collection_list_loading)
                .error(R.drawable.collection_list_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView)

        // 显示文字
        var title = bean.getTitle()
        // Falls back to the meta title when the node's own title is null or empty.
        if (title == null || title == "") {
            title = bean.getMeta()?.getTitle()
        }

        // The caption is shown only when a non-empty title was found, as setGone takes a visible
        // flag.
        if (title!=null && title!!.length > 0){
            holder.setText(LflR.id.tvItem, title)
            holder.setGone(LflR.id.tvItem,true)
        }else{
            holder.setGone(LflR.id.tvItem,false)
        }

        // Tapping the row opens the gallery at this image.
        holder.setOnClickListener(R.id.llParent, object : View.OnClickListener {
            override fun onClick(v: View) {
                startPhotoPreview(bo)
            }
        })
    }

    /**
     * Binds a text node into the rich text view with its size type and alignment;
     * setTextToURLAndRich renders links and rich marks in the content.
     */
    private fun convertText(holder: BaseViewHolder,bo: T){
        val bean = bo.getBean()  as? TextBo ?: return

        if (bo.id == "1"){
            holder.setBackgroundColor(R.id.wbtvItem,ContextCompat.getColor(mContext, R.color.c_f7f7f7))
        }else{
            holder.setBackgroundColor(R.id.wbtvItem,ContextCompat.getColor(mContext, R.color.c_ffffff))
        }

        val wbtvItem:WBRichTextView? = holder.getView(R.id.wbtvItem)
        wbtvItem?.setTextIsSelectable(true)
        wbtvItem?.setTextSizeBySizeType(bean.sizeType)
        wbtvItem?.setTextGravity(bean.align)
        wbtvItem?.setTextToURLAndRich(bean.content)
        wbtvItem?.setOnSpecialSignClickListener(richTextClickListener)

        // Rows with id "1" get a listener that does nothing, so taps on their text view are
        // consumed there.
        if (bo.id == "1"){
            holder.setOnClickListener(R.id.wbtvItem,NoopClickListener)
        }
     }

    /**
     * Click listener with an empty body, shared by every row whose taps should go nowhere.
     */
    object NoopClickListener : View.OnClickListener{

        override fun onClick(view: View?) {

        }
    }

    /**
     * Handles rich text marks: a user mention opens the published-detail page with a UserInfoBo
     * that carries only the nickname, and a topic opens the topic page using the content argument
     * as the topic name. Plain clicks are ignored.
     */
    class RichTextClickListener : WBRichTextView.SpecialSignClickListener {
        override fun onUserClick(userId: String?, userName: String?) {
            val bo = UserInfoBo()
            bo.nickName = userName
            AppRouter.getInstance().openMinePublishedDetail(bo)

        }

        override fun onTopicClick(topicName: String?, content: String?) {
            val topicBo = TopicBo()
            topicBo.topicName = content
            AppRouter.getInstance().openTopic(topicBo)
        }

        override fun onClick(v: View?) {
        }
    }

    /**
     * One instance serves every rich text view in the list, since it keeps no state.
     */
    private val richTextClickListener = RichTextClickListener()


    /**
     * The bean is the master id as a string; it is parsed with toInt only when tapped, so a
     * non-numeric value throws at click time rather than at bind time.
     */
    private fun convertCommentAll(holder: BaseViewHolder,bo: T) {
        val bean = bo.getBean()  as? String ?: return

        holder.setOnClickListener(R.id.tvCommentComplete, object : View.OnClickListener {
            override fun onClick(v: View) {
                AppRouter.getInstance().openCommentComplete(
                        "",
                        bean.toInt(),
                        9,
                        mSourceType
                )
            }
        })
    }

    /**
     *  写评论
     */
    private fun convertEnterAll(holder: BaseViewHolder,bo: T) {
        // Write-comment entry: the bean is the master id as a string, parsed with toInt when
        // tapped.
        val bean = bo.bean  as? String ?: return

        val  tvEnterAll:TextView = holder.getView(R.id.tvEnterAll)

        tvEnterAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without an author record the user is sent to login and no dialog opens;
                // otherwise the dialog gets the user name, or an empty string when none is stored.
                if (AuthorManager.getInstance().getAuthor() == null) {
                    AppRouter.getInstance().openLogin()
                    return
                }
                var userName = UserManager.getInstance()?.getUserInfo()?.getUserName()
                if(userName == null){
                    userName = ""
                }
                AppRouter.getInstance().showComment2Dialog("",userName,bean.toInt(), 9,
                        "event_course_second_level_comment", mContext)
            }
        })
    }
    private fun convertCommentReply(holder: BaseViewHolder,bo: T) {
        // Binds one reply preview under a comment, shown as the nickname followed by the reply
        // text in the highlight color.
        val b = bo.getBean() as? Comment2Bo ?: return

        val contentView = holder.getView<WBRichTextView>(R.id.tvDesc)
        contentView?.setOnSpecialSignClickListener(richTextClickListener)

        val replyPrefix = b.contentMeta?.content
        // Text that already contains the reply marker is joined with a leading space, other text
        // with a full-width colon. Example: content "hi" gives "：hi", and null content gives the
        // colon alone.
        val  replyMsg = if (replyPrefix?.contains("回复") == true) { //视为回复回复
            " $replyPrefix"
        }else{
            "：${replyPrefix ?: ""}"
        }
        contentView?.setTextWithName(b.userInfo?.nickName ?: "", replyMsg, R.color.c_c29756)

        holder.setText(R.id.tvCommentCount, "查看全部" + b.commentCount + "条评论")

        // The link to all replies is shown only on the last reply row, since setGone takes a
        // visible flag.
        if (b.isLastOne) {
            holder.setGone(R.id.tvCommentCount, true)
        } else {
            holder.setGone(R.id.tvCommentCount, false)
        }
        holder.setOnClickListener(R.id.llContent, object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppRouter.getInstance()
                    .openCommentDetail(b.id?:"",
                        b.masterId,
                        9,
                        mSourceType)
            }
        })

        holder.setOnLongClickListener(R.id.llContent, object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                val popup = ComplaintPresenter.Builder()
                        .setContext(mContext)
                        .setCommentId("event_course_second_level_comment_deleted")
                        .build()
                popup.showCommentMenuWithDelete(b.contentMeta?.content,b.masterId,mSourceType,b.id,b.userInfo?.userId ?: -1)
                return true
            }
        })
    }

    private fun convertCommentHeader(holder: BaseViewHolder,bo: T) {
        // The bean is the comment count as an Int; any other bean type leaves the header unbound.
        val count = bo.getBean() as? Int ?: return

        val tvItem: TextView? = holder.getView(LflR.id.tvItem)
        tvItem?.text = "评论（$count）"
        tvItem?.typeface = FontManager.getInstance().typeface
    }

    /**
     *  语音
     */
    private fun convertChapterVoice(holder: BaseViewHolder,bo: T) {
        // Binds the voice row: course and chapter names, file size from ConvertUtils with one
        // decimal place, and a rough duration.
        val bean = bo.bean  as? ChapterVoiceBo ?: return

        val  tvEnterCourse:TextView = holder.getView(R.id.tvEnterCourse)
        val  tvCourseTitle:TextView? = holder.getView(R.id.tvCourseTitle)
        val  tvChapterTitle:TextView? = holder.getView(R.id.tvChapterTitle)
        val  tvDuration:TextView? = holder.getView(R.id.tvDuration)
        val  tvSize:TextView? = holder.getView(R.id.tvSize)
        val  ivPlayer:ImageView = holder.getView(R.id.ivPlayer)

        tvCourseTitle?.text=bean.courseName
        tvChapterTitle?.text = bean.chapterName
        tvSize?.text = ConvertUtils.byte2FitMemorySize(bean.size,1)

        // Values of 60 or more show whole minutes by integer division, smaller ones show the value
        // with the seconds unit. Example: 125 shows 2 minutes, 45 shows 45 seconds.
        if(bean.duration >= 60L){
            tvDuration?.text="大约" + bean.duration / 60 + "分钟"
        }else{
            tvDuration?.text="大约" + bean.duration + "秒"
        }

        tvEnterCourse.setOnClickListener(VoiceClickListener(bean))

        // 状态 1 表示正在播放
        val isPlay = if(AudioManager2.getInstance().mVoiceStatus == 1){
            AudioManager2.getInstance().mCursorAudioBo?.url == bean.url
        }else{
            false
        }

        if(isPlay){
            ivPlayer.setImageResource(R.drawable.btn_video_pause)
        }else{
            ivPlayer.setImageResource(R.drawable.btn_video_play)
        }
        ivPlayer.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

                // The playing state is read again at tap time, because playback may have changed
                // since the row was bound.
                val isPlay = if(AudioManager2.getInstance().mVoiceStatus == 1){
                    AudioManager2.getInstance().mCursorAudioBo?.url == bean.url
                }else{
                    false
                }
                // The host gets the requested state, true to start and false to pause, with this
                // row's URL, cover, icon view and position; the adapter itself neither starts nor
                // stops audio.
                onAudioClickListener?.invoke(!isPlay,bean.url,bean.coverUrl,ivPlayer,holder.adapterPosition)

                // A pause is counted only when the tap stops this row's audio, keyed by node id
                // and parent id.
                if(isPlay){
                    CountUtils.countAudioPause(bo.id.toString(),bo.parentId.toString())
                }

                // Session info is refreshed on every tap, whether starting or pausing.
                AudioManager2.getInstance().setMediaSessionInfo(bean.courseName,bean.chapterName)
            }

        })
    }

    /**
     *  视频
     */
    private fun convertChapterVideo(holder:BaseViewHolder,bo: T) {
        // Binds the video row by recording its position and container and, once per player,
        // loading the URL and cover into the shared player.
        val bean = bo.bean  as? VideoBo ?: return

        mVideoPosition = holder.adapterPosition

        mVideoItemParent = holder.getView(R.id.listItemBlog)
        val smartPickVideo = mSmartPickVideo
        // A player that already has a URL is left alone, so rebinding while scrolling does not
        // restart playback; before setVideoView supplies a player nothing is set up.
        if (smartPickVideo != null && smartPickVideo.url == null) {
            smartPickVideo.setUp(bean.url, true, "")
            // Counts a play each time the player reports prepared.
            smartPickVideo.setVideoAllCallBack(VideoAllCallback(bo))
            GlideHelper.getRetriever(mContext)
                    .loadString(bean.coverUrl)
                    .into(smartPickVideo.thumbImageView as ImageView)
        }
    }

    /**
     * Opens the course page using the voice bean's coverId converted to text.
     */
    class VoiceClickListener(private val item:ChapterVoiceBo) : View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCourseDetail(item.coverId.toString())
        }
    }

    /**
     * onPrepared records a video play count keyed by the node id and parent id.
     */
    class VideoAllCallback(private val item:NodeBo<String,Any>) : GSYSampleCallBack() {
        override fun onPrepared(url: String?, vararg objects: Any) {
            CountUtils.countVideoPlay(item.id.toString(),item.parentId.toString())
        }
    }

    /**
     * Each branch hands the same holder and item to one binder; the binder does the bean type
     * check.
     */
    override fun convert(helper: BaseViewHolder, item: T) {

        when (helper.getItemViewType()) {
            ChapterDetailBo.ITEM_TYPE_HEADER -> convertChapterHeader(helper,item)
            ChapterDetailBo.VIDEO -> convertChapterVideo(helper,item)
            ChapterDetailBo.VOICE -> convertChapterVoice(helper,item)
            ChapterDetailBo.ITEM_TYPE_RECOMMEND -> convertRecommend(helper, item)
            ChapterDetailBo.COMMENT_ENTER_ALL -> convertEnterAll(helper,item)
            ChapterDetailBo.SCROLL_NEXT -> convertScrollNext(helper,item)
            NodeBo.COMMENT_ALL -> convertCommentAll(helper,item)
            NodeBo.TEXT -> convertText(helper,item)
            NodeBo.IMAGE -> convertImage(helper,item)
            NodeBo.COMMENT -> convertComment(helper,item)
            NodeBo.ITEM_TYPE_COMMENT_REPLY -> convertCommentReply(helper,item)
            NodeBo.COMMENT_HEADER -> convertCommentHeader(helper,item)
        }
    }

    /**
     * The item is not read; the button only asks the host for the next chapter through
     * onNextClickListener and does nothing when that is unset.
     */
    private fun convertScrollNext(holder:BaseViewHolder,bo: T) {
        val  tvScrollNext:TextView = holder.getView(R.id.tvScrollNext)
        tvScrollNext.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onNextClickListener?.invoke()
            }
        })

    }

    /**
     * 释放播放器
     */
    fun releaseVideo() {
        // Releases the full-screen player, if one exists, before the inline one.
        if (mSmartPickVideo != null) {
            val fullWindowPlayer = mSmartPickVideo?.getFullWindowPlayer()
            fullWindowPlayer?.release()
        }

        if (mSmartPickVideo != null) {
            mSmartPickVideo?.release()
        }
    }
    /**
     * 重置播放器
     */
    fun stopVideo() {
        // Resets the player to its initial state without releasing it.
        if (mSmartPickVideo != null) {
            mSmartPickVideo?.onVideoReset()
        }
    }

    /**
     * 切换到小窗口
     */
    fun floatVideo() {
        // Moves the player into the floating container only while it is playing and its
        // currentState is not 5.
        if (mSmartPickVideo != null && mSmartPickVideo?.isInPlayingState() == true) {
            if (mSmartPickVideo?.currentState != 5) {
                // Detaches from the row first, because a view can have only one parent and addView
                // throws for a child that still has one.
                if (mSmartPickVideo?.parent == mVideoItemParent) {
                    mVideoItemParent?.removeView(mSmartPickVideo)
                }
                // The parent check leaves a player that sits in some other container where it is.
                if (mSmartPickVideo?.parent == null) {
                    mVideoFloatParent?.addView(mSmartPickVideo)
                    mSmartPickVideo?.onVideoSizeChanged()
                    mVideoFloatParent?.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * 切换正常窗口
     */
    fun itemVideo() {
        // Reverse of floatVideo: leaves the floating container, hides it, and reattaches the
        // player to the last bound video row.
        if (mSmartPickVideo?.parent == mVideoFloatParent) {
            mVideoFloatParent?.removeView(mSmartPickVideo)
            mVideoFloatParent?.setVisibility(View.GONE)
        }
        if (mSmartPickVideo?.parent == null) {
            mVideoItemParent?.addView(mSmartPickVideo)
            mSmartPickVideo?.onVideoSizeChanged()
        }
    }

    /**
     * Returns -1 until a video row has been bound.
     */
    fun getVideoPosition():Int{
        return mVideoPosition
    }

    fun getVideoView():SmartPickVideo?{
        return mSmartPickVideo
    }
    /**
     * Must run before video rows bind; the player must already sit in a ViewGroup, which becomes
     * the floating container, or the cast throws.
     */
    fun setVideoView(video:SmartPickVideo){
        mSmartPickVideo = video
        mVideoFloatParent = video.parent as ViewGroup
    }

    /**
     * Loads a path, or null, into a card image using the rounded placeholder options.
     */
    private fun loadImage(view: ImageView, path: Any?) {
        GlideHelper.getRetriever(mContext)
                .loadObject(path)
                .apply( ImageOptions.roundedPlaceholderOptions()).into(view)
    }

    /**
     * 点击图片，打开预览
     *
     * @param bo
     */
    private fun startPhotoPreview(bo:T) {
        // Collects every IMAGE item's original URL in list order and finds the tapped item's
        // index. Example: items text, image A, text, image B; tapping B gives the list [A, B] and
        // position 1. The position stays -1 if the item is not found.
        val imageList = ArrayList<String>()


        var position = -1
        for (item in mData) {
            if (item.bean is ImageMeta && item.itemType == NodeBo.IMAGE) {
                if (position == -1 && item == bo)
                    position = imageList.size
                imageList.add((item.bean as ImageMeta).content.o)
            }
        }

        // The same list is passed as both URL lists.
        AppRouter.getInstance().openPhotoPreview(position, imageList, imageList)
    }
}
