/*
 * Contract for the goods review list. The presenter doubles as the pull-to-refresh listener and
 * loads comments for a RequestMode. The view either replaces or appends comments, shows rating
 * statistics with a total, and is told whether more pages exist and when a refresh or a load-more
 * has finished.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.Comment3Bo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsStaBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 商品评价列表
 */
interface EvaluatedContract {

    interface View : BaseView<Presenter> {
        fun showSta(sta: GoodsStaBo, total: Int)

        fun showComments(list: List<Comment3Bo>?)

        fun appendComments(list: List<Comment3Bo>?)

        fun setHasMore(hasMore: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryCommentList(mode: RequestMode)
    }
}
