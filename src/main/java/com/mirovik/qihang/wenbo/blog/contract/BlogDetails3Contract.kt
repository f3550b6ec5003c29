/*
 * Native post detail screen. The view receives the post id and the referenced blog id for its
 * adapter, the author, and rows built from NodeBo items. The presenter loads the article and
 * comments and reacts to like, favourite, comment and menu taps. Unlike BlogDetails2Contract, the
 * presenter is not a PullToRefreshListener; paging goes through loadData with a RequestMode
 * instead.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

/**
 * 原生图文帖子详情（也用于艺术动态）：正文块、关联内容与评论；点赞、收藏、关注、评论、举报
 */
interface BlogDetails3Contract {

    interface View : BaseView<Presenter> {
        /**
         * The post id arrives as an Int, while transRefId2Adapter takes the referenced id as a
         * nullable String.
         */
        fun transId2Adapter(id: Int)

        fun transRefId2Adapter(blogId: String?)

        fun setUserInfo(userInfo: UserInfoBo?)

        fun setData(dataList: ArrayList<NodeBo<String, Any>>?)

        fun addData(dataList: ArrayList<NodeBo<String, Any>>?)

        /**
         * A new comment is a single NodeBo row, the same node type as the lists passed to setData
         * and addData.
         */
        fun addCommentItem(commentArticle: NodeBo<String, Any>?)

        fun notifyCommentRefresh()

        fun scroll2CommentHeader()

        fun setLikeFeed(like: Boolean, likeCount: Int?)

        fun setFavoriteFeed(favorite: Boolean, favoriteCount: Int?)

        fun setFollow()

        fun setUnFollow()

        fun showReportDialog(referId: Int, reportSubjectType: Int)

        fun canLoadMore(should: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun init(bundle: Bundle?)

        fun loadArticle()

        fun loadComments()

        fun loadData(mode: RequestMode)

        /**
         * Returns a plain Int, so a value must be supplied even when no user is known.
         */
        fun getCurrentUserId(): Int

        fun agreeArticle()

        fun likeArticle()

        fun commentArticle()

        fun showCommentInput()

        fun showMoreMenu()

        /**
         * A single Boolean call stands in for separate follow and unfollow calls.
         */
        fun followChanged(isFollow: Boolean)

        fun onAgree(likeId: String?, likeStatus: Int)
    }
}
