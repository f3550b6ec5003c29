/*
 * Links one crowd-funding tab, joined or followed, to its presenter. setConfig reads the arguments
 * and returns a String, and showTab then sets the page up. queryJoinList or queryCareList takes a
 * RequestMode and fills the list through setData or addData. Load-more, pull-up and pull-down each
 * have their own toggle, and refresh and load-more finish separately. favoriteCrowdFunding takes
 * an Int flag and a nullable id.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.mine.adapter.CrowFundingAdapter
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 我的众筹：参与的或关注的
 */
interface CrowdFundingListContract {

    interface View : BaseView<Presenter> {
        /**
         * The tab is known, so the list can be set up.
         */
        fun showTab()

        fun setData(goodsList: List<CrowdFundingBo>?)

        fun addData(goodsList: List<CrowdFundingBo>?)

        fun setLoadMoreEnabled(bool: Boolean)

        fun setPullUpEnable(bool: Boolean)

        fun setPullDownEnable(b: Boolean)

        fun finishRefresh()

        fun finishLoadMore()

        /**
         * Hands the row's holder and item back to the view after a follow is cancelled.
         */
        fun onSubjectFavoriteCancel(helper: BaseViewHolder, item: CrowdFundingBo)
    }

    /**
     * The presenter pages the list on pull and handles the row clicks of the adapter.
     */
    interface Presenter : PullToRefreshListener, CrowFundingAdapter.OnCareCancelListener, CrowFundingAdapter.OnCareClickListener,
        CrowFundingAdapter.OnJoinClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(arguments: Bundle?): String?

        fun queryCareList(mode: RequestMode)

        fun queryJoinList(mode: RequestMode)

        fun favoriteCrowdFunding(flag: Int, id: String?)
    }
}
