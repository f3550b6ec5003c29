/*
 * Invoice form with a personal title type and a company title type. The presenter reads the
 * bundle, loads any saved invoice and fills the fields through the show methods. The type radio
 * group sets field visibility and also the type held by the presenter. showReceipt and
 * showEmptyReceipt pick the type by checking a button, which goes through that same listener.
 * Every field edit is forwarded as full text, and tvSave asks the presenter to save.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.order.contract.receipt.ReceiptContractPresenter
import com.mirovik.qihang.wenbo.order.contract.receipt.ReceiptContractView
import com.mirovik.qihang.wenbo.order.presenter.ReceiptPresenter
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import kotlinx.android.synthetic.main.activity_receipt.*

/**
 * 发票信息：个人或单位抬头，保存后把发票交回确认订单
 */
class ReceiptActivity : BaseAppCompatActivity(), ReceiptContractView {

    private var presenter: ReceiptContractPresenter? = null

    override fun getLayoutID(): Int = R.layout.activity_receipt

    override fun initPresenter() {
        presenter = ReceiptPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
    }

    override fun setEventAfterInit() {
        radioGroupType.setOnCheckedChangeListener { _, checkedId ->
            val personal = checkedId == R.id.rbPersonal
            etPersonalTitle.visibility = if (personal) View.VISIBLE else View.GONE
            llCompany.visibility = if (personal) View.GONE else View.VISIBLE
            presenter?.setPersonalType(personal)
        }
        // 个人抬头写入个人发票，单位抬头与税号写入单位发票
        watch(etPersonalTitle) { presenter?.companyInfoChanged(it) }
        watch(etCompanyTitle) { presenter?.receiptInfoChanged(it) }
        watch(etTaxpayerId) { presenter?.taxpayerIdChanged(it) }
        tvSave.setOnClickListener { presenter?.saveInvoice() }
    }

    // Adds a TextWatcher that passes the whole text to changed after each edit; a null Editable
    // passes null.
    private fun watch(editText: EditText, changed: (String?) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changed(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun queryDataWhenCreate() {
        // 监听已设置，选中的抬头类型会同步给 presenter
        presenter?.setConfig(mBundle)
        presenter?.queryReceipt()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    /**
     * 已有单位发票（带税号）时先显示单位抬头
     */
    override fun showReceipt() {
        // Checking the button fires the group listener if it was not already checked. That shows
        // the company fields and tells the presenter the type.
        rbCompany.isChecked = true
    }

    override fun showEmptyReceipt() {
        rbPersonal.isChecked = true
    }

    override fun showPrice(price: String?) {
        // Null or unparsable text shows as 0, while "12.5" is passed on as 12.5.
        val fen = price?.toDoubleOrNull() ?: 0.0
        tvPrice.text = "发票金额：¥${MoneyUtils.formatAmount(fen)}"
    }

    override fun showPersonInvoice(invoiceBo: InvoiceBo?) {
        // setText fires the field watcher, so the presenter gets the loaded title back as if it
        // had been typed.
        etPersonalTitle.setText(invoiceBo?.title ?: "")
    }

    override fun showCompanyInvoice(invoiceBo: InvoiceBo?) {
        etCompanyTitle.setText(invoiceBo?.title ?: "")
        etTaxpayerId.setText(invoiceBo?.taxCode ?: "")
    }
}
