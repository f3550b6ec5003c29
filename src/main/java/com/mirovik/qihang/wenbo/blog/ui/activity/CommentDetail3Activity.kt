/*
 * Shows one comment as a header (avatar, nickname, friendly date, rich text, vote count) above a
 * list of its replies, and leaves loading, voting and navigation to a presenter. The presenter
 * must exist before initialize runs, because initialize passes it the bundle and every presenter
 * call is a safe call that is silently skipped while it is null. After setup, the presenter calls
 * back into showComment, setComments, addComments, addComment and showAgree to fill the screen. It
 * then calls refreshFinish or loadFinish to end a pull.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.CommentDetail3Adapter
import com.mirovik.qihang.wenbo.blog.presenter.SecondLevelCommentPresenter
import com.mirovik.qihang.wenbo.blog.contract.CommentDetail3Contract
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild

import kotlinx.android.synthetic.main.activity_comment_detail3.*

import java.util.ArrayList

/**
 * Implements the view side of the contract. It only renders what the presenter sends and forwards
 * taps back to it.
 */
class CommentDetail3Activity : BaseAppCompatActivity(), CommentDetail3Contract.CommentDetail3ContractView {
    override fun viewWillAppear() { }

    override fun viewWillDisappear() { }

    private var presenter: CommentDetail3Contract.CommentDetail3ContractPresenter? = null

    private var adapter: CommentDetail3Adapter<Comment2Bo>? = null

    override fun getLayoutID(): Int = R.layout.activity_comment_detail3

    /**
     * The header view references stay null until createHeaderView runs from initialize, so every
     * use of them is a safe call.
     */
    private var ivAvatar: ImageView? = null

    private var tvNickName: TextView? = null

    private var tvDate: TextView? = null

    private var ivAgree: ImageView? = null

    private var tvAgree: TextView? = null

    private var tvContent: WBRichTextView? = null

    private var llAgree: LinearLayout? = null

    /**
     * One handler is reused each time showComment sets the comment text.
     */
    private val onSpecialSignClickListener = SpecialSignHandler()

    /**
     * Inflates with the recycler's parent as the container so the layout parameters resolve, but
     * does not attach the view, since the adapter places it.
     */
    private fun createHeaderView(): View {
        val inflater = layoutInflater
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        val container = recyclerView.parent as ViewGroup
        val view = inflater.inflate(
                R.layout.recycler_item_comment_detail_header3, container, false)
        ivAvatar = view.findViewById(R.id.ivItem)
        tvNickName = view.findViewById(R.id.tvItem)
        tvDate = view.findViewById(R.id.tvName)
        ivAgree = view.findViewById(R.id.ivAgree)
        tvAgree = view.findViewById(R.id.tvAgree)
        tvContent = view.findViewById(R.id.tvContent)
        llAgree = view.findViewById(R.id.llAgree)
        return view
    }

