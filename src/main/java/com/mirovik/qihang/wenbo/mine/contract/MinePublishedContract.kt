/*
 * Declares the view and presenter of a document list. The presenter is told the list type and
 * queries pages by index and RequestMode. It hands those pages to the view, which replaces or
 * appends them. It also loads brief user info and answers favourite and praise clicks as the
 * adapter's listener.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MinePublishListNo

/**
 * 我发布的、我评论的博文列表
 */
interface MinePublishedContract {

    interface View : BaseView<Presenter> {
        fun replaceDocuments(data: List<NodeBo<String, Any>>?)

        fun clearDocuments()

        fun appendDocuments(data: List<NodeBo<String, Any>>?)

        fun queryPublishList()

        fun onBatchDelete(empty: EmptyNo?)

        /**
         * Both row updates carry the node, its post, an Int flag and the row holder, so one row
         * can be redrawn.
         */
        fun updateFavorite(doc: NodeBo<String, Any>?, bo: MinePublishBo, flag: Int, holder: BaseViewHolder?)

        fun updateLike(doc: NodeBo<String, Any>?, bo: MinePublishBo, flag: Int, holder: BaseViewHolder?)

        fun onUserInfoLoaded(bo: UserInfoBo?)

        /**
         * Takes a nullable flag.
         */
        fun setCanLoadMore(canLoadMore: Boolean?)

        fun finishRefreshing()

        fun finishLoading()

        fun updateTotalCount(data: MinePublishListNo?)
    }

    /**
     * The presenter pages the list on pull and handles the favourite and praise clicks of the
     * list.
     */
    interface Presenter : PullToRefreshListener, ArticleAdapter.OnLikeClickListener, ArticleAdapter.OnPraiseClickListener {
        fun attachView(view: View?)

        fun detachView()

        /**
         * 1: published, 2: commented.
         */
        fun setListType(listType: Int)

        /**
         * Takes the page index and the list type as arguments rather than reading them from
         * presenter state.
         */
        fun queryList(pageIndex: Int, mode: RequestMode, listType: Int)

        fun queryLiteUserInfo()

        /**
         * Loads the next page.
         */
        fun loadData()
    }
}
