/*
 * Shows one goods classify item: a cover image, share, favorite, comment and service buttons, and
 * one RecyclerView that holds the item's content nodes followed by its comments.
 * GoodsClassify2Presenter loads the data and calls back through the contract. showData fills the
 * list, and addData, setComment and setComments append comment pages after it. Button and adapter
 * clicks only forward to the presenter. The presenter is also the adapter's load-more listener,
 * and it ends each page through finishLoadMore, finishRefresh or setLoadMoreEnabled. showData must
 * run before any comment is appended, because its setNewData replaces everything already in the
 * adapter.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.common.listener.OnScrollChangeListener
import com.mirovik.qihang.wenbo.goods.adapter.GoodsClassifyAdapter
import com.mirovik.qihang.wenbo.goods.contract.GoodsClassify2Contract
import com.mirovik.qihang.wenbo.goods.presenter.GoodsClassify2Presenter
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.BadgeHelper
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.share.ShareDialog.ShareBuilder
import kotlinx.android.synthetic.main.activity_goods_classify2.*
import q.rorbin.badgeview.Badge

class GoodsClassify2Activity : BaseAppCompatActivity(), GoodsClassify2Contract.View {

    private var mPresenter: GoodsClassify2Contract.Presenter? = null
    private var mAdapter: GoodsClassifyAdapter<NodeBo<String, Any>>? = null
    private var mClassifyList: ArrayList<NodeBo<String, Any>>? = null

    /**
     * Index of the last content node that showData received, or 0 when it received null. The
     * comment button scrolls to the position just after it.
     */
    private var mArticlePosition = 0

    private var mBadgeService: Badge? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_goods_classify2
    }

    /**
     * The presenter gets this activity as both constructor arguments, and is then attached as the
     * view.
     */
    override fun initPresenter() {
        mPresenter = GoodsClassify2Presenter(this, this)
        mPresenter?.attachView(this)
    }

    /**
     * The adapter starts empty with the shared typeface, and its empty view is bound to recycler.
     * mPresenter must already exist here, or the safe call skips setConfig.
     */
    override fun initialize() {
        mAdapter = GoodsClassifyAdapter(ArrayList<NodeBo<String, Any>>(), TypefaceUtils.getInstance().getTypeface())
        mAdapter?.setHeaderAndEmpty(true)
        mAdapter?.setEmptyView(R.layout.layout_no_data_article, recycler)
        mAdapter?.bindToRecyclerView(recycler)
        recycler.adapter = mAdapter
        mPresenter?.setConfig(mBundle)
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    override fun setEventAfterInit() {
        mAdapter?.setOnLoadMoreListener(mPresenter)
        // 返回按钮
        ivBack?.setOnClickListener { close() }
        // 分享按钮
        ivShare?.setOnClickListener(object : ActionClickListener() {
            override fun getClickInfo(): ShareBuilder? {
                return mPresenter?.share()
            }
        })

        // 收藏按钮
        ivFavorite?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                mPresenter?.favoriteNews()
            }
        })

        // 点赞按钮
        mAdapter?.setOnAgreeClickListener(object : GoodsClassifyAdapter.OnAgreeClickListener {
            override fun onVote(commentId: String?, voteType: Int) {
                mPresenter?.likeComment(commentId, voteType)
            }
        })
        // 评论点击
        mAdapter?.setOnCommentClickListener(object : GoodsClassifyAdapter.OnCommentClickListener {
            override fun onCommentVote(commentId: String?, type: Int) {
                mPresenter?.onCommentClick()
            }
        })

        // 评论
        llComment.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                mPresenter?.onCommentClick()
            }
        })

        // 监听滚动
        recycler?.addOnScrollListener(object : OnScrollChangeListener() {
            // These callbacks hide the floating comment bar on one scroll direction and show it
            // again on the other.
            override fun hideComment(recyclerView: RecyclerView?, dx: Int, dy: Int, visibleItemCount: Int) {
                llComment?.setVisibility(View.GONE)
            }

            override fun showComment(recyclerView: RecyclerView?, dx: Int, dy: Int, visibleItemCount: Int) {
                llComment?.setVisibility(View.VISIBLE)
            }
        })

        // 评论页面，评论按钮
        ivComment?.setOnClickListener {

            // Collapsing the app bar first gives the list the full height before it scrolls. For a
            // 5-node content list, mArticlePosition is 4 and the scroll target is 5, the first
            // item after the content.
            appBarLayout?.setExpanded(false, true)
            recycler?.smoothScrollToPosition(mArticlePosition + 1)

        }

        // 客服按钮
        ivService?.setOnClickListener {
            mPresenter?.onServiceClick()
        }

        ivService?.setOnClickListener(ThrottledClickListener())

        // 查看区块链详情
        tvDetail?.setOnClickListener{
            mPresenter?.blockChainDetailClick()
        }
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    /**
     * For example, a list of 3 nodes sets mArticlePosition to 2. The header is bound before the
     * list, so the adapter already holds goods when setNewData fills it.
     */
    override fun showData(goods: GoodsClassifyBo?, classifyList: ArrayList<NodeBo<String, Any>>?) {
        mArticlePosition = (classifyList?.size ?: 1) - 1
        mClassifyList = classifyList
        showGoodsClassify(goods)
        showRichContent(classifyList)
    }

    /**
     * 收藏添加
     */
    override fun setCollection() {
        // Turns the icon red, then plays the one-shot favorite animation over it.
        ivFavorite?.setImageResource(R.drawable.home_icon_favorite_red)
        loadFavoriteGifOnce(ivFavoriteGif)
    }

    /**
     * Recomputes the icon from goods instead of forcing a colour, so the white or grey variant
     * still matches the header.
     */
    override fun setUnCollection(goods: GoodsClassifyBo?) {
        setFavorite(goods)
    }

    override fun finishLoadMore() {
        mAdapter?.loadMoreComplete()
    }

    /**
     * Unlike finishLoadMore, this ends loading with loadMoreEnd.
     */
    override fun finishRefresh() {
        mAdapter?.loadMoreEnd()
    }

    override fun setLoadMoreEnabled(status: Boolean) {
        mAdapter?.setEnableLoadMore(status)
    }

    override fun setComment(commentNode: NodeBo<String, Any>) {

        mAdapter?.addData(commentNode)

    }

    /**
     * A null list is ignored, and a non-null one is appended after the existing rows.
     */
    override fun setComments(commentsList: ArrayList<NodeBo<String, Any>>?) {
        commentsList?.run {
            mAdapter?.addData(this)
        }
    }

    override fun addData(commentNode: NodeBo<String, Any>?) {
        commentNode?.run {
            mAdapter?.addData(this)
        }
    }

    /**
     * 获取评论的位置
     */
    private fun getCommentPosition(): Int? {
        return (mClassifyList?.size ?: 1) - 1
    }

    private fun getFootView(): View? {
        return layoutInflater.inflate(R.layout.layout_footer, recycler.parent as ViewGroup, false)
    }

    /**
     * Iterates a snapshot so removals don't disturb the loop. Each COMMENT_EMPTY item found, when
     * the incoming list is non-empty, removes whatever item is currently last, and only when the
     * adapter holds at least 2 items. For example, [content, content, empty] plus 3 comments
     * becomes [content, content, c1, c2, c3].
     */
    override fun addData(classifyList: ArrayList<NodeBo<String, Any>>?) {
        classifyList?.run {
            // 有新评论时移除末尾的空评论占位（遍历副本，移除不打断遍历）
            mAdapter?.data?.toList()?.forEach {
                if (it != null && it.itemType == NodeBo.COMMENT_EMPTY && this.size > 0) {
                    if ((mAdapter?.data?.size ?: 0) - 1 > 0) {
                        mAdapter?.remove((mAdapter?.data?.size ?: 0) - 1)
                    }
                }
            }
            mAdapter?.addData(this)
        }
    }

    private fun initBadge() {
        mBadgeService = BadgeHelper.getInstance().createCountBadge(ivService)
    }

    override fun refreshComment() {
        mAdapter?.refreshComment()
    }

    override fun detachView() {
        mPresenter?.detachView()
    }
    /**
     * 设置分享的图片
     */
    private fun setShare(goods: GoodsClassifyBo?) {
        // frontColorType 1 selects the white share icon; any other value or null goods selects the
        // default.
        if (goods != null && goods.frontColorType == 1) {//白色
            ivShare?.setImageResource(R.drawable.home_icon_share_white)
        } else {//默认
            ivShare?.setImageResource(R.drawable.home_icon_share)
        }
    }

    /**
     * With white front colour, a favourite shows red and otherwise white. With any other front
     * colour, a favourite shows red and otherwise grey. Null goods also gives grey.
     */
    private fun setFavorite(goods: GoodsClassifyBo?) {

        if (goods != null && goods.frontColorType == 1) {
            if (goods.isFavorite == 1) {
                ivFavorite?.setImageResource(R.drawable.home_icon_favorite_red)
            } else {
                ivFavorite?.setImageResource(R.drawable.home_icon_favorite_white)
            }
        } else if (goods != null && goods.isFavorite == 1) {
            ivFavorite?.setImageResource(R.drawable.home_icon_favorite_red)
        } else {
            ivFavorite?.setImageResource(R.drawable.home_icon_favorite_grey)
        }
    }

    private fun showGoodsClassify(goods: GoodsClassifyBo?) {
        var imageBo: ImageBo?= null

        // coverUrl holds JSON for an ImageBo. A parse failure is printed and leaves imageBo null,
        // so the image loads with an empty string.
        try {
            imageBo = GsonUtils.getInstance().fromJson(goods?.coverUrl, ImageBo::class.java)
        }catch (e: Exception){
            e.printStackTrace()
        }

        ivItem?.run {
            GlideHelper.getRequestManager(this@GoodsClassify2Activity)
                    .loadString(imageBo?.l ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(ivItem)
        }

        // 设置收藏按钮
        setFavorite(goods)

        mAdapter?.setGoodsClassifyBo(goods)

        // The blockchain detail entry shows only for a non-null, non-empty chainId.
        if (goods?.chainId != null && goods.chainId!!.isNotEmpty()) {
            tvDetail?.visibility = View.VISIBLE
        } else{
            tvDetail?.visibility = View.GONE
        }
    }

    private fun showRichContent(classifyList: ArrayList<NodeBo<String, Any>>?) {
        mAdapter?.setNewData(classifyList)
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.SHARE
    }

    /**
     * The parameter shadows the synthetic view of the same name. The static icon is hidden while
     * the GIF plays, and ImageLoadListener limits the GIF to one loop. After 750 ms the two views
     * swap back regardless of load progress.
     */
    private fun loadFavoriteGifOnce(ivFavoriteGif: ImageView?) {
        ivFavorite?.visibility = View.GONE
        ivFavoriteGif?.visibility = View.VISIBLE

        ivFavoriteGif?.run{
            GlideHelper.getRequestManager(this@GoodsClassify2Activity)
                    .asGif()
                    .load(R.drawable.quan_favorite_large)
                    .skipMemoryCache(true)
                    .listener(ImageLoadListener())
                    .into(this)
        }

        ivFavoriteGif?.postDelayed(object : Runnable {
            override fun run() {
                ivFavorite?.visibility = View.VISIBLE
                ivFavoriteGif?.visibility = View.GONE
            }
        }, 750)
    }
}
