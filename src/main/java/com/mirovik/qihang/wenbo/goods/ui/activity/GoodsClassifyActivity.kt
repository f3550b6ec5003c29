/*
 * Shows an article page through one adapter bound to the RecyclerView. showGoodsClassify replaces
 * the rows and loads the cover image. The comment-count rows and comment rows are then added with
 * addData, so the order of these calls sets their order in the list. Load-more events go from the
 * adapter to the presenter. Share, favorite and comment actions also go to the presenter, with
 * favorite and the bottom comment bar wrapped in a login check. Unlike the other screens,
 * setConfig is called in initialize, after the adapter is bound.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.view.View
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.GoodsClassifyAdapter
import com.mirovik.qihang.wenbo.goods.contract.GoodsClassifyContract
import com.mirovik.qihang.wenbo.goods.contract.GoodsClassifyView
import com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyPresenter2
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.FontManager
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import kotlinx.android.synthetic.main.activity_goods_classify.*

/**
 * 专题/单品文章：图文内容、其中的商品、众筹与文物卡片，收藏与评论
 */
class GoodsClassifyActivity : BaseAppCompatActivity(), GoodsClassifyView {

    // Declared as GoodsClassifyContract and created as GoodsClassifyPresenter2.
    private var presenter: GoodsClassifyContract? = null
    private var adapter: GoodsClassifyAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.activity_goods_classify

    override fun initPresenter() {
        presenter = GoodsClassifyPresenter2(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = GoodsClassifyAdapter(ArrayList<NodeBo<String, Any>>(), FontManager.getInstance().getTypeface())
        // Lets the empty view show together with header rows rather than instead of them.
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_data_article, recycler)
        adapter?.bindToRecyclerView(recycler)
        // The bundle is handed over only after the adapter is bound to the recycler.
        presenter?.setConfig(mBundle)
    }

    override fun setEventAfterInit() {
        // The presenter is the load-more listener for the adapter's bottom loading.
        adapter?.setOnLoadMoreListener(presenter)
        ivBack.setOnClickListener { close() }
        ivShare.setOnClickListener(object : ActionClickListener() {
            override fun getClickInfo(): ShareDialog.ShareBuilder? {
                return presenter?.share()
            }
        })
        ivFavorite.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                presenter?.toggleFavorite()
            }
        })
        adapter?.setOnAgreeClickListener(object : GoodsClassifyAdapter.OnAgreeClickListener {
            override fun onVote(id: String?, state: Int) {
                presenter?.likeComment(id, state)
            }
        })
        adapter?.setOnCommentClickListener(object : GoodsClassifyAdapter.OnCommentClickListener {
            override fun onCommentVote(id: String?, state: Int) {
                // Ignores id and state and opens comments like the bottom bar does, but without
                // the login check that llComment applies.
                presenter?.onCommentClick()
            }
        })
        llComment.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                presenter?.onCommentClick()
            }
        })
        tvService.setOnClickListener { presenter?.onServiceClick() }
    }

    override fun queryDataWhenCreate() {
        presenter?.loadDetailAndComments()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.SHARE
    }

    override fun showGoodsClassify(goods: GoodsClassifyBo?, classifyList: ArrayList<NodeBo<String, Any>>?) {
        adapter?.setGoodsClassifyBo(goods)
        // coverUrl is parsed by MediaDbo, with an empty string when it is null; its l field is the
        // URL loaded, or an empty string if the parse gives null.
        val cover = MediaDbo.getInstance().json2Image(goods?.coverUrl ?: "")
        GlideHelper.getRetriever(this)
                .loadString(cover?.l ?: "")
                .apply(ImageOptions.baseOptions())
                .into(ivItem)
        showFavorite(goods)
        // A null list leaves the current rows in place.
        classifyList?.let { adapter?.setNewData(it) }
    }

    private fun showFavorite(goods: GoodsClassifyBo?) {
        // Only the value 1 shows the red icon; any other value, or null goods, shows grey.
        if (goods?.isFavorite == 1) {
            ivFavorite.setImageResource(R.drawable.home_icon_favorite_red)
        } else {
            ivFavorite.setImageResource(R.drawable.home_icon_favorite_grey)
        }
    }

    override fun showCommentCount(countList: ArrayList<NodeBo<String, Any>>?) {
        // Added after whatever rows are already there, not as a replacement.
        countList?.let { adapter?.addData(it) }
    }

    override fun showComments(commentList: ArrayList<NodeBo<String, Any>>?) {
        commentList?.let { adapter?.addData(it) }
    }

    override fun appendComments(commentList: ArrayList<NodeBo<String, Any>>?) {
        commentList?.let { adapter?.addData(it) }
    }

    override fun clearComments() {
        adapter?.refreshComment()
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        adapter?.setEnableLoadMore(enabled)
    }

    override fun finishRefresh() {
        // Ends loading with loadMoreEnd, whereas finishLoadMore uses loadMoreComplete.
        adapter?.loadMoreEnd()
    }

    override fun finishLoadMore() {
        adapter?.loadMoreComplete()
    }

    override fun showFavorited() {
        // Always sets red, without reading any goods state.
        ivFavorite.setImageResource(R.drawable.home_icon_favorite_red)
    }

    override fun showUnfavorited(goods: GoodsClassifyBo?) {
        // The icon follows the isFavorite value of the goods passed in, so it turns grey only if
        // that value is no longer 1.
        showFavorite(goods)
    }
}
