/*
 * Drives the shopping cart and picks its path from login state each time. When logged in it reads
 * and writes the server cart; when logged out it reads and writes local SKU rows through SkuDao.
 * Every load goes through showNodeList, which replaces nodeList, gives it to the view and
 * recomputes the total. nodeList is therefore what totals, selected ids and checkout all read.
 * attachView binds the event bus so that the sync-finished event triggers a reload, and detachView
 * must unbind it.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.ShoppingListContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.dao.SkuDao
import com.mirovik.qihang.wenbo.pojo.dbo.SKUDbo
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.OrderConfirmNo
import com.mirovik.qihang.wenbo.pojo.no.SKUAmountNo
import com.mirovik.qihang.wenbo.pojo.no.ShoppingCartNo
import com.mirovik.qihang.wenbo.pojo.po.Sku
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 购物车：登录后读写服务端购物车，未登录时读写本地 SKU 表
 */
class ShoppingCartPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), ShoppingListContract.Presenter {

    /**
     * Set to null on detach; later network callbacks reach the view only through safe calls.
     */
    private var view: ShoppingListContract.View? = null
    private var gpollo: GpolloBinder? = null
    /**
     * Rows last given to the view. Only rows whose itemType is 1001 and whose bean is an SKUBo
     * count as goods for totals, deletion and checkout.
     */
    private var nodeList: ArrayList<NodeBo<String, Any>> = ArrayList()

    override fun attachView(view: ShoppingListContract.View?) {
        this.view = view
        gpollo = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(gpollo)
    }

    /**
     * 本地购物车同步到服务端后重新加载
     */
    @EventSubscribe("event_shopping_cart_synchronous_finish")
    fun onShoppingCartSynchronized() {
        // The reload runs after local items have been pushed, so the server cart now includes
        // them.
        queryShoppingCart2(RequestMode.REFRESHING)
    }

    override fun onRefresh() {
        queryShoppingCart2(RequestMode.REFRESHING)
    }

    /**
     * 购物车不分页
     */
    override fun onLoadMore() {
        // No request is made; the method only ends the indicator through refreshFinish.
        view?.refreshFinish()
    }

    override fun queryShoppingCart2(mode: RequestMode) {
        // Neither branch reads mode. When logged out, the local table is the whole cart.
        if (!AuthorManager.getInstance().isLogin()) {
            queryLocalShoppingCart()
            return
        }
        // 登录前加入的本地商品先同步，同步完成后会再次加载
        if (SkuDao.getInstance().queryAll().isNotEmpty()) {
            // The server query below still runs at once, so the list may first appear without the
            // synced items and is loaded again when the sync-finished event arrives.
            view?.synchronousShoppingCart()
        }
        netInterface.queryShoppingCart("", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<ShoppingCartNo>() {
                    override fun onSuccess(no: ShoppingCartNo?) {
                        // Valid and invalid SKUs from the response are merged into one node list.
                        showNodeList(ShoppingCartDbo.getInstance().convert2NodeList(no?.data?.sku, no?.data?.invalidSkuList))
                        view?.refreshFinish()
                    }

                    override fun onFail(no: ShoppingCartNo?) {
                        // On failure nodeList and the total keep their previous values.
                        view?.refreshFinish()
                    }
                })
    }

    /**
     * 本地 SKU 按品牌分组
     */
    private fun queryLocalShoppingCart() {
        // LinkedHashMap keeps groups in the order their first SKU appears. Brands A, B, A give
        // group A with the first and third SKUs, then group B.
        val skuMap = LinkedHashMap<String, ArrayList<Sku>>()
        for (sku in SkuDao.getInstance().queryAll()) {
            // SKUs with a null brandId all fall into one shared group.
            skuMap.getOrPut(sku.brandId ?: "") { ArrayList() }.add(sku)
        }
        showNodeList(ShoppingCartDbo.getInstance().convert2NodeList(skuMap))
        view?.refreshFinish()
    }

    private fun showNodeList(list: ArrayList<NodeBo<String, Any>>?) {
        // A null list becomes empty, so later loops over nodeList never meet null.
        nodeList = list ?: ArrayList()
        view?.setData(nodeList)
        onMoneyChanged()
    }

    /**
     * 合计选中商品的金额，单位为分
     */
    override fun onMoneyChanged() {
        // Uses a Long sum with price converted before multiplying, so large carts do not overflow
        // Int. Price 1999 with num 3 adds 5997.
        var total = 0L
        for (node in nodeList) {
            val skuBo = node.bean
            if (node.itemType == 1001 && node.isChecked && skuBo is SKUBo) {
                total += skuBo.price.toLong() * skuBo.num
            }
        }
        // The total is passed as a Double; the formatting is left to MoneyUtils.formatAmount.
        view?.setAmount(MoneyUtils.formatAmount(total.toDouble()))
    }

