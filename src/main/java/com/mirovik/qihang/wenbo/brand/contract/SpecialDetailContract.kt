/*
 * The two sides of a series special's detail page. The presenter loads the special by id and pages
 * its goods. The view shows the detail, shows or hides the rich content, and ends refresh and
 * load-more.
 */
package com.mirovik.qihang.wenbo.brand.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog

/**
 * 系列专题详情：专题信息与图文介绍（展开收起），商品列表，分享
 */
interface SpecialDetailContract {

    interface View : BaseView<Presenter> {
        fun showDetail(bo: SpecialBo?)

        fun showRichContent(richContentList: ArrayList<GoodsContentBo>?)

        fun hideRichContent()

        fun setData(list: List<NodeBo<String, Any>>?)

        fun addData(list: List<NodeBo<String, Any>>?)

        fun canLoadMore(canLoad: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    /**
     * The presenter extends PullToRefreshListener, so it can be passed directly to the page's
     * refresh layout.
     */
    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        /**
         * The special's id is a String here, unlike the Int brand id in BrandDetailsContract.
         */
        fun queryData(id: String?)

        fun queryGoodList(mode: RequestMode, id: String?)

        fun ivExpandClick(isExpend: Boolean)

        /**
         * Returns a share builder that may be null.
         */
        fun onShareClick(): ShareActivityDialog.Builder?
    }
}
