/*
 * Shows one article's detail screen: a list of article and comment nodes, a header strip with the
 * author's avatar, name and follow button, and a bottom bar with agree, comment and favorite
 * actions. Taps go to the contract presenter, which calls back through the View methods to fill
 * the adapter, set counts and icons, and change follow state. Follow state is mirrored in three
 * places: the checkbox's checked state, its drawn style, and the adapter's article item. The
 * syncingFollowCheck flag keeps changes the code makes to the checkbox from being reported to the
 * presenter as if the user had made them.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.ConvertUtils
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

class BlogDetails3Activity : BaseAppCompatActivity(), BlogDetails3Contract.View {

    // Created in initialize, so the adapter listeners set in setEventAfterInit attach only if it
    // already exists then; the ?. calls skip them otherwise.
    private var mAdapter: BlogDetails3Adapter<NodeBo<String, Any>>? = null
    private var mPresenter: BlogDetails3Contract.Presenter? = null
    private var mOptionDialog: WBOptionDialog? = null
    // True only while setFollowChecked is changing the checkbox; the checked-change listener
    // returns early during that time.
    private var syncingFollowCheck = false

    /*View*/


    override fun initGDirector() {
        // Wraps refreshLayout so the screen can switch between content, a loading layout and a
        // no-signal error layout.
        mGDirector = (
            StatusLayoutManager.Builder(refreshLayout)
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
                .build()
        )
    }

    override fun initPresenter() {
        // The presenter gets this activity in its constructor and again through attachView;
        // detachView later undoes the attachment.
        mPresenter = BlogDetails3Presenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // The adapter starts empty; setData and addData fill it once the presenter delivers nodes.
        val dataList = arrayListOf<NodeBo<String, Any>>()

        mAdapter = BlogDetails3Adapter(dataList, this)

        recycler.adapter = mAdapter

        // After the adapter exists, which init hands the id to for the comment threads.
        // mPresenter stays null until initPresenter has run; the safe call turns init into a no-op
        // otherwise.
        mPresenter?.init(getBundle())

    }

    override fun queryDataWhenCreate() {
        // Article and comments are requested one after the other; their results come back through
        // the View callbacks below.
        mPresenter?.loadArticle()
        mPresenter?.loadComments()
    }

    override fun setEventAfterInit() {
        // Runs on every scroll event. The header avatar, name and follow button are hidden while
        // item 0 is the first visible item and shown otherwise. For example, a first visible
        // position of 3 makes all three VISIBLE, and scrolling back to 0 hides them again.
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager
                if (lm != null && lm is LinearLayoutManager) {
                    if ((lm as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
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
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                close()
            }
        })
        ivMore?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter?.showMoreMenu()
            }
        })

        // Pulling down does nothing here. Pulling up asks the presenter for more data in LOADING
        // mode; canLoadMore controls whether pulling up is allowed.
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                mPresenter?.loadData(RequestMode.LOADING)
            }
        })

        // The comment text reacts only when LoginRequiredClickListener passes the click on to
        // onLoggedInClick. The icon buttons below call the presenter directly.
        tvComment?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mPresenter?.showCommentInput()
            }
        })
        ivAgree?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter?.agreeArticle()
            }
        })
        ivComment?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter?.commentArticle()
            }
        })
        ivLike?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter?.likeArticle()
            }
        })
        ivUserHead?.setOnClickListener(object : UserProfileClickListener() {
            override fun getUserId(): Int {
                // With no presenter, the profile listener receives -1 as the user id.
                return mPresenter?.getCurrentUserId() ?: -1
            }
        })
        checkbox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Without this check, setFollowChecked would restyle the button, update the
                // adapter and call followChanged for a change the code made itself.
                if (syncingFollowCheck) return
                setFollowState(isChecked)
                mAdapter?.updateArticleFollowState(isChecked)
                mPresenter?.followChanged(isChecked)
            }
        })

        // Agree taps on list items pass the like id and current status straight to the presenter's
        // onAgree.
        mAdapter?.setOnAgreeClickListener(object : BlogDetails3Adapter.OnAgreeClickListener {
            override fun onAgreeClick(likeId: String?, likeStatus: Int) {
                mPresenter?.onAgree(likeId, likeStatus)
            }
        })

        // Handles a follow toggle from inside the list. The header checkbox is updated silently,
        // so its own listener does not call followChanged a second time. It is then restyled, and
        // the presenter is told once.
        mAdapter?.setOnFollowClickListener(object : BlogDetails3Adapter.OnFollowClickListener {
            override fun onFollowChanged(isFollow: Boolean) {
                setFollowChecked(isFollow)
                setFollowState(isFollow)
                mPresenter?.followChanged(isFollow)
            }
        })
    }

    /*ui 状态*/
    override fun setFollow() {
        // Follow state pushed from the presenter: checkbox updated silently, restyled, and the
        // adapter's article item synced. followChanged is not called on this path.
        setFollowChecked(true)
        setFollowState(true)
        mAdapter?.updateArticleFollowState(true)
    }

    override fun setUnFollow() {
        setFollowChecked(false)
        setFollowState(false)
        mAdapter?.updateArticleFollowState(false)
    }

    /*评论*/
    override fun notifyCommentRefresh() {
        mAdapter?.notifyCommentRefresh()
    }

    // A null node is ignored; otherwise it is appended through the adapter's addData.
    override fun addCommentItem(commentArticle: NodeBo<String, Any>?) {
        if (commentArticle != null) {
            mAdapter?.addData(commentArticle)
        }
    }

    override fun transRefId2Adapter(blogId: String?) {
        mAdapter?.setBlogId(blogId)
    }

    override fun showReportDialog(referId: Int, reportSubjectType: Int) {
        // Each call builds a new dialog and replaces the stored reference.
        mOptionDialog =
            WBOptionDialog.Builder().setContext(this).build()
        mOptionDialog?.showComplaintMenu(referId, reportSubjectType, "")
    }


    override fun transId2Adapter(id: Int) {
        mAdapter?.setRefId(id)
    }

    /*数据*/
    override fun setData(dataList: java.util.ArrayList<NodeBo<String, Any>>?) {
        // A null list leaves the adapter unchanged; a non-null list replaces all items, whereas
        // addData appends.
        if (dataList != null) {
            mAdapter?.setNewData(dataList)
        }
    }

    override fun addData(dataList: java.util.ArrayList<NodeBo<String, Any>>?) {
        if (dataList != null) {
            mAdapter?.addData(dataList)
        }
    }

    override fun setLikeFeed(like: Boolean, likeCount: Int?) {
        // A null count shows as 0. The count is turned into a string and shortened by
        // MoneyUtils.formatCompactNumber before display.
        tvAgreeCount.text = MoneyUtils.formatCompactNumber((likeCount ?: 0).toString())
        setAgreeIcon(like)
    }

    override fun setFavoriteFeed(favorite: Boolean, favoriteCount: Int?) {
        // Favorite values drive the views named "like": tvLikeCount, ivLike and ivLike2.
        tvLikeCount.text = MoneyUtils.formatCompactNumber((favoriteCount ?: 0).toString())
        setLikeIcon(favorite)
    }

    override fun scroll2CommentHeader() {
        mAdapter?.run {
            // The adapter returns -1 when it has no comment header; no scroll happens then.
            val index = this.indexCommentHeaderPosition()
            if (index != -1) {
                recycler.smoothScrollToPosition(index)
            }
        }
    }

    override fun refreshFinish() {
        // refreshFinish and loadFinish both end the refresh layout's current refresh or load
        // through finishRefreshing.
        refreshLayout?.finishRefreshing()
    }

    override fun setUserInfo(userInfo: UserInfoBo?) {
        // The avatar comes from the picUrls JSON parsed by MediaDbo, and the image's m field is
        // loaded and cropped to a circle.
        val headImage =
            MediaDbo.getInstance().json2Image(userInfo?.picUrls)
        ivUserHead?.run {
            GlideHelper.getRequestManager(this@BlogDetails3Activity)
                .load(headImage?.m)
                .placeholder(ImageOptions.avatarDrawable(this@BlogDetails3Activity))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
                .into(ivUserHead)
        }

        tvName.text = userInfo?.nickName ?: ""

        // followType 1 or 3 counts as followed. Any other value, including a null userInfo (read
        // as 0), shows the "+关注" style. For example, followType 2 is shown as not followed.
        if ((userInfo?.followType ?: 0) == 1 || (userInfo?.followType ?: 0) == 3) {
            setFollowState(true)
        } else {
            setFollowState(false)
        }
        // Set silently, so showing the author's info never triggers followChanged.
        setFollowChecked((userInfo?.followType ?: 0) == 1 || (userInfo?.followType ?: 0) == 3)
    }

    // Sets the button's checked state without running its checked-change listener.
    private fun setFollowChecked(check: Boolean) {
        // The flag can be cleared right after isChecked is assigned because CompoundButton calls
        // its checked-change listener synchronously inside that setter.
        syncingFollowCheck = true
        checkbox?.isChecked = check
        syncingFollowCheck = false
    }

    override fun loadFinish() {
        refreshLayout?.finishRefreshing()
    }

    override fun canLoadMore(should: Boolean) {
        // true lets a pull-up trigger onLoadMore; false turns pulling up off.
        refreshLayout.setCanPullUp(should)
    }

    /*生命周期*/
    override fun detachView() {
        // Detaching the view keeps the presenter from calling back into this activity after it
        // is destroyed.
        mPresenter?.detachView()
    }

    override fun viewWillAppear() {}

    override fun viewWillDisappear() {}

    /*内部工具*/
    private fun setFollowState(isFollow: Boolean) {
        // Precondition: the checkbox background must be a GradientDrawable, or the cast throws
        // ClassCastException. Followed style: grey text, a grey 0.5dp stroke, a white fill and the
        // text "已关注".
        if (isFollow) {
            //设置为已关注布局
            checkbox.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            val followBgShape = checkbox.background as GradientDrawable
            followBgShape.setStroke(
                ConvertUtils.dp2px(0.5f),
                ContextCompat.getColor(this, R.color.c_999999)
            )
            followBgShape.setColor(ContextCompat.getColor(this, R.color.c_ffffff))
            // Assigns back the same drawable object that was edited above.
            checkbox.background = followBgShape
            checkbox?.text = "已关注"
        } else {
            //设置为+关注布局
            checkbox.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
            // Not-followed style: white text on a solid c_caaa76 fill with a matching stroke, and
            // the text "+关注".
            val followBgShape = checkbox.background as GradientDrawable
            followBgShape.setStroke(
                ConvertUtils.dp2px(0.5f),
                ContextCompat.getColor(this, R.color.c_caaa76)
            )
            followBgShape.setColor(ContextCompat.getColor(this, R.color.c_caaa76))
            checkbox.background = followBgShape
            checkbox?.text = "+关注"
        }
    }

    // Only turning favorite on plays the animation; false just shows the normal icon.
    private fun setLikeIcon(like: Boolean) {
        if (like) {
            loadFavoriteGifOnce(ivLike2)
            ivLike?.setImageResource(R.drawable.quanzi_btn_collect_pressed)
        } else {
            ivLike?.setImageResource(R.drawable.quanzi_btn_collect_nor)
        }
    }

    private fun setAgreeIcon(agree: Boolean) {
        if (agree) {
            loadAgreeGifOnce(ivAgree2)
            ivAgree?.setImageResource(R.drawable.quan_btn_zan_large_pre)
        } else {
            ivAgree?.setImageResource(R.drawable.quan_btn_zan_large_nor)
        }
    }


    // Hides the static ivLike and shows the animated target for 750 ms, then swaps them back. The
    // GIF is loaded with skipMemoryCache(true), so it is not taken from Glide's memory cache.
    private fun loadFavoriteGifOnce(target: ImageView?) {
        ivLike?.visibility = View.GONE
        target?.visibility = View.VISIBLE
        target?.run {
            GlideHelper.getRequestManager(this@BlogDetails3Activity)
                .asGif()
                .load(R.drawable.quan_favorite_large)
                .skipMemoryCache(true)
                .listener(FavoriteGifListener())
                .into(this)
        }
        // The swap back runs after 750 ms whether or not the GIF has finished or loaded at all.
        target?.postDelayed({
            ivLike?.visibility = View.VISIBLE
            target.visibility = View.GONE
        }, 750)
    }

    // Plays the favorite animation only once
    private class FavoriteGifListener internal constructor() : RequestListener<GifDrawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide carry on with its normal failure handling.
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable?,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // A loop count of 1 plays the GIF a single time. Returning false still lets Glide put
            // the drawable into the target.
            if (resource is GifDrawable) {
                resource.setLoopCount(1)
            }
            return false
        }
    }

    // Same swap as loadFavoriteGifOnce, for ivAgree and ivAgree2.
    private fun loadAgreeGifOnce(target: ImageView?) {
        ivAgree?.visibility = View.GONE
        target?.visibility = View.VISIBLE
        target?.run {
            GlideHelper.getRequestManager(this@BlogDetails3Activity)
                .asGif()
                .load(R.drawable.quan_agree_large)
                .skipMemoryCache(true)
                .listener(AgreeGifListener())
                .into(this)
        }
        // setAgreeIcon has already set ivAgree to the pressed icon, so the pressed icon shows when
        // the swap back happens.
        target?.postDelayed({
            ivAgree?.visibility = View.VISIBLE
            target.visibility = View.GONE
        }, 750)
    }

    // Plays the agree animation only once
    private class AgreeGifListener internal constructor() : RequestListener<GifDrawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false keeps Glide's default failure handling.
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable?,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Limits the agree GIF to one play; returning false lets Glide display it as usual.
            if (resource is GifDrawable) {
                resource.setLoopCount(1)
            }
            return false
        }
    }

    // Supplies the layout whose views the synthetic properties (recycler, checkbox, refreshLayout
    // and the rest) refer to.
    override fun getLayoutID(): Int {
        return R.layout.activity_blog_details3
    }
}
