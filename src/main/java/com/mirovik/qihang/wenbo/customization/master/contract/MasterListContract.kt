/*
 * Declares the master customization page. The view shows a banner of masters, per-category tag
 * banners and category tabs. The presenter loads these and serves the banner data back by
 * position.
 */
package com.mirovik.qihang.wenbo.customization.master.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 大师定制：大师轮播与作品分类
 */
interface MasterListContract {

    interface View : BaseView<Presenter> {
        fun setBannerData(bos: List<MasterBo>)

        fun setTagBannerData(bannerBos: List<NodeBo<String, Any>>)

        fun setTabs(tabs: List<DictionaryBo>)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryData()

        fun getMasterCustomizationList()

        fun getCategoryList()

        /**
         * Nullable, unlike the list that getTagBannerByPosition returns.
         */
        fun getMasterBanners(): List<MasterBo>?

        fun getTagBannerByPosition(position: Int): ArrayList<NodeBo<String, Any>>

        fun serviceClick()
    }
}
