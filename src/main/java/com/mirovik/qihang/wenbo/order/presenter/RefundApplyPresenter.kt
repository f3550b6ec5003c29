/*
 * Drives a refund-application screen: it reads the order and refund mode from a Bundle, loads the
 * order details and the reason lists, tracks the chosen photos, item count and reason, then
 * uploads the photos and posts the refund request. attachView stores the view and registers the
 * presenter for photo events, and detachView clears both, after which view calls do nothing. The
 * usual order is setConfig, queryOrderDetails and getReasonList, then the user's edits, then
 * onConfirmClick, uploadAfterSubmit and submit. On success it opens the refund progress screen and
 * closes this one.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.lfflowlayout.lib.Tag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.order.contract.refund.RefundApplyPresenterContract
import com.mirovik.qihang.wenbo.order.contract.refund.RefundApplyView
import com.mirovik.qihang.wenbo.order.ui.activity.ServiceTypeActivity
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryTypeBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderType
import com.mirovik.qihang.wenbo.pojo.bo.RefundReasonType
import com.mirovik.qihang.wenbo.pojo.bo.RefundType
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.dbo.OrderRefundReasonDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.OrderDetailsNo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//页面的逻辑处理类
public class RefundApplyPresenter : LifecycleNetPresenter<ActivityEvent>, RefundApplyPresenterContract {

    /**
     * The screen being driven. attachView sets it and detachView clears it, so every use goes
     * through ?. and does nothing while detached.
     */
    private var view: RefundApplyView? = null

    private var type: String? = null  // 退款的方式 【退货退款 仅退款】

    /**
     * Value of the "event" Bundle key, handed unchanged to the view's init method in setConfig.
     */
    private var event: String? = null

    /**
     * Read from the "mode" key. For common orders, queryOrderDetails adds freight and invoice to
     * it to get the starting refund total.
     */
    private var mode: Int = 0 //价格


    /**
     * Handle returned by EventBus.register in attachView; detachView passes it back to unregister.
     */
    private var binder: GpolloBinder? = null

    // 上传之后的照片
    private var uploadedPhotos: ArrayList<String>? = null

    //已收到货物字典
    private var receiveDictionaryBo: DictionaryBo? = null

    //未收到货物字典
    private var unReceiveDictionaryBo: DictionaryBo? = null

    //是否收到货
    private var receiveGoodsStatus: Boolean = false

    //退款原因说明
    private var cause: String? = null

    /**
     * Read from "refund_exchange_type" and passed to the refund progress screen after a successful
     * request. Bundle.getInt returns 0 for a missing key, so this is null only when setConfig got
     * no Bundle.
     */
    private var refundExchangeType: Int? = null

    /**
     * Read from the "tab" key; passed to sortUnconditionalReturnList to order both reason lists.
     */
    private var tab: Int = 0

    //申请退款的金额
    private var applyRefundPrice: String? = null


    //订单类型
    private var orderType: Int? = null

    /**
     * Order from the last details response. Its orderDetailList bounds the item count and supplies
     * the unit price in updateAmount, and it feeds the crowd-funding id lookup in submit.
     */
    private var orderDetailsBo: OrderBo? = null
    /**
     * Whole details response, kept for the freight and invoice figures that updateAmount adds.
     */
    private var orderDetailsNo: OrderDetailsNo? = null
    //申请数量
    private var applyNumber: Int? = null

    /**
     * Read from the "data" key. It is sent as the detail id for common orders and is passed to the
     * progress screen after either kind of request.
     */
    private var orderDetailId: String = ""

    /**
     * Read from the "id" key, or "" when absent. It is used to query the details and in both
     * refund requests.
     */
    private var orderId: String = ""

    /**
     * Local photos picked for the refund. onPhotoSelected replaces it, onPhotoDel shrinks it, and
     * onConfirmClick uploads it as one batch.
     */
    private var photos: ArrayList<WBFile> = ArrayList<WBFile>()

    /**
     * Turns upload results into image strings in uploadAfterSubmit.
     */
    private var mediaDbo: MediaDbo? = MediaDbo.getInstance()
    /**
     * Supplies the after-sale list, the crowd-funding detail ids for a given count, and the sorted
     * reason lists.
     */
    private var orderRefundReasonDbo: OrderRefundReasonDbo = OrderRefundReasonDbo.getInstance()

    /**
     * Context and provider go to the base class; the provider is what bindUntilEvent uses to drop
     * network results once the activity is destroyed.
     */
    constructor(context: Context, provider: LifecycleProvider<ActivityEvent>) : super(
        context,
        provider
    ) {
    }

    /**
     * The remark is sent as refundReasonRemark by submit; a null value is passed through
     * unchanged.
     */
    override fun setCause(cause: String?) {
        this.cause = cause
    }

    override fun detachView() {
        // This is the Robust guard. When a patch loaded into changeQuickRedirect covers this
        // method, the patched body runs and this one is skipped; with no patch the proxy reports
        // unsupported and the method continues. Every method and callback below starts with the
        // same guard.
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                11147,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Cleared so that network and upload callbacks still in flight find no view to update.
        view = null

        // Stops photo events from reaching this presenter, using the handle saved by attachView.
        EventBus.unregister(binder)
    }

    /**
     * Builds the request from the presenter's state and the uploaded photo JSON. orderType, set by
     * queryOrderDetails, decides what goes out: common orders use refundApply with the single
     * orderDetailId, crowd-funding orders use crowdFundingRefundApply with ids chosen for
     * applyNumber, and a null or other type sends nothing.
     */
    override fun submit(picUrls: String?) {
        if (PatchProxy.proxy(
                arrayOf(picUrls),
                this,
                changeQuickRedirect,
                false,
                11153,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }


        // Defaults to return-and-goods. The two title checks below can override it, and any other
        // type string keeps the default.
        var refundType = RefundType.RETURN_AND_GOODS.value

        // String?.equals is Kotlin's null-safe extension, so a null type simply fails the match.
        if (this.type.equals(ServiceTypeActivity.getRefundTitle())) {

            refundType = RefundType.ONLY_REFUND_TYPE.value

        }

        if (this.type.equals(ServiceTypeActivity.getExchangeTitle())) {

            refundType = RefundType.RETURN_AND_GOODS.value

        }

        // receiveGoodsStatus picks the received or the not-received dictionary; a missing choice
        // yields "" rather than null.
        var refundDictionaryBo: String? = ""
        if (receiveGoodsStatus) {
            refundDictionaryBo = receiveDictionaryBo?.dictValue ?: ""
        } else {
            refundDictionaryBo = unReceiveDictionaryBo?.dictValue ?: ""
        }

        var refundCode = ""
        if (receiveGoodsStatus) {
            refundCode = receiveDictionaryBo?.dictCode ?: ""
        } else {
            refundCode = unReceiveDictionaryBo?.dictCode ?: ""
        }

        // The reason code sent is the part of dictCode before the first "_", e.g. "R01_GOODS"
        // gives "R01"; a code without an underscore is sent whole.
        var index = refundCode.indexOf("_")

        val code = if (index < 0) refundCode else refundCode.substring(0, index)

        // Null and non-common order types land here, and only crowd-funding orders trigger a
        // request.
        if (orderType == null || orderType != OrderType.ORDER_TYPE_COMMON.value) {
            if (orderType != null && orderType == OrderType.ORDER_TYPE_CROWD_FUNDING.value) {
                // The ids depend on applyNumber, which updateAmount keeps in step with the count
                // shown. Before any details load, the list is null and the count is 0.
                var orderDetailIds = orderRefundReasonDbo.getAfterSaleIdsByNumber(
                    orderDetailsBo?.orderDetailList ?: null,
                    applyNumber ?: 0
                )
                val refundPrice = applyRefundPrice ?: ""
                // This call takes picUrls before the price, the reverse of refundApply's order.
                crowdFundingRefundApply(
                    orderId,
                    orderDetailIds,
                    refundType,
                    refundDictionaryBo,
                    code,
                    cause,
                    picUrls,
                    refundPrice
                )
            }
        } else {
            // The price may be null here; refundApply then sends it as "".
            refundApply(
                orderId,
                orderDetailId,
                refundType,
                refundDictionaryBo,
                code,
                cause,
                applyRefundPrice,
                picUrls
            )
        }

    }

    /**
     * Checks that a reason exists for the current received state. Only that state's dictionary is
     * checked, so a reason chosen for the other state does not count. It then starts the upload,
     * whose success calls submit.
     */
    override fun onConfirmClick() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                11152,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (receiveGoodsStatus) {
            if (receiveDictionaryBo == null) {
                ToastUtils.showShort("请选择退款原因 ")
                return
            }
        } else {
            if (unReceiveDictionaryBo == null) {
                ToastUtils.showShort("请选择退款原因")
                return
            }
        }
        // The amount is read now: while the upload runs, the loading layout takes the form's place.
        applyRefundPrice = view?.getRefundPrice()
        // The upload also runs when no photos were picked, since photos starts as an empty list.
        uploadAfterSubmit(photos)
    }

    /**
     * Removes a photo when the preview screen posts a delete event, then rebuilds the view's tags.
     * Entries are matched by path, and because the loop runs to the end, the last match wins when
     * several share a path.
     */
    @EventSubscribe(value = ["event_photo_preview_blog_publish_del"])
    public fun onPhotoDel(url: String?) {
        if (PatchProxy.proxy(
                arrayOf(url),
                this,
                changeQuickRedirect,
                false,
                11161,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        var del = -1
        var index = 0
        for (info in photos) {
            if (info.path == url) {
                del = index
            }
            index++
        }
        if (del == -1) {
            return
        }
        // Removes the same index from uploadedPhotos so both lists stay aligned by position; an
        // uploadedPhotos list too short for that index is left alone.
        if (photos.size >= del + 1) {
            photos.removeAt(del)
        }

        if ((uploadedPhotos?.size ?: 0) >= del + 1) {
            uploadedPhotos?.removeAt(del)
        }

        // Tags mirror the photos, plus one empty Tag while fewer than three exist. So 0 photos
        // give 1 empty tag, 2 photos give 3 tags and 3 photos give 3 tags. Unlike in
        // onPhotoSelected, the second Tag field is null here.
        var tags = ArrayList<Tag>()

        if (photos.isNotEmpty()) {
            for (path in photos) {
                tags.add(Tag(path.path, null, false))
            }

            if (tags.size < 3) {
                tags.add(Tag())
            }

        } else {
            tags.add(Tag())
        }

        view?.selectedPhoto(tags, photos)

    }


    /**
     * onConfirmClick overwrites this value by re-reading the price from the view.
     */
    override fun setApplyRefundPrice(applyRefundPrice: String?) {
        this.applyRefundPrice = applyRefundPrice
    }

    /**
     * Loads the order, then sets the item count, applyNumber, orderType and the starting refund
     * price. A failure only reaches onFailDetails.
     */
    override fun queryOrderDetails() {

        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                11156,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }


        // The request runs on the io scheduler and the result arrives on the main thread; it is
        // dropped once the activity reaches DESTROY.
        netInterface.queryOrderDetails("" + orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {
                override fun onSuccess(no: BaseNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11167,
                            arrayOf<Class<*>?>(BaseNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // The cast selects the local OrderDetailsNo handler below, which reads the
                    // order and freight data.
                    onOrderDetails(no as OrderDetailsNo)
                }

                override fun onFail(no: BaseNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11169,
                            arrayOf<Class<*>?>(BaseNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    onFailDetails(no as OrderDetailsNo)
                }

                // The count comes from the after-sale list, not the full detail list. For
                // crowd-funding, total = count × first item's payAmount + freight + invoice, so 3
                // items at 50 with freight 10 and invoice 0 give 160. For common orders, total =
                // mode + freight + invoice, so mode 200, freight 10 and invoice 5 give 215. Other
                // types only hide the crowd-funding section and set no price.
                fun onOrderDetails(no: OrderDetailsNo) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11166,
                            arrayOf<Class<*>?>(OrderDetailsNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    orderDetailsBo = no.data?.order
                    orderDetailsNo = no

                    var orderList =
                        orderRefundReasonDbo.getAfterSaleList(orderDetailsBo?.orderDetailList)
                    view?.setAmount(orderList?.size ?: 0)
                    applyNumber = orderList?.size ?: 0
                    orderType = no.data?.order?.orderType ?: null

                    if (orderType == null || orderType != OrderType.ORDER_TYPE_COMMON.value) {

                        if (orderType != null && orderType == OrderType.ORDER_TYPE_CROWD_FUNDING.value) {

                            view?.showCrowdFunding()

                            // Missing values count as 0, so a null list gives 0 items and the
                            // total is just freight plus invoice.
                            var total = (orderList?.size ?: 0) * (orderList?.get(0)?.payAmount
                                ?: 0) + (no.data?.orderFreight?.freight ?: 0) +(no.data?.orderFreight?.invoice ?: 0)

                            view?.setRefundPrice("" + total)
                        } else {

                            view?.hideCrowdFunding()
                        }
                    } else {
                        view?.hideCrowdFunding()

                        var total = mode + (no.data?.orderFreight?.freight ?: 0)+(no.data?.orderFreight?.invoice ?: 0)

                        view?.setRefundPrice("" + total)


                    }

                }

                // Does nothing beyond the guard, so the view keeps whatever it already showed.
                fun onFailDetails(no: OrderDetailsNo) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11168,
                            arrayOf<Class<*>?>(OrderDetailsNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                }

            })
    }


    /**
     * A null amount is ignored; any other amount goes to updateAmount.
     */
    override fun onAmountConfirmClick(amount: Int?) {
        if (PatchProxy.proxy(
                arrayOf(amount),
                this,
                changeQuickRedirect,
                false,
                11159,
                arrayOf(Int::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (amount == null) {
            return
        }
        updateAmount(amount)
    }

    /**
     * Null counts as not received. The flag decides which dictionary onConfirmClick checks and
     * which one submit sends.
     */
    override fun setStatus(bool: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf(bool),
                this,
                changeQuickRedirect,
                false,
                11149,
                arrayOf(Boolean::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.receiveGoodsStatus = bool ?: false
    }

    /**
     * Replaces the picked photos when the picker posts its event and rebuilds the view's tags,
     * each carrying the path twice. One empty Tag is added while fewer than three photos exist.
     * The event's list object itself is stored, so onPhotoDel later removes items from that same
     * list.
     */
    @EventSubscribe(value = ["event_photo_selected_refund"])
    public fun onPhotoSelected(photos: List<WBFile>?) {
        if (PatchProxy.proxy(
                arrayOf(photos),
                this,
                changeQuickRedirect,
                false,
                11160,
                arrayOf(MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.photos = photos as java.util.ArrayList<WBFile>

        var tags = ArrayList<Tag>()

        if (photos.isNotEmpty()) {
            for (path in photos) {
                tags.add(Tag(path.path, path.path, false))
            }

            if (tags.size < 3) {
                tags.add(Tag())
            }

        } else {
            tags.add(Tag())
        }

        view?.selectedPhoto(tags, photos)
    }


    /**
     * Takes the same path as a confirm click: the count is clamped and the price recomputed.
     */
    override fun onAmountChanged(amount: Int) {
        if (PatchProxy.proxy(
                arrayOf(amount),
                this,
                changeQuickRedirect,
                false,
                11158,
                arrayOf(Int::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        onAmountConfirmClick(amount)
    }

    /**
     * Reason for the not-received case, used by submit when receiveGoodsStatus is false.
     */
    override fun setUnReceiveDictionaryBo(unReceiveDictionaryBo: DictionaryBo?) {
        this.unReceiveDictionaryBo = unReceiveDictionaryBo
    }

    //上传之后申请退款
    override fun uploadAfterSubmit(photos: ArrayList<WBFile>?) {
        if (PatchProxy.proxy(
                arrayOf(photos),
                this,
                changeQuickRedirect,
                false,
                11151,
                arrayOf(ArrayList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Loading is hidden before the upload starts. Success shows it again just before submit,
        // and an error hides it.
        view?.hideLoading()

        // The upload uses the application Context, turns compression on, and passes the scenario
        // and code values as they stand.
        UploadTask.Builder().setScenario("ilustri")
            .setContext(context.applicationContext)
            .setFiles(photos)
            .setCode(1)
            .setCompress(true)
            .setCallback(object : PhotoUploadListener {
                override fun onPrepare() {

                }

                override fun onSuccess(media: ArrayList<ArrayList<ServerMediaBo>?>?) {
                    if (PatchProxy.proxy(
                            arrayOf(media),
                            this,
                            changeQuickRedirect,
                            false,
                            11173,
                            arrayOf(ArrayList::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }

                    // Replaces uploadedPhotos with strings built from the server media. Each
                    // string is parsed as ImageBo JSON, nulls are dropped, and the list is
                    // serialized again to become submit's picUrls.
                    uploadedPhotos = mediaDbo?.Media2Images(media)
                    val photos: MutableList<ImageBo> = mutableListOf<ImageBo>()
                    if (uploadedPhotos != null) {
                        for (str in uploadedPhotos!!) {
                            val image: ImageBo? =
                                JsonUtils3.GsonUtils.getInstance()
                                    .fromJson(str, ImageBo::class.java)
                            if (image != null) {
                                photos.add(image)
                            }
                        }
                    }

                    view?.showLoading()
                    submit(
                        JsonUtils3.GsonUtils.getInstance().toJson2(photos)

                    )
                }

                override fun onError(e: Throwable?) {
                    if (PatchProxy.proxy(
                            arrayOf(e),
                            this,
                            changeQuickRedirect,
                            false,
                            11174,
                            arrayOf(Throwable::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // An upload error ends the flow here, and no refund request is sent.
                    view?.hideLoading()
                }

                override fun onProgress(percent: Int, progress: Double) {
                }

            })
            .build()
            .startUpload()

    }

    /**
     * Photo events reach the presenter only after this runs; the binder kept here is what
     * detachView unregisters.
     */
    override fun attachView(view: RefundApplyView?) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                11145,
                arrayOf<Class<*>?>(RefundApplyView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.view = view
        binder = EventBus.register(this)
    }

    /**
     * Reads the launch arguments, with missing strings becoming "" and missing ints 0. The refund
     * title leads to initRefundAndGoods and the exchange title to initRefund, each given event and
     * mode. Any other type, or a null Bundle, skips both.
     */
    override fun setConfig(bundle: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(bundle),
                this,
                changeQuickRedirect,
                false,
                11148,
                arrayOf(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (bundle != null) {
            this.orderId = bundle?.getString("id") ?: ""

            this.orderDetailId = bundle?.getString("data") ?: ""

            this.type = bundle?.getString("type") ?: ""

            this.event = bundle?.getString("event") ?: ""

            this.mode = bundle?.getInt("mode") ?: 0

            refundExchangeType = bundle?.getInt("refund_exchange_type")

            tab = bundle?.getInt("tab") ?: 0

        }

        if (this.type.equals(ServiceTypeActivity.getRefundTitle())) {
            view?.initRefundAndGoods(event, mode)
        }

        if (this.type.equals(ServiceTypeActivity.getExchangeTitle())) {

            view?.initRefund(event, mode)
        }

    }


    /**
     * Clamps the count to the orderDetailList size and recomputes the price. For the full count,
     * price = count × first payAmount + freight + invoice; for fewer items it is count × payAmount
     * only. With 4 items at 30, freight 8 and invoice 2, an amount of 6 clamps to 4 and gives 130,
     * while an amount of 2 gives 60.
     */
    override fun updateAmount(amount: Int) {
        if (PatchProxy.proxy(
                arrayOf(amount),
                this,
                changeQuickRedirect,
                false,
                11157,
                arrayOf(Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        var itemCount = amount

        if (amount >= orderDetailsBo?.orderDetailList?.size ?: 0) {
            itemCount = orderDetailsBo?.orderDetailList?.size ?: 0
        }
        view?.setAmount(itemCount)

        var total = itemCount * (orderDetailsBo?.orderDetailList?.get(0)?.payAmount
            ?: 0) + (orderDetailsNo?.data?.orderFreight?.freight
            ?: 0) +(orderDetailsNo?.data?.orderFreight?.invoice
            ?: 0)

        // Freight and invoice are included only when every item is refunded.
        if (itemCount < orderDetailsBo?.orderDetailList?.size ?: 0) {
            total = itemCount * (orderDetailsBo?.orderDetailList?.get(0)?.payAmount
                ?: 0)
        }
        view?.setRefundPrice("" + total)

        // submit reads the clamped count from here for the crowd-funding id lookup.
        applyNumber = itemCount

    }

    /**
     * Reason for the received case, used by submit when receiveGoodsStatus is true.
     */
    override fun setReceiveDictionaryBo(receiveDictionaryBo: DictionaryBo?) {
        this.receiveDictionaryBo = receiveDictionaryBo
    }

    /**
     * Fetches the reason dictionary for the given type, sorts it with tab, and sends it to the
     * matching list: return reasons go to the received list and only-refund reasons to the
     * not-received list. Other types, and a null list, leave the view unchanged.
     */
    override fun getReasonList(refundReasonType: RefundReasonType?) {
        if (PatchProxy.proxy(
                arrayOf(refundReasonType),
                this,
                changeQuickRedirect,
                false,
                11150,
                arrayOf(RefundReasonType::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        AppConfigManager.getInstance()
            .getReasonType(refundReasonType, object : AppConfigManager.IComplaintTypeListener {
                override fun onSuccess(dictionaryTypeBo: DictionaryTypeBo?) {
                    if (PatchProxy.proxy(
                            arrayOf(dictionaryTypeBo),
                            this,
                            changeQuickRedirect,
                            false,
                            11165,
                            arrayOf(DictionaryTypeBo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    val list: MutableList<DictionaryBo>? = dictionaryTypeBo?.list

                    when (refundReasonType) {
                        RefundReasonType.RETURN_REASON_TYPE -> {

                            if (list != null) {
                                view?.setReceiveReasonList(
                                    orderRefundReasonDbo.sortUnconditionalReturnList(
                                        tab,
                                        list
                                    )
                                )
                            }
                        }

                        RefundReasonType.ONLY_REFUND_TYPE -> {
                            if (list != null) {
                                view?.setUnReceiveReasonList(
                                    orderRefundReasonDbo.sortUnconditionalReturnList(
                                        tab,
                                        list
                                    )
                                )
                            }
                        }

                        else -> {
                        }
                    }

                }

                // The earlier reason lists stay in place; the user is told the load failed.
                override fun onError(throwable: Throwable?) {
                    ToastUtils.showShort("获取退款原因失败")
                }

            })
    }


    /**
     * Posts a common-order refund, turning a null applyType into 0 and a null price into "". The
     * view is handed to LoadingTransformer, and the result is dropped after DESTROY. Success opens
     * the progress screen with the presenter's own orderId and orderDetailId rather than the
     * parameters, then closes this screen; failure does nothing here.
     */
    override fun refundApply(
        orderId: String?,
        orderDetailId: String?,
        applyType: Int?,
        refundReasonType: String?,
        refundReasonCode: String?,
        refundReasonRemark: String?,
        applyRefundPrice: String?,
        picUrls: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    orderId,
                    orderDetailId,
                    applyType,
                    refundReasonType,
                    refundReasonCode,
                    refundReasonRemark,
                    applyRefundPrice,
                    picUrls
                ),
                this,
                changeQuickRedirect,
                false,
                11154,
                arrayOf(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        netInterface.refundApply(
            orderId,
            orderDetailId,
            applyType ?: 0,
            refundReasonType,
            refundReasonCode,
            refundReasonRemark,
            applyRefundPrice ?: "",
            picUrls
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<EmptyNo, EmptyNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {

                override fun onSuccess(no: BaseNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11171,
                            arrayOf<Class<*>?>(BaseNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // The cast selects the EmptyNo overload below instead of recursing into this
                    // override.
                    onSuccess(no as EmptyNo?)
                }

                override fun onFail(no: BaseNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11172,
                            arrayOf<Class<*>?>(BaseNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    onFail(no as EmptyNo?)
                }

                fun onSuccess(no: EmptyNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11170,
                            arrayOf<Class<*>?>(EmptyNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // refundExchangeType is null only when setConfig got no Bundle, and in that
                    // case the screen stays open.
                    if (null == refundExchangeType) return
                    AppRouter.getInstance().openRefundProgressActivity(
                        this@RefundApplyPresenter.orderId,
                        this@RefundApplyPresenter.orderDetailId,
                        refundExchangeType!!
                    )
                    view?.close()
                }

                fun onFail(no: EmptyNo?) {

                }
            })
    }

    /**
     * Follows the same flow as refundApply for crowd-funding orders, sending the detail id list
     * and passing picUrls before the price. The price is sent as given, with no "" default. On
     * success the progress screen receives the single orderDetailId field, not orderDetailIds.
     */
    override fun crowdFundingRefundApply(
        orderId: String?,
        orderDetailIds: String?,
        applyType: Int?,
        refundReasonType: String?,
        refundReasonCode: String?,
        refundReasonRemark: String?,
        picUrls: String?,
        applyRefundPrice: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    orderId,
                    orderDetailIds,
                    applyType,
                    refundReasonType,
                    refundReasonCode,
                    refundReasonRemark,
                    picUrls,
                    applyRefundPrice
                ),
                this,
                changeQuickRedirect,
                false,
                11155,
                arrayOf(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        netInterface.crowdFundingRefundApply(
            orderId,
            orderDetailIds,
            applyType ?: 0,
            refundReasonType,
            refundReasonCode,
            refundReasonRemark,
            picUrls,
            applyRefundPrice
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<EmptyNo, EmptyNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {


                override fun onSuccess(no: BaseNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11163,
                            arrayOf<Class<*>?>(BaseNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // As in refundApply, the cast selects the EmptyNo overload below.
                    onSuccess(no as EmptyNo?)
                }

                override fun onFail(no: BaseNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11164,
                            arrayOf<Class<*>?>(BaseNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    onFail(no as EmptyNo?)
                }

                fun onSuccess(no: EmptyNo?) {
                    if (PatchProxy.proxy(
                            arrayOf(no),
                            this,
                            changeQuickRedirect,
                            false,
                            11162,
                            arrayOf<Class<*>?>(EmptyNo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    if (null == refundExchangeType) return
                    AppRouter.getInstance().openRefundProgressActivity(
                        this@RefundApplyPresenter.orderId,
                        this@RefundApplyPresenter.orderDetailId,
                        refundExchangeType!!
                    )
                    view?.close()
                }

                fun onFail(no: EmptyNo?) {
                }
            })
    }

    /**
     * Robust's per-class hook. It is null until a patch is loaded, so until then every guard lets
     * its method run.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
