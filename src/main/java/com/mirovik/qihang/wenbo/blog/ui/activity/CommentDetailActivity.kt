/*
 * Shows one comment's detail screen: a header with the parent comment (avatar, nickname, date,
 * rich-text body, agree count) above a list of replies, with a presenter doing the loading and
 * clicks. initPresenter must run before initialize and setEventAfterInit, because every presenter
 * call is null-safe and is silently skipped until the presenter exists. initialize builds the
 * adapter and header, then hands the bundle to the presenter. queryDataWhenCreate starts the first
 * load. The presenter answers through the contract methods below. The agree count has no field of
 * its own; it lives only in tvAgree's text.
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
import com.mirovik.qihang.wenbo.blog.adapter.CommentDetailAdapter
import com.mirovik.qihang.wenbo.blog.contract.CommentDetailContract2
import com.mirovik.qihang.wenbo.blog.presenter.CommentDetailPresenter2
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild

/**
 * 评论详情
 */
class CommentDetailActivity : BaseAppCompatActivity(), CommentDetailContract2.CommentDetailContractView {

    /**
     * Set in initPresenter. Until then, every presenter?.call in this class is a no-op.
     */
    private var presenter: CommentDetailContract2.CommentDetailContractPresenter? = null
    /**
     * Holds only the replies. The parent comment is shown in the header views below, not in the
     * adapter data.
     */
    private var adapter: CommentDetailAdapter<CommentBo>? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_comment_detail
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun initPresenter() {
        presenter = CommentDetailPresenter2(this, this)
        presenter?.attachView(this)
    }

    /**
     * Filled by createHeaderView. If setFirstLevelComment runs before initialize, these are null
     * and nothing is shown.
     */
    private var ivItem: ImageView? = null
    private var tvItem: TextView? = null
    private var tvDate: TextView? = null
    private var ivAgree: ImageView? = null
    private var tvAgree: TextView? = null
    private var tvContent: WBRichTextView? = null
    private var llAgree: LinearLayout? = null

    /**
     * Inflates with the recycler's parent as the root only so layout params resolve. attachToRoot
     * is false, so the adapter alone places the header in the list.
     */
    private fun createHeaderView(): View {
        val inflater = layoutInflater
        val viewGroup = findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup
        val headerView = inflater.inflate(R.layout.recycler_item_comment_detail_header, viewGroup, false)
        ivItem = headerView.findViewById(R.id.ivItem)
        tvItem = headerView.findViewById(R.id.tvItem)
        tvDate = headerView.findViewById(R.id.tvDate)
        ivAgree = headerView.findViewById(R.id.ivAgree)
        tvAgree = headerView.findViewById(R.id.tvAgree)
        tvContent = headerView.findViewById(R.id.tvContent)
        llAgree = headerView.findViewById(R.id.llAgree)
        return headerView
    }

