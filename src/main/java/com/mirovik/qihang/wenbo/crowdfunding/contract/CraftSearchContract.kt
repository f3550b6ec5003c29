/*
 * Pairs the goods list view with its presenter: the presenter reads its tab config from a Bundle,
 * fetches pages, and reports the rows, whether more pages may exist and when loading ends.
 */
package com.mirovik.qihang.wenbo.crowdfunding.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 商品列表页签：按分类（推荐、众筹或商品分类）或搜索词分页列出商品
 */
interface CraftSearchContract {

    interface View : BaseView<Presenter> {
        fun setList(list: ArrayList<NodeBo<String, Any>>?, replace: Boolean)

        fun canLoadMore(canLoadMore: Boolean)

        fun finishLoading()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        /**
         * The fragment reads this after setConfig to choose its layout.
         */
        fun isCrowdFunding(): Boolean

        fun queryList(mode: RequestMode)
    }
}
