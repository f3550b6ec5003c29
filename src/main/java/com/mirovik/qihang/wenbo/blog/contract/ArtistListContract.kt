/*
 * Splits the artist list screen into a view that only changes widgets and a presenter that owns
 * the config Bundle, paging, search and clicks. The view's widget calls cover filter visibility,
 * the layout manager, new or appended rows, the load-more switch and the end of refresh or
 * load-more. Unlike most contracts in this package, the view does not extend BaseView.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 艺术家列表（非遗传承人、当代艺术家），可带筛选条件；点击打开艺术家主页，客服入口
 */
interface ArtistListContract {

    interface ArtistListContractView {
        fun showFilter(show: Boolean)

        fun setLayoutManager(layoutManager: RecyclerView.LayoutManager)

        /**
         * The row lists passed here are non-null ArrayLists, unlike the nullable lists in the
         * other detail contracts.
         */
        fun setNewData(list: ArrayList<NodeBo<String, Any>>)

        fun addData(list: ArrayList<NodeBo<String, Any>>)

        fun setLoadMoreEnable(enable: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface ArtistListContractPresenter {
        fun attachView(view: ArtistListContractView?)

        fun detachView()

        fun setConfig(config: Bundle?)

        fun getMode(): String?

        fun onRefresh()

        fun loadMore()

        fun queryGoodList()

        fun searchGoodListByText()

        fun queryRecommendGoodsList(mode: RequestMode)

        /**
         * The holder and the view may be null, while the clicked CmsArtistBo never is.
         */
        fun onElementClick(holder: BaseViewHolder?, goods: CmsArtistBo, view: View?)

        fun serviceClick()

        fun scrolled10()

        fun scrolled5()
    }
}
