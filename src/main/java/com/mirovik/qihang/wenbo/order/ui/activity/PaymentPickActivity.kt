/*
 * Lets the user pay an order through one of two channels. The presenter reads the bundle, starts
 * the chosen payment and checks the order status whenever the page appears. The title-bar back
 * arrow and the system back key both go to onIvBackClick, so the presenter decides whether to
 * leave or to ask first through showConfirmDialog. setLoading turns the two payment buttons on or
 * off.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.view.View
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.order.contract.PaymentPickContract
import com.mirovik.qihang.wenbo.order.presenter.PaymentPickPresenter
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import kotlinx.android.synthetic.main.activity_payment_pick.*

/**
 * 选择支付方式：支付宝或微信，回到本页时查询订单支付状态
 */
class PaymentPickActivity : BaseAppCompatActivity(), PaymentPickContract.View {

    private var presenter: PaymentPickContract.Presenter? = null
    // The latest dialog built by showConfirmDialog; its button handlers dismiss it through this
    // field.
    private var commonDialog: CommonDialog? = null

    override fun getLayoutID(): Int = R.layout.activity_payment_pick

    override fun initPresenter() {
        presenter = PaymentPickPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.setConfig(mBundle)
    }

    override fun setEventAfterInit() {
        titleBar.setIvBackClickListener(object : GNavigationBar.BackClickListener {
            override fun onBackClick(view: View?) {
                presenter?.onIvBackClick()
            }
        })
        tvAliPay.setOnClickListener { presenter?.aliPayClicked() }
        tvWeChatPay.setOnClickListener { presenter?.weChatPayClicked() }
    }

    override fun queryDataWhenCreate() {
    }

    /**
     * 从支付应用回来时查询支付状态
     */
    override fun viewWillAppear() {
        presenter?.queryOrderStatus()
    }

    override fun viewWillDisappear() {
    }

    override fun onBackPressed() {
        // super is not called, so the back key alone does not finish the page; leaving depends on
        // the presenter.
        presenter?.onIvBackClick()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun setLoading(enabled: Boolean) {
        // true enables both buttons, and false disables them so neither channel can be tapped.
        tvAliPay.isEnabled = enabled
        tvWeChatPay.isEnabled = enabled
    }

    override fun showConfirmDialog(title: String, message: String) {
        // Each call builds a new dialog and replaces the field, so the handlers act on the newest
        // dialog.
        commonDialog = CommonDialog.Builder()
                .setFragmentManager(supportFragmentManager)
                .setTitle(title)
                .setContent(message)
                .setLeftText("放弃付款")
                .setLeftButtonClickListener(object : ILeftButtonClickListener {
                    override fun onClick(view: View?) {
                        // Giving up payment dismisses the dialog and closes this page; continuing
                        // only dismisses it.
                        commonDialog?.dismiss()
                        close()
                    }
                })
                .setRightText("继续支付")
                .setRightButtonClickListener(object : IRightButtonClickListener {
                    override fun onClick(view: View?) {
                        commonDialog?.dismiss()
                    }
                })
                .build()
        commonDialog?.show()
    }
}
