/*
 * Shows one order's details on a screen whose RecyclerView lists the goods as rows, with an
 * inflated header (status, receiver, brand) and footer (growth score, order number, payment,
 * totals, invoice, remark). initialize builds the list and caches the header and footer child
 * views in nullable fields, so every setter below only has an effect after it has run.
 * queryDataWhenCreate asks the presenter for the order, and the contract's View methods then fill
 * the fields. Each status setter relabels and rebinds the two bottom buttons tvLeft and tvRight.
 * Actions that change an order open a yes/no CommonDialog before calling the presenter.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.order.adapter.OrderDetailsAdapter
import com.mirovik.qihang.wenbo.order.contract.OrderDetailsContract
import com.mirovik.qihang.wenbo.order.presenter.OrderDetailsPresenter
import com.mirovik.qihang.wenbo.pay.model.PayChannel
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderType
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder
import com.mirovik.qihang.wenbo.widget.divider.DrawableDividerDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_order_details.*

/**
 * 定单详情
 */
class OrderDetailsActivity : BaseAppCompatActivity(), OrderDetailsContract.View {

    // Filled by presenter.setConfig from the launch bundle; if it stays null, confirming a cancel
    // in setPayment only closes the dialog.
    private var orderId: Long? = null//订单id

    // These header and footer views are null until getHeaderView and getFooterView run inside
    // initialize; all writes use ?. so a setter called earlier silently does nothing.
    private var tvPayType: TextView? = null//方式
    private var tvCouponStr: TextView? = null//title-优惠券
    private var tvCoupon: TextView? = null//内容-优惠券
    private var tvOrderStatus: TextView? = null//订单状态
    private var tvReceiver: TextView? = null//收货人
    private var tvPhone: TextView? = null//电话
    private var tvAddress: TextView? = null//地址
    private var tvBrand: TextView? = null//品牌
    private var tvScore: TextView? = null//成长值
    private var tvOrderNumber: TextView? = null//订单编号
    private var tvOrderTime: TextView? = null//订单时间
    private var ivBrand: ImageView? = null//品牌标志
    private var tvGoodsTotal: MoneyTextView? = null//费用
    private var tvDiscounts: MoneyTextView? = null//优惠券
    private var tvCost: MoneyTextView? = null//费用
    private var tvPayment: MoneyTextView? = null//应支付
    private var tvPaymentStr: TextView? = null//title-应支付
    private var tvInvoice: TextView? = null//发票内容
    private var tvRemark: TextView? = null//订单备注
    private var tvInvoiceDetails: TextView? = null//发票详情
    private var llRemark: LinearLayout? = null//订单备注
    private var rlTop: RelativeLayout? = null//点击头部
    private var rlScore: RelativeLayout? = null//成长值背景
    private var rlBrand: RelativeLayout? = null//品牌
    private var rlInvoice: RelativeLayout? = null//发票
    // Holds only the most recently built dialog; each showDialog or showReturnDialog overwrites
    // it, and button handlers dismiss whatever it refers to at click time.
    private var commonDialog: CommonDialog? = null//提示框

    private var invoiceBo: InvoiceBo? = null //发票
    // Cached by setOrderInfo; setWaitDeliver and setSuccess read this field rather than their bo
    // argument for the cancel and evaluation routes, so setOrderInfo must run first or they pass
    // null.
    private var orderBo: OrderBo? = null//本页使用Bo
    // Set by setNowTime and read by setPayment for the payment countdown; null there is passed on
    // as an empty string.
    private var nowTime: String? = null//现在时间

    private var presenter: OrderDetailsContract.Presenter? = null
    private var adapter: OrderDetailsAdapter<SKUBo>? = null

    // Each call with true adds another decoration, so calling it twice draws two dividers; false
    // or null adds nothing.
    override fun setDivider(show: Boolean?) {
        if (show == true) {
            recycler?.addItemDecoration(DrawableDividerDecoration(this, R.drawable.divider_e3e3e3_min,
                19, 0, false, false))
        }
    }

    override fun initPresenter() {
        // initialize reads presenter through ?., so if this has not run first, orderId stays null.
        presenter = OrderDetailsPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        (titleBar?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // setConfig reads the bundle and returns the order id used by the cancel action.
        orderId = presenter?.setConfig(getBundle())
        recycler?.layoutManager = LinearLayoutManager(this)
        adapter = OrderDetailsAdapter(ArrayList())
        // Header and footer are inflated here, before any data arrives, so the cached view fields
        // are ready for the presenter's callbacks.
        adapter?.addHeaderView(getHeaderView())
        adapter?.addFooterView(getFooterView())
        recycler?.adapter = adapter
    }

    override fun setEventAfterInit() {
        rlTop?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {

            }
        })

