/*
 * Pairs the post comment detail View with a presenter that reads its arguments from a Bundle,
 * loads the reply list by RequestMode and handles votes and reply clicks. The View receives the
 * comment, whole or appended reply lists, a single added reply, the agree state and whether more
 * pages can load. The presenter also receives pull gestures as a PullToRefreshListener.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 帖子评论详情：一级评论与其回复列表，点赞、回复
 */
interface CommentDetail3Contract {

    interface CommentDetail3ContractView : BaseView<CommentDetail3ContractPresenter> {
        fun showComment(comment: Comment2Bo?)

        fun setComments(comments: List<Comment2Bo>?)

        fun addComments(comments: List<Comment2Bo>?)

        fun addComment(comment: Comment2Bo?)

        fun showAgree(agree: Boolean)

        fun setCanLoadMore(canLoadMore: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    interface CommentDetail3ContractPresenter : PullToRefreshListener {
        fun attachView(view: CommentDetail3ContractView?)

        fun detachView()

        fun readArguments(args: Bundle?)

        fun queryCommentList(mode: RequestMode)

        fun onVoteClick()

        fun onCommentClick(comment2Bo: Comment2Bo)

        fun trackSecondLevelView()
    }
}
