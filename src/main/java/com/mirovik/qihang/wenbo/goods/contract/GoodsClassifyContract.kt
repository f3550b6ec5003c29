/*
 * Presenter side of the topic or single-item article detail page, paired with GoodsClassifyView.
 * It implements the adapter's load-more listener, loads the detail together with its comments, and
 * pages comments by RequestMode. It also handles favorite, comment like, service, block chain and
 * share actions.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.share.ShareDialog

/**
 * 专题/单品文章详情的 presenter
 */
interface GoodsClassifyContract : BaseQuickAdapter.RequestLoadMoreListener {
    fun attachView(view: GoodsClassifyView?)

    fun detachView()

    fun setConfig(bundle: Bundle?)

    fun loadDetailAndComments()

    fun queryComments(mode: RequestMode)

    fun favoriteNews(newsId: String?, favorite: Int)

    fun toggleFavorite()

    fun likeComment(replyId: String?, likeType: Int)

    fun onCommentClick()

    fun onServiceClick()

    fun openBlockChain()

    fun share(): ShareDialog.ShareBuilder?
}
