/*
 * Declares the artist map by region. The presenter takes either a region string or a RegionBo to
 * filter by and supplies the pop-up nodes. The view shows the filter text, a nullable id through
 * setivFg, and the pop-up.
 */
package com.mirovik.qihang.wenbo.customization.master.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RegionBo

/**
 * 按地区查看手艺人：地区筛选与分布图
 */
interface MasterMapListContract {

    interface View2 : BaseView<Presenter> {
        fun setFilterText(filterText: String?)

        fun setivFg(id: Int?)

        fun showTipPopData(list: ArrayList<NodeBo<String, Any>>?)

        fun dismissPop()
    }

    interface Presenter {
        fun attachView(view: View2?)

        fun detachView()

        fun refresh()

        fun getPopData(): List<NodeBo<String, Any>>?

        fun setRegion(region: String)

        fun filterByRegion(bean: RegionBo)
    }
}
