/*
 * Collects a reason and a description for an exchange request, submits it, and then opens the
 * after-sales progress screen. setConfig reads the order id, the order detail id, the exchange
 * type and the product name from the Bundle. getReasonList loads the reason options from
 * AppConfigManager, and setReason and setDescription store the user's choices. submit checks the
 * reason, builds its code, and picks the crowdfunding or regular endpoint from the order id.
 * Network work runs on IO, callbacks run on the main thread, and the subscription ends when the
 * activity is destroyed.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.order.contract.ExchangeContract
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryTypeBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderType
import com.mirovik.qihang.wenbo.pojo.bo.RefundExchangeType
import com.mirovik.qihang.wenbo.pojo.bo.RefundReasonType
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 换货申请：商品订单与众筹订单走不同接口，提交后进入售后进度
 */
class ExchangePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), ExchangeContract.Presenter {

    private var view: ExchangeContract.View? = null
    /**
     * These ids are non-null with a default, so a missing Bundle key or a null Bundle never yields
     * null here.
     */
    private var orderId: String = ""
    private var orderDetailId: String = ""
    /**
     * This value is only forwarded to the progress screen after a successful submit and does not
     * change which request is sent.
     */
    private var refundExchangeType: Int = RefundExchangeType.EXCHANGE.value
    private var reason: DictionaryBo? = null
    private var description: String? = null

    override fun attachView(view: ExchangeContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun setConfig(bundle: Bundle?) {
        orderId = bundle?.getString("id") ?: ""
        orderDetailId = bundle?.getString("data") ?: ""
        // getInt already returns the default for a missing key; the elvis covers a null bundle.
        refundExchangeType = bundle?.getInt("refund_exchange_type", RefundExchangeType.EXCHANGE.value)
                ?: RefundExchangeType.EXCHANGE.value
        // The View must be attached before setConfig, or the product name is never shown.
        view?.showGoodsName(bundle?.getString("event"))
    }

    override fun getReasonList() {
        AppConfigManager.getInstance().getReasonType(RefundReasonType.RETURN_REASON_TYPE, object : AppConfigManager.IComplaintTypeListener {
            override fun onSuccess(bo: DictionaryTypeBo?) {
                // A null result or list leaves the reason list as it was.
                bo?.list?.let { view?.showReasonList(it) }
            }

            override fun onError(e: Throwable?) {
                ToastUtils.showShort("获取换货原因失败")
            }
        })
    }

    override fun setReason(reason: DictionaryBo?) {
        this.reason = reason
    }

    override fun setDescription(description: String?) {
        this.description = description
    }

    override fun submit() {
        val reasonBo = reason
        // Without a reason nothing is sent, and a toast asks the user to choose one.
        if (reasonBo == null) {
            ToastUtils.showShort("请选择换货原因")
            return
        }
        // 原因编码取 dictCode 中第一个 "_" 之前的部分
        val dictCode = reasonBo.dictCode ?: ""
        // For example, dictCode 3_size gives 3, 1_a_b gives 1, and 4 stays 4.
        val code = if (dictCode.contains("_")) dictCode.substring(0, dictCode.indexOf("_")) else dictCode
        val remark = description ?: ""
        // The order id alone decides which endpoint is called.
        val request = if (OrderType.isCrowdFundingOrder(orderId)) {
            netInterface.crowdFundingExchangeApply(orderId, orderDetailId, reasonBo.dictValue, remark, "", code)
        } else {
            // The regular endpoint takes an Int, so dictValue 7 becomes 7 and a non-numeric or
            // null value becomes 0; the crowdfunding endpoint takes it as text.
            netInterface.exchangeApply(orderId, orderDetailId, reasonBo.dictValue?.toIntOrNull() ?: 0, remark, "", code)
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        // Progress opens for the same order and detail and then this screen
                        // closes; if the view is detached, the router call still runs.
                        AppRouter.getInstance().openRefundProgressActivity(orderId, orderDetailId, refundExchangeType)
                        view?.close()
                    }

                    override fun onFail(no: EmptyNo?) {
                        // The server's message is shown, falling back to 提交失败 when there is none.
                        ToastUtils.showShort(no?.returnMessage ?: "提交失败")
                    }
                })
    }
}
