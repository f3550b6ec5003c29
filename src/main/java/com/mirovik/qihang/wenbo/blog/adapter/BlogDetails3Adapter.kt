/*
 * Turns a list of NodeBo nodes into the rows of a blog detail page: the article header, video,
 * text and image blocks, related goods, collections, courses and articles, a comment count header,
 * comments and replies. The constructor maps each item type to a layout, and convert sends each
 * row to one convert method by its view type; each of these returns without binding when the
 * node's bean is not the class it expects. Clicks go out through AppRouter, and votes and follow
 * toggles are reported to listeners the host registers. Several methods search or edit the
 * adapter's mData list, and the id, ref id and source type fields are read only when a click or
 * long press happens.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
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
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.TextBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

import java.util.ArrayList

/**
 * Generic over the node type so callers can pass any NodeBo<String, Any> subtype; the bean inside
 * each node carries the real content and is type-checked per row.
 */
class BlogDetails3Adapter<T : NodeBo<String, Any>> : BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Blog id as a string, stored by setBlogId and parsed only when a row with node id "1" is
     * clicked.
     */
    private var mId: String? = null

    /**
     * Reference id passed with comment detail navigation and the long-press comment menu; stays -1
     * until setRefId is called.
     */
    private var mRefId: Int = -1

    /**
     * Source type sent with comment navigation and the comment menu; no method in this class
     * changes it from the feed-comment value.
     */
    private var mSourceType: Int = ComplaintSourceType.FEED_COMMENT.value

    /**
     * Told of each like toggle on a comment; may stay null, and the toggle then only changes the
     * local state.
     */
    private var mAgreeClickListener: OnAgreeClickListener? = null

    /**
     * Told when the follow checkbox in the article header changes; null means only the local state
     * changes.
     */
    private var mFollowClickListener: OnFollowClickListener? = null

    /**
     * Each addItemType call ties one item type to the layout inflated for it; a node whose type is
     * not registered here has no layout.
     */
    constructor(data: List<T>, context: Context) : super(data) {

        addItemType(Article2Bo.ITEM_TYPE_HEADER, R.layout.item_multi_blog_details3_header)

        addItemType(Article2Bo.VIDEO, R.layout.item_multi_blog_details3_video)

        addItemType(NodeBo.TEXT, R.layout.item_multi_blog_details3_text)

        addItemType(NodeBo.IMAGE, R.layout.item_multi_blog_details3_image)

        addItemType(NodeBo.COMMENT, R.layout.item_multi_blog_details3_comment)

        addItemType(NodeBo.COMMENT_HEADER, R.layout.item_multi_blog_details3_comment_header)

        // This type has a layout but no branch in convert, so an empty-comment row is shown
        // exactly as inflated.
        addItemType(NodeBo.COMMENT_EMPTY, R.layout.layout_no_comment)
        /**二级评论*/
        addItemType(NodeBo.ITEM_TYPE_COMMENT_REPLY, R.layout.recycler_item_global_comment_reply)
        /**商品*/
        addItemType(NodeBo.ITEM_TYPE_GOODS, R.layout.recycler_multi_item_goods_classify_goods)
        /**藏品*/
        addItemType(NodeBo.COLLECTION, R.layout.recycler_multi_item_goods_classify_collection)
        /**课程*/
        addItemType(NodeBo.COURSE, R.layout.recycler_multi_item_goods_classify_course)
        /**文章*/
        addItemType(NodeBo.ARTICLE, R.layout.recycler_multi_item_goods_classify_capter)
    }

    /**
     * One listener instance is shared by every rich text view, since it holds no per-row state.
     */
    private val onSpecialSignClickListener = SpecialSignClickListener()

    /**
     * Dispatches on the holder's view type, which the base adapter takes from the node's item
     * type; a type with no branch is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        when (helper.itemViewType) {
            Article2Bo.ITEM_TYPE_HEADER -> convertArticleHeader(helper, item)
            Article2Bo.VIDEO -> convertVideo(helper, item)

            NodeBo.TEXT -> convertText(helper, item)

            NodeBo.IMAGE -> convertImage(helper, item)

            NodeBo.COMMENT -> convertComment(helper, item)

            NodeBo.ITEM_TYPE_COMMENT_REPLY -> convertCommentReply(helper, item)

            NodeBo.COMMENT_HEADER -> convertCommentHeader(helper, item)
            /**商品*/
            NodeBo.ITEM_TYPE_GOODS -> convertGoods(helper, item)
            /**藏品*/
            NodeBo.COLLECTION -> convertCollection(helper, item)
            /**课程*/
            NodeBo.COURSE -> convertCourse(helper, item)
            /**文章*/
            NodeBo.ARTICLE -> convertArticle(helper, item)
        }
    }

    /**
     * Binds an image block: background, a height scaled from the size found in the image string,
     * the picture, an optional caption and a click action.
     */
    private fun convertImage(holder: BaseViewHolder, bo: T) {
        val bean = bo.bean
        if (bean !is ImageMeta) {
            return
        }
        // A node id of "1" gives a grey background and makes the click open the blog details
        // instead of the photo preview.
        val id = bo.id
        if (id == "1") {
            holder.setBackgroundColor(R.id.llParent, ContextCompat.getColor(mContext, R.color.c_f7f7f7))
        } else {
            holder.setBackgroundColor(R.id.llParent, ContextCompat.getColor(mContext, R.color.c_ffffff))
        }
        val llParent = holder.getView<LinearLayout>(R.id.llParent)
        val ivItem = holder.getView<ImageView>(R.id.ivItem)
        //获取图片宽 高 进行自适应处理
        val width = ImageSizeUtils.parseIntBetween(bean.content.o, "size=", "x")
        val height = ImageSizeUtils.parseIntAfter(bean.content.o, "x")

        // The display width is the screen width less the parent's horizontal padding, so the
        // scaled height matches the width the image is drawn at.
        val screenWidth = ScreenUtils.getScreenWidth()
        /**
         * 实际图片展示的宽度 = 屏幕宽度 - Content的左右Padding
         * */
        val actualWidth = screenWidth - llParent.paddingLeft - llParent.paddingRight

        // The cast needs the image's layout params to be LinearLayout.LayoutParams; any other
        // type, or a null view, throws here.
        val params = ivItem?.layoutParams as LinearLayout.LayoutParams
        if (width > 0) {
            // The row height keeps the image's aspect ratio at the display width. For example, an
            // 800x600 image with actualWidth 1020 gives 1020 * 600 / 800 = 765. When width is 0 or
            // less it cannot be divided by, so the layout's wrap_content height is set back.
            params.height = (actualWidth * height) / width
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        GlideHelper.getRetriever(mContext)
                .loadString(bean.content.o)
                .dontAnimate()
                .placeholder(R.drawable.collection_list_loading)
                .error(R.drawable.collection_list_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(ivItem)
        // The caption falls back from the bean's own title to its meta title.
        var imageCaption = bean.title
        if (imageCaption.isNullOrEmpty()) {
            imageCaption = bean.meta?.title
        }
        // With both titles null or empty, the caption view is hidden, so a recycled row does not
        // keep an old caption.
        if (imageCaption.isNullOrEmpty()) {
            holder.setGone(R.id.tvItem, false)
        } else {
            holder.setText(R.id.tvItem, imageCaption)
            holder.setGone(R.id.tvItem, true)
        }
        // The id is checked at click time rather than at bind time, but it reads the same node
        // that was bound.
        holder.setOnClickListener(R.id.llParent, View.OnClickListener {
            if (bo.id == "1") {
                startBlogDetails()
            } else {
                startPhotoPreview(bo)
            }
        })

    }

    /**
     * Binds a rich text block with its size type, alignment and content; URL and special-sign
     * handling go through the shared listener.
     */
    private fun convertText(holder: BaseViewHolder, bo: T) {
        val bean = bo.bean
        if (bean !is TextBo) {
            return
        }
        val id = bo.id
        if (id == "1") {
            holder.setBackgroundColor(R.id.wbtvItem, ContextCompat.getColor(mContext, R.color.c_f7f7f7))
        } else {
            holder.setBackgroundColor(R.id.wbtvItem, ContextCompat.getColor(mContext, R.color.c_ffffff))
        }
        val wbtvItem = holder.getView<WBRichTextView>(R.id.wbtvItem)
        wbtvItem?.setTextIsSelectable(true)
        wbtvItem?.setTextSizeBySizeType(bean.sizeType)
        wbtvItem?.setTextGravity(bean.align)
        wbtvItem?.setTextToURLAndRich(bean.content)
        wbtvItem?.setOnSpecialSignClickListener(onSpecialSignClickListener)
        // Only id "1" rows are clickable; the else branch clears the click listener so a recycled
        // row stops opening the blog details.
        if (id == "1") {
            holder.setOnClickListener(R.id.wbtvItem, View.OnClickListener {
                startBlogDetails()
            })
        } else {
            holder.setOnClickListener(R.id.wbtvItem, null)
        }
    }

    /**
     * Binds a related article card: cover, title and description, with a click opening the article
     * by its articleId.
     */
    private fun convertArticle(helper: BaseViewHolder, item: T) {
        val article = item.bean
        if (article !is Article){
            return
        }
        val tvTitle = helper.getView<TextView>(R.id.tvItem)
        val tvDescription = helper.getView<TextView>(R.id.tvOldPrice)
        val ivIcon = helper.getView<ImageView>(R.id.ivItem)
        if (ivIcon != null) {
            GlideHelper.getRetriever(mContext)
                .loadString(article.coverUrl)
                .apply(ImageOptions.baseOptions())
                .into(ivIcon)
        }
        tvTitle?.text = article.title
        tvDescription?.text = article.description
        helper.itemView.setOnClickListener(ArticleOpenListener(article))
    }

    /**
     * Holds the article, so a click opens the article that was bound when the listener was made.
     */
    class ArticleOpenListener(private val article: Article) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openBlogDetails3(article.articleId)
        }
    }

    /**
     * Binds a related collection card: the price view shows the museum name and the old-price view
     * shows dynasty and value level separated by a space.
     */
    private fun convertCollection(helper: BaseViewHolder, item: T) {
        val collection = item.bean
        if (collection !is CollectionDetailBo){
            return
        }
        val tvTitle = helper.getView<TextView>(R.id.tvItem)
        val ivIcon = helper.getView<ImageView>(R.id.ivItem)
        val tvAuthor = helper.getView<MoneyTextView>(R.id.tvOldPrice)
        val tvPrice = helper.getView<MoneyTextView>(R.id.tvPrice)
        if (ivIcon != null) {
            GlideHelper.getRetriever(mContext)
                .loadString(collection.coverUrl)
                .apply(ImageOptions.baseOptions())
                .into(ivIcon)
        }
        tvTitle?.text = collection.title
        // A null museum name turns into the text "null" through string concatenation.
        tvPrice?.text = "现藏于:" + collection.museumName
        tvAuthor?.text = collection.dynastyName + " " + collection.valueLevelName
        helper.setOnClickListener(R.id.llContent, MuseumOpenListener(collection))
    }

    /**
     * Opens the museum that holds the collection, not the collection item itself.
     */
    class MuseumOpenListener(private val bo: CollectionDetailBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppRouter.getInstance().openMuseum(bo.museumId)
        }
    }

    /**
     * Binds a related course card; activityType picks how the points price is shown.
     */
    private fun convertCourse(helper: BaseViewHolder, item: T) {
        val course = item.bean
        if (course !is CourseBo){
            return
        }
        val tvTitle = helper.getView<TextView>(R.id.tvItem)
        val tvDescription = helper.getView<TextView>(R.id.tvOldPrice)
        val ivIcon = helper.getView<ImageView>(R.id.ivItem)
        val tvSubScore = helper.getView<TextView>(R.id.tvSubScore)
        val tvPrice = helper.getView<TextView>(R.id.tvScore)
        if (ivIcon != null) {
            GlideHelper.getRetriever(mContext)
                .loadString(course.coverUrl)
                .apply(ImageOptions.baseOptions())
                .into(ivIcon)
        }
        tvTitle?.text = course.title
        tvDescription?.text = course.description
        val promotionType = course.activityType
        val score = course.price
        val preSubScore = course.discountPrice
        // Type 1 strikes through the full points price and shows a limited-time free label; type 2
        // strikes through the full price and shows the discounted price; any other value hides the
        // struck-through view and shows only the full price.
        when (promotionType) {
            1 -> {
                tvSubScore?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                tvSubScore?.visibility = View.VISIBLE
                tvPrice?.visibility = View.VISIBLE
                tvSubScore?.text = "${score}积分"
                tvPrice?.text = "限时免费"
            }
            2 -> {
                tvSubScore?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                tvSubScore?.visibility = View.VISIBLE
                tvPrice?.visibility = View.VISIBLE
                tvSubScore?.text = "${score}积分"
                tvPrice?.text = "" + preSubScore + "积分"
            }
            else -> {
                tvSubScore?.visibility = View.GONE
                tvPrice?.text = "" + score + "积分"
            }
        }
        tvSubScore?.text = "" + score + "积分"
        helper.itemView.setOnClickListener(CourseOpenListener(course))
    }
    /**
     * Opens the course detail page, passing courseId converted to a string.
     */
    class CourseOpenListener(private val bo: CourseBo) : View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.getInstance().openCourseDetail(bo.courseId.toString())
        }
    }

    /**
     * Binds a goods card with product name, price text and cover; the row's content view opens the
     * goods details.
     */
    private fun convertGoods(helper: BaseViewHolder, item: T) {
        val goods = item.bean
        if (goods !is GoodsBo) {
            return
        }
        helper.setText(R.id.tvItem, goods.productName.toString())
        helper.setText(R.id.tvOldPrice, "" + goods.price.toString())
        val ivIcon = helper.getView<ImageView>(R.id.ivItem)
        if (ivIcon != null) {
            GlideHelper.getRetriever(mContext)
                .loadString(goods.coverUrl)
                .apply(ImageOptions.baseOptions())
                .into(ivIcon)
        }
        helper.setOnClickListener(R.id.llContent, GoodsOpenListener(goods))
    }

    class GoodsOpenListener(private val bo: GoodsBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Any exception thrown while reading the id or opening the page is printed and the
            // click does nothing more.
            try {
                val id = bo.id
                AppRouter.getInstance().openGoodsDetails(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds a video block: background by node id, a center-cropped cover image and a click action.
     */
    private fun convertVideo(holder: BaseViewHolder, bo: T) {
        val bean = bo.bean
        if (bean !is VideoBo) {
            return
        }
        val id = bo.id
        if (id == "1") {
            holder.setBackgroundColor(R.id.llVideoWrapper, ContextCompat.getColor(mContext, R.color.c_f7f7f7))
        } else {
            holder.setBackgroundColor(R.id.llVideoWrapper, ContextCompat.getColor(mContext, R.color.c_ffffff))
        }
        val ivVideoCover = holder.getView<ImageView>(R.id.ivVideoCover)
        if (ivVideoCover != null) {
            GlideHelper.getRetriever(mContext)
                    .loadString(bean.coverUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.collection_list_loading)
                    .error(R.drawable.collection_list_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(ivVideoCover)
        }
        // An id "1" row opens the blog details; otherwise the video plays only when its url is
        // non-null, and a null url makes the click do nothing.
        holder.setOnClickListener(R.id.llVideoWrapper, View.OnClickListener {
            if (bo.id == "1") {
                startBlogDetails()
            } else if (bean.url != null) {
                AppRouter.getInstance().openPlayVideo(bean.coverUrl, bean.url)
            }
        })

    }

    /**
     * Binds a first-level comment: rich content, relative publish time, nickname, vote count and
     * state, avatar, and click, long-press and like handlers.
     */
    private fun convertComment(holder: BaseViewHolder, bo: T) {
        val comment = bo.bean
        if (comment !is Comment2Bo) {
            return
        }
        val tvAgree = holder.getView<TextView>(R.id.tvAgree)
        val wbtvContent = holder.getView<WBRichTextView>(R.id.tvOldPrice)
        wbtvContent?.setOnSpecialSignClickListener(onSpecialSignClickListener)
        wbtvContent?.setTextToRich(comment.contentMeta?.content)
        holder.setText(R.id.tvPublishTime, DateUtils.getFriendlyTime(comment.dateTime).toString())

        holder.setText(R.id.tvItem, comment.userInfo?.nickName.toString())
        tvAgree?.text = comment.voteCount.toString()
        // voteFlag 1 means the viewer has liked the comment; every other value shows the unliked
        // icon.
        if (comment.voteFlag == 1) {
            holder.setImageDrawable(R.id.ivRight, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
        } else {
            holder.setImageDrawable(R.id.ivRight, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
        }
        // The author's picUrls string goes to MediaDbo's json2Image, and the result's m field is
        // loaded as a circle-cropped avatar; a null at either step loads an empty string, leaving
        // the avatar placeholder.
        val avatarBo = MediaDbo.getInstance().json2Image(comment.userInfo?.picUrls ?: "")
        if (holder.getView<ImageView>(R.id.ivItem) != null) {
            GlideHelper.getRetriever(mContext)
                    .loadString(avatarBo?.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(holder.getView<ImageView>(R.id.ivItem))
        }
        // The like toggle updates the comment and the views at once and reports to the listener,
        // with -1 for unlike and 1 for like; for example voteFlag 1 with count 5 becomes flag 0
        // and count 4.
        holder.setOnClickListener(R.id.llAgree, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                if (comment.voteFlag == 1) {
                    comment.voteFlag = 0
                    mAgreeClickListener?.onAgreeClick(comment.id, -1)
                    // The count is not lowered below zero when an unlike arrives on a comment
                    // whose count is already 0.
                    if (comment.voteCount != 0) {
                        comment.voteCount -= 1
                        tvAgree?.text = comment.voteCount.toString()
                    }
                    holder.setImageDrawable(R.id.ivRight, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
                } else {
                    comment.voteFlag = 1
                    mAgreeClickListener?.onAgreeClick(comment.id, 1)
                    comment.voteCount += 1
                    tvAgree?.text = comment.voteCount.toString()
                    holder.setImageDrawable(R.id.ivRight, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
                }
            }
        })
        //处理点击跳转到用户首页
        holder.setOnClickListener(R.id.ivItem, CommentUserIdProvider(comment))
        // A tap opens the comment detail with the comment id, or an empty string when it is null,
        // together with mRefId and mSourceType.
        holder.setOnClickListener(R.id.llContent, View.OnClickListener {
            AppRouter.getInstance().openCommentDetail3(comment.id ?: "", mRefId, ItemType.FEED.value, mSourceType)

        })
        // A long press opens the comment menu for this comment; returning true consumes the event
        // so the click does not also fire.
        holder.setOnLongClickListener(R.id.llContent, View.OnLongClickListener {
            ComplaintPresenter.Builder()
                    .setContext(mContext)
                    .setCommentId("event_blog_first_level_comment_deleted")
                    .build()
                    .showCommentMenuWithDelete(comment.contentMeta?.content, mRefId, mSourceType, comment.id, comment.userInfo?.userId
                            ?: -1)
            true
        })

    }

    /**
     * The node's bean must be an Int comment count; any other bean leaves the header unbound.
     */
    private fun convertCommentHeader(holder: BaseViewHolder, item: T) {
        val commentCount = item.bean
        if (commentCount !is Int) {
            return
        }
        val tv = holder.getView<TextView>(R.id.tvItem)
        tv?.text = "评论（$commentCount）"
        tv?.typeface = TypefaceUtils.getInstance().typeface
    }

    /**
     * Binds the article header: circle-cropped author avatar, title, nickname, publish time and
     * the follow checkbox.
     */
    private fun convertArticleHeader(holder: BaseViewHolder, item: T) {
        val article = item.bean
        if (article !is Article2Bo) {
            return
        }
        val ivAvatar = holder.getView<ImageView>(R.id.ivItem)
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val userAvatar = MediaDbo.getInstance().json2Image(article.userInfo?.picUrls)
        if (ivAvatar != null) {
            GlideHelper.getRetriever(mContext)
                    .loadString(userAvatar?.m)
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(ivAvatar)
        }
        tvTitle?.typeface = TypefaceUtils.getInstance().typeface
        // The title is shown only for feedType 1 or 2 with a non-empty title; every other case
        // hides it so a recycled header does not show a stale title.
        if ((article.feedType == 1 || article.feedType == 2) && !article.title.isNullOrEmpty() && article.title != null) {
            tvTitle?.text = article.title
            tvTitle?.visibility = View.VISIBLE
        } else {
            tvTitle?.visibility = View.GONE
        }
        holder.setText(R.id.tvItem, article.userInfo?.nickName ?: "")
        holder.setText(R.id.tvPublishTime, article.publishTime ?: "")
        // followType 1 and 3 both count as followed; any other value, or a missing userInfo,
        // counts as not followed.
        if (article.userInfo?.followType == 1) {
            setFollowChecked(true, checkbox)
        } else if (article.userInfo?.followType == 3) {
            setFollowChecked(true, checkbox)

        } else {
            setFollowChecked(false, checkbox)
        }
        // The checked state follows the author's follow state; it is set while no listener of a
        // recycled row is attached. Setting a new listener then replaces the one left from a
        // recycled row, so a toggle always updates this row's own article.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = article.userInfo?.followType == 1 || article.userInfo?.followType == 3
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            setFollowChecked(isChecked, buttonView)
            setFollowType(isChecked, article.userInfo)
            mFollowClickListener?.onFollowChanged(isChecked)
        }
        holder.setOnClickListener(R.id.ivItem, ArticleUserIdProvider(article))
    }


    /**
     * Binds a reply row as the nickname followed by the reply text, with a link to all replies
     * shown only on the last reply.
     */
    private fun convertCommentReply(holder: BaseViewHolder, item: T) {
        val comment = item.bean
        if (comment !is Comment2Bo) {
            return
        }
        val contentLabel: String?
        val replyWbtvItem = holder.getView<WBRichTextView>(R.id.tvOldPrice)
        replyWbtvItem?.setOnSpecialSignClickListener(onSpecialSignClickListener)
        val curContent = comment.contentMeta?.content
        // Content that already contains "回复" gets a leading space; other content, including null,
        // gets a full-width colon. For example nickname A with content hi gives A：hi.
        contentLabel = if (!curContent.isNullOrEmpty() && curContent.contains("回复")) {
            " $curContent"
        } else {
            "：${curContent ?: ""}"
        }
        replyWbtvItem?.setTextWithName(comment.userInfo?.nickName ?: "", contentLabel, R.color.c_c29756)
        holder.setText(R.id.tvCommentCount, "查看全部${comment.commentCount}条评论")

        // In this adapter library, setGone shows the view when the flag is true and hides it
        // otherwise, so only the last reply shows the link.
        holder.setGone(R.id.tvCommentCount, comment.isLastOne)
        holder.setOnClickListener(R.id.llContent, View.OnClickListener {
            AppRouter.getInstance().openCommentDetail3(comment.id ?: "", mRefId, ItemType.FEED.value, mSourceType)
        })
        holder.setOnLongClickListener(R.id.llContent, View.OnLongClickListener {
            ComplaintPresenter.Builder()
                    .setContext(mContext)
                    .setCommentId("event_blog_first_level_comment_deleted")
                    .build()
                    .showCommentMenuWithDelete(comment.contentMeta?.content, mRefId, mSourceType, comment.id, comment.userInfo?.userId
                            ?: -1)
            true
        })
    }

    /**
     * Supplies the comment author's id to the profile click handler, -1 when userInfo is null.
     */
    class CommentUserIdProvider(private val comment: Comment2Bo) : UserProfileClickListener() {
        override fun getUserId(): Int {
            return comment.userInfo?.userId ?: -1
        }
    }

    /**
     * Supplies the article author's id to the profile click handler, -1 when userInfo is null.
     */
    class ArticleUserIdProvider(private val article: Article2Bo) : UserProfileClickListener() {
        override fun getUserId(): Int {
            return article.userInfo?.userId ?: -1
        }

    }

    /**
     * Routes taps on special signs inside rich text: a user sign opens that user's published page
     * and a topic sign opens the topic page.
     */
    class SpecialSignClickListener : WBRichTextView.SpecialSignClickListener {
        override fun onClick(v: View?) {
        }

        /**
         * Builds a UserInfoBo that holds only a nickname, taken from the userName argument, and
         * opens its published page.
         */
        override fun onUserSignClick(nickName: String?, userName: String?) {
            val bo = UserInfoBo().apply {
                this.nickName = userName
            }
            AppRouter.getInstance().openMinePublishedDetail(bo)
        }

        /**
         * Builds a TopicBo that holds only the topic name; the topicId argument is not used.
         */
        override fun onTopicSignClick(topicId: String?, topicName: String?) {
            val bo = TopicBo().apply {
                this.topicName = topicName
            }
            AppRouter.getInstance().openTopic(bo)
        }
    }

    /**
     * 设置博客id
     */
    fun setBlogId(id: String?) {
        // Only stored here; startBlogDetails parses it each time it runs.
        mId = id
    }

    /**
     * 打开博客详情，id无法解析时使用-1
     */
    private fun startBlogDetails() {
        // A null id gives -1, and a non-numeric id such as "abc" throws NumberFormatException,
        // which is caught and also gives -1; "42" gives 42.
        val id: Int = try {
            mId?.toInt() ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }

        AppRouter.getInstance().openBlogDetails3(id)
    }

    /**
     * Pass null to stop like notifications; the setter only replaces the field.
     */
    fun setOnAgreeClickListener(listener: OnAgreeClickListener?) {
        mAgreeClickListener = listener
    }

    /**
     * 评论跳转和举报使用的id
     */
    fun setRefId(refId: Int) {
        // Affects clicks and long presses from then on, since the handlers read the field when
        // they run.
        this.mRefId = refId
    }

    /**
     * 刷新评论
     * 删除之前的的评论数据
     */
    fun notifyCommentRefresh() {
        // Removes the comment header, comment rows and rows of type 1021 so fresh comments can be
        // appended; the full data-set notification redraws every row.
        if (this.mData != null) {
            this.mData.removeAll {
                it.itemType == NodeBo.COMMENT_HEADER ||
                        it.itemType == NodeBo.COMMENT ||
                        it.itemType == 1021
            }
            notifyDataSetChanged()
        }

    }

    /**
     * 预览图片
     */
    private fun startPhotoPreview(targetBo: T) {
        // Collects the original image string of every image node in list order and finds the
        // tapped node's index among images only.
        val urls = ArrayList<String>()
        var position = -1
        mData.forEach { it ->
            val bo = it.bean
            if (it.itemType == NodeBo.IMAGE && bo is ImageMeta) {
                // Only the first equal node sets the index; if none matches, -1 is passed. For
                // example, with image rows A, B and C, tapping B gives index 1.
                if (position == -1 && it == targetBo) {
                    position = urls.size
                }
                val url = bo.content.o
                urls.add(url)
            }
        }
        // The same url list is passed for both list arguments.
        AppRouter.getInstance().openPhotoPreview(position, urls, urls)
    }

    /**
     * action is 1 for a like and -1 for an unlike; id may be null when the comment has none.
     */
    interface OnAgreeClickListener {
        fun onAgreeClick(id: String?, action: Int)
    }

    /**
     * 索引评论头
     */
    fun indexCommentHeaderPosition(): Int {
        // Returns the last comment header's index in mData, or -1 when there is none or the list
        // is null.
        var index = -1
        mData?.forEachIndexed { i, bo ->
            if (bo.itemType == NodeBo.COMMENT_HEADER) {
                index = i
            }
        }
        return index
    }

    /**更新文章头部关注状态*/
    fun updateArticleFollowState(isFollow: Boolean) {
        // Writes the new follow state into each header's author and refreshes that row, so the
        // rebind sets the checkbox from followType.
        mData?.forEachIndexed { position, bo ->
            if (bo.itemType == Article2Bo.ITEM_TYPE_HEADER) {
                val bean = bo.bean
                if (bean is Article2Bo) {
                    setFollowType(isFollow, bean.userInfo)
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Maps the checkbox to followType: checked becomes 1 and unchecked becomes 0, so a stored 3
     * becomes 1 or 0 after a toggle; a null user is left unchanged.
     */
    private fun setFollowType(isChecked: Boolean, bo: UserInfoBo?) {
        if (isChecked) {
            bo?.followType = 1
        } else {
            bo?.followType = 0
        }

    }

    /**
     * Styles the button as followed, with a grey outline, white fill and grey text, or as not
     * followed, with a filled accent color and white text. Its background must be a
     * GradientDrawable, or the cast throws.
     */
    private fun setFollowChecked(isChecked: Boolean, buttonView: CompoundButton) {
        if (isChecked) {
            buttonView.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
            (buttonView.background as GradientDrawable).run {
                setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_999999))
                setColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
                buttonView.background = this
            }
            buttonView.text = "已关注"
        } else {
            buttonView.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
            (buttonView.background as GradientDrawable).run {
                setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_caaa76))
                setColor(ContextCompat.getColor(mContext, R.color.c_caaa76))
                buttonView.background = this
            }
            buttonView.text = "+关注"
        }
    }

    /**
     * Called with the new checked state each time the header checkbox changes, after followType
     * has been updated.
     */
    interface OnFollowClickListener {
        fun onFollowChanged(isChecked: Boolean)
    }

    /**
     * Pass null to stop follow notifications; the header still updates its own state.
     */
    fun setOnFollowClickListener(listener: OnFollowClickListener?) {
        mFollowClickListener = listener
    }
}
