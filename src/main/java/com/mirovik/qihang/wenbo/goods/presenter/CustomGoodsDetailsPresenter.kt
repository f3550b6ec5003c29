/*
 * Loads a custom goods detail from JSON passed in the launch bundle, and answers the confirm-order
 * page's request for that custom info over the EventBus. setConfig must run before queryData.
 * queryData fetches the goods detail and, when an activity is set, the activity extras. The extras
 * are stored on customGoodsBo, so the JSON posted back includes them only after that second
 * request has succeeded. The buy and service handlers wait until the goods detail is cached in
 * goodsBo.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.CustomGoodsDetailsContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsExtrasNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 定制商品详情：data 为 H5CustomGoodsBo（商品 id、活动 id、活动明细 id、固定规格）。
 * 确认订单页提交前通过事件取回定制信息。
 */
class CustomGoodsDetailsPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), CustomGoodsDetailsContract.Presenter {

    private var view: CustomGoodsDetailsContract.View? = null
    private var gpollo: GpolloBinder? = null
    /**
     * Parsed from the bundle and later given the extras; it is also the object serialised for the
     * confirm-order page.
     */
    private var customGoodsBo: H5CustomGoodsBo? = null
    /**
     * Set only by the detail request's success callback, and it gates onBuyClick and
     * onServiceClick.
     */
    private var goodsBo: GoodsBo? = null

    override fun attachView(view: CustomGoodsDetailsContract.View?) {
        this.view = view
        gpollo = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(gpollo)
    }

    override fun setConfig(bundle: Bundle?) {
        // When the bundle or its data key is missing, or parsing yields null, customGoodsBo is
        // null and queryData returns at once.
        customGoodsBo = GsonUtils.getInstance().fromJson(bundle?.getString("data"), H5CustomGoodsBo::class.java)
    }

    override fun queryData() {
        val bo = customGoodsBo ?: return
        // The detail request and the extras request below are both started here without waiting
        // for each other, so they can complete in either order.
        netInterface.queryGoodsDetail(bo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<GoodsNo>() {
                    override fun onSuccess(no: GoodsNo?) {
                        goodsBo = no?.data?.productInfo
                        view?.showData(goodsBo, GoodsDbo.getInstance().convertCustomGoods2NodeList(no))
                    }

                    override fun onFail(no: GoodsNo?) {
                        // -10250000: 商品已下架
                        if (no?.returnCode == -10250000) {
                            view?.showNotInServer(no.returnMessage)
                        }
                    }
                })
        // When activityId is 0, the extras request is skipped and customGoodsExtrasNo keeps
        // whatever value was parsed from the bundle.
        if (bo.activityId == 0) {
            return
        }
        // Both ids are sent as strings built by templates; for example, activityId 12 and
        // activityDetailId 5 are sent as "12" and "5".
        netInterface.queryCustomGoodsExtras("${bo.activityId}", "${bo.activityDetailId}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CustomGoodsExtrasNo>() {
                    override fun onSuccess(no: CustomGoodsExtrasNo?) {
                        // Writes through the field, not the local bo. They are the same object
                        // unless setConfig has replaced customGoodsBo in the meantime.
                        customGoodsBo?.customGoodsExtrasNo = no
                    }

                    // On failure the extras stay unset, so a later reply to the confirm-order page
                    // carries only the bundle data.
                    override fun onFail(no: CustomGoodsExtrasNo?) {
                    }
                })
    }

    override fun onBuyClick() {
        // Opens the picker only after the detail has loaded; customGoodsBo may still be waiting
        // for its extras at that moment.
        goodsBo ?: return
        view?.showGoodsPick(goodsBo, customGoodsBo)
    }

    override fun onServiceClick() {
        // Passes the whole goods object to openChat, unlike the crowdfunding presenter, which
        // passes only a brand id.
        goodsBo?.let { AppRouter.getInstance().openChat(it) }
    }

    /**
     * 确认订单页要提交订单时，回传定制信息
     */
    @EventSubscribe("event_custom_goods_details_info_get")
    fun onCustomGoodsDetailsInfoGet() {
        // Replies on a separate event name with a JSON string rather than the object, so the
        // receiver gets a serialised copy that reflects the extras only if they have arrived.
        EventBus.post("event_custom_goods_details_info_set", GsonUtils.getInstance().toJson(customGoodsBo))
    }
}