    override fun onGoodsAmountChanged(groupPosition: Int, skuBo: SKUBo, childPosition: Int, amount: Int) {
        if (!AuthorManager.getInstance().isLogin()) {
            // The local update takes the change, not the new count: going from 2 to 5 passes 3.
            // skuBo.num changes only if the DAO reports success, but the row is redrawn either
            // way, so a failed update still shows the old number.
            if (SkuDao.getInstance().updateSkuNum(skuBo, amount - skuBo.num)) {
                skuBo.num = amount
            }
            view?.notifyItemChanged(groupPosition)
            onMoneyChanged()
            return
        }
        // Unlike the local path, the server request carries the new absolute count.
        val sku = HashMap<String, String>()
        sku["skuId"] = skuBo.skuId.toString()
        sku["num"] = amount.toString()
        netInterface.querySkuAmount(SKUDbo.getInstance().packAddSkuRequest(sku))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<SKUAmountNo>() {
                    override fun onSuccess(no: SKUAmountNo?) {
                        // The local count changes only after the server accepts it.
                        skuBo.num = amount
                        view?.notifyItemChanged(groupPosition)
                        onMoneyChanged()
                    }

                    // 改数失败时恢复原数量的显示
                    override fun onFail(no: SKUAmountNo?) {
                        view?.notifyItemChanged(groupPosition)
                        onMoneyChanged()
                    }
                })
    }

    /**
     * Collects skuId values of checked goods rows in list order; returns an empty list when
     * nothing is checked.
     */
    private fun checkedSkuIds(): ArrayList<Int> {
        val skuIds = ArrayList<Int>()
        for (node in nodeList) {
            val skuBo = node.bean
            if (node.itemType == 1001 && node.isChecked && skuBo is SKUBo) {
                skuIds.add(skuBo.skuId)
            }
        }
        return skuIds
    }

    override fun preRemoveData() {
        // The selection is checked here, before the confirm dialog; removeData does not check for
        // an empty selection itself.
        if (checkedSkuIds().isEmpty()) {
            ToastUtils.showShort("请选择要删除的商品")
            return
        }
        view?.showRemoveConfirm()
    }

    override fun removeData() {
        val skuIds = checkedSkuIds()
        if (!AuthorManager.getInstance().isLogin()) {
            SkuDao.getInstance().delById(skuIds)
            onRemoved()
            return
        }
        // Ids are sent as one comma-separated string, so [12, 34] becomes "12,34".
        netInterface.removeSku(skuIds.joinToString(","))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        onRemoved()
                    }

                    // On failure the list is not reloaded, so the rows stay checked.
                    override fun onFail(no: EmptyNo?) {
                        ToastUtils.showShort("删除失败")
                    }
                })
    }

    /**
     * 重新加载列表并更新购物车数量
     */
    private fun onRemoved() {
        // The reload is asynchronous when logged in, so synchronousShoppingCart is called before
        // the new list arrives.
        queryShoppingCart2(RequestMode.REFRESHING)
        view?.synchronousShoppingCart()
    }

    override fun cleanInvalidData() {
        // There is no login check here; the call always goes to the server.
        netInterface.removeInvalidSku()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        // getInvalidData gets a copy, and the rows it returns are removed from
                        // nodeList in place before the view is told to redraw. The total is not
                        // recomputed here.
                        nodeList.removeAll(ShoppingCartDbo.getInstance().getInvalidData(ArrayList(nodeList)))
                        view?.notifyDataSetChanged()
                        view?.synchronousShoppingCart()
                    }

                    // A failure is ignored, and the invalid rows stay shown.
                    override fun onFail(no: EmptyNo?) {
                    }
                })
    }

    /**
     * 未登录先登录；选中的商品结算后进入确认订单
     */
    override fun checkoutOrder2() {
        if (!AuthorManager.getInstance().isLogin()) {
            AppRouter.getInstance().openLogin()
            return
        }
        // A null packing result stops checkout with the "select goods" toast.
        val data = SKUDbo.getInstance().packOrderConfirmData(ArrayList(nodeList)) ?: run {
            ToastUtils.showShort("请选择要结算的商品")
            return
        }
        netInterface.checkoutOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<OrderConfirmNo>() {
                    override fun onSuccess(no: OrderConfirmNo?) {
                        // The confirm page gets the packed request data, not the response.
                        AppRouter.getInstance().openOrderConfirm(data)
                    }

                    override fun onFail(no: OrderConfirmNo?) {
                        // The server's returnMessage is shown when present; otherwise a generic
                        // failure text.
                        ToastUtils.showShort(no?.returnMessage ?: "结算失败")
                    }
                })
    }
}
