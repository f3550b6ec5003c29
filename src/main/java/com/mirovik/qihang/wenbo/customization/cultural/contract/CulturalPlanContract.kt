/*
 * Only ties the plan options view to a presenter; it has no data methods beyond attach and detach.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 定制方案选项：预算、数量与交付日期只在页面内选择，提交后打开方案列表
 */
interface CulturalPlanContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()
    }
}
