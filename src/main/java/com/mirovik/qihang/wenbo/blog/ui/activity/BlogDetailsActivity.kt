/*
 * Shows one article's detail page: a header holding an embedded web page and author info, followed
 * by a list of comments. initialize prepares the comment adapter and passes the bundle to the
 * presenter. The view callbacks initBlogArticle and initSpecialArticle each build their own
 * header, point the shared header fields at its views and load the page URL. Later callbacks such
 * as showSubjectInfo, showSpecialInfo, setComments and addComment fill those fields and the
 * adapter. Web page load events switch the status layout between loading, error and content, and
 * the follow, like, comment, share and report actions go to the presenter.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.CommentListAdapter
import com.mirovik.qihang.wenbo.blog.contract.BlogDetailsContract
import com.mirovik.qihang.wenbo.blog.presenter.ArticleDetailPresenter
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.jsbridge.LoginCheckedHandler
import com.mirovik.qihang.wenbo.jsbridge.WBWebView
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.js.bridge.JsCallback
import com.mirovik.qihang.wenbo.js.bridge.JsPageListener
import com.mirovik.qihang.wenbo.js.bridge.SslErrorListener
import com.mirovik.qihang.wenbo.js.bridge.WebErrorListener
import com.mirovik.qihang.wenbo.js.bridge.WebResponseListener
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.ArticleBo
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter as WBOptionDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.util.DateUtils

import kotlinx.android.synthetic.main.activity_blog_details.*

class BlogDetailsActivity : BaseAppCompatActivity(), BlogDetailsContract.View {

    // Comment adapter that also carries the header; the code treats adapter position 0 as the
    // header, as the scroll listener and the ivComment click show.
    private var mAdapter: CommentListAdapter<CommentBo>? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mPresenter: BlogDetailsContract.Presenter? = null
    // Scratch rectangle. It is filled by getHitRect when a header is built and is then overwritten
    // on every scroll by getLocalVisibleRect, which uses it only as output.
    private var mBounds: Rect? = null
    private var mOptionDialog: WBOptionDialog? = null

    // Views inside the header. They stay null until a header is created, and each layout fills
    // only some of them: tvTitle, tvDate and flowLayout only in the special header, tvContent only
    // in the blog header.
    private var ivItem: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvItem: TextView? = null
    private var tvDate: TextView? = null
    private var tvContent: TextView? = null
    private var checkbox: CheckBox? = null
    private var rlHeader: RelativeLayout? = null
    private var tvCommentCount: TextView? = null
    private var flowLayout: LFTagLayout? = null
    private var webView: WBWebView? = null

    private var mTagAdapter: LFTagAdapter<Tag>? = null

    private var mShadowAnimator: ValueAnimator? = null

    // True until showSubjectInfo or showSpecialInfo finds that the author differs from the
    // logged-in account. It is never set back to true, and while it is true the scroll listener
    // never shows flHeadPortrait.
    private var isSelf = true

    // Error flags for the current page load. onPageStarted clears them and onPageFinished reads
    // them; any single flag being set shows the error view.
    private var mReceiveError = false
    private var mReceiveHttpError = false
    private var mReceiveSslError = false

    // Inflates the blog header with the recycler's parent supplying layout params but without
    // attaching it, since the caller adds it to the adapter. It reassigns the shared header
    // fields, so any earlier header's references are replaced.
    private fun createBlogDetailHeader(): View {
        val headerView = layoutInflater.inflate(
            R.layout.recycler_item_blog_detail_header,
            recycler.parent as ViewGroup,
            false
        )
        webView = headerView.findViewById(R.id.webView)
        rlHeader = headerView.findViewById(R.id.rlHeader)
        ivItem = headerView.findViewById(R.id.ivItem)
        tvItem = headerView.findViewById(R.id.tvItem)
        tvContent = headerView.findViewById(R.id.tvContent)
        checkbox = headerView.findViewById(R.id.checkbox)

        tvCommentCount = headerView.findViewById(R.id.tvCommentCount)

        mBounds = Rect()
        rlHeader?.getHitRect(mBounds)

        return headerView
    }

    // Works like createBlogDetailHeader but also binds the title, the date and the tag flow
    // layout. The tag adapter starts with an empty list, which showSpecialInfo later replaces
    // through setData.
    private fun createSpecialDetailHeader(): View {
        val headerView = layoutInflater.inflate(
            R.layout.recycler_item_special_detail_header,
            recycler.parent as ViewGroup,
            false
        )

        webView = headerView.findViewById(R.id.webView)
        rlHeader = headerView.findViewById(R.id.rlHeader)
        tvTitle = headerView.findViewById(R.id.tvTitle)
        ivItem = headerView.findViewById(R.id.ivItem)
        tvItem = headerView.findViewById(R.id.tvItem)
        tvDate = headerView.findViewById(R.id.tvDate)
        checkbox = headerView.findViewById(R.id.checkbox)

        tvCommentCount = headerView.findViewById(R.id.tvCommentCount)

        flowLayout = headerView.findViewById(R.id.flowLayout)
        val tags = arrayListOf<Tag>()
        mTagAdapter = TagAdapter(tags, tags)
        flowLayout?.adapter = mTagAdapter

        mBounds = Rect()
        rlHeader?.getHitRect(mBounds)

        return headerView
    }

    // Wraps refreshLayout in a status layout, so that showLoading, showError and showContent in
    // the page listener swap between the loading layout, the no-signal layout and the content.
    override fun initGDirector() {
        mGDirector = StatusLayoutManager.Builder(refreshLayout)
            .setLoadingLayoutId(R.layout.layout_webview_loading)
            .setErrorLayoutId(R.layout.layout_no_signal)
            .setLoadingText("正在加载...")
            .build()
    }

    override fun initPresenter() {
        mPresenter = ArticleDetailPresenter(this, this)
        mPresenter?.attachView(this)
    }


    override fun getLayoutID(): Int {
        return R.layout.activity_blog_details
    }

    // Builds the comment list before the bundle goes to the presenter, so the adapter already
    // exists for any view callback, such as initBlogArticle, that adds a header to it.
    override fun initialize() {

        mAdapter = CommentListAdapter(mutableListOf())
        mLayoutManager = LinearLayoutManager(this)

        recycler.layoutManager = mLayoutManager

        mAdapter?.setHeaderAndEmpty(true)
        mAdapter?.setEmptyView(R.layout.layout_no_comment, recycler)

        recycler.adapter = mAdapter


        mPresenter?.setConfig(getBundle())
        mPresenter?.countView()
    }

    // Sets the adapter up for blog comments (item id and complaint source type), adds the blog
    // header and loads the page from subjectDetailUrl formatted with the id. The header must be
    // created before loadUrl because creating it is what assigns webView.
    override fun initBlogArticle(id: Int) {

        mAdapter?.setItemId(id)
        mAdapter?.setComplaintSourceType(ComplaintSourceType.BLOG_COMMENT.value)

        //header
        mAdapter?.addHeaderView(
            createBlogDetailHeader()
        )
        webView?.loadUrl(String.format(WebUrls.subjectDetailUrl, id))

    }

    // Works like initBlogArticle, but uses the special-comment source type, the special header and
    // topicDetailUrl.
    override fun initSpecialArticle(id: Int) {

        mAdapter?.setItemId(id)
        mAdapter?.setComplaintSourceType(ComplaintSourceType.SPECIAL_COMMENT.value)

        //header
        mAdapter?.addHeaderView(
            createSpecialDetailHeader()
        )

        webView?.loadUrl(String.format(WebUrls.topicDetailUrl, id))
    }

    override fun queryDataWhenCreate() {
        mPresenter?.onRefresh()
        mPresenter?.commentPage()
    }

    // Appends a further page of comments; a null list is ignored.
    override fun addComment(commentList: List<CommentBo>?) {
        if (commentList != null) {
            mAdapter?.addData(commentList)
        }
    }

    // Connects every control to the presenter or to the local follow logic. The checkbox and
    // webView calls are null-safe, so those listeners attach only if a header was created before
    // this runs.
    override fun setEventAfterInit() {

        refreshLayout?.setPullToRefreshListener(mPresenter)

        mAdapter?.setOnItemClickListener(object : CommentListAdapter.OnItemClickListener {
            override fun onVoteChanged(commentId: String?, method: Int) {
                mPresenter?.likeComment(commentId, method)
            }
        })

        mAdapter?.setOnAgreeClickListener(object : CommentListAdapter.OnAgreeClickListener {
            override fun onAgreeClick(commentId: String?, method: Int) {
                mPresenter?.onCommentClick(commentId, method)
            }
        })


        // Tapping the follow text in the bar flips the header checkbox and follows or unfollows
        // through onCheckboxClick, reached only through onLoggedInClick.
        tvFollow.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                onCheckboxClick()
            }
        })

        ivBack.setOnClickListener {
            close()
        }

        //评论
        tvComment.setOnClickListener {
            mPresenter?.openCommentPage()
        }

        ivComment.setOnClickListener {
            // Position 0 is the header, so position 1 is the first row below it, where the
            // comments start.
            recycler.smoothScrollToPosition(1)
        }

        ivLike.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mPresenter?.toggleLike()
            }
        })

        ivShare.setOnClickListener {
            mPresenter?.share()
        }

        val checkboxFollowListener = object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                onCheckboxClick()
            }
        }
        // CheckBox.performClick toggles the box before calling this listener, so this toggle
        // undoes that first flip. The state then changes only if onLoggedInClick reaches
        // onCheckboxClick, which flips it again. For a logged-in tap the result is one flip plus
        // one follow or unfollow call.
        checkbox?.setOnClickListener { v ->
            checkbox?.toggle()
            checkboxFollowListener.onClick(v)
        }

        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Hides the floating avatar while any part of rlHeader is on screen and the header
                // is the first visible item. Otherwise the avatar is shown, but only for another
                // author's article. Example: once position 2 is the first visible item, the
                // condition is false and flHeadPortrait appears when isSelf is false.
                val firstVisibleItemPosition = mLayoutManager?.findFirstVisibleItemPosition()

                if (rlHeader?.getLocalVisibleRect(mBounds) == true
                    && firstVisibleItemPosition == 0
                ) {
                    //判断headView是否可见
                    flHeadPortrait.visibility = View.GONE
                } else {
                    if (!isSelf)
                        flHeadPortrait.visibility = View.VISIBLE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })


        // The page's "report" bridge message starts the report flow through the presenter; the
        // message data is not read.
        webView?.addHandler("report", object : LoginCheckedHandler() {
            override fun processMessage(data: String?, function: JsCallback?) {
                //data 回调信息
                mPresenter?.onReportClick()

            }

        })

        webView?.setPageLoadListener(object : JsPageListener {
            // Each new page load clears the error flags, hides the comment bar and shows the
            // loading view.
            override fun onPageStarted() {
                mReceiveError = false
                mReceiveHttpError = false
                mReceiveSslError = false
                llComment?.visibility = View.GONE
                mGDirector?.showLoading()
            }

            override fun onPageFinished() {
                // Any error seen since onPageStarted shows the error view; only a load with no
                // errors reveals the content and the comment bar.
                if (mReceiveError || mReceiveHttpError || mReceiveSslError) {
                    mGDirector?.showError()
                } else {
                    mGDirector?.showContent()
                   llComment?.visibility = View.VISIBLE
                }
            }
        })

        webView?.setReceivedHttpErrorListener(object : WebResponseListener {
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?,
                errorResponse: WebResourceResponse?) {
                // Only main-frame HTTP errors count, and a null request counts too because null !=
                // false. Errors from subresources such as images leave the flag unset.
                if (request?.isForMainFrame != false) {
                    mReceiveHttpError = true
                }

            }
        })

        webView?.setReceivedErrorListener(object: WebErrorListener {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
                // Unlike the HTTP listener, this one sets its flag for any request, whether main
                // frame or not.
                mReceiveError = true

            }

        })

        webView?.setReceivedSslErrorListener(object: SslErrorListener {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // An SSL error on any resource marks the load as failed.
                mReceiveSslError = true

            }
        })



    }

    // Flips the checked state, then onFollowClick updates the labels and calls the presenter to
    // match it. Example: unchecked becomes checked, which leads to setFollow and follow().
    private fun onCheckboxClick() {
        checkbox?.isChecked = !checkbox?.isChecked!!
        onFollowClick()
    }

    private fun onFollowClick() {
        if (checkbox?.isChecked == true) {
            setFollow()
            mPresenter?.follow()
        } else {
            setUnFollow()
            mPresenter?.unFollow()
        }
    }

    // Updates both tvFollow in the bar and the header checkbox so they show the same followed
    // label and color; setUnFollow applies the unfollowed pair.
    override fun setFollow() {
        tvFollow?.text = "已关注"
        checkbox?.text = "已关注"
        checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_726a5b))
    }

    override fun setUnFollow() {
        tvFollow?.text = "+关注"
        checkbox?.text = "+关注"
        checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_762314))
    }

    // Builds, without starting, a 300 ms animator from 0 to 3 that moves tvShadow. Up to 1 it
    // slides left from its starting margin by value×83dp; between 1 and 2 it stays put; from 2 to
    // 3 it slides right from tvFollow's left margin by (value−2)×83dp. Both margins are captured
    // once, when the animator is built. Example: 0.5 gives shadowLeftMargin minus 41.5dp in
    // pixels, and 2.5 gives tvFollowLeftMargin plus 41.5dp.
    private fun setFollowAnimator() {
        mShadowAnimator = ValueAnimator.ofFloat(0f, 3f)
        mShadowAnimator?.setDuration(300)
        val layoutParams = tvShadow.layoutParams as FrameLayout.LayoutParams
        val tvFollowLeftMargin = (tvFollow.layoutParams as FrameLayout.LayoutParams).leftMargin
        val shadowLeftMargin = layoutParams.leftMargin

        mShadowAnimator?.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                if (value <= 1) {
                    layoutParams.leftMargin = (shadowLeftMargin.toFloat() - value.toFloat() * ConvertUtils.dp2px(83f)).toInt()
                    tvShadow.layoutParams = layoutParams
                } else if (value >= 2) {
                    layoutParams.leftMargin = (tvFollowLeftMargin.toFloat() + (value - 2).toFloat() * ConvertUtils.dp2px(83f)).toInt()
                    tvShadow.layoutParams = layoutParams
                }
            }
        })
    }

    // Builds the same animator as setFollowAnimator and replaces mShadowAnimator with it.
    private fun setFollowAnimator1() {
        mShadowAnimator = ValueAnimator.ofFloat(0f, 3f)
        mShadowAnimator?.setDuration(300)
        val layoutParams = tvShadow.layoutParams as FrameLayout.LayoutParams
        val tvFollowLeftMargin = (tvFollow.layoutParams as FrameLayout.LayoutParams).leftMargin
        val shadowLeftMargin = layoutParams.leftMargin

        mShadowAnimator?.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                if (value <= 1) {
                    layoutParams.leftMargin = (shadowLeftMargin.toFloat() - value.toFloat() * ConvertUtils.dp2px(83f)).toInt()
                    tvShadow.layoutParams = layoutParams
                } else if (value >= 2) {
                    layoutParams.leftMargin = (tvFollowLeftMargin.toFloat() + (value - 2).toFloat() * ConvertUtils.dp2px(83f)).toInt()
                    tvShadow.layoutParams = layoutParams
                }
            }
        })
    }





    // A null total leaves the current count text unchanged.
    override fun showComment(total: Int?) {
        if (total != null)
            tvCommentCount?.text = "评论（$total）"

    }

    // Replaces all comments; a null list keeps the current ones.
    override fun setComments(commentList: List<CommentBo>?) {
        commentList?.let { mAdapter?.setNewData(it) }

    }

    // Fills the blog header and the top bar from the article and its author. The avatar comes from
    // the author's picUrls through json2Image; when that gives no image, an empty string is
    // loaded, leaving the avatar error drawable to show.
    override fun showSubjectInfo(article: ArticleBo?, user: UserInfoBo?) {

        val medias = MediaDbo.getInstance()
                .json2Image(user?.picUrls)

        ivItem?.let { GlideHelper.getRequestManager(this)
            .load(medias?.m?: "")
                .error(ImageOptions.avatarDrawable(this))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
                .into(ivItem!!)
        }

        // Tapping the header avatar goes through UserProfileClickListener with the author's id, or
        // -1 when there is none.
        ivItem?.setOnClickListener(AuthorIdSupplierAlt(user))

        ivHeadPortrait?.let { GlideHelper.getRequestManager(this)
            .load(medias?.m?:"")
                .error(ImageOptions.avatarDrawable(this))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
                .into(ivHeadPortrait!!)
        }

        // A liked value of 1 means liked; any other value, or a null article, shows the unliked
        // icon.
        if (null != article && article.liked == 1)
            setLikeBlog()
        else setUnlikeBlog()

        //非自己的信息，显示“关注”按钮
        val userId = user?.userId
        // The logged-in account id is converted with toInt for the comparison. If both ids are
        // null they are equal, so the checkbox is not made visible and isSelf stays true.
        val account = UserManager.getInstance().getUserInfo()
        val authorId: Int? = account?.getUserId()?.toInt()
        if (userId != authorId) {
            isSelf = false
            checkbox?.visibility = View.VISIBLE
        }

        tvItem?.setText(user?.nickName)
        tvContent?.text = DateUtils.getFriendlyTime(article?.createTime)

        // A followType of 1 or 3 counts as followed; any other value, including null, counts as
        // not followed. The checkbox state is set directly, without calling the presenter.
        when (user?.followType) {
            1, 3 -> {
                tvFollow?.text = "已关注"
                checkbox?.text = "已关注"
                checkbox?.isChecked = true
                checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_726a5b))
            }
            else -> {
                tvFollow?.text = "+关注"
                checkbox?.text = "+关注"
                checkbox?.isChecked = false
                checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_762314))
            }
        }

    }

    // Works like showSubjectInfo for the special header and also sets the tags, the title and a
    // date line made of the friendly time, two spaces and showAuthor (empty when null). The avatar
    // uses AuthorIdSupplier instead of the Alt listener.
    override fun showSpecialInfo(
        article: ArticleBo?,
        user: UserInfoBo?,
        tags: ArrayList<Tag>?
    ) {

        val medias = MediaDbo.getInstance()
            .json2Image(user?.picUrls)

        ivItem?.let { GlideHelper.getRequestManager(this)
            .load(medias?.m?: "")
            .error(ImageOptions.avatarDrawable(this))
            .apply(ImageOptions.baseOptions())
            .circleCrop()
            .into(ivItem!!)
        }

        ivItem?.setOnClickListener(AuthorIdSupplier(user))

        ivHeadPortrait?.let { GlideHelper.getRequestManager(this)
            .load(medias?.m?: "")
            .error(ImageOptions.avatarDrawable(this))
            .apply(ImageOptions.baseOptions())
            .circleCrop()
            .into(ivHeadPortrait!!)
        }

        if (null != article && article.liked == 1)
            setLikeBlog()
        else setUnlikeBlog()

        //非自己的信息，显示“关注”按钮
        val userId = user?.userId
        val account = UserManager.getInstance().getUserInfo()
        val authorId: Int? = account?.getUserId()?.toInt()
        if (userId != authorId) {
            isSelf = false
            checkbox?.visibility = View.VISIBLE
        }

        // A null tag list keeps the previous tags.
        tags?.let { mTagAdapter?.setData(it) }
        tvTitle?.text = article?.itemTitle
        tvItem?.setText(user?.nickName)
        tvDate?.text = DateUtils.getFriendlyTime(article?.createTime) + "  " + (article?.showAuthor ?: "")

        when (user?.followType) {
            1, 3 -> {
                tvFollow?.text = "已关注"
                checkbox?.text = "已关注"
                checkbox?.isChecked = true
                checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_726a5b))
            }
            else -> {
                tvFollow?.text = "+关注"
                checkbox?.text = "+关注"
                checkbox?.isChecked = false
                checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_762314))
            }
        }



    }

    // Builds a new complaint dialog on each call and keeps only the latest in mOptionDialog, which
    // detachView releases.
    override fun showReportDialog(id: Int, sourceType: Int) {

        mOptionDialog = WBOptionDialog.Builder().setContext(this).build()
        mOptionDialog?.showComplaintMenu(id, sourceType, "")
    }

    override fun setUnlikeBlog() {
        ivLike?.setImageResource(R.drawable.wenbo_tab_btn_shoucang_red)
    }

    override fun setLikeBlog() {
        ivLike?.setImageResource(R.drawable.wenbo_tab_btn_shoucang_red_sel)
    }

    // Releases the dialog before detaching from the presenter.
    override fun detachView() {
        mOptionDialog?.release()
        mPresenter?.detachView()
    }

    // Load completion and refresh completion both end the same refresh state on refreshLayout.
    override fun loadFinish() {
        refreshLayout?.finishRefresh()
    }

    override fun refreshFinish() {
        refreshLayout?.finishRefresh()
    }

    // Turns pull-up loading of more comments on or off.
    override fun canLoadMore(b: Boolean) {
        refreshLayout?.setCanPullUp(b)
    }

    // A new comment goes first in the data list, just below the header.
    override fun addComment(comment: CommentBo?) {
        if (comment != null) {
            mAdapter?.addData(0, comment)
        }
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    // The web view also receives the same request code, result code and data.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webView?.onActivityResult(requestCode, resultCode, data)
    }
}
