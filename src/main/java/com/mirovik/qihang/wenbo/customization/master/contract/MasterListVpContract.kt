/*
 * Declares one category page of master works. setConfig reads the page's arguments and queryData
 * runs in a RequestMode. The view sets or appends rows, toggles loading and ends the refresh.
 */
package com.mirovik.qihang.wenbo.customization.master.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 大师定制某一分类下的作品列表
 */
interface MasterListVpContract {

    interface View : BaseView<Presenter> {
        fun setData(list: List<NodeBo<String, Any>>?)

        fun appendData(list: List<NodeBo<String, Any>>?)

        fun setLoading(enabled: Boolean)

        fun onRefreshComplete()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(arguments: Bundle?)

        fun queryData(mode: RequestMode)
    }
}
