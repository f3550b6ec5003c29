/*
 * Presenter side of the invoice form: it loads the saved invoice, tracks the personal or company
 * type and each edited field, then saves.
 */
package com.mirovik.qihang.wenbo.order.contract.receipt

import android.os.Bundle

/**
 * 发票信息：个人或单位抬头、纳税人识别号
 */
interface ReceiptContractPresenter {
    fun attachView(view: ReceiptContractView?)

    fun detachView()

    fun setConfig(bundle: Bundle?)

    fun queryReceipt()

    fun setPersonalType(personalType: Boolean)

    fun companyInfoChanged(text: String?)

    fun receiptInfoChanged(text: String?)

    fun taxpayerIdChanged(text: String?)

    fun saveInvoice()
}
