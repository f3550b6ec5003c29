/*
 * Declares the filter screen for craft artists. The view shows skill tabs, sub-category tags, the
 * pop-up filter list and whether a filter is chosen. The presenter takes each filter value through
 * a String setter, clears them with clearParams and supplies the pop-up's nodes.
 */
package com.mirovik.qihang.wenbo.customization.master.contract

import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 手工定制筛选：技艺分类页签、子分类标签与弹出筛选
 */
interface MasterFilterContract {

    interface View : BaseView<Presenter> {
        fun showArtistStats(bo: CustomManualBo?)

        fun showSkillList(list: ArrayList<DictionaryBo>)

        fun showTagList(tags: ArrayList<Tag>)

        fun showFilterList(list: ArrayList<NodeBo<String, Any>>?)

        fun showFilterChecked(chosen: Boolean?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryData()

        fun queryMultiLevel()

        fun getPopData(): ArrayList<NodeBo<String, Any>>

        fun setTags(position: Int?)

        fun setSkillParent(skill: String)

        fun setSkill(skill: String)

        fun setTitle(title: String)

        fun setCustomizeService(customizeService: String)

        fun setRegion(region: String)

        fun clearParams()

        /**
         * Returns Unit, so any result must reach the view through a view method.
         */
        fun isCheckFilter()

        fun mapClick()

        fun onSearchClick()
    }
}
