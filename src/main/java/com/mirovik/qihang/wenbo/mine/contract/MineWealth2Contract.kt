/*
 * Declares the growth-value page's view and presenter. The presenter sets up the month lists and
 * the popup, then queries points for a year and month. The view receives either a list of
 * key-value items, the raw query result, or an error.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo
import com.mirovik.qihang.wenbo.pojo.no.QueryMyPointListNo

/**
 * 成长值：按月的积分明细
 */
interface MineWealth2Contract {

    interface View : BaseView<Presenter> {
        /**
         * Two overloads share this name: one takes a processed item list, the other the raw
         * result.
         */
        fun onMyPointList(keyIntValueItemBos: List<KeyIntValueItemBo>?)

        fun onMyPointList(queryMyPointListNo: QueryMyPointListNo?)

        fun onMyPointListError(throwable: Throwable)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun initMonthData(view: RecyclerView?)

        fun initPopupRecycler(view: RecyclerView?)

        fun setPopMonthAdapterListener(textV: TextView?)

        /**
         * Both year and month are nullable.
         */
        fun queryMyPointList(year: Int?, month: Int?)

        fun initWBPopupWindow(activity: BaseActivity?)

        fun refreshMonth(view: TextView?)

        fun sumClick(view: TextView?)

        fun subClick(view: TextView?)

        fun showMonthPop(view: android.view.View?)
    }
}
