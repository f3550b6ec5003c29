/*
 * Contract between the logistics tracking screen and its presenter. The view shows a LogisticsBo
 * header and a trace list, or switches between its empty and content states. The presenter takes
 * the screen's Bundle through setConfig, which returns a String, and then runs queryLogistics and
 * copyNumber.
 */
package com.mirovik.qihang.wenbo.message.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsBo
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsTraceBo

/**
 * 物流跟踪：物流公司、运单号、状态与轨迹
 */
interface LogisticsTraceContract {

    interface View : BaseView<Presenter> {
        fun setLogisticsHeaderInfo(logisticsBo: LogisticsBo?)

        fun setLogisticsInfo(logisticsTrace: List<LogisticsTraceBo>?)

        fun showEmpty()

        fun showContent()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?): String

        fun queryLogistics()

        fun copyNumber()
    }
}
