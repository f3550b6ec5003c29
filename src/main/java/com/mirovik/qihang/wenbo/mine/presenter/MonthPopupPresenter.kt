/*
 * Drives a month picker for a points list. It holds the selected month, shows a 12-cell month grid
 * inside a popup, and reloads the point list from the network whenever the month changes through
 * the grid, the step buttons or popup setup. initWBPopupWindow must run first, because it creates
 * the popup and the adapter; until then setPopMonthAdapterListener and showMonthPop do nothing.
 * Results go to whichever view is attached, and none reach it once detachView clears it.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.adapter.MineWealthPopupMonthAdapter
import com.mirovik.qihang.wenbo.mine.contract.MineWealth2Contract
import com.mirovik.qihang.wenbo.pojo.bo.MounthBo
import com.mirovik.qihang.wenbo.pojo.no.QueryMyPointListNo
import com.mirovik.qihang.wenbo.widget.popupwindow.WBPopupWindow
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MonthPopupPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), MineWealth2Contract.Presenter {

    private var mView: MineWealth2Contract.View? = null

    private var mAdapter: MineWealthPopupMonthAdapter<MounthBo>? = null
    private var mPopupWindow: WBPopupWindow? = null
    private var mPopupContentView: View? = null
    private val mSpanCount: Int = 6
    /**
     * Month number from 1 to 12; the step buttons and the grid's numeric labels keep it in that
     * range.
     */
    private var mMonth: Int
    /**
     * Nothing in this class changes it, so every query sends year 0.
     */
    private var mYear: Int? = 0


    init {
        // Date.month is zero-based
        this.mMonth = TimeUtils.getNowDate().month + 1
    }

    override fun detachView() {
        mView = null
    }

    override fun attachView(view: MineWealth2Contract.View?) {
        mView = view
    }

    override fun initMonthData(view: RecyclerView?) {}

    override fun initPopupRecycler(view: RecyclerView?) {
        if (view == null) {
            return
        }
        val l = ArrayList<MounthBo>()
        for (i in 0..11) {
            val bo = MounthBo()
            bo.mounth = (i + 1).toString()
            l.add(bo)
        }
        mAdapter = MineWealthPopupMonthAdapter(R.layout.recycler_item_popup_month)
        mAdapter?.initMonth(l, mMonth)
        // A span of 6 lays the twelve months out as two rows of six.
        view.layoutManager = GridLayoutManager(context, mSpanCount)
        view.adapter = mAdapter
        // Loads the list for the current month as soon as the grid is built, before any selection.
        queryMyPointList(mYear, mMonth)
    }

    override fun setPopMonthAdapterListener(textV: TextView?) {
        mAdapter?.setOnElementItemClickListener(object : MineWealthPopupMonthAdapter.OnElementItemClickListener {
            override fun onMonthClick(view: View, bo: MounthBo) {
                val monthStr = bo.mounth + context.getString(R.string.month)
                textV?.text = monthStr
                // The grid labels are always numeric, so toInt parses them without error.
                mMonth = bo.mounth.toInt()
                mAdapter?.setNowMonth(mMonth)
                mPopupWindow?.dismiss()
                queryMyPointList(mYear, mMonth)
            }
        })
    }

    override fun queryMyPointList(year: Int?, month: Int?) {
        // A null year or month is sent as Int.MIN_VALUE.
        netInterface.myPointList(year ?: Int.MIN_VALUE, month ?: Int.MIN_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<QueryMyPointListNo> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(no: QueryMyPointListNo) {
                        // The view gets both the inner list, which may be null, and the whole
                        // response.
                        mView?.onMyPointList(no.data?.list)
                        mView?.onMyPointList(no)
                    }

                    override fun onError(e: Throwable) {
                        // Network and parse failures end the stream here, and the view handles
                        // them.
                        mView?.onMyPointListError(e)
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun initWBPopupWindow(activity: BaseActivity?) {
        mPopupWindow = WBPopupWindow(context).setContentView(R.layout.popupwindow_mine_wealth)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(0).setBackgroundAlpha(1.0f)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.c_40000000))

        val recyclerV = activity?.findViewById<RecyclerView>(R.id.month_recycler_popup)
        // Sets a parent view only when the activity's own layout contains a month_recycler_popup.
        if (recyclerV != null) mPopupWindow?.setParentView(recyclerV)
        mPopupWindow?.create()
        mPopupContentView = mPopupWindow?.getContentView()
        // The content view exists only after create() on the line above, so this lookup must come
        // after it.
        val recycler = mPopupContentView?.findViewById<RecyclerView>(R.id.month_recycler_popup)
        initPopupRecycler(recycler as RecyclerView)
    }

    override fun refreshMonth(view: TextView?) {
        val monthText = mMonth.toString() + context.getString(R.string.month)
        view?.text = monthText;
    }

    override fun sumClick(view: TextView?) {
        // Upper bound: at month 12 the press is ignored and no query is sent.
        if (mMonth >= 12) {
            return;
        }
        mMonth++;
        refreshMonth(view)
        mAdapter?.setNowMonth(mMonth)
        queryMyPointList(mYear, mMonth)
    }

    override fun subClick(view: TextView?) {
        // Lower bound: at month 1 the press is ignored, the same way.
        if (mMonth <= 1) {
            return;
        }
        mMonth--;
        refreshMonth(view);
        mAdapter?.setNowMonth(mMonth);
        queryMyPointList(mYear, mMonth)
    }

    override fun showMonthPop(view: android.view.View?) {
        if (view != null) {
            // Shifts the popup 2 pixels right of the anchor, with no vertical offset.
            mPopupWindow?.showAsDropDown(view, 2, 0)
        }
    }

}
