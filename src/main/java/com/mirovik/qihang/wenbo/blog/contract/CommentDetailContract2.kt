/*
 * Same shape as the other comment detail contracts, for album, topic and collection comments. The
 * presenter takes its settings from a Bundle, loads replies by RequestMode and handles agree and
 * reply clicks. It drives the View's first-level comment, whole or appended reply lists, a single
 * added reply, the agree state and the load-more switch. The View's refreshFinish and loadFinish
 * end the refresh and load-more states.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 评论详情（专辑、专题、藏品的评论）：一级评论与其回复列表，点赞、回复
 */
interface CommentDetailContract2 {

    interface CommentDetailContractView : BaseView<CommentDetailContractPresenter> {
        fun setFirstLevelComment(comment: CommentBo?)

        fun setComments(list: List<CommentBo>?)

        fun addComments(list: List<CommentBo>?)

        fun addComment(data: CommentBo?)

        fun showAgree(isAgree: Boolean)

        fun canLoadMore(canLoad: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    interface CommentDetailContractPresenter : PullToRefreshListener {
        fun attachView(view: CommentDetailContractView?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun loadComments(mode: RequestMode)

        fun onAgreeClick()

        fun onCommentClick(bo: CommentBo)

        fun onSecondLevelCommentClick()
    }
}
