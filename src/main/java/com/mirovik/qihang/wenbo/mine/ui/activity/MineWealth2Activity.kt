/*
 * Shows the user's point total and a month-by-month list, with a presenter doing the queries.
 * initPresenter creates and attaches a MonthPopupPresenter. initialize then builds the list
 * adapter, sets up the month popup and refreshes the month shown in tvMonth. setEventAfterInit
 * routes clicks on the month label and its two arrows to the presenter. The presenter reports back
 * through the two onMyPointList overloads: one fills the list, the other the total.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.adapter.MineWealthMonthAdapter
import com.mirovik.qihang.wenbo.mine.contract.MineWealth2Contract
import com.mirovik.qihang.wenbo.mine.presenter.MonthPopupPresenter
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo
import com.mirovik.qihang.wenbo.pojo.no.QueryMyPointListNo
import com.mirovik.qihang.wenbo.widget.divider.LinearDividerDecoration
import kotlinx.android.synthetic.main.activity_mine_wealth2.*

class MineWealth2Activity : BaseAppCompatActivity(), MineWealth2Contract.View {
    private var presenter: MineWealth2Contract.Presenter? = null
    private var monthAdapter: MineWealthMonthAdapter<KeyIntValueItemBo>? = null
    // Left inset given to the list's divider decoration in initMonthData.
    private val dividerPaddingLeft = 19
    override fun getLayoutID(): Int {
        return R.layout.activity_mine_wealth2
    }

    override fun initPresenter() {
        presenter = MonthPopupPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Must come first: setEmptyView below uses the adapter that initMonthData creates.
        initMonthData()
        // The month popup holds the month list that setEventAfterInit wires up, and its set-up
        // queries the current month.
        presenter?.initWBPopupWindow(this)

        presenter?.attachView(this)
        presenter?.refreshMonth(tvMonth)
        monthAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        // The popup is anchored to rlTop rather than to the label itself.
        tvMonth?.setOnClickListener {
            presenter?.showMonthPop(rlTop)
        }
        presenter?.setPopMonthAdapterListener(tvMonth)
        // Both arrows hand the month label to the presenter, which works from it.
        ivSub?.setOnClickListener { presenter?.subClick(tvMonth) }
        ivSum?.setOnClickListener { presenter?.sumClick(tvMonth) }
        tvRule?.setOnClickListener(RuleClickListener)
    }


    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }


    // The list is reset to an empty list first, then the presenter's items are set.
    override fun onMyPointList(keyIntValueItemBos: List<KeyIntValueItemBo>?) {
        monthAdapter?.run {
            this.setNewData(arrayListOf())
            this.setNewData(keyIntValueItemBos)
        }

    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun onMyPointList(queryMyPointListNo: QueryMyPointListNo?) {
        // If either the response or its data is null, the value is left blank
        // instead of showing a number.
        tvWealthValue?.text = queryMyPointListNo?.data?.totalPoint?.toString() ?: ""
    }

    // Errors are ignored, so the total and the list keep what they last showed.
    override fun onMyPointListError(throwable: Throwable) {
    }


    private fun initMonthData() {
        monthAdapter = MineWealthMonthAdapter(R.layout.recycler_item_wealth_month)

        recycler.addItemDecoration(LinearDividerDecoration(this, R.drawable.divider_eeeeee_min, dividerPaddingLeft, 1))
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = monthAdapter
    }

    // A single shared listener that holds no reference to the activity and opens the rules page in
    // the common web view.
    private object RuleClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            AppRouter.getInstance().openCommonWebView(JsCallData(WebUrls.integralRulesUrl))
        }
    }


}
