/*
 * Binds comment rows: rich-text content, a friendly timestamp, nickname, avatar, vote count and a
 * link to the full reply thread. A tap on the vote area flips the item's myVoted flag and count in
 * place and reports the change through OnItemClickListener. A row tap goes to
 * OnAgreeClickListener, and a long press opens a complaint menu. Listeners, source type and item
 * id should be set before rows bind, because convert reads these fields on every bind.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class CommentListAdapter<T : CommentBo>(data: List<T>) : BaseMultiItemQuickAdapter<T,BaseViewHolder>(data) {

    //评论
    interface OnAgreeClickListener {
        /**
         * Receives the comment id and the current source type when a row's root view is tapped.
         */
        fun onAgreeClick(id: String?, sourceType: Int)
    }

    //评论
    interface OnItemClickListener {
        /**
         * Receives the comment id and the new vote state, 1 for voted and 0 for not, right after a
         * vote tap.
         */
        fun onVoteChanged(id: String?, voted: Int)
    }

    private var mAgreeClickListener: OnAgreeClickListener? = null

    /**
     * Sent with row taps and to the complaint menu; it stays the blog-comment value unless
     * setComplaintSourceType is called.
     */
    private var mSourceType: Int = ComplaintSourceType.BLOG_COMMENT.value

    /**
     * Passed to the complaint menu; it stays -1 until setItemId is called.
     */
    private var mItemId = -1

    fun setOnAgreeClickListener(listener: OnAgreeClickListener?) {
        mAgreeClickListener = listener
    }

    fun setComplaintSourceType(sourceType: Int) {
        mSourceType = sourceType
    }

    init {
        addItemType(1000, R.layout.recycler_multi_item_comment)
    }

    private var mListener: OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: T) {
        val agreeView = helper.getView<TextView>(R.id.tvAgree)
        val richTextView: WBRichTextView?=helper.getView(R.id.tvContent)
        richTextView?.setOnSpecialSignClickListener(onSpecialSignClickListener)
        // One listener, created with the adapter, handles mention and topic taps in every row's
        // content.
        richTextView?.setTextToRich(item.content)
        helper.setText(R.id.tvTime, DateUtils.getFriendlyTime(item.createTime).toString())
        helper.setText(com.lfflowlayout.lib.R.id.tvItem, item.nickName.toString())
        agreeView?.setText("${item.voteCount}")
        helper.setText(R.id.tvCommentCount, "查看全部${item.commentCount}条评论")
        // Example: commentCount 3 gives "查看全部3条评论" and passes true to setGone; a count of 0 passes
        // false for that view.
        if (item.commentCount != 0){
            helper.setGone(R.id.tvCommentCount,true)
        }else{
            helper.setGone(R.id.tvCommentCount,false)
        }
        // The icon is set from myVoted on every bind, so a recycled row does not keep the previous
        // comment's vote icon.
        if (item.myVoted == 1) {
            helper.setImageDrawable(R.id.ivAgree,ContextCompat.getDrawable(mContext, R.drawable.cang_btn_zan_nor_sel))
        } else {
            helper.setImageDrawable(R.id.ivAgree,ContextCompat.getDrawable(mContext, R.drawable.cang_btn_zan_nor))
        }
        val instance: MediaDbo = MediaDbo.getInstance()
        // A null userPic is parsed as an empty string, and a null result or null m field makes
        // Glide load an empty string rather than null.
        val bo: ImageBo? = instance.json2Image(item.userPic ?: "")
        if (helper.getView<ImageView>(R.id.ivAvatar) != null) {
            GlideHelper.getRetriever(mContext)
                .loadString(bo?.m ?: "")
                .placeholder(ImageOptions.avatarDrawable(mContext))
                .apply(ImageOptions.baseOptions())
                .circleCrop().into(helper.getView<ImageView>(R.id.ivAvatar))
        }
        // Changes the bound item itself, so the new state survives a rebind, and tells the
        // listener before the count and icon change. Cancelling lowers the count only when it is
        // above 0, so voted with 0 stays 0. Liking raises 4 to 5, and agreeView, captured at bind
        // time, shows the new number.
        helper.setOnClickListener(R.id.llAgree, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                if (item.myVoted == 1) {//取消赞
                    item.myVoted = 0
                    mListener?.onVoteChanged(item.id, 0)
                    if (item.voteCount != 0) {
                        item.voteCount = (item.voteCount - 1)
                        agreeView?.setText("${item.voteCount}")
                    }
                    helper.setImageDrawable(R.id.ivAgree,ContextCompat.getDrawable(mContext, R.drawable.cang_btn_zan_nor))
                } else {//点赞
                    item.myVoted = 1
                    mListener?.onVoteChanged(item.id, 1)
                    item.voteCount = (item.voteCount + 1)
                    agreeView?.setText("${item.voteCount}")
                    helper.setImageDrawable(R.id.ivAgree,ContextCompat.getDrawable(mContext, R.drawable.cang_btn_zan_nor_sel))
                }
            }
        });
        helper.setOnClickListener(R.id.ivAvatar, CommentUserIdProvider(item))

        helper.setOnClickListener(R.id.rlRoot, View.OnClickListener { mAgreeClickListener?.onAgreeClick(item.id, mSourceType) })
        // Returning true consumes the long press, so the row's plain click does not also fire.
        helper.setOnLongClickListener(R.id.rlRoot, View.OnLongClickListener {
            ComplaintPresenter.Builder()
                .setContext(mContext)
                .build()
                .showCommentMenu(item.content, mItemId, mSourceType, item.id)
            return@OnLongClickListener true
        })
    }
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    fun setItemId(id: Int) {
        mItemId = id
    }

    private val onSpecialSignClickListener = CommentRichTextListener()
}
