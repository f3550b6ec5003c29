/*
 * Declares the home tab's contract: the presenter sets banners, items, collections and article
 * pages on the view, and tells it when paging stops and when a refresh or load ends.
 */
package com.mirovik.qihang.wenbo.home.contract

import com.mirovik.qihang.gbanner.listener.BannerItemClickListener
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo

/**
 * 首页标签：轮播、藏品横条与推荐文章
 */
interface Home2Contract {

    interface View : BaseView<Presenter> {
        fun setBanners(banners: List<BannerBo>?)

        fun setItems(items: List<ItemBo>?)

        fun setCollections(collections: List<ItemBo>?)

        fun setArticles(articles: List<Article2Bo>?)

        fun addArticles(articles: List<Article2Bo>?)

        fun canLoadMore(flag: Boolean?)

        fun refreshFinish()

        fun loadFinish()
    }

    /**
     * It is also a BannerItemClickListener, so the presenter can be given to a banner as its click
     * listener.
     */
    interface Presenter : PullToRefreshListener, BannerItemClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun requestData()

        fun requestArticles()

        fun onCollectionItemClick(bo: ItemBo?)
    }
}
