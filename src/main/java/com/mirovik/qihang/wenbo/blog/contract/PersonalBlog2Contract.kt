/*
 * Contract of the contemporary artist page. After a Bundle configures it, the presenter queries
 * the page data and, separately, the article list by RequestMode, and offers sharing. Everything
 * reaches the View as NodeBo<String, Any> lists: a header list, the body, and an article list it
 * can replace or extend. The View also gets success and completion signals, the load-more switch
 * and refresh and load-more endings.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 当代艺术家主页：艺术家信息、作品与资讯列表，分享
 */
interface PersonalBlog2Contract {

    interface View : BaseView<Presenter> {
        fun setHeaderList(list: List<NodeBo<String, Any>>?)

        fun setData(list: List<NodeBo<String, Any>>?)

        fun setArticleList(list: List<NodeBo<String, Any>>?)

        fun addArticleList(list: List<NodeBo<String, Any>>?)

        fun setLoadMoreEnable(enable: Boolean)

        fun onQuerySuccess()

        fun onQueryComplete()

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData(mode: RequestMode)

        fun queryArticle(mode: RequestMode)

        fun share()
    }
}
