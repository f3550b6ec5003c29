/*
 * setExtraData must supply the request before queryData loads its messages. onItemClick takes no
 * arguments, so every message leads to the same request.
 */
package com.mirovik.qihang.wenbo.customization.manual.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 定制问答：一条定制需求下客服的留言，按时间分组
 */
interface QuestionCustomContract {

    interface View : BaseView<Presenter> {
        fun setData(data: List<NodeBo<String, Any>>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setExtraData(bundle: Bundle?)

        fun queryData()

        fun onItemClick()
    }
}
