/*
 * Pairs the artist detail view, which takes a nullable list of NodeBo rows, with a presenter that
 * is attached, started with the launch Bundle and asked to query data.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 作者详情
 */
interface ArtistDetailContract {

    interface View : BaseView<Presenter> {
        fun setData(data: ArrayList<NodeBo<String, Any>>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun start(bundle: Bundle?)

        fun queryData()
    }
}
