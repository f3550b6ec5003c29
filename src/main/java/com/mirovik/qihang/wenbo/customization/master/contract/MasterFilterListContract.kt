/*
 * Declares the filtered artist list. setConfig takes the launch bundle and queryData runs in a
 * given RequestMode. The view replaces or appends rows, toggles pull-to-refresh and ends each
 * spinner.
 */
package com.mirovik.qihang.wenbo.customization.master.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 筛选后的手艺人列表，随筛选条件刷新
 */
interface MasterFilterListContract {

    interface View2 : BaseView<Presenter> {
        fun setData(list: List<NodeBo<String, Any>>?)

        fun addData(list: List<NodeBo<String, Any>>?)

        fun setRefreshEnabled(enabled: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter {
        fun attachView(view: View2?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun onRefresh()

        fun refreshList()

        fun loadMore()

        fun queryData(mode: RequestMode)
    }
}
