/*
 * Contract of the heritage artwork detail page. The presenter loads data by RequestMode and a
 * nullable id. It declares onRefresh and onLoadMore itself, because this Presenter does not extend
 * PullToRefreshListener, and also handles expand, item, collection and onRightOneClick clicks. The
 * View shows the info with its GoodsContentBo list and shows or hides the rich content. It also
 * moves the catalog indicator, replaces or appends NodeBo data, switches the collected state,
 * opens a report dialog by id and source type, and shows the showNotInServer hint.
 */
package com.mirovik.qihang.wenbo.blog.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CustomArtworkBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 非遗作品详情：封面、可展开的图文介绍与传承人目录；收藏（需登录）、分享
 */
interface RelicDetailContract {

    interface View : BaseView<Presenter> {
        fun showInfo(customArtworkBo: CustomArtworkBo?, goodsContentBoList: ArrayList<GoodsContentBo>?)

        fun showRichContent(contentList: ArrayList<GoodsContentBo>?)

        fun hideRichContent()

        fun setCatalogIndicator(currentPos: Int)

        fun setData(data: List<NodeBo<String, Any>>?)

        fun addData(data: List<NodeBo<String, Any>>?)

        fun canLoadMore(can: Boolean)

        fun refreshFinish()

        fun loadFinish()

        fun setCollection()

        fun setUnCollection()

        fun showReportDialog(id: Int, sourceType: Int)

        fun showNotInServer(hint: String?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun loadData(mode: RequestMode, id: Int?)

        fun onRefresh()

        fun onLoadMore()

        fun onExpandClick(isExpend: Boolean)

        fun onItemClick()

        fun onCollectionClick()

        fun onRightOneClick()
    }
}
