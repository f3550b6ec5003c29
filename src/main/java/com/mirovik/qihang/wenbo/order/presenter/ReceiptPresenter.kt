/*
 * Drives an invoice-details screen. It loads saved invoices into two edit buffers, one personal
 * InvoiceBo and one company InvoiceBo, and takes field edits into them. It checks the buffer
 * picked by setPersonalType and submits it. attachView must come first so that the view and the
 * EventBus binding exist, and setConfig supplies the event key, the receipt data and the price
 * from a Bundle. A successful save posts the saved InvoiceBo on EventBus under that key and closes
 * the view. Both requests subscribe on the io scheduler, deliver on the main thread and are bound
 * to end at ActivityEvent.DESTROY.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.order.contract.receipt.ReceiptContractPresenter
import com.mirovik.qihang.wenbo.order.contract.receipt.ReceiptContractView
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceType
import com.mirovik.qihang.wenbo.pojo.bo.ReceiveType
import com.mirovik.qihang.wenbo.pojo.no.AddressAddNo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.InvoiceListNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ReceiptPresenter(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>) :
    LifecycleNetPresenter<ActivityEvent>(context, lifecycleProvider),
    ReceiptContractPresenter {
    /**
     * Set by attachView and cleared by detachView; each use goes through a safe call, so view
     * updates after detach are dropped.
     */
    private var view: ReceiptContractView? = null

    /**
     * Holds the binder returned by EventBus.register; it is only read again to unregister in
     * detachView.
     */
    private var disposable: GpolloBinder? = null
    /**
     * The edit buffers stay null until queryReceipt answers. Until then, the *Changed handlers do
     * nothing, and saveInvoice stops at its first null check.
     */
    private var personInvoiceBo: InvoiceBo? = null
    private var companyInvoiceBo: InvoiceBo? = null

    private var receiptData: String? = null
    private var price: String? = null
    /**
     * Starts as true, so the personal invoice is the selected one until setPersonalType says
     * otherwise.
     */
    private var personalType: Boolean? = true
    /**
     * The key that saveInvoice posts the saved invoice under. It stays empty when setConfig gets
     * no "event" entry.
     */
    private var event: String? = ""

    private fun isPersonalType(): Boolean {
        // Methods here begin with this PatchProxy guard. When the ChangeQuickRedirect reports
        // isSupported, its result is returned in place of running the body below.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 11219, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null flag reads as false, which sends saveInvoice down the company path.
        return if (personalType != null) personalType!! else false
    }

    override fun attachView(view: ReceiptContractView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 11215, arrayOf<Class<*>>(ReceiptContractView::class.java), Void.TYPE).isSupported) {
            return
        }
        this.view = view
        // Registration is paired with EventBus.unregister in detachView.
        disposable = EventBus.register(this)
    }

    override fun queryReceipt() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 11221, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The loading wrapper is built from the current view, so queryReceipt should run after
        // attachView.
        netInterface.queryInvoice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<InvoiceListNo, InvoiceListNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {
                protected fun handleSuccess(no: InvoiceListNo?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 11228, arrayOf<Class<*>>(InvoiceListNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // A null taxCode marks an entry as personal, including a null entry, which
                    // clears the personal buffer. Later entries overwrite earlier ones of the same
                    // kind. For example, with [A without code, B with code, C without code], the
                    // personal buffer gets C and the company buffer gets B.
                    val list = no?.data?.list
                    if (list != null) {
                        for (bo in list) {
                            if (bo?.taxCode == null) {
                                personInvoiceBo = bo
                            } else {
                                companyInvoiceBo = bo
                            }
                        }
                    }
                    // When no entry of a kind was found, the view is given null for it.
                    view?.showPersonInvoice(personInvoiceBo)
                    view?.showCompanyInvoice(companyInvoiceBo)
                    // Empty objects are created only after display, so the edit handlers below
                    // always have a target once a query has answered (handleFail creates them too).
                    if (personInvoiceBo == null) {
                        personInvoiceBo = InvoiceBo()
                    }
                    if (companyInvoiceBo == null) {
                        companyInvoiceBo = InvoiceBo()
                    }
                }

                // A failed query leaves any earlier buffers in place and creates empty ones for
                // those still null, so editing still works.
                protected fun handleFail(no: InvoiceListNo?) {
                    if (personInvoiceBo == null) {
                        personInvoiceBo = InvoiceBo()
                    }
                    if (companyInvoiceBo == null) {
                        companyInvoiceBo = InvoiceBo()
                    }
                }
                // The Disposable is not kept; the stream ends through bindUntilEvent(DESTROY).
                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 11227, arrayOf<Class<*>>(Disposable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onSuccess(no: BaseNo) {
                    if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 11229, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // The response is treated as an InvoiceListNo before being split into the two
                    // buffers.
                    handleSuccess(no as InvoiceListNo)
                }

                override fun onFail(no: BaseNo?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 11230, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    handleFail(no as InvoiceListNo?)
                }
            })
    }

    /**
     * Writes the text into the personal buffer's title.
     */
    override fun companyInfoChanged(text: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 11222, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (personInvoiceBo != null) {
            personInvoiceBo!!.title = text
        }
    }

    /**
     * Writes the text into the company buffer's title.
     */
    override fun receiptInfoChanged(text: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 11223, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (companyInvoiceBo != null) {
            companyInvoiceBo!!.title = text
        }
    }

    /**
     * The value is stored as typed; trimming happens only when saveInvoice checks it.
     */
    override fun taxpayerIdChanged(text: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 11224, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (companyInvoiceBo != null) {
            companyInvoiceBo!!.taxCode = text
        }
    }

    override fun saveInvoice() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 11218, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The checks run in order, and the first one that fails shows its toast and returns
        // without any request. A title or tax code that is only whitespace counts as empty.
        if (isPersonalType()) {
            if (personInvoiceBo == null) {
                ToastUtils.showShort("请输入个人或姓名")
                return
            }
            if (personInvoiceBo!!.title == null) {
                ToastUtils.showShort("请输入个人或姓名")
                return
            }
            if (personInvoiceBo!!.title!!.trim().length == 0) {
                ToastUtils.showShort("请输入个人或姓名")
                return
            }
        }
        if (!isPersonalType()) {
            if (companyInvoiceBo == null) {
                ToastUtils.showShort("请输入发票抬头")
                return
            }
            if (companyInvoiceBo!!.title == null) {
                ToastUtils.showShort("请输入发票抬头")
                return
            }
            if (companyInvoiceBo!!.title!!.trim().length == 0) {
                ToastUtils.showShort("请输入发票抬头")
                return
            }
        }
        if (!isPersonalType()) {
            if (companyInvoiceBo == null) {
                ToastUtils.showShort("请填写纳税人识别号")
                return
            }
            if (companyInvoiceBo!!.taxCode == null) {
                ToastUtils.showShort("请填写纳税人识别号")
                return
            }
            if (companyInvoiceBo!!.taxCode!!.trim().length == 0) {
                ToastUtils.showShort("请填写纳税人识别号")
                return
            }
        }
        if (!isPersonalType()) {
            // The trimmed tax code must be 15, 18 or 20 characters long. For example, a trimmed
            // length of 17 fails this check and shows the error toast.
            val length = companyInvoiceBo!!.taxCode!!.trim().length
            if (!(length == 15 || length == 18 || length == 20)) {
                ToastUtils.showShort("纳税人识别号填写有误")
                return
            }
        }
        // Before sending, the chosen buffer is marked with InvoiceType.PAPER and the string form
        // of ReceiveType.EXPRESS.
        if (isPersonalType()) {

            if (personInvoiceBo != null) {
                personInvoiceBo!!.invoiceType = InvoiceType.PAPER.value
            }

            if (personInvoiceBo != null) {
                personInvoiceBo!!.receiveType = ReceiveType.EXPRESS.value.toString()
            }
        } else {

            if (companyInvoiceBo != null) {
                companyInvoiceBo!!.invoiceType = InvoiceType.PAPER.value
            }

            if (companyInvoiceBo != null) {
                companyInvoiceBo!!.receiveType = ReceiveType.EXPRESS.value.toString()
            }
        }
        // The selected buffer is converted to a map and sent with its fields exactly as stored,
        // untrimmed. The isPersonalType call here must agree with the earlier checks, so changing
        // the flag mid-save would send the other buffer.
        netInterface.addInvoice(GsonUtils.getInstance().toMap(if (isPersonalType()) personInvoiceBo else companyInvoiceBo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<AddressAddNo, AddressAddNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {
                protected fun handleFail(no: AddressAddNo?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 11234, arrayOf<Class<*>>(AddressAddNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    ToastUtils.showShort("保存失败")
                }

                // On a successful save, the new id is copied into the buffer, which is then posted
                // under the event key before the screen closes.
                protected fun handleSuccess(no: AddressAddNo?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 11232, arrayOf<Class<*>>(AddressAddNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    ToastUtils.showShort("保存成功")
                    if (isPersonalType()) {
                        // A response without data sets the id to null.
                        if (personInvoiceBo != null) personInvoiceBo!!.id = no?.data?.id
                        EventBus.post(event, personInvoiceBo)
                    } else {
                        if (companyInvoiceBo != null) companyInvoiceBo!!.id = no?.data?.id
                        EventBus.post(event, companyInvoiceBo)
                    }
                    view?.close()
                }

                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 11231, arrayOf<Class<*>>(Disposable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onSuccess(no: BaseNo) {
                    if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 11233, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    handleSuccess(no as AddressAddNo?)
                }

                override fun onFail(no: BaseNo) {
                    if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 11235, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    handleFail(no as AddressAddNo?)
                }
            })
    }

    override fun detachView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 11225, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        view = null
        // Unregistering uses the binder kept by attachView.
        EventBus.unregister(disposable)
    }

    override fun setConfig(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 11220, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // Reads the event key, the receipt data and the price from the Bundle. A null bundle
        // leaves event empty and both other values null.
        event = bundle?.getString("event") ?: ""
        receiptData = bundle?.getString("data")
        price = bundle?.getString("price")
        // Only the presence of the data string decides between the empty state and the receipt
        // display; its contents are not parsed here.
        if (receiptData == null) view?.showEmptyReceipt() else view?.showReceipt()
        view?.showPrice(price)
    }

    override fun setPersonalType(personalType: Boolean) {
        // The flag is handed to the redirect boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte(if (personalType) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 11217, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        this.personalType = personalType
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
