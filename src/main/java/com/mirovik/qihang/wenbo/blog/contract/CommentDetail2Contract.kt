/*
 * Links a comment detail screen to its presenter. The presenter reads its settings from a Bundle
 * and queries replies by RequestMode. It pushes the comment, the agree state and whole or appended
 * reply lists to the View, and tells it when refresh or load-more ends. As a
 * PullToRefreshListener, the presenter can be registered directly for the list's pull gestures.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 评论详情第二版（专辑、专题、藏品的评论）：一级评论、回复列表、点赞与回复输入
 */
interface CommentDetail2Contract {

    interface View : BaseView<Presenter> {
        fun showComment(comment: CommentBo?)

        fun showAgreeState(agree: Boolean)

        fun showCommentList(list: List<CommentBo>?)

        fun appendCommentList(list: List<CommentBo>?)

        fun setLoadMoreEnabled(enabled: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryComments(mode: RequestMode)

        fun onAgreeClick()

        fun onCommentClick()

        fun onCommentClick(bo: CommentBo)
    }
}
