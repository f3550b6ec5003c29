/*
 * Declares the view and presenter of a user's praised-posts list. The presenter is given a user
 * id, loads pages of that list by RequestMode, unlikes posts, and handles the list's like and
 * praise clicks. The view sets or appends rows, shows checkboxes and reports each result.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 用户点赞的博文
 */
interface UserBlogContract {

    interface LikeListViewContract : BaseView<LikeListPresenterContract> {
        fun deleteBlog()

        fun setData(articles: List<NodeBo<String, Any>>?)

        fun addData(articles: List<NodeBo<String, Any>>?)

        fun setLoadMoreEnabled(b: Boolean?)

        fun finishRefresh()

        fun finishLoadMore()

        fun onDeleteSuccess()

        fun showHideCheckBox(isShow: Boolean?)

        fun showUnlikeSuccess(unLike: EmptyNo?)

        fun showUnlikeError()

        /**
         * Both row updates carry the article, a status, the row node and its holder, so one row
         * can be redrawn in place.
         */
        fun onPraiseChanged(article: Article2Bo, status: Int, data: NodeBo<String, Any>?, holder: BaseViewHolder?)

        fun onFavoriteChanged(article: Article2Bo, status: Int, data: NodeBo<String, Any>?, holder: BaseViewHolder?)
    }

    /**
     * The presenter pages the list on pull and handles the like and praise clicks of the list.
     */
    interface LikeListPresenterContract : PullToRefreshListener, ArticleAdapter.OnLikeClickListener,
        ArticleAdapter.OnPraiseClickListener {
        fun attachView(view: LikeListViewContract?)

        fun detachView()

        fun setUserId(id: String?)

        /**
         * loadMyLikeList takes only the mode, while loadLikeListById also names the user.
         */
        fun loadMyLikeList(mode: RequestMode?)

        fun loadLikeListById(id: String?, mode: RequestMode?)

        /**
         * Answers through showUnlikeSuccess or showUnlikeError.
         */
        fun unlikeArticle(id: String?)

        /**
         * status is nullable here but a plain Int in the view callbacks.
         */
        fun favorite(item: Article2Bo?, status: Int?)

        fun praise(item: Article2Bo?, status: Int?)
    }
}
