/*
 * Pairs the customization home view with a presenter whose queryData result reaches the view as
 * one count bean through refreshCount.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.no.CulturalCountNo

/**
 * 定制首页：三个入口的参与人数、标签与图片
 */
interface CulturalContract {

    interface View : BaseView<Presenter> {
        fun refreshCount(bean: CulturalCountNo.DataBean)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryData()
    }
}
