/*
 * Defines the view and presenter pair for the creation list: the presenter fetches creation pages
 * or one album's creations and pushes rows, paging state and load completion to the view.
 */
package com.mirovik.qihang.wenbo.crowdfunding.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 造物列表：全部造物分页列表，或某一专辑中的造物
 */
interface AlbumContract {

    interface View : BaseView<Presenter> {
        /**
         * replace true swaps the shown rows; false appends them.
         */
        fun setList(list: ArrayList<NodeBo<String, Any>>?, replace: Boolean)

        fun canLoadMore(canLoadMore: Boolean)

        fun finishLoading()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryList(mode: RequestMode)
    }
}
