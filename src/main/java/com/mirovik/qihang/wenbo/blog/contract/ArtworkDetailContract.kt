/*
 * The artwork detail presenter, started with the launch Bundle, pushes the whole list of detail
 * rows to its BaseView in a single setDetails call.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 作品详情：封面、上链信息、图片与视频
 */
interface ArtworkDetailContract {

    interface View : BaseView<Presenter> {
        fun setDetails(list: ArrayList<NodeBo<String, Any>>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun start(bundle: Bundle?)

        fun queryData()
    }
}
