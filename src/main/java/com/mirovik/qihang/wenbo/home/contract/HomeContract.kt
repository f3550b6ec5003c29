/*
 * Declares two pairs of view and presenter contracts for the home screen. View and Presenter cover
 * loading the sections, check-in, default search words, likes, favorites and follows. Presenter
 * also acts as the refresh listener and as the article adapter's like and praise listener.
 * HomeViewContract and HomePresenterContract declare matching operations under other names, and
 * add load-start, error and search-opening calls.
 */
package com.mirovik.qihang.wenbo.home.contract

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.DefaultSearchConfigBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 首页（运营配置）：轮播、定制、艺术家、文创商品与推荐动态，签到与默认搜索词
 */
interface HomeContract {

    interface View : BaseView<Presenter> {
        fun beforeSetData()

        fun setBanner(carouselList: List<BannerBo>?, coreFunctions: List<NodeBo<String, Any>>?)

        fun setCustomConfig(list: List<NodeBo<String, Any>>?)

        fun setContemporaryArtist(list: List<NodeBo<String, Any>>?)

        fun setArtistList(list: List<NodeBo<String, Any>>?)

        /**
         * Unlike the other section setters, this one does not accept a null feed list.
         */
        fun setFeedList(list: List<NodeBo<String, Any>>)

        fun setGoodsList(list: List<NodeBo<String, Any>>?)

        fun setDefaultSearch(list: List<DefaultSearchConfigBo>?)

        fun setShoppingCartNum(num: Int)

        fun showCheckinNum(num: Int)

        fun finishRefresh()

        /**
         * Carries the item and its view holder, so the view can update that one row after the
         * favorite status changes.
         */
        fun onFavoriteChanged(bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?)

        fun onPraiseChanged(bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?)

        fun onFollowSuccess()

        fun onUnFollowSuccess()
    }

    /**
     * Extending the adapter's listener interfaces lets the article adapter report like and praise
     * taps straight to the presenter.
     */
    interface Presenter : PullToRefreshListener, ArticleAdapter.OnLikeClickListener, ArticleAdapter.OnPraiseClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun queryData()

        fun queryCheckin()

        fun getChckin(): Int

        fun checkinClick()

        fun queryDefaultSearch()

        fun search(s: String)

        fun likeFeed(bo: Article2Bo?, status: Int?)

        fun favorite(item: Article2Bo?, status: Int?)

        fun follow(userId: Int?)

        fun unFollow(userId: Int?)
    }

    /**
     * Paired with HomePresenterContract through BaseView's type argument.
     */
    interface HomeViewContract : BaseView<HomePresenterContract> {
        fun onLoadStart()

        fun onLoadComplete()

        fun showCarousel(carouselList: List<BannerBo>?, coreFunctions: List<NodeBo<String, Any>>?)

        fun updateNodes(list: List<NodeBo<String, Any>>?)

        fun appendNodes(list: List<NodeBo<String, Any>>?)

        fun showFeedList(list: List<NodeBo<String, Any>>)

        fun showDefaultSearch(list: List<DefaultSearchConfigBo>?)

        fun updateCheckinNum(num: Int)

        fun showError()

        fun updateLikeView(bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?)

        fun updateFavoriteView(bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?)

        fun onFollowed()

        fun onUnFollowed()
    }

    interface HomePresenterContract {
        /**
         * Takes Any?, so the compiler does not tie the attached view to HomeViewContract.
         */
        fun attachView(view: Any?)

        fun detachView()

        fun onRefresh()

        fun onDestroy()

        fun queryData()

        fun queryCheckin()

        fun getCheckinCount(): Int

        fun queryDefaultSearch()

        fun postHomeEvent()

        fun openSearchResult(url: String)

        fun openSearchHistory(url: String)

        /**
         * Receives the checked state, the node, its entity and its holder, which updateLikeView
         * takes again so the tapped row can change in place.
         */
        fun onLikeClick(isChecked: Boolean?, nodeBo: NodeBo<String, Any>?, minePublishBo: MultiItemEntity, viewHolder: BaseViewHolder?)

        fun onFavoriteClick(isChecked: Boolean?, nodeBo: NodeBo<String, Any>?, minePublishBo: MultiItemEntity, viewHolder: BaseViewHolder?)

        fun likeFeed(feedBo: Article2Bo?, likeTag: Int?)

        fun favorite(feedBo: Article2Bo?, likeTag: Int?)

        fun follow(id: Int?)

        fun unFollow(id: Int?)
    }
}
