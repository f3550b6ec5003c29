/*
 * Binds each Comment2Bo into a list row: rich-text body, friendly date, nickname, vote count with
 * a liked or unliked icon, and a circular avatar. Row click handlers change the bound item in
 * place when voting and report each toggle through onAgreeClickListener. Other handlers open the
 * user profile from the avatar, and the comment detail or complaint menu from the reply view. Both
 * of these read sourceType when clicked. One SpecialSignHandler is shared by every row to route
 * topic and user taps inside the rich text.
 */
package com.mirovik.qihang.wenbo.blog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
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

/**
 * 课程评论适配器
 */
class CommentCompleteAdapter(layoutId: Int, data:  List<Comment2Bo>) : BaseQuickAdapter<Comment2Bo, BaseViewHolder>(layoutId, data) {
    /**
     * Called with the comment id and the new vote state, true meaning voted, before the local
     * count and icon are updated.
     */
    var onAgreeClickListener: ((String, Boolean) -> Unit)? = null
    /**
     * Read at click time, not bind time, so calling setSourceType later also affects rows already
     * shown.
     */
    private var sourceType: Int = ComplaintSourceType.COURSE_CHAPTER_COMMENT.value
    //富文本中用户名和话题的点击处理
    private val specialSignHandler: SpecialSignHandler = SpecialSignHandler()

    override fun convert(helper: BaseViewHolder, item: Comment2Bo) {
        convertComment(helper,item)
    }
    fun setSourceType(type:Int){
        sourceType = type
    }

    private fun convertComment(helper: BaseViewHolder, bean: Comment2Bo) {
        val tvAgree = helper.getView<TextView>(R.id.tvAgree)
        val content = helper.getView<WBRichTextView>(R.id.content)
        content?.setOnSpecialSignClickListener(specialSignHandler)
        content?.setTextToRich(bean.contentMeta?.content);
        helper.setText(R.id.tvDate, DateUtils.getFriendlyTime(bean.dateTime).toString())
        // If userInfo or nickName is null, Kotlin's nullable toString gives the text "null".
        helper.setText(R.id.tvItem, bean.userInfo?.nickName.toString())
        tvAgree?.text = (bean.voteCount.toString())
        // Only a voteFlag of 1 counts as voted; any other value shows the unpressed icon.
        if (bean.voteFlag == 1) {
            helper.setImageDrawable(R.id.tvAgreeCount, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
        } else {
            helper.setImageDrawable(R.id.tvAgreeCount, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
        }
        // An empty string is parsed when userInfo or picUrls is null; the m field of the result,
        // or an empty string, is loaded behind the avatar placeholder.
        var imgBo = MediaDbo.getInstance().json2Image(bean.userInfo?.picUrls.orEmpty())
        val imageView = helper.getView<ImageView?>(R.id.image_avatar)
        if (imageView != null) {
            GlideHelper.getRetriever(mContext).loadString(imgBo?.m.orEmpty())
                .placeholder(ImageOptions.avatarDrawable(mContext))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
                .into(imageView)
        }

        // Flips the vote on the bound item itself, so a rebind of the row shows the same state.
        // For example, flag 1 with count 5 becomes flag 0 with count 4, and flag 0 with count 5
        // becomes flag 1 with count 6. A voted item with count 0 keeps 0 rather than going
        // negative.
        helper.setOnClickListener(R.id.llAgree, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                if (bean.voteFlag == 1) {
                    bean.voteFlag = (0)
                    onAgreeClickListener?.invoke(bean.id,false)
                    if (bean.voteCount != 0) {
                        bean.voteCount--
                        tvAgree?.text = (bean.voteCount.toString())
                    }
                    helper.setImageDrawable(R.id.tvAgreeCount, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_nor))
                } else {
                    bean.voteFlag = (1)
                    onAgreeClickListener?.invoke(bean.id,true)
                    bean.voteCount++
                    tvAgree?.text = (bean.voteCount.toString())
                    helper.setImageDrawable(R.id.tvAgreeCount, ContextCompat.getDrawable(mContext, R.drawable.cang_btn_like_pressed))
                }
            }
        })
        //图像点击监听
        helper.setOnClickListener(R.id.image_avatar, object : UserProfileClickListener(){
            override fun getUserId(): Int {
                // Falls back to -1 when the comment has no user info.
                return bean?.userInfo?.userId ?: -1
            }
        })

        helper.setOnClickListener(R.id.tvReply, object : View.OnClickListener{
            override fun onClick(view: View?) {
                // A null comment id is sent as an empty string.
                AppRouter.getInstance().openCommentDetail3(bean.id ?: "", bean.masterId, 9,sourceType)
            }
        })

        helper.setOnLongClickListener(R.id.tvReply, object : View.OnLongClickListener{
            override fun onLongClick(view: View?): Boolean {
                ComplaintPresenter.Builder()
                    .setContext(mContext)
                    .setCommentId("event_course_second_level_comment_deleted")
                    .build()
                    .showCommentMenuWithDelete(bean.contentMeta?.content,bean.masterId,sourceType,bean.id,bean?.userInfo?.userId ?: -1)
                // Returning true marks the long press as handled, so Android does not also fire
                // the short click that opens the detail.
                return true
            }
        })

    }
    inner class SpecialSignHandler: WBRichTextView.SpecialSignClickListener{
        override fun onClick(view: View?) {

        }

        /**
         * Only the title is passed on as the topic name; the topic argument is not used.
         */
        override fun onTopicClick(topic: String?, title: String?) {
            val bo = TopicBo()
            bo.topicName = (title)
            AppRouter.getInstance().openTopic(bo)
        }

        /**
         * Only the nickname is passed to the route; userId is not used.
         */
        override fun onUserClick(userId: String?, nickName: String?) {
            val bo = UserInfoBo()
            bo.nickName = (nickName)
            AppRouter.getInstance().openMinePublishedDetail(bo)
        }

    }
}
