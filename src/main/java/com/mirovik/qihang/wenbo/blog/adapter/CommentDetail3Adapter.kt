/*
 * Binds second-level comment rows in a multi-type list. Each row is filled with rich-text content,
 * a friendly time, a nickname and a circle-cropped avatar. The source type, item id and click
 * listener are set on the adapter and are read when a row is bound or long-pressed. A long-press
 * opens a complaint/delete menu whose comment id is an event string picked by source type. A tap
 * forwards the comment to the listener, and nickname or topic taps in the text go through
 * AppRouter.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class CommentDetail3Adapter<T : Comment2Bo>(data: MutableList<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * One stateless instance is shared by every row's rich-text view.
     */
    private val richTextClickListener: RichTextClickListener = RichTextClickListener()

    /**
     * Stays -1 until setComplaintSourceType is called. It is read inside the long-press handler,
     * so a later call also affects rows already bound.
     */
    private var sourceType: Int = -1

    /**
     * Passed to the delete menu as its item id; stays -1 if setItemId is never called.
     */
    private var itemId = -1

    private var onCommentClickListener: OnCommentClickListener? = null

    init {
        // Only type 1000 gets a layout, so items must report that item type.
        addItemType(1000, R.layout.recycler_multi_item_second_level_comment2)
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        bindComment(helper, item)
    }

    fun setComplaintSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }


    /**
     * 设置条目Id
     */
    fun setItemId(itemId: Int) {
        this.itemId = itemId
    }

    /**
     * 设置item点击监听器
     * @param listener OnCommentClickListener
     */
    fun setOnCommentClickListener(listener: OnCommentClickListener) {
        onCommentClickListener = listener
    }

    private fun bindComment(holder: BaseViewHolder, item: T) {
        // 内容
        val wbRichTextView = holder.getView<WBRichTextView>(R.id.tv_content)
        wbRichTextView?.setOnSpecialSignClickListener(richTextClickListener)
        wbRichTextView?.setTextToRich(item.contentMeta?.content)
        holder.setText(R.id.tv_dateTime, DateUtils.getFriendlyTime(item.dateTime).toString())
        holder.setText(R.id.tvItem, item.userInfo?.nickName ?: "")
        val mediaDbo = MediaDbo.getInstance()
        // A null picUrls becomes an empty string. If no image is parsed, an empty URL is loaded
        // and the placeholder avatar stays.
        val json2Image = mediaDbo.json2Image(item.userInfo?.picUrls ?: "")
        val avatarImageView = holder.getView<ImageView>(R.id.ivUserAvatar)
        avatarImageView?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(json2Image?.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(avatarImageView)
        }
        // The click listener holds the item itself and reads the user id from it when tapped.
        holder.setOnClickListener(R.id.ivUserAvatar, CommentUserIdGetter(item))
        // 长按条目弹出举报/删除菜单
        holder.setOnLongClickListener(2131297239) {
            //删除
            val subSourceId = if (sourceType == ComplaintSourceType.SPECIAL_COMMENT.value) {
                "event_special_second_level_comment_deleted"
            } else if (sourceType == ComplaintSourceType.FEED_COMMENT.value) {
                "event_blog_second_level_comment_deleted"
            } else if (sourceType == ComplaintSourceType.COURSE_CHAPTER_COMMENT.value) {
                "event_course_second_level_comment_deleted"
            } else {
                ""
            }
            // Any source type other than the three listed gives an empty comment id.
            val presenter = ComplaintPresenter.Builder().setContext(mContext).setCommentId(subSourceId).build()
            // A missing user falls back to user id -1.
            presenter.showCommentMenuWithDelete(item.contentMeta?.content, itemId, sourceType, item.id, item.userInfo?.userId ?: -1)
            // Returning true consumes the long-press.
            true
        }
        holder.setOnClickListener(2131297239) {
            // Taps are ignored while no listener is set.
            onCommentClickListener?.onCommentClick(item)
        }
    }

    /**
     * 富文本点击监听器
     */
    class RichTextClickListener : WBRichTextView.SpecialSignClickListener {

        /**
         * Only the nickname is filled in, so the router receives a UserInfoBo with no user id.
         */
        override fun onNickNameClick(widget: String?, nickName: String?) {
            val userInfoBo = UserInfoBo()
            userInfoBo.nickName = nickName
            AppRouter.getInstance().openMinePublishedDetail(userInfoBo)
        }

        override fun onTopicClick(widget: String?, topicName: String?) {
            val topicBo = TopicBo()
            topicBo.topicName = topicName
            AppRouter.getInstance().openTopic(topicBo)
        }

        /**
         * Taps that are not on a nickname or topic do nothing.
         */
        override fun onClick(widget: View?) {
        }
    }

    /**
     * 评论点击监听器
     */
    interface OnCommentClickListener {
        fun onCommentClick(comment: Comment2Bo)
    }

    class CommentUserIdGetter(val item: Comment2Bo) : UserProfileClickListener() {
        /**
         * Returns -1 when the comment has no user info.
         */
        override fun getUserId(): Int = item.userInfo?.userId ?: -1
    }
}