    override fun initialize() {
        adapter = CommentDetailAdapter(ArrayList())
        // -1 is used only when the bundle is null. A bundle without the key yields 0, the
        // Bundle.getInt default.
        adapter?.setItemId(bundle?.getInt("id") ?: -1)
        adapter?.setComplaintSourceType(bundle?.getInt("source_type")
                ?: -1)
        // The header is added before the adapter is attached to the RecyclerView.
        adapter?.addHeaderView(createHeaderView())
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(UMSLEnvelopeBuild.mContext)
        // Keeps the header visible when the empty view shows, so the parent comment still appears
        // when there are no replies.
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_comment, findViewById<RecyclerView>(R.id.recycler))
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // Runs last, once the adapter and header exist, so presenter callbacks have views to fill.
        presenter?.setConfig(bundle)
    }

    override fun setEventAfterInit() {
        // The presenter itself handles both pull-down and pull-up.
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(presenter)
        // Both the agree and reply buttons forward to the presenter from onLoggedInClick of a
        // LoginRequiredClickListener.
        llAgree?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.onAgreeClick()
            }
        })

        findViewById<TextView>(R.id.tvComment).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.onSecondLevelCommentClick()
            }
        })

        adapter?.setOnCommentClickListener(object : CommentDetailAdapter.OnCommentClickListener {
            override fun onCommentClick(commentBo: CommentBo) {
                presenter?.onCommentClick(commentBo)
            }
        })

    }

    /**
     * The first load uses REFRESHING mode.
     */
    override fun queryDataWhenCreate() {
        presenter?.loadComments(RequestMode.REFRESHING)
    }

    /**
     * One instance is shared by every setFirstLevelComment call.
     */
    private val specialSignListener = MentionClickListener()

    /**
     * A nested class, not inner, so it holds no reference to the activity. Topic clicks pass only
     * the name to the router; topicId is dropped.
     */
    class MentionClickListener : WBRichTextView.SpecialSignClickListener {
        override fun onTopicClick(topicId: String?, topicName: String?) {
            AppRouter.getInstance().openTopic(TopicBo().also {
                it.topicName = topicName
            })
        }

        override fun onClick(v: View?) {

        }

        // userId is not used; only the nickname reaches the router.
        override fun onNicknameClick(userId: String?, nickName: String?) {
            AppRouter.getInstance().openMinePublishedDetail(UserInfoBo().also {
                it.nickName = nickName
            })
        }
    }

    /**
     * Called by the presenter with the parent comment. myVoted equal to 1 shows the selected icon;
     * any other value, or a null comment, shows the normal one.
     */
    override fun setFirstLevelComment(comment: CommentBo?) {
        tvContent?.setOnSpecialSignClickListener(specialSignListener)
        tvContent?.setTextToRich(comment?.content)
        tvDate?.text = DateUtils.getFriendlyTime(comment?.createTime).toString()
        tvItem?.text = (comment?.nickName ?: "").toString()
        tvAgree?.text = comment?.voteCount.toString()
        if (comment?.myVoted == 1) {
            ivAgree?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cang_btn_zan_nor_sel))
        } else {
            ivAgree?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cang_btn_zan_nor))
        }

        // userPic holds JSON that is parsed into an image. A missing userPic or field m becomes
        // "", and the placeholder avatar shows instead.
        val image = MediaDbo.getInstance().json2Image(comment?.userPic ?: "")
        // The explicit check allows ivItem!! below, because into needs a non-null target.
        if (ivItem != null) {
            GlideHelper.getRequestManager(this)
                .loadString(image?.m ?: "")
                .placeholder(ImageOptions.avatarDrawable(this))
                .apply(ImageOptions.baseOptions())
                .circleCrop().into(ivItem!!)
        }

        ivItem?.setOnClickListener(CommentUserIdProvider(comment))
    }

    /**
     * Supplies the user id for the avatar click: -1 when the comment or its userId is null.
     */
    class CommentUserIdProvider(private val comment: CommentBo?) : UserProfileClickListener() {
        override fun getUserId(): Int =
            comment?.userId ?: -1
    }

    /**
     * A null list is ignored and the current replies stay.
     */
    override fun setComments(list: List<CommentBo>?) {
        if (list != null) {
            adapter?.setNewData(list)
        }
    }

    override fun addComments(list: List<CommentBo>?) {
        if (list != null) {
            adapter?.addData(list)
        }
    }

    /**
     * Inserts at data index 0, the first reply just below the header.
     */
    override fun addComment(data: CommentBo?) {
        if (data != null) {
            adapter?.addData(0, data)
        }
    }

    override fun canLoadMore(canLoad: Boolean) {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(canLoad)
    }

    /**
     * Ends the pull state. refreshFinish does the same thing.
     */
    override fun loadFinish() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finish()
    }

    override fun refreshFinish() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finish()
    }

    /**
     * Updates the count locally from the displayed text, without a reload. For example, "12"
     * becomes "13" on agree and "11" on un-agree. Un-agree at 0 leaves "0". Text that is not a
     * number parses as 0, so agree then shows "1".
     */
    override fun showAgree(isAgree: Boolean) {
        var count = 0
        try {
            count = tvAgree?.text?.toString()?.toInt() ?: 0
        } catch (e: Exception) {
        }
        if (isAgree) {
            tvAgree?.text = (count + 1).toString()
            ivAgree?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cang_btn_zan_nor_sel))
        } else {
            if (count != 0) {
                tvAgree?.text = (count - 1).toString()
            }
            ivAgree?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cang_btn_zan_nor))
        }
    }

    /**
     * Releases the presenter's view reference.
     */
    override fun detachView() {
        presenter?.detachView()
    }

}
