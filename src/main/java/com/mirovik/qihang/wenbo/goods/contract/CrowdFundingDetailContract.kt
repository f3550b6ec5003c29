/*
 * Pairs the crowdfunding project detail screen with its presenter. The presenter fetches a project
 * and its progress records by id, then pushes the project object and ready-built node lists to the
 * view. The view has separate methods for the list body: one that sets it, plus ones that add
 * header, content, footer and progress sections. The view also shows the banner, prepares and
 * opens the spec picker, toggles the collection state, shows a message dot count, and reports a
 * withdrawn project with the server's message.
 */
package com.mirovik.qihang.wenbo.goods.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.share.ShareDialog

/**
 * 众筹项目详情
 */
interface CrowdFundingDetailContract {

    interface View : BaseView<Presenter> {
        fun showData(nodes: ArrayList<NodeBo<String, Any>>?)

        fun addContent(nodes: ArrayList<NodeBo<String, Any>>?)

        fun addHeader(nodes: ArrayList<NodeBo<String, Any>>?)

        fun addFooter(nodes: ArrayList<NodeBo<String, Any>>?)

        fun addProgress(nodes: ArrayList<NodeBo<String, Any>>?)

        fun showDetail(crowdFundingDetail: CrowdFundingBo?)

        fun showBanner(info: CrowdFundingBo?)

        fun initPickDialog(detail: CrowdFundingBo?)

        fun showGoodsPick()

        fun setCollection()

        fun setUnCollection()

        fun showMessagePointVisible(count: Int)

        fun showNotInServer(msg: String?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryDetail(id: String?)

        fun queryContents(id: String?)

        fun onBuyClick()

        fun onFavoriteClick()

        fun onServiceClick()

        fun onBannerClick(position: Int)

        fun onViewDisappear()

        fun getShareInfo(): ShareDialog.ShareBuilder?
    }
}
