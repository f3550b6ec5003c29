/*
 * View side paired with GoodsClassifyContract. It renders the goods with its classify nodes,
 * comment counts, and comment lists that are replaced, appended or cleared. It also ends refresh
 * and load-more, switches load-more on or off, and shows the favorited or unfavorited state, the
 * latter given the goods.
 */
package com.mirovik.qihang.wenbo.goods.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 专题/单品文章详情的页面
 */
interface GoodsClassifyView : BaseView<GoodsClassifyContract> {
    fun showGoodsClassify(goods: GoodsClassifyBo?, classifyList: ArrayList<NodeBo<String, Any>>?)

    fun showCommentCount(countList: ArrayList<NodeBo<String, Any>>?)

    fun showComments(commentList: ArrayList<NodeBo<String, Any>>?)

    fun appendComments(commentList: ArrayList<NodeBo<String, Any>>?)

    fun clearComments()

    fun setLoadMoreEnabled(enabled: Boolean)

    fun finishRefresh()

    fun finishLoadMore()

    fun showFavorited()

    fun showUnfavorited(goods: GoodsClassifyBo?)
}
