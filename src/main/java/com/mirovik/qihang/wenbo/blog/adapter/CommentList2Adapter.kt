/*
 * Binds each Comment2Bo to the one comment row layout and wires its clicks. A bind fills in the
 * quoted parent comment, rich-text body, time, nickname, avatar and like state. Tapping like
 * changes the item and its views at once, then reports through OnAgreeClickListener. The values
 * from setItemId and setComplaintSourceType are read only when a click or long press happens, so
 * they must be set before the user interacts.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * 博客评论
 */
class CommentList2Adapter<T : Comment2Bo> @JvmOverloads constructor(data: List<T>)
    : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    private var mListener: OnItemClickListener? = null
    private var mAgreeClickListener: OnAgreeClickListener? = null
    /**
     * Read when a click or long press happens, not at bind time. Changing it later affects rows
     * that are already bound.
     */
    private var mSourceType: Int = ComplaintSourceType.BLOG_COMMENT.value
    /**
     * Stays -1 until setItemId is called. It is passed to the complaint menu as the id of the item
     * that owns the comments.
     */
    private var mItemId: Int = -1

    /**
     * 特殊内容响应交给路由处理
     */
    private val onSpecialSignClickListener = object : WBRichTextView.OnSpecialSignClickListener {
        // Plain taps on the rich text are ignored; only nicknames and topics route somewhere.
        override fun onClick(v: View?) {
            // do nothing
        }

        override fun onNickNameClick(id: String?, nickName: String?) {
            // The profile route gets a UserInfoBo holding only the nickname; the id argument is
            // not passed on.
            AppRouter.getInstance().openMinePublishedDetail(UserInfoBo().also { it.nickName = nickName })
        }

        override fun onTopicClick(id: String?, topicName: String?) {
            AppRouter.getInstance().openTopic(TopicBo().also { it.topicName = topicName })
        }
    }

    init {
        // This is the only registered type, so each item's type must be 1000 to get this layout.
        addItemType(1000, R.layout.recycler_multi_item_comment2)
    }

    fun setItemId(id: Int) {
        this.mItemId = id
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        val tvAgree = helper.getView<TextView>(R.id.tvAgree)

        // The quoted line appears only when both the referenced user and the referenced meta
        // exist. Because rows are recycled, the else branch must hide it again.
        if (item.refUserInfo != null && item.refCommentMeta != null) {
            // With nickname "Ann" and content "ok", this builds "Ann ok" with the name in the gold
            // tone and the text in grey.
            val spannableStringContent = SpanUtils()
                    .append(item.refUserInfo?.nickName + " ")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_bcac8b))
                    .append(item.refCommentMeta?.content?.toString().toString())
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_a3a3a3))
                    .create()
            helper.setText(R.id.tvContentForward, spannableStringContent)
            helper.setGone(R.id.tvContentForward, true)
        } else {
            helper.setGone(R.id.tvContentForward, false)
        }

        // Set on every bind because the view holder may have been reused for another item.
        helper.getView<WBRichTextView>(R.id.wbContent)?.setOnSpecialSignClickListener(onSpecialSignClickListener)
        helper.getView<WBRichTextView>(R.id.wbContent)?.setTextToRich(item.contentMeta?.content?.toString())
        helper.setText(R.id.tvTime, DateUtils.getFriendlyTime(item.dateTime).toString())
        helper.setText(com.lfflowlayout.lib.R.id.tvItem, item.userInfo?.nickName ?: "")
        tvAgree?.text = item.voteCount.toString()

        // Only voteFlag 1 shows the liked icon; any other value shows the unliked one.
        if (item.voteFlag == 1) {
            helper.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_zan_nor_sel))
        } else {
            helper.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_zan_nor))
        }

        // A user without picUrls passes an empty string to json2Image.
        val imageBo: ImageBo? = MediaDbo.getInstance().json2Image(item.userInfo?.picUrls ?: "")
        helper.getView<ImageView>(R.id.ivAvatar)?.let {
            GlideHelper.getRetriever(mContext)
                .loadString(imageBo?.m ?: "")
                .placeholder(ImageOptions.avatarDrawable(mContext))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
                .into(helper.getView<ImageView>(R.id.ivAvatar))
        }

        // A new listener is created on each bind, capturing this item and holder. Each toggle
        // therefore updates the model in place along with the views.
        helper.setOnClickListener(R.id.llAgree, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                // Example of a toggle: a liked comment with 3 votes becomes flag -1 with 2 votes,
                // and a second tap restores flag 1 with 3. The count is lowered only when nonzero,
                // so it never goes below 0.
                if (item.voteFlag == 1) {
                    item.voteFlag = -1
                    this@CommentList2Adapter.mAgreeClickListener?.onAgreeClick(item.id, -1)
                    if (item.voteCount != 0) {
                        item.voteCount = item.voteCount - 1
                        tvAgree?.text = item.voteCount.toString()
                    }
                    helper.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_zan_nor))
                } else {
                    item.voteFlag = 1
                    this@CommentList2Adapter.mAgreeClickListener?.onAgreeClick(item.id, 1)
                    item.voteCount = item.voteCount + 1
                    tvAgree?.text = item.voteCount.toString()
                    helper.setImageDrawable(R.id.ivAgree, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_zan_nor_sel))
                }
            }
        })

        helper.setOnClickListener(R.id.ivAvatar, object : UserProfileClickListener() {
            // Falls back to 0 when the comment has no user info.
            override fun getUserId(): Int =
                item.userInfo?.userId ?: 0
        })

        helper.setOnClickListener(R.id.tvContent, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reports the source type current at tap time.
                mListener?.onItemClick(item, mSourceType)
            }
        })
        // A long press opens the complaint menu with the body, mItemId, mSourceType and the
        // comment id. Returning true consumes the press, so no tap is also fired.
        helper.setOnLongClickListener(R.id.tvContent, object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // 投诉
                ComplaintPresenter.Builder()
                    .setContext(mContext)
                    .build()
                    .showCommentMenu(item.contentMeta?.content, mItemId, mSourceType, item.id)
                return true
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    fun setOnAgreeClickListener(listener :OnAgreeClickListener?) {
        mAgreeClickListener = listener
    }

    fun setComplaintSourceType(sourceType: Int) {
        this.mSourceType = sourceType
    }

    /**
     * 评论点击监听
     */
    interface OnItemClickListener {
        /**
         * Receives the tapped comment and the current complaint source type.
         */
        fun onItemClick(item: Comment2Bo?, sourceType: Int)
    }

    interface  OnAgreeClickListener {
        /**
         * voteFlag is 1 when a like is added and -1 when it is removed.
         */
        fun onAgreeClick(commentId: String?, voteFlag: Int)
    }
}
