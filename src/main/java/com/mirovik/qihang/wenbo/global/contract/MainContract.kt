/*
 * The view gets the filter list, version details with their text, a collection count, a tab switch
 * and a message dot. The presenter counts collections for filters, loads filters and complaint
 * types, checks the version and downloads an APK.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterTitleBo

/**
 * 首页：底部标签页、藏品筛选抽屉与版本检查
 */
interface MainContract {

    interface View : BaseView<Presenter> {
        fun setFilterList(list: List<FilterTitleBo>)

        fun showAppVersion(bo: AppVersionBo?, content: String)

        fun setCollectionCount(count: Int)

        fun openBlog()

        fun switchTab(position: Int)

        fun showMessagePoint()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        /**
         * The count query takes the same FilterTitleBo type that the view receives in
         * setFilterList.
         */
        fun queryCollectionCount(filters: List<FilterTitleBo>)

        fun getFilter()

        fun preloadComplaintType()

        fun checkVersion()

        fun downloadApk(url: String?)

        fun closeView()
    }
}
