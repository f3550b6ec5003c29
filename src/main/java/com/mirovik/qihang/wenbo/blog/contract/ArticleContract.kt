/*
 * Declares both sides of the plaza feed screen's MVP pair. The view exposes its adapters plus the
 * list-update, pull-state and prompt callbacks. The presenter receives pull-to-refresh events and
 * ArticleAdapter's like and praise clicks alongside its own load and follow calls. The view is
 * handed over in attachView and dropped in detachView, and setConfig passes in the screen's
 * Bundle.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

/**
 * 广场分类的帖子列表（含关注页的文章、动态）：热门话题、推荐用户、最热最新、点赞收藏、关注
 */
interface ArticleContract {

    interface ArticleView : BaseView<ArticlePresenterContract> {
        /**
         * Both adapter getters have the same nullable type, so callers must handle a view that has
         * no adapter yet.
         */
        fun getAdapter(): ArticleAdapter<NodeBo<String, Any>>?

        fun getArticleAdapter(): ArticleAdapter<NodeBo<String, Any>>?

        fun onUserList(data: List<UserInfoBo>?)

        fun onHotTopicList(data: List<TopicBo>?)

        fun refreshFeedList(list: List<NodeBo<String, Any>>?)

        fun appendFeedList(list: List<NodeBo<String, Any>>?)

        fun appendPlazaInfoList(list: List<NodeBo<String, Any>>?)

        fun onSubscribeList(list: List<NodeBo<String, Any>>?)

        fun notifyUpdateTip(newCount: Int?)

        fun setPullDownEnable(enable: Boolean)

        fun setPullUpEnable(enable: Boolean)

        fun setPullUpEnableOnRefresh(enable: Boolean)

        fun setEmptyView()

        fun refreshFinish()

        fun loadFinish()

        fun showPublishEntrance()

        fun showBindPrompt()

        /**
         * Both calls hand back the row's Article2Bo, node and view holder together with the new
         * status, so a single row can be redrawn.
         */
        fun updateLike(item: Article2Bo, status: Int, bo: NodeBo<String, Any>?, helper: BaseViewHolder?)

        fun updatePraise(item: Article2Bo, status: Int, bo: NodeBo<String, Any>?, helper: BaseViewHolder?)
    }

    /**
     * Because it extends PullToRefreshListener and ArticleAdapter's two click listeners, one
     * presenter object can be registered directly as the refresh listener and as the adapter's
     * like and praise listener.
     */
    interface ArticlePresenterContract : PullToRefreshListener, ArticleAdapter.OnLikeClickListener,
            ArticleAdapter.OnPraiseClickListener {
        /**
         * A nullable, mutable property, so implementations keep it as state that the view can both
         * read and write.
         */
        var feedType: Int?

        fun attachView(view: ArticleView?)

        fun detachView()

        fun setConfig(config: Bundle?)

        fun getPlazaCategory(): PlazaCategoryBo?

        fun mostHot()

        fun mostNew()

        fun checkBindStatus()

        fun topicHotClick(bo: TopicBo?)

        fun follow(userId: Int)

        fun unFollow(userId: Int)

        fun getHotTopicList()

        fun getUserList()

        /**
         * The category loader needs a categoryId and a sortType in addition to the RequestMode.
         * The feed-type loader and subscribeList need only the feedType.
         */
        fun getPlazaInfoListByCategory(mode: RequestMode, categoryId: Int, sortType: Int)

        fun getPlazaInfoListByFeedType(mode: RequestMode, feedType: Int)

        fun subscribeList(mode: RequestMode, feedType: Int)
    }
}
