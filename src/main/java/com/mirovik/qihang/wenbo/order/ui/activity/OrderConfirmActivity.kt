/*
 * Order checkout page. The presenter runs checkoutOrder on create and pushes the address, item
 * list, prices, coupon, freight, invoice fee and invoice state into the view methods below. User
 * actions for coupon, invoice toggle, invoice form, remark and submit go back to the presenter.
 * The address tap is the exception: the page routes it itself, using the last address shown.
 * Prices arrive as Long values formatted by MoneyUtils, and null shows as zero.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.order.adapter.OrderConfirmAdapter
import com.mirovik.qihang.wenbo.order.contract.OrderConfirmContract
import com.mirovik.qihang.wenbo.order.presenter.OrderConfirmPresenter
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsFeeBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderConfigBo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import kotlinx.android.synthetic.main.activity_order_confirm.*

/**
 * 确认订单：地址、商品、优惠券、发票、备注，提交后进入支付
 */
class OrderConfirmActivity : BaseAppCompatActivity(), OrderConfirmContract.View {

    private var presenter: OrderConfirmContract.Presenter? = null
    private var adapter: OrderConfirmAdapter<NodeBo<String, Any>>? = null
    // The last address passed to showAddress. The address click handler reads it to choose between
    // picking an address and creating one.
    private var addressBo: AddressBo? = null

    override fun getLayoutID(): Int = R.layout.activity_order_confirm

    override fun initPresenter() {
        presenter = OrderConfirmPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        adapter = OrderConfirmAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        presenter?.config(mBundle)
    }

    override fun setEventAfterInit() {
        // 有地址时进地址管理选择，没有时新建地址
        llAddress.setOnClickListener {
            // Same test as in showAddress: a null address, or an id of zero or less, counts as no
            // address.
            if (addressBo != null && addressBo!!.userAddreesId > 0) {
                AppRouter.getInstance().openAddressManager("event_address_manager_order_confirm")
            } else {
                AppRouter.getInstance().openAddressActivity("event_address_new_order_confirm")
            }
        }
        rlCoupon.setOnClickListener { presenter?.couponClick() }
        ivReceipt.setOnClickListener { presenter?.ivReceiptClicked() }
        tvReceipt.setOnClickListener { presenter?.startReceipt() }
        etRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter?.setUserRemark(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tvSubmit.setOnClickListener { presenter?.createOrder() }
    }

    override fun queryDataWhenCreate() {
        presenter?.checkoutOrder()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun showAddress(addressBo: AddressBo?) {
        this.addressBo = addressBo
        // An id of zero or below is treated like a missing address, so the prompt is shown and a
        // tap opens the new-address screen.
        if (addressBo == null || addressBo.userAddreesId <= 0) {
            tvReceiver.text = "请添加收货地址"
            tvAddress.text = ""
        } else {
            tvReceiver.text = "${addressBo.userName ?: ""}  ${addressBo.telephone ?: ""}"
            tvAddress.text = addressBo.displayAddress ?: ""
        }
    }

    override fun showGoodsList(list: ArrayList<NodeBo<String, Any>>?) {
        adapter?.setNewData(list)
    }

    override fun showProductPrice(price: Long?) {
        tvProductPrice.text = "¥${MoneyUtils.formatAmount((price ?: 0L).toDouble())}"
    }

    override fun showTotalPrice(price: Long?) {
        tvTotalPrice.text = "合计：¥${MoneyUtils.formatAmount((price ?: 0L).toDouble())}"
    }

    override fun showCoupon(couponBo: CouponBo?) {
        // A null coupon, or one without a name, shows the no-coupon text.
        tvCoupon.text = couponBo?.couponName ?: "不使用优惠券"
    }

    override fun setCouponVisible(visible: Boolean) {
        rlCoupon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showLogisticsFee(logisticsFeeBo: LogisticsFeeBo?) {
        // A null fee object or a null freight shows ¥ with a zero amount.
        tvFreight.text = "¥${MoneyUtils.formatAmount((logisticsFeeBo?.freight ?: 0).toDouble())}"
    }

    override fun setFreeShipping(free: Boolean) {
        // false leaves the current freight text, so the amount from showLogisticsFee stays.
        if (free) {
            tvFreight.text = "包邮"
        }
    }

    override fun showOrderConfig(orderConfigBo: OrderConfigBo?) {
        // Writes the same label as showReceiptMoney, so whichever of the two runs last decides the
        // text.
        tvReceiptFee.text = "开具发票（¥${MoneyUtils.formatAmount((orderConfigBo?.invoiceFee ?: 0).toDouble())}/品牌）"
    }

    override fun showReceipt(selected: Boolean?, invoiceBo: InvoiceBo?) {
        // A null selected counts as not selected. When it is selected but the invoice has no
        // title, a prompt to fill in the invoice is shown.
        if (selected == true) {
            ivReceipt.setImageResource(R.drawable.mine_address_icon_selected)
            tvReceipt.visibility = View.VISIBLE
            tvReceipt.text = invoiceBo?.title ?: "请填写发票信息"
        } else {
            ivReceipt.setImageResource(R.drawable.mine_address_icon_normal)
            tvReceipt.visibility = View.GONE
        }
    }

    override fun showReceiptMoney(money: Long) {
        // Unlike the other prices, this amount goes to formatAmount as a Long with a second
        // argument of 1.
        tvReceiptFee.text = "开具发票（+¥${MoneyUtils.formatAmount(money, 1)}）"
    }

    override fun showUserRemark(remark: String) {
        // setText fires the remark watcher, so the presenter receives this text back through
        // setUserRemark.
        etRemark.setText(remark)
    }
}
