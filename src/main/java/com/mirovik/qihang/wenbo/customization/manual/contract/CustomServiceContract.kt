/*
 * Declares the paged list of the user's customization requests. The presenter doubles as the
 * pull-to-refresh listener. The view takes a first page through setData and later pages through
 * addData, then ends the matching spinner.
 */
package com.mirovik.qihang.wenbo.customization.manual.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo

/**
 * 我的定制咨询列表
 */
interface CustomServiceContract {

    interface View2 : BaseView<Presenter> {
        fun setData(data: List<NodeBo<String, Any>>?)

        fun addData(data: List<NodeBo<String, Any>>?)

        fun canLoadMore(canLoad: Boolean)

        fun refreshFinish()

        fun loadFinish()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View2?)

        fun detachView()

        fun loadData()

        fun onItemClick(bean: UserCustomizationBo?)
    }
}
