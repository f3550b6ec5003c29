/*
 * Declares the two sides of the collection guide screen: the presenter attaches and detaches a
 * view, queries the data and can retry, while the view receives the carousel, title, category,
 * divider and source lists as node lists.
 */
package com.mirovik.qihang.wenbo.collection.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 藏品导览：轮播、分类与博物馆来源
 */
interface CollectionGuideContract {

    interface View : BaseView<Presenter> {
        fun setCarouselList(carouselList: ArrayList<BannerBo>?, dataList: ArrayList<NodeBo<String, Any>>?)

        fun setTitle(titles: ArrayList<NodeBo<String, Any>>?)

        fun setCategoryList(categoryList: ArrayList<NodeBo<String, Any>>?)

        fun setDivider(divider: ArrayList<NodeBo<String, Any>>?)

        fun setSourceList(sourceList: ArrayList<NodeBo<String, Any>>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryData()

        fun retry()
    }
}
