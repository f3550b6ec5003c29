/*
 * Shows one article as a single RecyclerView list fed by a presenter, with a toolbar author
 * header, a follow toggle and a bottom bar for agree, favorite and comment actions. The presenter
 * is built in initPresenter, set up from the launch bundle in initialize and asked to load the
 * article and comments in queryDataWhenCreate; it answers through the View callbacks (setData,
 * addData, setUserInfo, setFollow and others), which fill the adapter and the bar. Follow state is
 * held in three places, the toolbar checkbox, the adapter's article item and the presenter, and
 * each change path updates the other two. Agreeing or favoriting swaps the static icon for a
 * one-shot GIF for 750 ms.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.BlogDetails3Adapter
import com.mirovik.qihang.wenbo.blog.contract.BlogDetails3Contract
import com.mirovik.qihang.wenbo.blog.presenter.BlogDetails3Presenter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter as WBOptionDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_blog_details3.*

class ArtistArticleDetailsActivity : BaseAppCompatActivity(), BlogDetails3Contract.View {
    private var adapter: BlogDetails3Adapter<NodeBo<String, Any>>? = null
    private var presenter: BlogDetails3Contract.Presenter? = null
    private var optionDialog: WBOptionDialog? = null
    // True only while setFollowChecked runs, so the checkbox listener returns early; without it, a
    // follow change that came from the presenter or the adapter would be reported to
    // presenter.followChanged a second time.
    private var syncingFollowCheck = false

    override fun viewWillAppear() {}

    // Wraps refreshLayout so the status manager can swap in the loading layout (with its loading
    // text) or the no-signal error layout in its place.
    override fun initGDirector() {
        mGDirector = StatusLayoutManager.Builder(refreshLayout)
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
                .build()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_blog_details3
    }

    override fun initPresenter() {
        presenter = BlogDetails3Presenter(this, this)
        presenter?.attachView(this)
    }

    // The adapter starts with an empty list and is filled later when the presenter calls setData
    // or addData.
    override fun initialize() {
        presenter?.init(getBundle())

        val list: ArrayList<NodeBo<String, Any>> = ArrayList()
        adapter = BlogDetails3Adapter(list, this)
        recycler.adapter = adapter
    }

    override fun queryDataWhenCreate() {
        presenter?.loadArticle()
        presenter?.loadComments()
    }

    override fun viewWillDisappear() {}

    override fun setEventAfterInit() {
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll event: while position 0 is the first visible item, the toolbar
            // avatar, name and follow checkbox are hidden, and once it scrolls out they are shown;
            // layout managers that are not LinearLayoutManager leave them unchanged.
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = view.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        ivUserHead?.visibility = View.GONE
                        tvName?.visibility = View.GONE
                        checkbox?.visibility = View.GONE
                    } else {
                        ivUserHead?.visibility = View.VISIBLE
                        tvName?.visibility = View.VISIBLE
                        checkbox?.visibility = View.VISIBLE
                    }
                }
            }
        })
        ivBack?.setOnClickListener { close() }

        ivMore?.setOnClickListener { presenter?.showMoreMenu() }

        // Pull-down refresh does nothing here; only pull-up asks the presenter for the next page,
        // and canLoadMore turns pull-up on or off.
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                presenter?.loadData(RequestMode.LOADING)
            }
        })

        // The comment input is opened only through onLoggedInClick.
        tvComment?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.showCommentInput()
            }
        })
        ivAgree?.setOnClickListener { presenter?.agreeArticle() }
        ivComment?.setOnClickListener { presenter?.commentArticle() }
        ivLike?.setOnClickListener { presenter?.likeArticle() }

        ivUserHead?.setOnClickListener(object : UserProfileClickListener() {
            override fun getUserId(): Int {
                // Falls back to -1 when the presenter is null.
                return presenter?.getCurrentUserId() ?: -1
            }
        })

        // A tap by the user restyles the button, updates the adapter's article item and then tells
        // the presenter, in that order.
        checkbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (syncingFollowCheck) return@setOnCheckedChangeListener
            updateFollowButton(isChecked)
            adapter?.updateArticleFollowState(isChecked)
            presenter?.followChanged(isChecked)
        }
        adapter?.setOnAgreeClickListener(object : BlogDetails3Adapter.OnAgreeClickListener {
            override fun onAgreeClick(s: String?, counts: Int) {
                presenter?.onAgree(s, counts)
            }
        })
        // The change came from the adapter, so the adapter is not updated again; the checkbox is
        // set silently so this listener and the checkbox listener do not both call followChanged.
        adapter?.setOnFollowClickListener(object : BlogDetails3Adapter.OnFollowClickListener {
            override fun onFollowChanged(isFollowed: Boolean) {
                setFollowChecked(isFollowed)
                updateFollowButton(isFollowed)
                presenter?.followChanged(isFollowed)
            }
        })
    }

    override fun transId2Adapter(id: Int) {
        adapter?.setRefId(id)
    }

    override fun setData(list: ArrayList<NodeBo<String, Any>>?) {
        if (list != null) {
            adapter?.setNewData(list)
        }
    }

    override fun setUserInfo(userInfoBo: UserInfoBo?) {

        // The user's picUrls are parsed into an image whose m field is loaded circle-cropped, with
        // the avatar drawable shown until it arrives.
        val userHeaderImage = MediaDbo.getInstance().json2Image(userInfoBo?.picUrls)
        ivUserHead?.let {
            GlideHelper.getRequestManager(this@ArtistArticleDetailsActivity)
                    .load(userHeaderImage?.m)
                    .placeholder(ImageOptions.avatarDrawable(this@ArtistArticleDetailsActivity))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(it)
        }
        tvName.text = userInfoBo?.nickName ?: ""
        // followType 1 or 3 counts as followed; any other value, or a null userInfoBo, counts as
        // not followed, so followType 2 shows the unfollowed style.
        if (userInfoBo?.followType == 1 || userInfoBo?.followType == 3)
            updateFollowButton(true)
        else
            updateFollowButton(false)
        setFollowChecked(userInfoBo?.followType == 1 || userInfoBo?.followType == 3)
    }

    // Sets the button's checked state without running its checked-change listener.
    private fun setFollowChecked(check: Boolean) {
        syncingFollowCheck = true
        checkbox?.isChecked = check
        syncingFollowCheck = false
    }

    // Called by the presenter: the checkbox is set silently and the presenter is not told again,
    // which keeps the change from looping back.
    override fun setFollow() {
        setFollowChecked(true)
        updateFollowButton(true)
        adapter?.updateArticleFollowState(true)
    }

    override fun setUnFollow() {
        setFollowChecked(false)
        updateFollowButton(false)
        adapter?.updateArticleFollowState(false)
    }

    override fun showReportDialog(id: Int, sourceType: Int) {
        optionDialog = WBOptionDialog.Builder().setContext(this).build()
        optionDialog?.showComplaintMenu(id, sourceType, "")
    }

    // Changes the checkbox's existing background in place, so that background must be a
    // GradientDrawable or the cast throws; followed gives grey text, a grey 0.5 dp stroke and
    // white fill with "已关注", and not followed gives white text on a c_caaa76 fill and stroke with
    // "+关注".
    private fun updateFollowButton(check: Boolean) {
        if (check) {
            checkbox.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            val bg = checkbox.background as GradientDrawable
            bg.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.c_999999))
            bg.setColor(ContextCompat.getColor(this, R.color.c_ffffff))
            checkbox.background = bg
            checkbox?.text = "已关注"
        } else {
            checkbox.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
            val bg = checkbox.background as GradientDrawable
            bg.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.c_caaa76))
            bg.setColor(ContextCompat.getColor(this, R.color.c_caaa76))
            checkbox.background = bg
            checkbox?.text = "+关注"
        }
    }

    // Both load-more completion and refresh completion end the same refreshLayout state through
    // finishRefresh.
    override fun loadFinish() {
        refreshLayout?.finishRefresh()
    }

    override fun refreshFinish() {
        refreshLayout?.finishRefresh()
    }

    override fun canLoadMore(b: Boolean) {
        refreshLayout.setCanPullUp(b)
    }

    override fun addData(list: ArrayList<NodeBo<String, Any>>?) {
        if (list != null) {
            adapter?.addData(list)
        }
    }

    override fun addCommentItem(data: NodeBo<String, Any>?) {
        if (data != null) {
            adapter?.addData(data)
        }
    }

    // A null total is shown as 0; the count is turned into a string before MoneyUtils formats it.
    override fun setFavoriteFeed(bool: Boolean, favoriteTotal: Int?) {
        val countText = (favoriteTotal ?: 0).toString()
        tvLikeCount.text = MoneyUtils.formatCompactNumber(countText)
        updateFavoriteIcon(bool)
    }

    override fun setLikeFeed(like: Boolean, likeCounts: Int?) {
        val countText = (likeCounts ?: 0).toString()
        tvAgreeCount.text = MoneyUtils.formatCompactNumber(countText)
        updateAgreeIcon(like)
    }

    override fun transRefId2Adapter(blogId: String?) {
        adapter?.setBlogId(blogId)
    }

    override fun notifyCommentRefresh() {
        adapter?.notifyCommentRefresh()
    }

    // The adapter returns -1 when it finds no comment header, and a null adapter also gives -1, so
    // no scroll happens then.
    override fun scroll2CommentHeader() {
        val index = adapter?.indexCommentHeaderPosition() ?: -1
        if (index != -1) {
            recycler.smoothScrollToPosition(index)
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    // On favorite, the GIF plays in ivLike2 while ivLike gets the pressed icon it shows again
    // after the swap; on unfavorite only the static icon changes.
    private fun updateFavoriteIcon(isFavorited: Boolean) {
        if (isFavorited) {
            loadFavoriteGifOnce(ivLike2)
            ivLike?.setImageResource(R.drawable.quanzi_btn_collect_pressed)
        } else {
            ivLike?.setImageResource(R.drawable.quanzi_btn_collect_nor)
        }
    }

    private fun updateAgreeIcon(isAgreed: Boolean) {
        if (isAgreed) {
            loadAgreeGifOnce(ivAgree2)
            ivAgree?.setImageResource(R.drawable.quan_btn_zan_large_pre)
        } else {
            ivAgree?.setImageResource(R.drawable.quan_btn_zan_large_nor)
        }
    }

    // Hides ivLike and shows the overlay view, then brings ivLike back and hides the overlay after
    // 750 ms whether or not the GIF has finished loading.
    private fun loadFavoriteGifOnce(iv: ImageView?) {
        ivLike?.visibility = View.GONE
        iv?.visibility = View.VISIBLE
        iv?.let {
            // Skipping the memory cache makes each call decode the GIF again instead of reusing a
            // drawable already held in memory.
            GlideHelper.getRequestManager(this)
                    .asGif()
                    .load(R.drawable.quan_favorite_large)
                    .skipMemoryCache(true)
                    .listener(FavoriteGifListener())
                    .into(it)
        }
        iv?.postDelayed({
            ivLike?.visibility = View.VISIBLE
            iv.visibility = View.GONE
        }, 750)
    }

    // Same 750 ms swap as the favorite animation, with the agree animation.
    private fun loadAgreeGifOnce(iv: ImageView?) {
        ivAgree?.visibility = View.GONE
        iv?.visibility = View.VISIBLE
        iv?.let {
            GlideHelper.getRequestManager(this)
                    .asGif()
                    .load(R.drawable.quan_agree_large)
                    .skipMemoryCache(true)
                    .listener(AgreeGifListener())
                    .into(it)
        }
        iv?.postDelayed({
            ivAgree?.visibility = View.VISIBLE
            iv.visibility = View.GONE
        }, 750)
    }

    // Makes the loaded GIF play only once.
    private class FavoriteGifListener : RequestListener<GifDrawable> {
        override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            // Setting the loop count to 1 stops the GIF after one pass, so the overlay shows a
            // single animation inside the 750 ms window.
            if (resource is GifDrawable) {
                resource.setLoopCount(1)
            }
            // Returning false lets Glide go on and put the drawable into the target view.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
            // Returning false leaves failure handling to Glide; the overlay is still hidden by the
            // delayed swap.
            return false
        }
    }

    // Makes the loaded GIF play only once.
    private class AgreeGifListener : RequestListener<GifDrawable> {
        override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            if (resource is GifDrawable) {
                // Same single-pass loop count as the favorite listener.
                resource.setLoopCount(1)
            }
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
            // Returning false leaves failure handling to Glide, as in the favorite listener.
            return false
        }
    }
}
