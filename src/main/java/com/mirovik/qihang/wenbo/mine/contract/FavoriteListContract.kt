/*
 * Links one favourites tab, goods or subjects, to its presenter. setConfig reads the arguments and
 * returns a String, and showGoodsTab or showSubjectTab then sets the page up. Each kind has its
 * own query and fills its list through set… or add…List. Rows are NodeBo nodes, and the tap and
 * cancel handlers receive the holder, the item and its node. favoriteGoods or favoriteProductNews
 * sends the change with an Int flag. onGoodsFavoriteChanged or onSubjectFavoriteChanged hands the
 * node back to the view.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

/**
 * 收藏列表：商品或专题
 */
interface FavoriteListContract {

    interface View : BaseView<Presenter> {
        fun showGoodsTab()

        fun showSubjectTab()

        fun setEnableLoadMore(enable: Boolean)

        /**
         * The list rows use nullable type arguments, while the per-row calls take NodeBo<String,
         * Any>.
         */
        fun setGoodsList(list: List<NodeBo<String?, Any?>>?)

        fun addGoodsList(list: List<NodeBo<String?, Any?>>?)

        fun setSubjectList(list: List<NodeBo<String?, Any?>>?)

        fun addSubjectList(list: List<NodeBo<String?, Any?>>?)

        fun finishRefresh()

        fun finishLoadMore()

        fun onGoodsFavoriteChanged(item: NodeBo<String, Any>)

        fun onSubjectFavoriteChanged(item: NodeBo<String, Any>)
    }

    /**
     * The presenter pages the list on pull.
     */
    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun queryGoodsFavoriteList(mode: RequestMode)

        fun querySubjectFavoriteList(mode: RequestMode)

        /**
         * Returns a nullable UserInfoBo, so callers must allow for null.
         */
        fun getUserInfo(): UserInfoBo?

        fun setConfig(arguments: Bundle?): String?

        fun goodsClick(helper: BaseViewHolder, item: GoodsBo?, nodeBo: NodeBo<String, Any>)

        fun goodsFavoriteCancel(helper: BaseViewHolder, item: GoodsBo?, nodeBo: NodeBo<String, Any>)

        fun subjectClick(helper: BaseViewHolder, item: GoodsClassifyBo, nodeBo: NodeBo<String, Any>)

        fun subjectFavoriteCancel(helper: BaseViewHolder, item: GoodsClassifyBo, nodeBo: NodeBo<String, Any>)

        fun favoriteGoods(item: NodeBo<String, Any>, flag: Int)

        fun favoriteProductNews(item: NodeBo<String, Any>, flag: Int)
    }
}