        // The presenter itself is handed to the adapter as the rows' return-click listener.
        adapter?.setOnReturnClickListener(presenter)

        rlService?.setOnClickListener {
            showReturnDialog("具体事宜请咨询公众号：示例馆", object : ILeftButtonClickListener {
                override fun onClick(view: View?) {
                }
            })
        }

        rlService?.setOnClickListener {
            presenter?.onServiceClick()
        }
    }

    override fun queryDataWhenCreate() {
        presenter?.queryOrderDetails()
    }

    override fun detachView() {
        presenter?.detachView()
    }


    /*** View related methods */
    override fun setPayment(bo: OrderBo?) {
        // Awaiting-payment state: left cancels, right shows the remaining minutes and opens
        // payment.
        tvOrderStatus?.text = "待付款"
        tvLeft?.text = "取消订单"
        // tvRight is widened to 91dp and restyled; later status setters do not reset width,
        // background or text colour.
        tvRight?.layoutParams?.width = ConvertUtils.dp2px(91f)
        // The countdown is computed once when this setter runs, from bo.createTime, nowTime and
        // 60; it does not refresh on its own.
        tvRight?.text = "付款：${DateUtils.getRemainingMinutes(bo?.createTime, nowTime ?: "", 60)}分钟"
        tvRight?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_7e332e_solid_2radius))
        tvRight?.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
        tvLeft?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                showDialog("要取消此订单？", object : IRightButtonClickListener {
                    override fun onClick(view: View?) {
                        commonDialog?.dismissDialog()
                        // Cancels by the bundle's orderId, not bo.orderId; the dialog is dismissed
                        // before the request.
                        if (orderId != null) {
                            presenter?.orderCancel(orderId!!)
                        }
                    }
                })
            }
        })
        tvRight?.setOnClickListener {
            // A null bo or orderId is formatted into the string "null".
            AppRouter.getInstance().openPaymentPick("${bo?.orderId}")
        }
    }

    /*** View related methods */
    override fun setWaitDeliver(bo: OrderBo?) {
        tvOrderStatus?.text = "待发货"
        tvLeft?.text = "取消订单"
        tvRight?.text = "提醒发货"
        tvLeft?.setOnClickListener {
            // Passes the cached orderBo field, not the bo argument, to the cancel screen.
            AppRouter.getInstance().openOrderCancel(orderBo)
        }
        tvRight?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                // A missing bo or orderId sends 0 to the presenter.
                presenter?.remindOrder(bo?.orderId ?: 0)
            }

        })
    }

    /*** View related methods */
    override fun setDeliver(bo: OrderBo?) {
        tvOrderStatus?.text = "已发货"
        // Only crowd-funding orders show the left button. Its label depends on after-sale records:
        // with both csDetailOrderId and rejectedCsDetailOrderId null or empty it offers a return,
        // otherwise it offers progress. Both labels share one handler.
        if (bo != null && bo.orderType == OrderType.ORDER_TYPE_CROWD_FUNDING.value) {
            tvLeft?.visibility = View.VISIBLE
            if ((bo.csDetailOrderId == null || bo.csDetailOrderId?.isEmpty() == true) && (bo.rejectedCsDetailOrderId == null || bo.rejectedCsDetailOrderId?.isEmpty() == true)) {
                tvLeft?.text = "退换"
            } else {
                tvLeft?.text = "查看进度"
            }
        } else {
            // INVISIBLE keeps the button's space, so tvRight keeps its position.
            tvLeft?.visibility = View.INVISIBLE
        }
        tvRight?.text = "确认收货"
        tvLeft?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                // The same call serves both labels; the presenter receives the whole bo to choose
                // the route.
                presenter?.startCrowdFundingRefund(bo)
            }

        })
        tvRight?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                orderReceived(bo)
            }

        })
    }

    /*** View related methods */
    override fun setSuccess(bo: OrderBo?) {
        // Defaults are delete on the left and evaluate on the right; the order type then adjusts
        // them.
        tvOrderStatus?.text = "交易成功"
        tvLeft?.text = "删除订单"
        tvRight?.text = "去评价"
        tvLeft?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                orderDelete(bo)
            }
        })
        tvRight?.setOnClickListener {
            AppRouter.getInstance().openEvaluation("${orderBo?.orderId}")
        }
        // Common orders keep the defaults; crowd-funding orders turn the right button into delete
        // and the left into after-sale; any other type keeps the defaults.
        if (bo?.orderType == OrderType.ORDER_TYPE_COMMON.value) {
            tvRight?.visibility = View.VISIBLE
        } else if (bo?.orderType == OrderType.ORDER_TYPE_CROWD_FUNDING.value) {
            tvLeft?.visibility = View.GONE
            tvRight?.text = "删除订单"
            tvRight?.setOnClickListener(object : LoginRequiredClickListener(){
                override fun onLoggedInClick(v: View?) {
                    orderDelete(bo)
                }
            })
            tvLeft?.visibility = View.VISIBLE

            // Reached only when orderType matched, so bo is non-null here; the label rule is the
            // same as in setDeliver.
            if ((bo.csDetailOrderId == null || bo.csDetailOrderId?.isEmpty() == true) && (bo.rejectedCsDetailOrderId == null || bo.rejectedCsDetailOrderId?.isEmpty() == true)){
                tvLeft?.text = "售后"
            } else {
                tvLeft?.text = "查看进度"
            }

            tvLeft?.setOnClickListener(object : LoginRequiredClickListener(){
                override fun onLoggedInClick(v: View?) {
                    presenter?.startCrowdFundingRefund(bo)
                }
            })
        } else {
            tvRight?.visibility = View.VISIBLE
        }

    }

    /*** View related methods */
    override fun setComplete(bo: OrderBo?) {
        // Finished order: only the right button (delete) is shown; the left is INVISIBLE but keeps
        // its space.
        tvOrderStatus?.text = "交易成功"
        tvLeft?.text = "查看物流"
        tvLeft?.visibility = View.INVISIBLE
        tvRight?.text = "删除订单"
        tvLeft?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {

            }
        })
        tvRight?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                orderDelete(bo)
            }
        })
    }

    /*** View related methods */
    override fun setClose(bo: OrderBo?) {
        // Closed order: the right button is restyled to 70dp with an outline background, and these
        // styles stay on the view afterwards.
        tvOrderStatus?.text = "交易关闭"
        tvLeft?.visibility = View.INVISIBLE
        tvRight?.text = "删除订单"
        tvRight?.layoutParams?.width = ConvertUtils.dp2px(70f)
        tvRight?.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
        tvRight?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_323232_stroke_2radius))
        tvRight?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                orderDelete(bo)
            }
        })
    }

    /*** View related methods */
    override fun setCancel(bo: OrderBo?) {
        tvOrderStatus?.text = "已取消"
        // Cancelled order: left shows refund progress, right deletes.
        tvLeft?.text = "退款进度"
        tvRight?.text = "删除订单"
        // Unlike the right button, this opens refund progress without the login check.
        tvLeft?.setOnClickListener {
            presenter?.startRefundProgress()
        }
        tvRight?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                orderDelete(bo)
            }
        })
    }

    /*** View related methods */
    override fun setWaitDeliverRefund(bo: OrderBo?) {
        // Waiting for shipment with a refund in progress: only the right button is used, for
        // refund progress.
        tvOrderStatus?.text = "待发货"
        tvLeft?.visibility = View.INVISIBLE
        tvRight?.text = "退款进度"
        tvRight?.setOnClickListener {
            presenter?.startRefundProgress()
        }
    }

    // Only reveals the buttons; false leaves visibility unchanged, so hiding is left to the status
    // setters. A call with true after a setter that hid tvLeft makes it visible again.
    override fun showButton(isShow: Boolean) {
        if (isShow) {
            tvLeft?.visibility = View.VISIBLE
            tvRight?.visibility = View.VISIBLE
        }
    }

    override fun setNowTime(nowTime: String?) {
        this.nowTime = nowTime
    }

    // resource is a colour resource id, resolved through ContextCompat.
    override fun setScoreColor(resource: Int) {
        rlScore?.setBackgroundColor(ContextCompat.getColor(this, resource))
    }

    // Missing address fields are shown as empty text.
    override fun setAddressInfo(bo: AddressBo?) {
        tvReceiver?.text = bo?.userName ?: ""
        tvPhone?.text = bo?.telephone ?: ""
        tvAddress?.text = bo?.displayAddress ?: ""
    }

    override fun setGoodsList(list: List<SKUBo>?) {
        // Replaces the goods rows; header and footer views stay attached.
        adapter?.setNewData(list)
    }

    override fun setOrderInfo(orderBo: OrderBo?) {
        // The order is cached first, so button handlers added later can read the field.
        this.orderBo = orderBo
        adapter?.setOrder(orderBo)
        // These three presenter calls receive the same order that was just cached.
        presenter?.setBottomButtonInfo(orderBo)
        presenter?.setDivider(orderBo)
        presenter?.setPayAmountStr(orderBo)
        tvBrand?.text = orderBo?.brandName ?: ""

        // brandLogo is a JSON string parsed into an image object; its m field is the image address
        // loaded below, or an empty string when missing.
        val bo =
            MediaDbo.getInstance().json2Image(orderBo?.brandLogo ?: "")

        ivBrand?.let {
            GlideHelper.getRequestManager(this)
                .loadString(bo?.m ?: "")
                .apply(ImageOptions.baseOptions())
                .into(ivBrand!!)
        }

        // A missing receivePoint shows as 0 in the growth-score line.
        tvScore?.text = "确认收货得${orderBo?.receivePoint ?: 0}个成长值"
        tvOrderNumber?.text = "${orderBo?.orderId}"
        tvOrderTime?.text = "${orderBo?.createTime}"

        // A payChannel matching none of the four values leaves tvPayType's text unchanged.
        when (orderBo?.payChannel) {
            PayChannel.NONE.value -> tvPayType?.text = "未支付"
            PayChannel.WECHAT.value -> tvPayType?.text = "微信"
            PayChannel.ALI.value -> tvPayType?.text = "支付宝"
            PayChannel.OTHER.value -> tvPayType?.text = "其他支付"
        }

        // The remark row is shown only for a non-empty userRemark; null or "" hide it with GONE.
        if (orderBo != null && orderBo.userRemark != null && orderBo.userRemark!!.isNotEmpty()) {
            llRemark?.visibility = View.VISIBLE
        } else {
            llRemark?.visibility = View.GONE
        }

        // Amounts are written as strings, with missing values shown as 0.
        tvGoodsTotal?.text = "${orderBo?.productPriceTotal ?: 0}"
        tvDiscounts?.text = "${orderBo?.couponAmount ?: 0}"
        tvCost?.text = "${orderBo?.logisticsFee}"
        tvPayment?.text = "${orderBo?.payAmount ?: 0}"
        tvRemark?.text = orderBo?.userRemark ?: ""
    }

    override fun setPayAmountStr(string: String?) {
        tvPaymentStr?.text = string ?: ""
    }

    override fun setInvoiceInfo(invoiceBo: InvoiceBo?) {
        this.invoiceBo = invoiceBo
        // The two checks cannot both hold. An empty id shows the supplemental-invoice label and
        // hides the invoice row. A non-empty id shows the row with content and title joined by ";
        // " and hides the coupon title and value. A null invoiceBo or id matches neither check and
        // leaves the views as they were.
        if (invoiceBo != null && invoiceBo.id != null && invoiceBo.id!!.isEmpty()){
            tvInvoice?.text = "补开发票"
            rlInvoice?.visibility = View.GONE
        }
        if (invoiceBo != null && invoiceBo.id != null && invoiceBo.id!!.isNotEmpty()) {
            rlInvoice?.visibility = View.VISIBLE
            tvInvoice?.text = "发票信息"
            tvInvoiceDetails?.text = invoiceBo.content + "; " + invoiceBo.title
            tvCouponStr?.visibility = View.GONE
            tvCoupon?.visibility = View.GONE
            tvCoupon?.text = "${orderBo?.logisticsFee ?: 0}"
        }
    }

    // A one-button alert with an empty title; setCancelable(false) is passed to the builder.
    override fun showNotInServer(text: String?) {
        DialogBuilder.AlertDialogBuilder()
            .setContext(this)
            .setTitle("")
            .setMessage(text)
            .setButtonText("知道了")
            .setCancelable(false)
            .build().show()
    }

    /*  Tool related methods
    * ----------------------------------------------------------------------------------------------------------------
    * */
    // Tool related methods
    /** 适用于单按钮 样式 */
    override fun showReturnDialog(title: String, leftButtonClickListener: ILeftButtonClickListener) {
        // Builds a single right button that only dismisses this dialog.
        commonDialog = CommonDialog.Builder()
            .setFragmentManager(supportFragmentManager)
            .setTitle(title)
            .setContent("")
            .setRightText("知道了")
            .setRightButtonClickListener(object : IRightButtonClickListener {
                override fun onClick(view: View?) {
                    commonDialog?.dismissDialog()
                }
            })
            .build()
        commonDialog?.showDialog()
    }

    fun showDialog(title: String, rightListener: IRightButtonClickListener) {
        // Two-button confirm: the left button dismisses, and the right runs the caller's listener,
        // which must dismiss the dialog itself, as every caller here does.
        commonDialog = CommonDialog.Builder()
            .setFragmentManager(supportFragmentManager)
            .setTitle(title)
            .setContent("")
            .setLeftText("否")
            .setLeftButtonClickListener(object : ILeftButtonClickListener {
                override fun onClick(view: View?) {
                    commonDialog?.dismissDialog()
                }
            })
            .setRightText("是")
            .setRightButtonClickListener(rightListener)
            .build()
        commonDialog?.showDialog()
    }

    private fun orderReceived(bo: OrderBo?) {
        showDialog("是否确认收货？", object : IRightButtonClickListener {
            override fun onClick(view: View?) {
                // The presenter is called before the dialog closes; bo or orderId null sends 0.
                presenter?.orderReceive(bo?.orderId ?: 0)
                commonDialog?.dismissDialog()
            }
        })
    }

    private fun orderDelete(bo: OrderBo?) {
        showDialog("要删除此订单？", object : IRightButtonClickListener {
            override fun onClick(view: View?) {
                // Same pattern as orderReceived: a missing id sends 0, then the dialog is
                // dismissed.
                presenter?.orderDelete(bo?.orderId ?: 0)
                commonDialog?.dismissDialog()
            }
        })
    }

    private fun getHeaderView() : View? {
        // Inflated against the recycler's parent for layout params but not attached (false); the
        // adapter attaches it as a header. recycler must already sit inside a ViewGroup for the
        // cast to succeed.
        val view = layoutInflater.inflate(
            R.layout.recycler_item_order_details_header,
            recycler.parent as ViewGroup, false)
        tvOrderStatus = view?.findViewById(R.id.tvOrderStatus)
        rlTop = view?.findViewById(R.id.rlTop)
        tvReceiver = view?.findViewById(R.id.tvReceiver)
        tvPhone = view?.findViewById(R.id.tvPhone)
        tvAddress = view?.findViewById(R.id.tvAddress)
        ivBrand = view?.findViewById(R.id.ivBrand)
        tvBrand = view?.findViewById(R.id.tvBrand)
        rlBrand = view?.findViewById(R.id.rlBrand)
        return view
    }

    private fun getFooterView() : View? {
        // Same inflation rule as the header; the footer holds the score, totals, invoice and
        // remark views.
        val view = layoutInflater.inflate(
            R.layout.recycler_item_order_details_footer,
            recycler.parent as ViewGroup, false)

        rlScore = view?.findViewById(R.id.rlScore)
        rlInvoice =view?.findViewById(R.id.rlInvoice)
        tvScore = view?.findViewById(R.id.tvScore)
        tvOrderNumber = view?.findViewById(R.id.tvOrderNumber)
        tvOrderTime = view?.findViewById(R.id.tvOrderTime)
        tvPayType = view?.findViewById(R.id.tvPayType)
        tvGoodsTotal = view?.findViewById(R.id.tvGoodsTotal)
        tvDiscounts = view?.findViewById(R.id.tvDiscounts)
        tvCost = view?.findViewById(R.id.tvCost)
        tvCoupon =view?.findViewById(R.id.tvCoupon)
        tvCouponStr = view?.findViewById(R.id.tvCouponStr)
        tvPayment = view?.findViewById(R.id.tvPayment)
        tvPaymentStr = view?.findViewById(R.id.tvPaymentStr)
        tvInvoice = view?.findViewById(R.id.tvInvoice)
        tvInvoiceDetails = view?.findViewById(R.id.tvInvoiceDetails)
        llRemark = view?.findViewById(R.id.llRemark)
        tvRemark = view?.findViewById(R.id.tvRemark)

        return view
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    // This layout provides recycler, titleBar, tvLeft, tvRight and rlService, which are reached
    // through the synthetic import.
    override fun getLayoutID(): Int {
        return R.layout.activity_order_details
    }
}
