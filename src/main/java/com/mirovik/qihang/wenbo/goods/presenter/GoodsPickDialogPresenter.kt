/*
 * Drives a goods picking dialog that loads spec (SKU) data, tracks the chosen SKU and sends it to
 * checkout or the shopping cart. setConfig stores the ids, goods, extras, activity flag, count
 * control and H5 preset, and seeds sku from the goods. loadSkuData then fetches either
 * crowdfunding or product specs and fills the shared maps opIndex, skuIndex, skuDic and
 * optionList. onOptionClick and the H5 preset step rebuild optionList and sku from those maps and
 * render them. The checkout and cart methods read sku last, so attachView and setConfig must run
 * before any loading or submitting.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.goods.contract.GoodsPickDialogContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUAttrBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUOptionBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo
import com.mirovik.qihang.wenbo.pojo.dao.SkuDao
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.SKUDbo
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsExtrasNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.OrderConfirm2No
import com.mirovik.qihang.wenbo.pojo.no.OrderConfirmNo
import com.mirovik.qihang.wenbo.pojo.no.SKUListNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds all selection state in mutable fields. They are written both inside io-thread lambdas and
 * in main-thread callbacks, and every render goes through the nullable view.
 */
class GoodsPickDialogPresenter(
    context: Context,
    lifecycleProvider: LifecycleProvider<FragmentEvent>
) : LifecycleNetPresenter<FragmentEvent>(context, lifecycleProvider),
    GoodsPickDialogContract.Presenter {
    private val noSkuMessage = "请先选择商品信息~"
    private val addSuccessMessage = "成功加入购物车"
    private val skuErrorMessage = "商品数据异常，请重新选择"
    /**
     * Set by attachView and cleared in onDetach, so callbacks that finish after detach hit view?.
     * and do nothing.
     */
    private var view: GoodsPickDialogContract.View? = null
    /**
     * Binding returned by EventBus.bind in attachView, released in onDetach.
     */
    private var lifecycleDisposable: GpolloBinder? = null
    /**
     * optionList is the spec groups shown to the user, rebuilt after every load or selection; the
     * three maps below come straight from the last successful spec reply.
     */
    private var optionList: ArrayList<SKUOptionBo>? = null
    private var opIndex: HashMap<String, Array<String>>? = null
    private var skuIndex: HashMap<String, Array<String>>? = null
    private var skuDic: HashMap<String, SKUBo>? = null
    /**
     * Current SKU; starts as a goods-level placeholder from setConfig and is replaced by
     * getGoodsSku or the H5 preset match.
     */
    private var sku: SKUBo? = null
    private var productId: String? = null
    private var crowdFundingId: String? = null
    private var customGoodsExtrasNo: CustomGoodsExtrasNo? = null
    private var joinAct: Boolean? = null
    private var goods: GoodsBo? = null
    /**
     * Passed through unchanged to the node builders that render without amounts.
     */
    private var showCountControl: Int = 0
    private var h5CustomGoodsBo: H5CustomGoodsBo?=null

    /**
     * 加载规格列表数据
     */
    override fun loadSkuData() {
        // Exactly one of the two ids must be set: with both or neither set, nothing is requested
        // and the dialog keeps its current data.
        if (productId == null && crowdFundingId != null) {
            loadCrowdFundingSkus()
        } else if (productId != null && crowdFundingId == null) {
            loadProductSkus()
        }
    }

    /**
     * 加载普通商品规格
     */
    private fun loadProductSkus() {
        // A null productId skips the request entirely.
        productId?.also {
            netInterface.queryProductSku(it).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(LoadingTransformer<SKUListNo, SKUListNo>(view))
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<SKUListNo>() {

                    override fun onSuccess(data: SKUListNo?) {
                        // A reply without data sets all three maps to null, which the SKUDbo calls
                        // below receive as is.
                        opIndex = data?.data?.opIndex
                        skuIndex = data?.data?.skuIndex
                        skuDic = data?.data?.skuDic
                        // Cover conversion always runs with the extras content. Price conversion
                        // below runs only when joinAct is exactly true; a null flag counts as
                        // false.
                        SKUDbo.getInstance()
                            .convertCover2ActCover(customGoodsExtrasNo?.data?.data?.content, skuDic)
                        if (joinAct == true) {
                            SKUDbo.getInstance().convertPrice2ActPrice(
                                customGoodsExtrasNo?.data?.data?.content,
                                skuDic
                            )
                        }
                        optionList =
                            SKUDbo.getInstance().loadSkuOptionByOpIndex(
                                data?.data?.optionList,
                                opIndex
                            )
                        // Without extras data the node list is built with the amount part; with
                        // extras it is built without it, using showCountControl.
                        if (customGoodsExtrasNo?.data?.data == null) {
                            view?.setData(SKUDbo.getInstance().skuOption2Node(optionList, sku))
                        } else {
                            view?.setData(
                                SKUDbo.getInstance().skuOption2NodeWithoutAmount(
                                    optionList,
                                    sku,
                                    showCountControl
                                )
                            )
                        }
                        // Runs after the first render, so an H5 preset can narrow the options and
                        // replace what was just shown.
                        buildSkuOptionList()

                    }

                    // Failure is ignored and the previous options stay on screen.
                    override fun onFail(data: SKUListNo?) {
                    }
                })
        }
    }

    /**
     * 根据h5参数构造指定的规格
     */
    private fun buildSkuOptionList() {
        // Emits one empty list that the map fills. When h5CustomGoodsBo is null the filter drops
        // it, so nothing below runs. Creation, filter and map all run on the io thread because of
        // subscribeOn.
        Observable.create(ObservableOnSubscribe<ArrayList<SKUAttrBo>> { it.onNext(arrayListOf()) })
            .filter { h5CustomGoodsBo!=null }.map {
            // Finds the SKU whose skuCode equals the preset value, then reaches its option texts
            // through opIndex and skuIndex. Example: skuDic key A1 with skuCode A1, preset value
            // A1, opIndex {color: [A1]}, skuIndex {A1: [red]}. The first option group is cut down
            // to the single op whose value is red. That op and sku get the preset name, and red is
            // added to the result.
            jsonResult ->
            skuDic?.keys?.forEach { skuCode ->
                val sku2Attr = h5CustomGoodsBo?.optionList
                val skuVal = skuDic?.get(skuCode)
                if (skuVal?.skuCode?.equals(sku2Attr?.value) == true) {
                    sku = skuVal
                    opIndex?.keys?.forEach {
                        opKey ->
                        opIndex?.get(opKey)?.forEach {
                            if (it == skuCode) {
                                skuIndex?.keys?.forEach { attrSkuCode ->
                                    if (it == attrSkuCode) {
                                        skuIndex?.get(attrSkuCode)?.forEach { opTxt ->
                                            val option =
                                                optionList?.get(0) ?: SKUOptionBo()
                                            optionList = arrayListOf(option)
                                            option.optionList?.forEach { op ->
                                                if (op?.value?.equals(opTxt) == true) {
                                                    sku?.skuName = sku2Attr?.name
                                                    op?.name = sku2Attr?.name
                                                    jsonResult.add(op)
                                                    option.optionList = arrayListOf(op)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Emitted even when no SKU matched, in which case the list is empty.
            jsonResult
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(
                object : Observer<ArrayList<SKUAttrBo>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ArrayList<SKUAttrBo>) {
                        // The preset options are marked selected first; optionList and sku are then
                        // refreshed from them here, with the same steps as a user tap.
                        SKUDbo.getInstance().skuOption2NodeWithoutAmount2(optionList, sku, showCountControl, t)
                        // Reruns the same selection refresh that onOptionClick uses, so sku is
                        // recomputed from the narrowed optionList rather than kept from the match.
                        optionList =
                            SKUDbo.getInstance().refreshDataByOpSelected("", 1, optionList, opIndex)
                        sku = SKUDbo.getInstance().getGoodsSku(optionList, opIndex, skuDic)
                        // During an activity the goods-level price overrides the SKU price, and a
                        // null goods gives 0.
                        if (joinAct == true) {
                            sku?.price = goods?.price ?: 0
                        }
                        view?.setData(
                            SKUDbo.getInstance().skuOption2NodeWithoutAmount2(
                                optionList,
                                sku,
                                showCountControl,
                                t
                            )
                        )
                    }

                    // Errors in the preset chain, including those thrown inside map, are swallowed
                    // with no message.
                    override fun onError(e: Throwable) {
                    }
                })
    }

    /**
     * 如果只有一个默认规格则自动选中
     */
    private fun pickDefaultSku() {
        // Only a dictionary with exactly one entry is auto-picked; an empty or larger one leaves
        // sku unchanged.
        if (skuDic != null && skuDic!!.size == 1) {
            sku = SKUDbo.getInstance().getDefaultSkuBo(skuDic)
        }
    }

    /**
     * 加载众筹商品规格
     */
    private fun loadCrowdFundingSkus() {
        // Crowdfunding specs skip the cover and price conversion and the H5 preset step used for
        // products.
        crowdFundingId?.also {
            netInterface.queryCrowdFundingSku(it).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).lift(LoadingTransformer<SKUListNo, SKUListNo>(view))
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<SKUListNo>() {

                    override fun onSuccess(data: SKUListNo?) {
                        opIndex = data?.data?.opIndex
                        skuIndex = data?.data?.skuIndex
                        skuDic = data?.data?.skuDic
                        optionList =
                            SKUDbo.getInstance().loadSkuOptionByOpIndex(data?.data?.optionList, opIndex)
                        view?.setData(SKUDbo.getInstance().crowdFundingSku2Node(optionList, sku))
                    }

                    override fun onFail(data: SKUListNo?) {
                    }
                })
        }
    }

    /**
     * Must pair with attachView so the EventBus binding is released and late callbacks cannot
     * reach a dead view.
     */
    override fun onDetach() {
        view = null
        EventBus.unbind(lifecycleDisposable)
    }

    override fun onOptionClick(data: String, index: Int) {
        // The selection refresh runs on the io thread. optionList and sku are reassigned there
        // before the main-thread render.
        Observable.create(ObservableOnSubscribe<String> { e ->
            optionList =
                SKUDbo.getInstance().refreshDataByOpSelected(data, index, optionList, opIndex)
            sku = SKUDbo.getInstance().getGoodsSku(optionList, opIndex, skuDic)
            // Emits once and never completes; the lifecycle binding ends the subscription at
            // DESTROY_VIEW.
            e.onNext("")
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object :
                Observer<String> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                    //修改活动价格
                    if (joinAct == true) {
                        // Same activity price override as the preset step, reapplied because
                        // getGoodsSku just replaced sku.
                        sku?.price = goods?.price ?: 0
                    }
                    when {
                        // The branch conditions differ from loadSkuData: a non-null productId
                        // renders the product view even when a crowdFundingId is also set.
                        productId == null && crowdFundingId != null -> {
                            view?.setData(
                                SKUDbo.getInstance().crowdFundingSku2Node(optionList, sku)
                            )
                        }
                        productId != null -> {
                            if (customGoodsExtrasNo?.data?.data == null) {
                                view?.setData(SKUDbo.getInstance().skuOption2Node(optionList, sku))
                                // Returns from onNext only, skipping the extras branch below.
                                return
                            }
                            customGoodsExtrasNo?.data?.data?.also {
                                view?.setData(
                                    SKUDbo.getInstance().skuOption2NodeWithoutAmount(
                                        optionList,
                                        sku,
                                        showCountControl
                                    )
                                )
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }
            })

    }

    override fun checkoutCrowdFunding(num: Int?) {
        // Rejects a missing SKU, a skuId of 0 or a missing crowdfunding id before anything else.
        if (sku == null || sku!!.skuId == 0 || crowdFundingId == null) {
            ToastUtils.showShort(noSkuMessage)
            return
        }
        if (num == null) {
            ToastUtils.showShort("请选择要购买的数量")
            return
        }
        // A personLimit of 0 means no limit. With a limit of 2 and num 3, the toast shows the
        // limit and nothing is sent.
        if (sku!!.personLimit != 0 && num > sku!!.personLimit) {
            ToastUtils.showShort("该众筹商品每人最多可购买${sku!!.personLimit}件")
            return
        }
        // The quantity is written onto the shared sku, and the request and the success callback
        // both read it from there.
        sku!!.num = num
        netInterface.checkoutOrder(
            crowdFundingId!!,
            sku!!.skuId,
            sku!!.num,
            sku!!.price,
            0
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<OrderConfirm2No>() {

                // The confirm page gets these four values as JSON, read from sku when the reply
                // arrives, not when the request was sent.
                override fun onSuccess(data: OrderConfirm2No?) {
                    val params = HashMap<String, String>()
                    params["crowdFundingId"] = crowdFundingId!!
                    params["skuId"] = sku!!.skuId.toString()
                    params["num"] = sku!!.num.toString()
                    params["price"] = sku!!.price.toString()
                    AppRouter.getInstance().openOrderConfirm("crowdfunding", GsonUtils.getInstance().mapToJson(params))
                    view?.close()
                }

                // After a failed checkout the specs are reloaded; sku is passed back into the node
                // builders, so the selection is kept for rendering.
                override fun onFail(data: OrderConfirm2No?) {
                    loadSkuData()
                }
            })
    }

    /**
     * Unlike the crowdfunding path, there is no per-person limit check here.
     */
    override fun checkoutNormalOrder(num: Int?) {
        if (sku == null || sku!!.skuId == 0) {
            ToastUtils.showShort(noSkuMessage)
            return
        }

        if (num == null) {
            ToastUtils.showShort("请选择要购买的数量")
            return
        }

        sku?.num = num
        // A null pack result shows the data error toast, and the return inside run leaves
        // checkoutNormalOrder itself.
        val submitParams =
            SKUDbo.getInstance().packOrderConfirmData(sku) ?: run {
                ToastUtils.showShort(skuErrorMessage)
                return
            }
        // The remark is built from the extras content, extend data and activity detail id (0 when
        // absent), plus 1 or 0 for the activity flag.
        val remark = GoodsDbo.getInstance().convertCustomGoodsInfo(
            customGoodsExtrasNo?.data?.data?.content,
            customGoodsExtrasNo?.data?.data?.extendData,
            customGoodsExtrasNo?.data?.data?.activityDetailId ?: 0,
            if (joinAct == true) 1 else 0
        )
        netInterface.checkoutOrder(
            submitParams, remark,
            customGoodsExtrasNo?.data?.data?.activityId ?: 0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<OrderConfirmNo>() {
                override fun onSuccess(data: OrderConfirmNo?) {
                    // Reuses the same submitParams and remark that were sent. A null joinAct
                    // becomes false, and a missing H5 user remark is passed as an empty value.
                    AppRouter.getInstance().openOrderConfirm(
                        submitParams,
                        customGoodsExtrasNo?.data?.data?.activityId ?: 0,
                        remark,
                        joinAct ?: false, h5CustomGoodsBo?.userRemark?:""
                    )
                    view?.close()
                }

                override fun onFail(data: OrderConfirmNo?) {
                    // Failure reloads specs so stock or price changes show up.
                    loadSkuData()
                }
            })
    }

    override fun setConfig(
        crowdFundingId: String?,
        productId: String?,
        goods: GoodsBo?,
        noExtra: CustomGoodsExtrasNo?,
        isJoinAct: Boolean?,
        showCount: Int,
        bo: H5CustomGoodsBo?
    ) {
        this.crowdFundingId = crowdFundingId
        this.productId = productId
        this.goods = goods
        // A placeholder SKU taken from the goods, with stock stored as num. addShoppingCart treats
        // that num as the upper bound until a real SKU replaces it.
        this.sku = SKUBo().also {
            it.coverUrl = goods?.coverUrl
            it.price = goods?.price ?: 0
            it.num = goods?.stock ?: 0
        }
        customGoodsExtrasNo = noExtra
        joinAct = isJoinAct
        showCountControl = showCount
        h5CustomGoodsBo = bo
    }

    /**
     * Validates sku and quantity, then sends the item to the server for signed-in users or to
     * local storage otherwise.
     */
    override fun addShoppingCart(num: Int?, brandBo: BrandBo?) {
        if (sku == null || sku?.skuId == 0) {
            ToastUtils.showShort(noSkuMessage)
            return
        }

        // A null num counts as 0 and always passes. With num 6 and sku.num 5, the over-amount
        // toast is shown and nothing is added.
        if ((num ?: 0) > sku!!.num) {
            ToastUtils.showShort(context.getString(R.string.over_amount))
            return
        }
        if (AuthorManager.getInstance().isLogin()) {
            addShoppingCartRemote(num)
        } else {
            addShoppingCartLocal(num, brandBo)
        }
    }

    private fun addShoppingCartRemote(num: Int?) {
        // A null request shows the data error toast and returns from addShoppingCartRemote.
        val request = SKUDbo.getInstance().packAddSkuRequest(sku?.skuId, num) ?: run {
            ToastUtils.showShort(skuErrorMessage)
            return
        }
        netInterface.addSku(request, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<EmptyNo>() {
                // On success the view syncs its cart state and the dialog closes; failure leaves
                // the dialog open with no message from this code.
                override fun onSuccess(data: EmptyNo?) {
                    ToastUtils.showShort(addSuccessMessage)
                    view?.synchronousShoppingCart()
                    view?.close()
                }

                override fun onFail(data: EmptyNo?) {
                }
            })
    }

    private fun addShoppingCartLocal(num: Int?, brandBo: BrandBo?) {
        // SkuDao.save runs on the io thread, and its Boolean result is delivered on the main
        // thread.
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            emitter.onNext(
                SkuDao.getInstance().save(sku, num, brandBo)
            )
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : Observer<Boolean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                    // A false result leaves the dialog open with no message.
                    if (t) {
                        ToastUtils.showShort(addSuccessMessage)
                        view?.synchronousShoppingCart()
                        view?.close()
                    }
                }

                // Save errors are swallowed.
                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Call before loading: it sets the render target and registers this presenter with EventBus
     * until onDetach.
     */
    override fun attachView(view: GoodsPickDialogContract.View?) {
        this.view = view
        this.lifecycleDisposable = EventBus.bind(this)
    }
}