    override fun initPresenter() {
        presenter = SecondLevelCommentPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = CommentDetail3Adapter(ArrayList())
        // Bundle.getInt returns 0 for an absent key, so -1 only appears when there is no bundle at
        // all.
        adapter?.setItemId(getBundle()?.getInt("id") ?: -1)
        adapter?.setComplaintSourceType(getBundle()?.getInt("source_type") ?: -1)
        adapter?.addHeaderView(createHeaderView())
        recycler.layoutManager = LinearLayoutManager(UMSLEnvelopeBuild.mContext)
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_comment, recycler)
        recycler.adapter = adapter
        // The presenter reads its own arguments from the same bundle after the list is wired up.
        presenter?.readArguments(getBundle())
    }

    override fun queryDataWhenCreate() {
        presenter?.queryCommentList(RequestMode.REFRESHING)
    }

    override fun setEventAfterInit() {
        val refreshLayout = findViewById<WBRefreshLayout>(R.id.refreshLayout)
        // The presenter itself serves as the refresh and load-more listener for the layout.
        refreshLayout?.setPullToRefreshListener(presenter)
        // Votes go to the presenter, which reports the outcome through showAgree.
        llAgree?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.onVoteClick()
            }
        })
        tvComment.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.trackSecondLevelView()
            }
        })
        adapter?.setOnCommentClickListener(object : CommentDetail3Adapter.OnCommentClickListener {
            override fun onCommentClick(comment: Comment2Bo) {
                presenter?.onCommentClick(comment)
            }
        })
    }

    /**
     * Any field may be absent. A null comment leaves an empty nickname and the unvoted icon.
     */
    override fun showComment(comment: Comment2Bo?) {
        tvContent?.setOnSpecialSignClickListener(onSpecialSignClickListener)
        tvContent?.setTextToRich(comment?.contentMeta?.content)
        tvDate?.text = DateUtils.getFriendlyTime(comment?.dateTime).toString()
        tvNickName?.text =
                (if (tvNickName != null && comment != null && comment.userInfo != null
                    && comment.userInfo!!.nickName != null)
                    comment.userInfo!!.nickName else "").toString()
        tvAgree?.text = comment?.voteCount.toString()
        // Only a voteFlag of 1 shows the pressed icon. Any other value shows the normal one.
        if (comment != null && comment.voteFlag == 1) {
            ivAgree?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.quan_btn_zan_large_pre))
        } else {
            ivAgree?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.quan_btn_zan_large_nor))
        }
        // The avatar comes from the user's picUrls JSON, with an empty string when it is missing.
        // The parsed m field is loaded as a circle crop, and the default avatar drawable is used
        // on error.
        val imageBo = MediaDbo.getInstance().json2Image(
                if (comment != null && comment.userInfo != null && comment.userInfo!!.picUrls != null)
                    comment.userInfo!!.picUrls else "")
        ivAvatar?.let {
            GlideHelper.getRequestManager(this)
                    .loadString(
                            if (imageBo != null && imageBo.m != null)
                                imageBo.m else "")
                    .error(ImageOptions.avatarDrawable(this))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(it)
        }
        // The listener captures this comment, so a later showComment call replaces it along with
        // the header contents.
        ivAvatar?.setOnClickListener(UserIdProvider(comment))
    }

    /**
     * Enables or disables pull-up loading according to whether the presenter has more pages.
     */
    override fun setCanLoadMore(canLoadMore: Boolean) {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(canLoadMore)
    }

    /**
     * A null list is ignored, so the previous replies stay on screen.
     */
    override fun setComments(comments: List<Comment2Bo>?) {
        if (comments != null) {
            adapter?.setNewData(comments)
        }
    }

    override fun addComments(comments: List<Comment2Bo>?) {
        if (comments != null) {
            adapter?.addData(comments)
        }
    }

    /**
     * Inserting at position 0 places a newly posted reply directly under the header.
     */
    override fun addComment(comment: Comment2Bo?) {
        if (comment != null) {
            adapter?.addData(0, comment)
        }
    }

    /**
     * Adjusts the shown count locally instead of reloading it. With "5", agreeing shows "6" and
     * un-agreeing shows "4". At "0", un-agreeing leaves "0". Text that does not parse counts as 0,
     * so agreeing then shows "1".
     */
    override fun showAgree(agree: Boolean) {
        var num = 0
        try {
            num = tvAgree?.text?.toString()?.toInt() ?: 0
        } catch (e: Exception) {
            // a count that is not a number is treated as 0
        }
        if (agree) {
            tvAgree?.text = (num + 1).toString()
            ivAgree?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.quan_btn_zan_large_pre))
        } else {
            if (num != 0) tvAgree?.text = (num - 1).toString()
            ivAgree?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.quan_btn_zan_large_nor))
        }
    }

    /**
     * Refresh and load both end through the same call, which stops whichever pull is active.
     */
    override fun refreshFinish() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefreshAndLoad()
    }

    override fun loadFinish() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefreshAndLoad()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    /**
     * Handles taps on special spans in the comment text. A topic tap opens a topic built only from
     * its name. A user-name tap opens a published-detail page for a user object carrying only the
     * nickname. Plain clicks do nothing.
     */
    class SpecialSignHandler : WBRichTextView.SpecialSignClickListener {
        override fun onClick(widget: View?) { }
        override fun onTopicClick(plainText: String?, richText: String?) {
            val tmp = TopicBo()
            tmp.topicName = richText
            AppRouter.getInstance().openTopic(tmp)
        }
        override fun onUserNameClick(plainText: String?, richText: String?) {
            val tmp = UserInfoBo()
            tmp.nickName = richText
            AppRouter.getInstance().openMinePublishedDetail(tmp)
        }
    }

    /**
     * Supplies the comment author's id to the profile listener, or -1 when the comment or its user
     * is missing.
     */
    class UserIdProvider(private val comment: Comment2Bo?) : UserProfileClickListener() {
        override fun getUserId(): Int {
            return comment?.userInfo?.userId ?: -1
        }
    }
}
