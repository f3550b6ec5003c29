/*
 * Shows articles as NodeBo<String, Any> rows rather than raw Article2Bo. updateLikeStatus and
 * updatePraiseStatus take the article, its new status, the row and its nullable BaseViewHolder,
 * which is enough to change one row without resetting the list.
 */
package com.mirovik.qihang.wenbo.search.contract.articlesearch

import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 文章搜索结果页
 */
interface ArticleSearchContractView : BaseView<ArticleSearchContractPresenter> {
    fun setNewData(list: List<NodeBo<String, Any>>)

    fun addData(list: List<NodeBo<String, Any>>)

    fun onArticle2SmartAlert(list: List<NodeBo<String, Any>>)

    fun setEmptyView()

    fun setPullDownEnable(enable: Boolean)

    fun setPullUpEnable(enable: Boolean)

    fun setEnableLoadMore(enable: Boolean)

    fun finishRefresh()

    fun finishLoadMore()

    fun updateLikeStatus(bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?)

    fun updatePraiseStatus(bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?)
}
