/*
 * The two sides of the brand page. The presenter loads the brand and pages through its goods and
 * crowdfunding lists. The view draws the brand, its rich content, the list rows and the collected
 * state, and closes refresh or load-more on request.
 */
package com.mirovik.qihang.wenbo.brand.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog

/**
 * 品牌页：品牌信息与图文介绍（展开收起），商品与众筹两个列表，收藏、分享、客服
 */
interface BrandDetailsContract {

    interface View : BaseView<Presenter> {
        fun showBrand(brand: BrandBo?)

        fun showRichContent(contentList: ArrayList<GoodsContentBo>?)

        fun hideRichContent()

        fun showNotInServer(msg: String?)

        fun setCatalogIndicator(indicator: Int)

        /**
         * setData replaces the list and addData appends a page. Either may receive null.
         */
        fun setData(list: List<NodeBo<String, Any>>?)

        fun addData(list: List<NodeBo<String, Any>>?)

        fun setCollection()

        fun setUnCollection()

        fun canLoadMore(canLoadMore: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    /**
     * The presenter extends PullToRefreshListener, so it can be given directly to a refresh layout
     * as its listener.
     */
    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun queryData(brandId: Int?)

        fun queryGoodList(mode: RequestMode, brandId: Int?)

        fun queryCrowdFundingList(mode: RequestMode, brandId: Int?)

        /**
         * The argument is the current expanded state. Depending on it, the view is answered
         * through showRichContent or hideRichContent.
         */
        fun ivExpandClick(isExpend: Boolean)

        fun favoriteBrand()

        /**
         * An overload that takes an explicit id and flag alongside the no-argument favoriteBrand.
         */
        fun favoriteBrand(id: String, flag: Int)

        fun onServiceClick()

        /**
         * Returns a share builder that may be null. The caller shows it.
         */
        fun share(): ShareActivityDialog.Builder?
    }
}
