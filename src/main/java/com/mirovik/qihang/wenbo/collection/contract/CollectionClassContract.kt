/*
 * The two sides of the collection class page. The presenter is asked for classes by type and hands
 * the resulting list to refreshCollectionClass.
 */
package com.mirovik.qihang.wenbo.collection.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CollectionClassBo

/**
 * 藏品分类详情：请求二级分类，每个分类一个页签
 */
interface CollectionClassContract {

    interface View : BaseView<Presenter> {
        fun refreshCollectionClass(list: ArrayList<CollectionClassBo>)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryData()

        fun requestCollectionClass(type: String)
    }
}
