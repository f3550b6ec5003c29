/*
 * Shows one top-level comment in a header above a paged list of replies. createHeaderView inflates
 * the header and keeps its child views in fields, which showComment and showAgreeState later write
 * into. Because of this, initialize must run before either show call, or those fields are still
 * null and the writes do nothing. The presenter is itself the pull-to-refresh listener. It answers
 * with showCommentList or appendCommentList, setLoadMoreEnabled and finishRefresh or
 * finishLoadMore. The agree and comment taps are wrapped in LoginRequiredClickListener, so they
 * reach the presenter only through onLoggedInClick.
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
import com.mirovik.qihang.wenbo.blog.contract.CommentDetail2Contract
import com.mirovik.qihang.wenbo.blog.presenter.CommentDetail2Presenter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * 评论详情：一级评论在头部，其下为回复列表
 */
class CommentDetail2Activity : BaseAppCompatActivity(), CommentDetail2Contract.View {

    private var presenter: CommentDetail2Contract.Presenter? = null
    private var adapter: CommentDetailAdapter<CommentBo>? = null

    /**
     * These header child views stay null until createHeaderView runs inside initialize.
     */
    private var ivItem: ImageView? = null
    private var tvItem: TextView? = null
    private var tvDate: TextView? = null
    private var ivAgree: ImageView? = null
    private var tvAgree: TextView? = null
    private var tvContent: WBRichTextView? = null
    private var llAgree: LinearLayout? = null

    override fun getLayoutID(): Int = R.layout.activity_comment_detail

    override fun initPresenter() {
        presenter = CommentDetail2Presenter(this, this)
        presenter?.attachView(this)
    }

    private fun createHeaderView(): View {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        // The header is inflated against the recycler's parent for layout params but not attached,
        // because the adapter adds it as a header.
        val headerView = layoutInflater.inflate(R.layout.recycler_item_comment_detail_header, recycler.parent as ViewGroup, false)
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
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        adapter = CommentDetailAdapter(ArrayList())
        // The fallback of -1 applies only when there is no bundle. A bundle without the "id" key
        // gives 0, because getInt returns 0 for a missing key. The same holds for "source_type"
        // below.
        adapter?.setItemId(bundle?.getInt("id") ?: -1)
        adapter?.setComplaintSourceType(bundle?.getInt("source_type") ?: -1)
        adapter?.addHeaderView(createHeaderView())
        recycler.layoutManager = LinearLayoutManager(this)
        // Keeps the comment header visible when the reply list is empty, so the empty view shows
        // beneath it.
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_comment, recycler)
        recycler.adapter = adapter
        // The presenter receives its configuration here, before queryDataWhenCreate asks it for
        // comments.
        presenter?.setConfig(bundle)
    }

    override fun queryDataWhenCreate() {
        presenter?.queryComments(RequestMode.REFRESHING)
    }

    override fun setEventAfterInit() {
        // The presenter is passed directly, so its own refresh and load-more callbacks drive
        // paging.
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(presenter)
        llAgree?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.onAgreeClick()
            }
        })
        findViewById<TextView>(R.id.tvComment)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.onCommentClick()
            }
        })
        adapter?.setOnCommentClickListener(object : CommentDetailAdapter.OnCommentClickListener {
            override fun onCommentClick(commentBo: CommentBo) {
                presenter?.onCommentClick(commentBo)
            }
        })
    }

    override fun showComment(comment: CommentBo?) {
        tvContent?.setTextToRich(comment?.content)
        // The creation time is shown as friendly, relative text.
        tvDate?.text = DateUtils.getFriendlyTime(comment?.createTime).toString()
        tvItem?.text = comment?.nickName ?: ""
        // A null count shows as "0". showAgreeState later parses this text as its starting number.
        tvAgree?.text = (comment?.voteCount ?: 0).toString()
        // Only myVoted equal to 1 counts as voted. Null or any other value shows the unvoted icon.
        showAgreeIcon(comment?.myVoted == 1)
        // userPic holds JSON for an image. The "m" entry is loaded, and "" is used when the
        // comment, the picture or that entry is missing. The avatar placeholder stays while
        // loading.
        val image = MediaDbo.getInstance().json2Image(comment?.userPic ?: "")
        ivItem?.let {
            GlideHelper.getRequestManager(this)
                    .loadString(image?.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(this))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop().into(it)
        }
    }

    /**
     * The count shown is moved by one from the number on screen.
     */
    override fun showAgreeState(agree: Boolean) {
        // The starting number is read from the label, not from the data. Text that is not a number
        // counts as 0.
        val count = tvAgree?.text?.toString()?.toIntOrNull() ?: 0
        // For example, a label of "12" becomes "13" on agree and "11" on un-agree. A label of "0"
        // stays "0" on un-agree, because the result is clamped at zero.
        tvAgree?.text = (if (agree) count + 1 else maxOf(count - 1, 0)).toString()
        showAgreeIcon(agree)
    }

    private fun showAgreeIcon(agree: Boolean) {
        val icon = if (agree) R.drawable.cang_btn_zan_nor_sel else R.drawable.cang_btn_zan_nor
        ivAgree?.setImageDrawable(ContextCompat.getDrawable(this, icon))
    }

    override fun showCommentList(list: List<CommentBo>?) {
        // A null list leaves the current replies on screen. An empty list clears them and shows
        // the no-comment view.
        list?.let { adapter?.setNewData(it) }
    }

    override fun appendCommentList(list: List<CommentBo>?) {
        // New replies are added after those already shown. A null list adds nothing.
        list?.let { adapter?.addData(it) }
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(enabled)
    }

    override fun finishRefresh() {
        // Both refresh and load-more end through the same finish() call on the layout.
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finish()
    }

    override fun finishLoadMore() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finish()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
