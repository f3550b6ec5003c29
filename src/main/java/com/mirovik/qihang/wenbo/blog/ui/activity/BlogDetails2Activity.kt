/*
 * Shows one article in a screen made of a header and a comment list: the header holds the author
 * row and a web view that loads the article page, and the RecyclerView below it lists comments.
 * The presenter loads and changes data and pushes results back through the contract's View
 * methods, while taps on the bottom bar, the header and the comments are passed on to it. The web
 * view's page and error callbacks share three error flags that decide whether the status layout
 * ends on content or on the error page. Header views are null until createHeader runs inside
 * initialize, so the listeners set in setEventAfterInit and the page load in initFeed only take
 * effect after that.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.CommentList2Adapter
import com.mirovik.qihang.wenbo.blog.contract.BlogDetails2Contract
import com.mirovik.qihang.wenbo.blog.presenter.BlogDetails2Presenter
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
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter as WBOptionDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

class BlogDetails2Activity : BaseAppCompatActivity(), BlogDetails2Contract.View {
    private var mPresenter: BlogDetails2Contract.Presenter? = null
    /**
     * Reused as the output rectangle: first for the header's hit rect, then on every scroll for
     * its locally visible part.
     */
    private var mBounds: Rect? = null
    private var rlHeader: RelativeLayout? = null
    private var ivItem: ImageView? = null
    private var tvItem: TextView? = null
    private var tvDate: TextView? = null
    private var tvCommentCount: TextView? = null
    private var checkbox: CheckBox? = null
    private var mAdapter: CommentList2Adapter<Comment2Bo>? = null
    /**加载 H5 webView*/
    private var webView: WBWebView? = null
    private var mOptionDialog: WBOptionDialog? = null
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * The three error flags are cleared when a page starts loading, set by the web view error
     * listeners, and read once the page finishes.
     */
    private var mReceiveError = false
    private var mReceiveHttpError = false

    private var mReceiveSslError = false
    /**
     * Starts true and only becomes false in showInfo when the author is not the logged-in user; it
     * then allows the floating avatar to appear while scrolling.
     */
    private var isSelf = true

    private fun updateAgreeIcon(like: Boolean) {
        if (like) {
            findViewById<ImageView>(R.id.ivAgree)?.setImageResource(R.drawable.wenbo_btn_like_red02)
        } else {
            findViewById<ImageView>(R.id.ivAgree)?.setImageResource(R.drawable.wenbo_btn_like_red)
        }
    }

    /**
     * Inflates against the recycler's parent only to get layout params (attachToRoot is false),
     * because the adapter adds the header itself; it also caches the header's child views in the
     * fields.
     */
    private fun createHeader(): View {
        val parent = findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup

        val header = layoutInflater.inflate(
            R.layout.recycler_item_blog_detail_header,
            parent,
            false
        )

        webView = header.findViewById(R.id.webView)
        rlHeader = header.findViewById(R.id.rlHeader)
        ivItem = header.findViewById(R.id.ivItem)
        tvItem = header.findViewById(R.id.tvItem)
        tvDate = header.findViewById(R.id.tvDate)
        checkbox = header.findViewById(R.id.checkbox)
        tvCommentCount = header.findViewById(R.id.tvCommentCount)

        mBounds = Rect()
        rlHeader?.getHitRect(mBounds)
        return header
    }

    /**
     * Reads the checkbox after it has been flipped, updates the follow UI first, then asks the
     * presenter to follow or unfollow to match.
     */
    private fun onCheckboxClick() {
        if (checkbox?.isChecked == true) {
            setFollow()
            mPresenter?.follow()
        } else {
            setUnFollow()
            mPresenter?.unfollow()
        }
    }

    /**
     * Flips the checkbox and then applies the new state, so the text button and the checkbox share
     * one path.
     */
    private fun onFollowClick() {
        checkbox?.let {
            it.isChecked = !it.isChecked
        }
        onCheckboxClick()
    }

    private fun updateFavoriteIcon(like: Boolean) {
        if (like) {
            findViewById<ImageView>(R.id.ivLike)?.setImageResource(R.drawable.wenbo_tab_btn_shoucang_red_sel)
        } else {
            findViewById<ImageView>(R.id.ivLike)?.setImageResource(R.drawable.wenbo_tab_btn_shoucang_red)
        }
    }


    override fun initGDirector() {
        // The status layout wraps the refresh layout, so loading and error pages replace both the
        // header and the comment list.
        val builder = StatusLayoutManager.Builder(findViewById<View>(R.id.refreshLayout))
            .setLoadingLayoutId(R.layout.layout_webview_loading)
            .setErrorLayoutId(R.layout.layout_no_signal)
        builder.setLoadingText("正在加载...")
        mGDirector = builder.build()
    }

    override fun initPresenter() {
        mPresenter = BlogDetails2Presenter(this, this)
        mPresenter?.attachView(this)
    }

    /**
     * The adapter has to exist before the header is created and added; setHeaderAndEmpty(true)
     * makes the no-comment view appear under the header instead of replacing it.
     */
    override fun initialize() {
        mAdapter = CommentList2Adapter(ArrayList())
        mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = mLayoutManager
        mAdapter?.setHeaderAndEmpty(true)
        mAdapter?.setEmptyView(R.layout.layout_no_comment, findViewById(R.id.recycler))
        findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
        mAdapter?.setComplaintSourceType(ComplaintSourceType.FEED_COMMENT.value)
        val header = createHeader()
        mAdapter?.addHeaderView(header)
        mPresenter?.initData(getBundle())
    }

    override fun queryDataWhenCreate() {
        mPresenter?.loadData()
    }


    override fun setEventAfterInit() {
        //设置刷新监听
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(mPresenter)

        //设置点赞点击监听
        mAdapter?.setOnAgreeClickListener(object : CommentList2Adapter.OnAgreeClickListener {
            override fun onAgreeClick(commentId: String?, position: Int) {
                mPresenter?.agreeComment(commentId, position)
            }
        })

        //设置评论点击监听
        mAdapter?.setOnItemClickListener(object : CommentList2Adapter.OnItemClickListener {
            override fun onItemClick(bo: Comment2Bo?, position: Int) {
                mPresenter?.onItemClick(bo, position)
            }
        })

        findViewById<TextView>(R.id.tvFollow)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                onFollowClick()
            }

        })

        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                close()
            }
        })

        findViewById<TextView>(R.id.tvComment)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mPresenter?.onCommentClick()
            }
        })

        findViewById<ImageView>(R.id.ivAgree)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mPresenter?.onAgreeClick()
            }
        })

        findViewById<ImageView>(R.id.ivComment)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Position 0 is the header, so position 1 is the first comment or the empty view.
                findViewById<RecyclerView>(R.id.recycler).smoothScrollToPosition(1)
            }
        })

        findViewById<ImageView>(R.id.ivLike)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mPresenter?.onLikeClick()
            }
        })

        findViewById<ImageView>(R.id.ivMore)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter?.onMoreClick()
            }
        })

        val checkboxFollowListener = object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                onFollowClick()
            }
        }
        // Clicking a CheckBox toggles it before this runs, so toggle() undoes that; onFollowClick
        // toggles it again only if the login listener passes the click on, so the checked state
        // changes only on that path.
        checkbox?.setOnClickListener { v ->
            checkbox?.toggle()
            checkboxFollowListener.onClick(v)
        }

        //监听滚动事件
        findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

            // The floating avatar is hidden while the header row is still partly visible and the
            // header is the first visible item; otherwise it is shown, but only for another user's
            // article.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPosition = mLayoutManager?.findFirstVisibleItemPosition()
                if (rlHeader?.getLocalVisibleRect(mBounds) == true && firstVisibleItemPosition == 0) {
                    findViewById<FrameLayout>(R.id.flHeadPortrait).visibility = View.GONE
                } else {
                    if (!isSelf) {
                        findViewById<FrameLayout>(R.id.flHeadPortrait).visibility = View.VISIBLE
                    }
                }
            }
        })

        //注册 “report”方法放，方便H5 调用
        webView?.addHandler(
            "report",
            object : LoginCheckedHandler() {
                override fun processMessage(s: String?, function: JsCallback?) {
                    mPresenter?.onReport()
                }
            })

        //设置回调监听
        webView?.setPageLoadListener(object : JsPageListener {
            // Each new load hides the comment bar, clears the error flags from the last load and
            // shows the loading page.
            override fun onPageStarted() {
                //开始加载下一页时回调
                findViewById<LinearLayout>(R.id.llComment)?.visibility = View.GONE
                mReceiveError = false
                mReceiveHttpError = false
                mReceiveSslError = false
                mGDirector?.showLoading()
            }

            override fun onPageFinished() { //当前页面结束时回调
                // Any error recorded during this load wins over a finished page; e.g. a failed
                // main request sets mReceiveHttpError, so the error page is shown and the comment
                // bar stays hidden.
                if (mReceiveHttpError || mReceiveError || mReceiveSslError) {
                    mGDirector?.showError()
                } else {
                    mGDirector?.showContent()
                    findViewById<LinearLayout>(R.id.llComment)?.visibility = View.VISIBLE
                }
            }
        })
        webView?.setReceivedHttpErrorListener(object : WebResponseListener {
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // A null request counts as the main frame, while HTTP errors on sub-resources such
                // as images are ignored.
                if (request?.isForMainFrame != false) {
                    mReceiveHttpError = true
                }
            }
        })
        webView?.setReceivedErrorListener(object : WebErrorListener {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Set for any failed request, with no main-frame check.
                mReceiveError = true
            }
        })
        webView?.setReceivedSslErrorListener(object : SslErrorListener {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                mReceiveSslError = true
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the web view so it can handle activities it started.
        webView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_blog_details2
    }

    override fun initFeed(id: Int) {
        mAdapter?.setItemId(id)
        if (webView != null) {
            // The article id fills the format placeholder of articleDetailUrl; the adapter gets
            // the same id for its own use.
            val url = String.format(WebUrls.articleDetailUrl, id)
            webView!!.loadUrl(url)
        }
    }

    override fun detachView() {
        mOptionDialog?.release()
        mPresenter?.detachView()
    }

    override fun addComment(bos: List<Comment2Bo>?) {
        bos?.apply {
            mAdapter?.addData(this)
        }
    }

    override fun setFollow() {
        findViewById<TextView>(R.id.tvFollow)?.text = "已关注"
        checkbox?.text = "已关注"
        checkbox?.isChecked = true
        checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_c0aea4))
        checkbox?.setBackgroundResource(R.drawable.shape_mine_focus)
    }

    override fun setUnFollow() {
        findViewById<TextView>(R.id.tvFollow)?.text = "+关注"
        checkbox?.setText("+关注")
        checkbox?.isChecked = false
        checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_7e332e))
        checkbox?.setBackgroundResource(R.drawable.shape_login_762314_button)
    }

    override fun setComments(bos: List<Comment2Bo>?) {
        // Replaces the whole comment list; a null list leaves the current data unchanged.
        bos?.apply { this.let { mAdapter?.setNewData(it) } }
    }

    override fun setFavoriteFeed(favorite: Boolean, favoriteTotal: Int?) {
        // A null total is shown as 0, e.g. formatCompactNumber("0"), and the icon follows the
        // favorite flag.
        var collectNumber = 0
        if (favoriteTotal != null) {
            collectNumber = favoriteTotal
        }
        findViewById<TextView>(R.id.tvLikeCount).text = MoneyUtils.formatCompactNumber(collectNumber.toString())
        updateFavoriteIcon(favorite)
    }

    override fun setLikeFeed(liked: Boolean, likeTotal: Int?) {
        var agreeNumber = 0
        if (likeTotal != null) {
            agreeNumber = likeTotal
        }
        findViewById<TextView>(R.id.tvAgreeCount).text = MoneyUtils.formatCompactNumber(agreeNumber.toString())
        updateAgreeIcon(liked)
    }

    override fun refreshFinish() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    override fun loadFinish() {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    override fun showInfo(article2Bo: Article2Bo?) {
        // The header avatar and the floating avatar load the same image; an empty string is loaded
        // when there is no image, so the placeholder stays visible.
        val avatarImage =
            MediaDbo.getInstance().json2Image(article2Bo?.userInfo?.picUrls)
        ivItem?.let {
            val request = GlideHelper.getRequestManager(this)
                .load(avatarImage?.m ?: "")
                .placeholder(ImageOptions.avatarDrawable(this))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
            ivItem?.let { it1 -> request.into(it1) }
        }
        // Tapping the header avatar opens the author's profile through the author's user id.
        ivItem?.setOnClickListener(ArticleUserIdSource(article2Bo))

        findViewById<ImageView>(R.id.ivHeadPortrait)?.let {
            val request = GlideHelper.getRequestManager(this)
                .load(avatarImage?.m ?: "")
                .placeholder(ImageOptions.avatarDrawable(this))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
            findViewById<ImageView>(R.id.ivHeadPortrait)?.let { it1 -> request.into(it1) }
        }

        updateFavoriteIcon(article2Bo?.isFavorited == 1)
        updateAgreeIcon(article2Bo?.isLike == 1)
        // When feedSta or a total is null, null is passed to formatCompactNumber.
        findViewById<TextView>(R.id.tvAgreeCount).text =
            MoneyUtils.formatCompactNumber(article2Bo?.feedSta?.let { it?.likeTotal?.toString() })
        findViewById<TextView>(R.id.tvLikeCount).text =
            MoneyUtils.formatCompactNumber(article2Bo?.feedSta?.let { it?.favoriteTotal?.toString() })
        findViewById<TextView>(R.id.tvCommentCount2).text =
            MoneyUtils.formatCompactNumber(article2Bo?.feedSta?.let { it?.commentTotal?.toString() })


        // The logged-in user's id is converted to Int before comparing; with no logged-in user the
        // right side is null, so any article with an author id counts as someone else's.
        if (article2Bo?.userInfo?.userId != UserManager.getInstance().userInfo?.userId?.toInt()) {
            isSelf = false
            checkbox?.visibility = View.VISIBLE
        }

        tvItem?.setText(article2Bo?.userInfo?.nickName)

        // The author's title is appended after " | " only when it is non-empty; otherwise only the
        // friendly publish time is shown.
        if (article2Bo != null && article2Bo.userInfo?.caTitle!= null && article2Bo.userInfo?.caTitle?.length?:0 > 0) {
            tvDate?.text = (
                    (DateUtils.getFriendlyTime(
                        article2Bo.publishTime
                    ).toString() + " | " + article2Bo.userInfo?.caTitle))
        } else {
            tvDate?.text = (DateUtils.getFriendlyTime(article2Bo?.publishTime))
        }
        val followType = article2Bo?.userInfo?.followType
        // Follow types 1 and 3 count as followed; any other value, including null, shows the
        // unfollowed state.
        if (followType == 1 || followType == 3) {
            setFollow()
        } else {
            setUnFollow()
        }

    }

    override fun addComment(newComment: Comment2Bo?) {
        newComment?.apply {
            // A new comment is inserted at data index 0, so it appears at the top of the list,
            // just under the header.
            mAdapter?.addData(0, this)
        }
    }

    override fun showComment(commentTotal: Int?) {
        // A null total leaves both labels as they were; otherwise the header shows the count
        // inside 评论（…） and the bottom bar shows the plain count.
        commentTotal?.let {
            tvCommentCount?.text =
                "评论（" + MoneyUtils.formatCompactNumber(it.toString()) + "）"
        }
        commentTotal?.let {
            findViewById<TextView>(R.id.tvCommentCount2)?.text =
                MoneyUtils.formatCompactNumber(it.toString())
        }

    }

    override fun canLoadMore(canLoadMore: Boolean) {
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(canLoadMore)
    }

    override fun showReportDialog(id: Int, sourceType: Int) {
        // A new complaint menu is built for each report and kept in the field so detachView can
        // release it.
        mOptionDialog = WBOptionDialog.Builder()
            .setContext(this)
            .build()
        mOptionDialog?.showComplaintMenu(id, sourceType, "")
    }
}
