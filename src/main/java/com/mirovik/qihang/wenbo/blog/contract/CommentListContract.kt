/*
 * Contract of the full comment list. The presenter takes its settings from a Bundle, pages
 * comments by RequestMode into the View's set or add methods, and sends a comment agree with
 * master id, comment id and status. Being a PullToRefreshListener, it receives pull gestures
 * directly.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 全部评论：分页列出评论并点赞
 */
interface CommentListContract {

    interface View : BaseView<Presenter> {
        fun setCommentList(commentList: List<Comment2Bo>?)

        fun addCommentList(commentList: List<Comment2Bo>?)

        fun canLoadMore(bool: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    interface Presenter : PullToRefreshListener {
        fun setView(view: View?)

        fun detachView()

        fun setData(bundle: Bundle?)

        fun queryCommentList(mode: RequestMode)

        fun agreeComment(masterId: String, commentId: String, status: Int)
    }
}
