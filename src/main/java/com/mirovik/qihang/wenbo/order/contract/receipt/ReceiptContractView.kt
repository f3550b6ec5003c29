/*
 * View side of the invoice form, showing either an empty or a filled invoice, the price, and
 * personal or company details.
 */
package com.mirovik.qihang.wenbo.order.contract.receipt

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo

/**
 * 发票信息页面
 */
interface ReceiptContractView : BaseView<ReceiptContractPresenter> {
    fun showReceipt()

    fun showEmptyReceipt()

    fun showPrice(price: String?)

    fun showPersonInvoice(invoiceBo: InvoiceBo?)

    fun showCompanyInvoice(invoiceBo: InvoiceBo?)
}
