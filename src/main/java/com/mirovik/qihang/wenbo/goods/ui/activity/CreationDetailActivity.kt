/*
 * Drives a creation's detail screen: a collapsing cover image, a title bar with back, share and
 * favorite buttons, the author's avatar and name, and one RecyclerView that shows the content
 * nodes followed by the comments. The activity is the passive view of a CreationDetailContract
 * presenter. initPresenter creates and attaches it, initialize builds the adapter and passes the
 * bundle, and queryDataWhenCreate asks for data. The presenter then calls back through showData,
 * setComments, addData and setHasMore. User actions are forwarded to the presenter, and scrolling
 * restyles the title bar and shows or hides the floating comment bar.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.listener.OnScrollChangeListener
import com.mirovik.qihang.wenbo.goods.adapter.CreationDetailAdapter
import com.mirovik.qihang.wenbo.goods.contract.CreationDetailContract
import com.mirovik.qihang.wenbo.goods.presenter.CreationDetailPresenter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.listener.UserProfileClickListener
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter as WBOptionDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CreationDetailActivity : BaseAppCompatActivity(), CreationDetailContract.View {
    /**
     * Created in initPresenter; every handler reads it with a null-safe call, so events that
     * arrive before it exists are ignored.
     */
    private var mPresenter: CreationDetailContract.Presenter? = null
    /**
     * A single list holds the content nodes and the comment nodes; it is bound to R.id.recycler in
     * initialize.
     */
    private var mAdapter: CreationDetailAdapter<NodeBo<String, Any>>? = null
    private var mClassifyList: ArrayList<NodeBo<String, Any>>? = null
    /**
     * Index of the last content node, set in showData to size minus one. For example, 5 nodes give
     * 4, so the comment icon scrolls to position 5, the first row after the content. A null list
     * gives 0.
     */
    private var mArticlePosition = 0

    /**
     * 安装绑定视图
     *
     * @return 返回识别的视图层次
     */
    override fun getLayoutID(): Int {
        return R.layout.activity_creation_detail
    }

    override fun initPresenter() {
        // The activity is passed as both constructor arguments and then attached, so the presenter
        // can call the View methods below.
        mPresenter = CreationDetailPresenter(this, this)
        mPresenter?.attachView(this)
    }

    /**
     * The adapter starts with an empty list; the real content replaces it later through
     * showRichContent. setConfig receives the same bundle both before and after the adapter setup.
     */
    override fun initialize() {
        mPresenter?.setConfig(mBundle)
        val articleEntities = ArrayList<NodeBo<String, Any>>()
        mAdapter = CreationDetailAdapter(articleEntities, TypefaceUtils.getInstance().typeface)
        mAdapter?.setHeaderAndEmpty(true)
        // The empty layout is registered against the same RecyclerView that the adapter is bound
        // to on the next statement.
        mAdapter?.setEmptyView(
            R.layout.layout_no_data_article,
            findViewById<RecyclerView>(R.id.recycler)
        )
        // The adapter is bound through the helper, and the RecyclerView's adapter is then also
        // assigned directly.
        mAdapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycler))
        (findViewById<View>(R.id.recycler) as RecyclerView).adapter = mAdapter
        mPresenter?.setConfig(mBundle)
    }

    override fun queryDataWhenCreate() {
        // Runs after initialize, so the adapter exists when showData or setComments are called
        // back.
        mPresenter?.queryData()
    }

    override fun setEventAfterInit() {
        //上拉加载更多
        mAdapter?.setOnLoadMoreListener {
            // Requests the next page of comments in RequestMode.LOADING; setHasMore and
            // loadMoreEnd later stop or end the loading.
            val presenter = mPresenter
            presenter?.queryComments(RequestMode.LOADING)
        }

        findViewById<View>(R.id.ivBack)?.setOnClickListener { close() }
        findViewById<ImageView>(R.id.ivShare)?.setOnClickListener {
            val creationPresenter = mPresenter
            creationPresenter?.share()
        }

        // The favorite request reaches the presenter only through onLoggedInClick, which
        // LoginRequiredClickListener calls.
        findViewById<ImageView>(R.id.ivFavorite)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                mPresenter?.favorite()
            }
        })

        // The comment id and adapter position are passed on so the presenter can target that row;
        // refreshComment then redraws it.
        mAdapter?.setOnAgreeClickListener(object : CreationDetailAdapter.OnAgreeClickListener {
            override fun onAgreeClick(articleId: String?, position: Int) {
                val presenter = mPresenter
                presenter?.likeComment(articleId, position)
            }
        })
        // Tapping a comment in the list ignores its id and position and makes the same presenter
        // call as the bottom comment bar.
        mAdapter?.setOnCommentClickListener(object : CreationDetailAdapter.OnCommentClickListener {
            override fun onCommentClick(articleId: String?, position: Int) {
                val presenter = mPresenter
                presenter?.onCommentClick()
            }
        })
        findViewById<LinearLayout>(R.id.llComment).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                mPresenter?.onCommentClick()
            }
        })
        // The base listener's onShow and onHide callbacks toggle the floating llComment bar.
        findViewById<RecyclerView>(R.id.recycler)?.addOnScrollListener(object : OnScrollChangeListener() {
            override fun onShow(recyclerView: RecyclerView?, dx: Int, dy: Int, offset: Int) {
                (findViewById<View>(R.id.llComment) as LinearLayout?)?.visibility = View.VISIBLE
            }

            override fun onHide(recyclerView: RecyclerView?, dx: Int, dy: Int, offset: Int) {
                (findViewById<View>(R.id.llComment) as LinearLayout?)?.visibility = View.GONE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The super call keeps the base listener's own scroll handling, which the onShow
                // and onHide overrides depend on.
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    //得到第一个可见之前
                    val firstItemPos = layoutManager.findFirstVisibleItemPosition()
                    // While item 0 or 1 is the first visible, the title bar is transparent with
                    // white icons and no author. From position 2 on, it turns white with gray
                    // icons and shows the avatar and name. For example, scrolling until item 2 is
                    // at the top switches to the white style.
                    if (firstItemPos <= 1) {
                        (findViewById<View>(R.id.titleBar) as RelativeLayout?)?.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CreationDetailActivity,
                                R.color.transparent
                            )
                        )
                        (findViewById<View>(R.id.ivUserHead) as ImageView?)?.visibility = View.GONE
                        (findViewById<View>(R.id.tvName) as TextView?)?.visibility = View.GONE
                        (findViewById<View>(R.id.ivBack) as ImageView?)?.setImageResource(R.drawable.design_btn_back_white)
                        (findViewById<View>(R.id.ivShare) as ImageView?)?.setImageResource(R.drawable.design_btn_more_white)
                    } else {
                        (findViewById<View>(R.id.titleBar) as RelativeLayout?)?.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CreationDetailActivity,
                                R.color.c_ffffff
                            )
                        )
                        (findViewById<View>(R.id.ivUserHead) as ImageView?)?.visibility = View.VISIBLE
                        (findViewById<View>(R.id.tvName) as TextView?)?.visibility = View.VISIBLE
                        (findViewById<View>(R.id.ivBack) as ImageView?)?.setImageResource(R.drawable.design_btn_back_gray)
                        (findViewById<View>(R.id.ivShare) as ImageView?)?.setImageResource(R.drawable.design_btn_more_gray)
                    }
                }
            }
        })
        // Collapses the app bar with animation, then scrolls to mArticlePosition + 1, the first
        // row after the content nodes.
        findViewById<ImageView>(R.id.ivComment)?.setOnClickListener {
            (findViewById<View>(R.id.appBarLayout) as AppBarLayout?)?.setExpanded(false, true)
            (findViewById<View>(R.id.recycler) as RecyclerView?)?.smoothScrollToPosition(mArticlePosition + 1)
        }
        (findViewById<View>(R.id.ivUserHead) as ImageView?)?.setOnClickListener(object : UserProfileClickListener() {
            // Returns -1 when the presenter, its CreationBo, or that object's userInfo is null.
            override fun getUserId(): Int {
                val creationPresenter = mPresenter
                if (creationPresenter != null) {
                    val creationBo = creationPresenter.getCreationBo()
                    if (creationBo != null) {
                        val userInfo = creationBo.userInfo
                        if (userInfo != null) {
                            return userInfo.userId
                        }
                    }
                }
                return -1
            }
        })
        (findViewById<View>(R.id.ivItem) as ImageView?)?.setOnClickListener {
            // A tap on the cover image is handed to the presenter.
            val presenter = mPresenter
            presenter?.headImageClick()
        }
    }

    override fun viewWillAppear() {
        // GIF playback in the adapter resumes while the screen is visible and is paused in
        // viewWillDisappear.
        mAdapter?.setPauseGif(false)
    }

    override fun viewWillDisappear() {
        mAdapter?.setPauseGif(true)
    }

    /**
     * A null list is ignored. If any item is a COMMENT_EMPTY placeholder, the list is non-empty
     * and the adapter holds more than one item, the adapter's last item is removed before
     * appending. For example, 6 items with a placeholder plus 3 comments give 5 + 3 = 8.
     */
    override fun setComments(list: ArrayList<NodeBo<String, Any>>?) {
        if (list != null) {
            if (mAdapter != null && mAdapter!!.data != null) {
                val iterator: Iterator<*> = mAdapter!!.data.iterator()
                while (iterator.hasNext()) {
                    val entity = iterator.next() as NodeBo<*, *>?
                    if (entity != null && entity.itemType == NodeBo.COMMENT_EMPTY && list.size > 0 && (mAdapter?.data?.size ?: 0) - 1 > 0) {
                        mAdapter?.remove((mAdapter?.data?.size ?: 0) - 1)
                        break
                    }
                }
            }
            mAdapter?.addData(list)
        }
    }

    override fun refreshComment() {
        mAdapter?.refreshComment()
    }

    override fun detachView() {
        // Releases the presenter's view only if initPresenter ran.
        if (mPresenter != null) {
            mPresenter!!.detachView()
        }
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.SHARE
    }

    private fun setFavorite(creationBo: CreationBo?) {
        // Only favorite == 1 shows the red icon; any other value, or a null creation, shows the
        // white one.
        if (creationBo != null && creationBo.favorite == 1) {
            (findViewById<View>(R.id.ivFavorite) as ImageView?)?.setImageResource(R.drawable.home_icon_favorite_red)
        } else {
            (findViewById<View>(R.id.ivFavorite) as ImageView?)?.setImageResource(R.drawable.home_icon_favorite_white)
        }
    }

    override fun showData(creationBo: CreationBo?, data: ArrayList<NodeBo<String, Any>>?) {
        // The position is computed before the list is shown, so the comment-icon scroll target
        // matches the content that the adapter receives.
        mArticlePosition = (data?.size ?: 1) - 1
        mClassifyList = data
        showCreation(creationBo)
        showRichContent(data)
    }

    private fun showCreation(creationBo: CreationBo?) {
        var imageBo: ImageBo? = null
        try {
            // coverUrlsMeta is parsed as ImageBo JSON. A parse failure is printed and leaves
            // imageBo null, and Glide then gets an empty string instead of the o URL.
            imageBo = GsonUtils.getInstance().fromJson(creationBo?.coverUrlsMeta, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cover is loaded only when the layout contains ivItem.
        if (findViewById<View>(R.id.ivItem) != null) {
            GlideHelper.getRequestManager(this)
                .loadString(imageBo?.o ?: "")
                .apply(ImageOptions.baseOptions())
                .into(findViewById<ImageView>(R.id.ivItem)!!)
        }
        setFavorite(creationBo)
        // The adapter also keeps the creation, alongside the favorite icon state set above.
        mAdapter?.setCreationBo(creationBo)
    }

    override fun setComment(nodeBo: NodeBo<String, Any>) {
        mAdapter?.addData(nodeBo)
    }

    /**
     * Like loadMoreComments, this only marks the load-more footer as finished.
     */
    override fun refreshComments() {
        mAdapter?.loadMoreEnd()
    }

    override fun setUnCollection(creationBo: CreationBo?) {
        setFavorite(creationBo)
    }

    override fun loadMoreComments() {
        mAdapter?.loadMoreEnd()
    }

    override fun setHasMore(enable: Boolean) {
        // Turns the adapter's load-more trigger on or off, which decides whether the listener set
        // in setEventAfterInit can still fire.
        mAdapter?.setEnableLoadMore(enable)
    }

    override fun setCollection() {
        (findViewById<View>(R.id.ivFavorite) as ImageView?)?.setImageResource(R.drawable.home_icon_favorite_red)
        loadFavoriteGifOnce(findViewById<View>(R.id.ivFavoriteGif) as ImageView?)
    }

    private fun showRichContent(data: ArrayList<NodeBo<String, Any>>?) {
        mAdapter?.setNewData(data)
    }

    override fun addData(data: ArrayList<NodeBo<String, Any>>?) {
        if (data != null) {
            mAdapter?.addData(data)
        }
    }

    override fun addData(data: NodeBo<String, Any>?) {
        if (data != null) {
            mAdapter?.addData(data)
        }
    }

    /**
     * Swaps the static icon for the GIF view. It loads the animation with the memory cache
     * skipped, so each favorite gets a newly decoded drawable, and it restores the static icon
     * after 750 ms.
     */
    private fun loadFavoriteGifOnce(ivFavoriteGif: ImageView?) {
        (findViewById<View>(R.id.ivFavorite) as ImageView?)?.visibility = View.GONE
        ivFavoriteGif?.visibility = View.VISIBLE
        if (ivFavoriteGif != null) {
            GlideHelper.getRequestManager(this)
                .asGif()
                .load(R.drawable.quan_favorite_large)
                .skipMemoryCache(true)
                .addListener(GifLoadListener())
                .into(ivFavoriteGif)
        }
        // The delayed swap runs even if the GIF fails to load, so the static icon always comes
        // back.
        if (ivFavoriteGif != null) {
            ivFavoriteGif.postDelayed({
                (findViewById<View>(R.id.ivFavorite) as ImageView?)?.visibility = View.VISIBLE
                ivFavoriteGif.visibility = View.GONE
            }, 750)
        }
    }

    override fun setUserInfo(userInfoBo: UserInfoBo?) {
        // The avatar is taken from the m variant of the parsed picUrls, circle-cropped, with the
        // default avatar as a placeholder. A missing nickname shows as empty text.
        val imageBo = MediaDbo.getInstance().json2Image(userInfoBo?.picUrls ?: "")
        if (findViewById<View>(R.id.ivUserHead) != null) {
            GlideHelper.getRequestManager(this)
                .loadString(imageBo?.m ?: "")
                .placeholder(ImageOptions.avatarDrawable(this))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
                .into(findViewById<ImageView>(R.id.ivUserHead))
        }
        val userName = findViewById<View>(R.id.tvName) as TextView?
        userName?.text = userInfoBo?.nickName ?: ""
    }

    private var mOptionDialog: WBOptionDialog? = null
    override fun showReportDialog(id: Int, sourceType: Int) {
        // A new complaint dialog is built on every call, replacing the previous reference.
        mOptionDialog =
            WBOptionDialog.Builder().setContext(this).build()
        mOptionDialog?.showComplaintMenu(id, sourceType, "")
    }

    /**
     * Sets the loop count of a loaded GIF to 1, so the favorite animation plays a single time.
     */
    internal class GifLoadListener : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide continue its normal failure handling for the target.
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable?,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // play the animation only once
            if (resource is GifDrawable) {
                resource.setLoopCount(1)
            }
            // Returning false lets Glide still put the drawable into the target after the loop
            // count is set.
            return false
        }
    }
}
