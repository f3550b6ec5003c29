/*
 * Splits the feed detail screen into a view that draws the post, its like, favourite and follow
 * states and the comments, and a presenter that is also a PullToRefreshListener. The presenter
 * reads the launch Bundle in initData. The view receives the post id through initFeed.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo

/**
 * 动态（帖子）详情：网页正文、作者与评论；点赞、收藏、关注、评论、举报
 */
interface BlogDetails2Contract {

    interface View : BaseView<Presenter> {
        fun initFeed(id: Int)

        fun showInfo(article2Bo: Article2Bo?)

        /**
         * The like and favourite states arrive with nullable totals, so the state can be set even
         * when no count is known.
         */
        fun setLikeFeed(liked: Boolean, likeTotal: Int?)

        fun setFavoriteFeed(favorite: Boolean, favoriteTotal: Int?)

        fun setFollow()

        fun setUnFollow()

        fun showComment(commentTotal: Int?)

        fun setComments(bos: List<Comment2Bo>?)

        /**
         * addComment is overloaded: one form takes a list of comments and the other a single
         * Comment2Bo, and both accept null.
         */
        fun addComment(bos: List<Comment2Bo>?)

        fun addComment(newComment: Comment2Bo?)

        fun showReportDialog(id: Int, sourceType: Int)

        fun canLoadMore(canLoadMore: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun initData(bundle: Bundle?)

        fun loadData()

        fun follow()

        fun unfollow()

        fun onAgreeClick()

        fun onLikeClick()

        fun onCommentClick()

        fun onMoreClick()

        fun onReport()

        /**
         * Takes the comment id as a nullable String plus a voteFlag, while onItemClick passes the
         * whole Comment2Bo along with a sourceType.
         */
        fun agreeComment(commentId: String?, voteFlag: Int)

        fun onItemClick(bo: Comment2Bo?, sourceType: Int)
    }
}
