/*
 * Shows one shipment's tracking: a header with the carrier logo, company, tracking number and
 * status, plus a timeline list of trace entries. The activity is the passive view of a
 * LogisticsTraceContract presenter. It creates and attaches the presenter, hands it the launch
 * bundle and asks it to query. The presenter then calls back into setLogisticsHeaderInfo,
 * setLogisticsInfo and showEmpty or showContent. Copying the tracking number is also left to the
 * presenter, and detachView releases it.
 */
package com.mirovik.qihang.wenbo.message.ui.activity

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.message.adapter.LogisticsTraceTimelineAdapter
import com.mirovik.qihang.wenbo.message.contract.LogisticsTraceContract
import com.mirovik.qihang.wenbo.message.presenter.LogisticsTracePresenter
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsBo
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsStatusType
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsTraceBo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import kotlinx.android.synthetic.main.activity_logistics_trace.*

class LogisticsTraceActivity : BaseAppCompatActivity(), LogisticsTraceContract.View {


    private var presenter: LogisticsTraceContract.Presenter? = null
    private var adapter: LogisticsTraceTimelineAdapter? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_logistics_trace
    }

    override fun initPresenter() {
        presenter = LogisticsTracePresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        (titleBar?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The presenter gets the launch bundle here, while the query itself is started separately
        // from queryDataWhenCreate.
        presenter?.setConfig(getBundle())

        adapter = LogisticsTraceTimelineAdapter(R.layout.recycler_item_logistics_trace_time_line)
        recycler?.adapter = adapter
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun queryDataWhenCreate() {
        presenter?.queryLogistics()
    }

    override fun setEventAfterInit() {
        tvFinish?.setOnClickListener {
            //复制运单号
            presenter?.copyNumber()
        }
    }

    override fun setLogisticsInfo(logisticsTrace: List<LogisticsTraceBo>?) {
        // A null or empty list returns without touching the adapter, so any rows already shown
        // stay. Switching to the empty state is left to showEmpty.
        if (logisticsTrace != null && logisticsTrace.size > 0) {
            adapter?.setNewData(logisticsTrace)
        }
    }

    override fun showEmpty() {
        // The empty layout and the content container are toggled as a pair, so exactly one of them
        // is visible after either call.
        include?.visibility = View.VISIBLE
        llContent?.visibility = View.GONE
    }

    override fun showContent() {
        llContent?.visibility = View.VISIBLE
        include?.visibility = View.GONE
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun setLogisticsHeaderInfo(logisticsBo: LogisticsBo?) {

        ContextCompat.getDrawable(this, R.drawable.logistics_def)
        var picDrawable: Drawable? = null
        // Carrier codes 1 through 10 each pick their own logo. A null or any other code falls back
        // to logistics_def; for example, a type of 11 shows the default image.
        when (logisticsBo?.logisticsType) {

            1 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_sf)
            }
            2 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_yt)
            }
            3 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_zt)
            }
            4 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_st)
            }
            5 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_yd)
            }
            6 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_ems)
            }
            7 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_post)
            }
            8 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_tt)
            }
            9 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_bsht)
            }
            10 -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_jd)
            }
            else -> {
                picDrawable = ContextCompat.getDrawable(this, R.drawable.logistics_def)
            }
        }
        loadImage(ivItem, picDrawable)
        // A null name or tracking number becomes an empty string, so the label prefix is still
        // shown.
        tvCompany?.text = "物流公司：${logisticsBo?.logisticsName ?: ""}"

        tvOrderNumber?.text = "物流单号：${logisticsBo?.expressNo ?: ""}"

        // A missing status is treated as value 2 before the name lookup, so even a null header
        // produces a status label.
        tvStatus?.text = "物流状态：${LogisticsStatusType.getNameByValue(logisticsBo?.status ?: 2)}"

        // The timeline adapter receives the same header object that filled the fields above.
        adapter?.setLogisticsBo(logisticsBo)


    }

    private fun loadImage(view: ImageView?, imageData: Any?) {
        // Does nothing when the view is null. Because load takes Any, a Drawable or any other
        // source Glide accepts can be passed.
        view?.let {
            GlideHelper.getRequestManager(this).load(imageData).into(it)
        }
    }

}
