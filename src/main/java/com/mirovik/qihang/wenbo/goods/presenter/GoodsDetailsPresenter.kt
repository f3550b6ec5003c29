/*
 * Drives the goods detail screen for an integer id read in setConfig. queryData fetches the goods,
 * caches it in goodsBo and renders its nodes with the matching collection state; the favorite,
 * picker and service actions use that cache. While attached, the presenter listens on the EventBus
 * for two things: cart count changes, which update the badge, and the share dialog's function
 * event, which can open the report dialog. Each request runs on the IO scheduler, delivers on the
 * main thread and ends at activity DESTROY.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.GoodsDetailsContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.FunctionType
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.GoodsNo
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 商品详情
 */
class GoodsDetailsPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), GoodsDetailsContract.Presenter {

    private var view: GoodsDetailsContract.View? = null
    private var gpollo: GpolloBinder? = null
    /**
     * Bundle.getInt returns 0 for a missing key, and a null bundle also gives 0. The request, the
     * share URL and the report dialog still use this value.
     */
    private var goodsId: Int = 0
    /**
     * Set only by a successful queryData; the favorite, picker and service actions return or do
     * nothing while it is null.
     */
    private var goodsBo: GoodsBo? = null

    override fun attachView(view: GoodsDetailsContract.View?) {
        this.view = view
        gpollo = EventBus.bind(this)
        // Reads the stored count on attach, so the badge is correct before any change event
        // arrives.
        view?.setShoppingCartNum(ShoppingCartDbo.getInstance().readShoppingCartNum())
    }

    override fun detachView() {
        view = null
        EventBus.unbind(gpollo)
    }

    @EventSubscribe("event_shopping_cart_num_changed")
    fun onShoppingCartNumChanged() {
        view?.setShoppingCartNum(ShoppingCartDbo.getInstance().readShoppingCartNum())
    }

    /**
     * Listens on the same event name that share() hands to the builder through setEvent.
     */
    @EventSubscribe("event_share_goods_detail")
    fun onShareFunction(type: FunctionType) {
        // Compares the value fields, not the enum instances. Only the complaint function is
        // handled, and every other type is ignored.
        if (type.value == FunctionType.COMPLAINT.value) {
            // Reports goodsId, the id taken from the bundle, not goodsBo.id.
            view?.showReportDialog(goodsId, ComplaintSourceType.PRODUCT.value)
        }
    }

    override fun setConfig(bundle: Bundle?) {
        goodsId = bundle?.getInt("id") ?: 0
    }

    override fun queryData() {
        // There is no guard on goodsId, so with the default of 0 the request is still sent.
        netInterface.queryGoodsDetail(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<GoodsNo>() {
                    override fun onSuccess(no: GoodsNo?) {
                        goodsBo = no?.data?.productInfo
                        view?.showData(goodsBo, GoodsDbo.getInstance().convertGoods2NodeList(no))
                        // Any value other than 1, and also a null goodsBo, shows the uncollected
                        // state.
                        if (goodsBo?.isFavorite == 1) {
                            view?.setCollection()
                        } else {
                            view?.setUnCollection()
                        }
                    }

                    override fun onFail(no: GoodsNo?) {
                        // -10250000: 商品已下架
                        if (no?.returnCode == -10250000) {
                            view?.showNotInServer(no.returnMessage)
                        }
                    }
                })
    }

    /**
     * 先改界面再请求，请求结果不回滚
     */
    override fun favorite() {
        val bo = goodsBo ?: return
        // Example: isFavorite 1 becomes 0 and setUnCollection runs; any other value becomes 1 and
        // setCollection runs.
        if (bo.isFavorite == 1) {
            bo.isFavorite = 0
            view?.setUnCollection()
        } else {
            bo.isFavorite = 1
            view?.setCollection()
        }
        // Uses bo.id as a string rather than goodsId, and sends the new state, not a toggle; the
        // result is ignored and the UI is not rolled back.
        netInterface.favoriteGoods("${bo.id}", bo.isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                    }

                    override fun onFail(no: EmptyNo?) {
                    }
                })
    }

    override fun onServiceClick() {
        goodsBo?.let { AppRouter.getInstance().openChat(it) }
    }

    override fun onAddShoppingCartClick() {
        // Both picker handlers wait for the detail. The boolean is the only difference: true here
        // for add-to-cart, and false in onBuyClick for buy now.
        goodsBo ?: return
        view?.showGoodsPick(goodsBo, true)
    }

    override fun onBuyClick() {
        goodsBo ?: return
        view?.showGoodsPick(goodsBo, false)
    }

    override fun share(): ShareDialog.ShareBuilder? {
        // The cover URL field is parsed as image JSON, and its m field becomes the thumbnail; if
        // the parse yields null, the thumbnail is an empty string.
        val image = MediaDbo.getInstance().json2Image(goodsBo?.coverUrl ?: "")
        // Unlike the crowdfunding builder, this one also sets the type and the event name that
        // onShareFunction subscribes to. The URL and id come from goodsId, so they are filled even
        // before goodsBo loads, while the title and content fall back to empty strings.
        return ShareDialog.ShareBuilder()
                .setTitle(goodsBo?.productName ?: "")
                ?.setUrl(String.format(WebUrls.productDetailUrl, goodsId))
                ?.setContent(goodsBo?.caption ?: "")
                ?.setThumbUrl(image?.m ?: "")
                ?.setSourceType(ItemType.GOODS.value.toString())
                ?.setType(ItemType.GOODS.value.toString())
                ?.setEvent("event_share_goods_detail")
                ?.setId(goodsId.toString())
                ?.setContext(context)
    }
}
