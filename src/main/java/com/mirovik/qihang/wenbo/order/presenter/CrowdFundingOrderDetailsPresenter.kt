/*
 * Loads one crowdfunding order and pushes it into the details View. parseOrderId must run before
 * queryData, which sends the stored id. The request runs on the IO scheduler, results arrive on
 * the main thread, and they are dropped once the activity is destroyed. The last successful order
 * is kept so that onServiceClick can open a chat with its brand.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.order.contract.CrowdFundingOrderDetailsContract
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderDetailsBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderStatus
import com.mirovik.qihang.wenbo.pojo.bo.OrderStatusType
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingOrderDetailsNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 众筹订单详情
 */
class CrowdFundingOrderDetailsPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), CrowdFundingOrderDetailsContract.Presenter {

    /**
     * This is null between detachView and attachView; every callback uses view?. so a late
     * response changes nothing.
     */
    private var view: CrowdFundingOrderDetailsContract.View? = null
    private var orderId: String? = null
    /**
     * This is set only by a successful query, so until then onServiceClick passes a null brand id.
     */
    private var orderBo: CrowdFundingOrderDetailsBo? = null

    override fun attachView(view: CrowdFundingOrderDetailsContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun parseOrderId(bundle: Bundle?): String? {
        orderId = bundle?.getString("id")
        return orderId
    }

    override fun queryData() {
        netInterface.queryCrowdFundingDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CrowdFundingOrderDetailsNo>() {
                    override fun onSuccess(no: CrowdFundingOrderDetailsNo?) {
                        orderBo = no?.data?.order
                        view?.setAddressInfo(no?.data?.address)
                        view?.setOrderInfo(orderBo)
                        // The goods list holds at most one entry, the order's crowdfunding info,
                        // and is empty rather than null when that info is missing.
                        val goodsList = ArrayList<CrowdFundingBo>()
                        orderBo?.crowdFundingInfo?.let { goodsList.add(it) }
                        view?.setGoodsList(goodsList)
                        // The label depends on the order status: UNPAID shows 应付, while any other
                        // status or a null order shows 实付.
                        if (orderBo?.orderStatus == OrderStatusType.UNPAID.value) {
                            view?.setPayAmountStr("应付：")
                        } else {
                            view?.setPayAmountStr("实付：")
                        }
                        // 众筹结束后显示结果
                        when (orderBo?.crowdFundingInfo?.orderStatus) {
                            // States other than SUCCESS and FAIL, including null, show neither
                            // result.
                            CrowdFundingOrderStatus.SUCCESS.value -> view?.showCrowdFundingSuccess(orderBo)
                            CrowdFundingOrderStatus.FAIL.value -> view?.showCrowdFundingFailure(orderBo)
                        }
                    }

                    // Only that one return code reaches the View; other failures show nothing from
                    // here.
                    override fun onFail(no: CrowdFundingOrderDetailsNo?) {
                        // -10250000: 订单已不存在
                        if (no?.returnCode == -10250000) {
                            view?.showNotInServer(no.returnMessage)
                        }
                    }
                })
    }

    override fun onServiceClick() {
        // brandId is turned into a String before routing to the chat.
        AppRouter.getInstance().openChat(orderBo?.brandId?.toString())
    }
}
