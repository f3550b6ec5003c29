/*
 * Contract for the art auction list. The presenter doubles as the pull-to-refresh listener, reads
 * its options from a bundle and queries pages by RequestMode. The view replaces the list with a
 * nullable first page, appends a non-null later page, and learns whether more pages exist.
 * Separate calls end the refresh and load-more states, and onShareClick supplies a share dialog
 * builder.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog

/**
 * 艺术拍品列表
 */
interface GoodsAuctionListContract {

    interface View : BaseView<Presenter> {
        fun setAuctionList(list: ArrayList<GoodsAuctionBo>?)

        fun addAuctionList(list: ArrayList<GoodsAuctionBo>)

        fun setHasMore(hasMore: Boolean)

        fun hideRefresh()

        fun hideLoadMore()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData(mode: RequestMode)

        fun onShareClick(): ShareActivityDialog.Builder?
    }
}
