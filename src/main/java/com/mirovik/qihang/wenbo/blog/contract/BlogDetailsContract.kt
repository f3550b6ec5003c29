/*
 * Serves two article kinds with one contract. The view has separate init and show calls for
 * subject and special articles, with the special one also receiving a tag list. Like, follow,
 * comment and report calls are shared by both kinds. The presenter, also a PullToRefreshListener,
 * loads each kind and its comments and handles the page's clicks.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.ArticleBo
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

/**
 * 专辑文章（subject）与专题文章（topic）详情：网页正文、作者、标签与评论；点赞、关注、分享、评论、举报
 */
interface BlogDetailsContract {

    interface View : BaseView<Presenter> {
        fun initBlogArticle(id: Int)

        fun initSpecialArticle(id: Int)

        fun showSubjectInfo(article: ArticleBo?, user: UserInfoBo?)

        fun showSpecialInfo(article: ArticleBo?, user: UserInfoBo?, tags: ArrayList<Tag>?)

        /**
         * Like state is set by two calls without arguments here. The other detail contracts
         * instead pass a Boolean and a count.
         */
        fun setLikeBlog()

        fun setUnlikeBlog()

        fun setFollow()

        fun setUnFollow()

        fun showComment(total: Int?)

        fun setComments(commentList: List<CommentBo>?)

        fun addComment(commentList: List<CommentBo>?)

        fun addComment(comment: CommentBo?)

        fun showReportDialog(id: Int, sourceType: Int)

        fun canLoadMore(b: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(config: Bundle?)

        fun countView()

        fun commentPage()

        fun reloadAll()

        fun reloadArticle()

        /**
         * The article loaders accept a nullable id, while the comment loaders below need a
         * non-null id plus the RequestMode.
         */
        fun loadSubject(blogId: Int?)

        fun loadSpecial(blogId: Int?)

        fun loadBlogComments(blogId: Int, mode: RequestMode)

        fun loadSpecialComments(blogId: Int, mode: RequestMode)

        fun toggleLike()

        fun follow()

        fun unFollow()

        fun share()

        fun openCommentPage()

        fun onCommentClick(realName: String?, sonId: Int)

        /**
         * Takes a nullable String comment id together with an Int fatherId.
         */
        fun likeComment(id: String?, fatherId: Int)

        fun onReportClick()
    }
}
