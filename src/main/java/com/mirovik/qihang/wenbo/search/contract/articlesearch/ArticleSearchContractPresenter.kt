/*
 * The presenter implements PullToRefreshListener and ArticleAdapter's like and praise listeners,
 * so refresh gestures and the adapter's like and praise clicks reach it directly. Articles load by
 * RequestMode and keyword; likeFeed and favorite take a nullable Article2Bo and status, and
 * onItemClick gets the clicked item with its BaseViewHolder.
 */
package com.mirovik.qihang.wenbo.search.contract.articlesearch

import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 文章搜索：按搜索词分页读取文章，点赞与收藏
 */
interface ArticleSearchContractPresenter : PullToRefreshListener, ArticleAdapter.OnLikeClickListener,
    ArticleAdapter.OnPraiseClickListener {
    fun attachView(view: ArticleSearchContractView?)

    fun detachView()

    fun setConfig(arguments: Bundle?)

    fun initAuthor()

    fun reloadDataIfUserChanged()

    fun refreshArticleList()

    fun loadingArticleList()

    fun loadArticleList(mode: RequestMode, keyword: String?)

    fun likeFeed(article2Bo: Article2Bo?, likeStatus: Int?)

    fun favorite(article2Bo: Article2Bo?, likeStatus: Int?)

    fun onItemClick(any: Any?, helper: BaseViewHolder?)
}
