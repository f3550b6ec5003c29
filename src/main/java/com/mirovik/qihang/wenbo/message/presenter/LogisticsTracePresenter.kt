/*
 * Presenter for a logistics trace screen. setConfig reads the order id from the bundle's "data"
 * key, and queryLogistics fetches that order's logistics on an IO thread, delivers the result on
 * the main thread and stops at the activity's DESTROY event. A successful response either shows
 * the empty state or fills the header and a date-sorted trace list, and caches the logistics so
 * copyNumber can copy its express number. attachView registers with EventBus and detachView
 * unregisters it. setConfig must run before queryLogistics, or the query is sent with an empty id.
 */
package com.mirovik.qihang.wenbo.message.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.message.contract.LogisticsTraceContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsBo
import com.mirovik.qihang.wenbo.pojo.dbo.LogisticsTraceDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.LogisticsNo
import com.mirovik.qihang.wenbo.util.ClipboardUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LogisticsTracePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), LogisticsTraceContract.Presenter {

    // 订单id
    private var orderId: String = ""
    /**
     * Set to null by detachView, so responses that arrive after detaching reach no view.
     */
    private var view: LogisticsTraceContract.View? = null
    private var logisticsTraceDbo: LogisticsTraceDbo
    /**
     * Handle returned by EventBus.register and passed back to unregister on detach.
     */
    private var gpolloBinder: GpolloBinder? = null
    /**
     * Set only by a successful, non-empty response; until then copyNumber does nothing.
     */
    private var logisticsBo: LogisticsBo? = null

    init {
        logisticsTraceDbo = LogisticsTraceDbo.getInstance()
    }


    override fun detachView() {
        view = null
        EventBus.unregister(gpolloBinder)
    }

    override fun attachView(view: LogisticsTraceContract.View?) {
        this.view = view
        gpolloBinder = EventBus.register(this)
    }

    override fun queryLogistics() {
        netInterface.queryLogistics(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {

                override fun onFail(baseNo: BaseNo?) {
                    showFailure(baseNo as LogisticsNo?)
                }

                override fun onSuccess(baseNo: BaseNo?) {
                    showLogistics(baseNo as LogisticsNo?)
                }

                fun showFailure(logisticsNo: LogisticsNo?) {
                }

                fun showLogistics(logisticsNo: LogisticsNo?) {
                    // When logistics is null the size falls back to 0, so the empty state shows
                    // exactly when logistics is null; a non-null logistics with an empty trace
                    // list still takes the content branch.
                    if (logisticsNo?.data?.logistics == null && (logisticsNo?.data?.logistics?.logisticsTracesList?.size ?: 0) <= 0) {
                        if (view != null)
                            view?.showEmpty()

                    } else {
                        view?.showContent()
                        logisticsBo = logisticsNo?.data?.logistics
                        view?.setLogisticsHeaderInfo(logisticsNo?.data?.logistics)
                        if (view != null)
                            view?.setLogisticsInfo(logisticsTraceDbo.sortByDate(logisticsNo?.data?.logistics?.logisticsTracesList))
                    }
                }

            })
    }


    override fun copyNumber() {
        val expressNo: String? = logisticsBo?.expressNo
        // A null or empty number copies nothing and shows no toast.
        if (checkNull(expressNo)) return
        ClipboardUtils.setClipText(expressNo)
        ToastUtils.showLong("已复制到剪贴板")
    }

    private fun checkNull(str: String?): Boolean {
        return str == null || str.isEmpty()
    }



    override fun setConfig(bundle: Bundle?): String {
        if (bundle != null) {
            // A missing key gives "" rather than null.
            orderId = bundle.getString("data") ?: ""
        }
        return orderId ?: ""
    }

}
