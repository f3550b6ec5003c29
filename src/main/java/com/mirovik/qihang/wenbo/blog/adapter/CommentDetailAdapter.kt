/*
 * Binds second-level comments into a list, using one row layout registered for item type 1000. For
 * each row, convert renders the rich-text content, a friendly time, the nickname and a round
 * avatar, then wires three gestures. An avatar tap opens that user's profile. A long press opens a
 * complaint/delete menu that uses the resource type and id set through the setters. A tap is
 * forwarded to the registered OnCommentClickListener. The setters only store fields that are read
 * when a gesture fires, so they must run before the user interacts, or the menu gets -1.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class CommentDetailAdapter<T : CommentBo>(data: List<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    private var mOnCommentClickListener: OnCommentClickListener? = null
    private var mItemId = -1 //资源的ID
    private var mSourceType = -1 //资源的type
    /**
     * One stateless handler instance is shared by every row's rich text view.
     */
    private val onSpecialSignClickListener = RichTextLinkHandler()

    init {
        addItemType(1000, R.layout.recycler_multi_item_second_level_comment)
    }

    fun setComplaintSourceType(sourceType: Int) {
        this.mSourceType = sourceType
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        val post = helper.getView<WBRichTextView>(R.id.mTvCommentToPost)
        post?.setOnSpecialSignClickListener(onSpecialSignClickListener)
        post?.setTextToRich(item.getContent())

        helper.setText(R.id.mTvCommentTime, DateUtils.getFriendlyTime(item.getCreateTime()).toString())
        helper.setText(R.id.tvItem, item.getNickName() ?: "")

        // A null picture becomes an empty string before parsing, and a null parse result leads to
        // an empty avatar URL below.
        val imageInfoBo = MediaDbo.getInstance().json2Image(item.getUserPic() ?: "")

        // The avatar is loaded only if this layout actually contains the avatar view.
        if (helper.getView<ImageView>(R.id.mIvAvatar) != null) {
            GlideHelper.getRetriever(mContext).loadString(imageInfoBo?.getM() ?: "").placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions()).circleCrop().into(helper.getView<ImageView>(R.id.mIvAvatar))
        }

        helper.setOnClickListener(R.id.mIvAvatar, object : UserProfileClickListener() {
            override fun getUserId(): Int {
                return item.getUserId() //发起人的id
            }
        })

        helper.setOnLongClickListener(R.id.mTvCommentItem, View.OnLongClickListener {

            // The builder receives a fixed event string through setCommentId; the real reply id is
            // passed to the menu call instead.
            val complaintPresenter = ComplaintPresenter.Builder().setCommentId("event_collection_second_level_comment_deleted").setContext(mContext).build()

            complaintPresenter.showCommentMenuWithDelete(item.getContent(), //评论的内容
                    mSourceType, //评论所在资源的type
                    mItemId, //评论所在资源的ID
                    item.getId(),  //要删除的回复ID
                    item.getUserId() //二级回复的那个人的ID
            )
            // Returning true consumes the long press, so the tap listener below does not also fire
            // for the same gesture.
            true
        })

        helper.setOnClickListener(R.id.mTvCommentItem) {
            // Does nothing when no listener has been set.
            mOnCommentClickListener?.onCommentClick(item)
        }

    }

    class RichTextLinkHandler : WBRichTextView.SpecialSignClickListener {
        override fun onClick(v: View?) {

        }

        /**
         * Opens the published-detail page with a UserInfoBo that carries only the nickname.
         */
        override fun onNickNameClick(nickNameId: String?, nickName: String?) {
            val userInfoBo = UserInfoBo()
            userInfoBo.setNickName(nickName)
            AppRouter.getInstance().openMinePublishedDetail(userInfoBo)
        }

        /**
         * Opens the topic page with a TopicBo that carries only the topic name.
         */
        override fun onTopicClick(topicId: String?, topicName: String?) {
            val topicBo = TopicBo()
            topicBo.topicName = topicName
            AppRouter.getInstance().openTopic(topicBo)
        }
    }

    /**
     * Stored only, and read later when a long press opens the menu.
     */
    fun setItemId(itemId: Int) {
        this.mItemId = itemId
    }

    /**
     * Sets on comment click listener.
     *
     * @param listener the on comment click listener
     */
    fun setOnCommentClickListener(listener: OnCommentClickListener) {
        this.mOnCommentClickListener = listener
    }

    /**
     * 点击二级评论
     */
    interface OnCommentClickListener {
        /**
         * On comment click.
         *
         * @param commentBo the comment bo
         */
        fun onCommentClick(commentBo: CommentBo)
    }


}
