/*
 * Collects an exchange request. The presenter reads the page bundle, loads the reason list and the
 * goods name, and the page pushes the chosen reason and description back to it. Nothing is sent
 * until the submit tap, so the presenter holds the current reason and text between edits.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioButton
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.order.contract.ExchangeContract
import com.mirovik.qihang.wenbo.order.presenter.ExchangePresenter
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import kotlinx.android.synthetic.main.activity_exchange.*

/**
 * 申请换货
 */
class ExchangeActivity : BaseAppCompatActivity(), ExchangeContract.View {

    private var presenter: ExchangeContract.Presenter? = null

    override fun getLayoutID(): Int = R.layout.activity_exchange

    override fun initPresenter() {
        presenter = ExchangePresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.setConfig(mBundle)
    }

    override fun setEventAfterInit() {
        etDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the presenter always holds the latest full text; a
                // null Editable passes null.
                presenter?.setDescription(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tvSubmit.setOnClickListener { presenter?.submit() }
    }

    override fun queryDataWhenCreate() {
        presenter?.getReasonList()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun showGoodsName(name: String?) {
        tvGoods.text = name ?: ""
    }

    override fun showReasonList(list: List<DictionaryBo>) {
        // Cleared first so that a repeated call replaces the buttons instead of adding a second
        // set.
        radioGroupReason.removeAllViews()
        for (reason in list) {
            val radioButton = RadioButton(this)
            radioButton.text = reason.dictName
            // The clicked DictionaryBo goes to the presenter, while the RadioGroup keeps only one
            // button checked on screen.
            radioButton.setOnClickListener { presenter?.setReason(reason) }
            radioGroupReason.addView(radioButton)
        }
    }
}
