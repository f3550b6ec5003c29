/*
 * Shows one crowdfunding order as a single RecyclerView list, with the order's goods as the items,
 * a header for the status bar, recipient and shipping brand, and a footer for the score, order
 * number, time, payment channel, amounts and crowdfunding result. The activity and its presenter
 * work as a pair: initPresenter creates and attaches the presenter, initialize builds the list and
 * asks the presenter for the order id, and queryDataWhenCreate starts the load. The presenter then
 * calls back setOrderInfo, setAddressInfo, setGoodsList and the success or failure methods to fill
 * the views. The header and footer view fields are cached when the list is built, and every setter
 * writes through safe calls, so a call made before that point changes nothing.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.order.adapter.CrowdFundingOrderDetailsAdapter
import com.mirovik.qihang.wenbo.order.contract.CrowdFundingOrderDetailsContract
import com.mirovik.qihang.wenbo.order.presenter.CrowdFundingOrderDetailsPresenter
import com.mirovik.qihang.wenbo.pay.model.PayChannel
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderDetailsBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder
import com.mirovik.qihang.wenbo.widget.divider.DrawableDividerDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * @descprition 众筹订单详情Activity
 */
class CrowdFundingOrderDetailsActivity : BaseAppCompatActivity(), CrowdFundingOrderDetailsContract.View {

    /**
     * Created in initPresenter; while it is null every presenter call in this class is skipped
     * through the safe call.
     */
    private var mPresenter: CrowdFundingOrderDetailsContract.Presenter? = null //逻辑

    /**
     * Holds the inflated header, the goods rows and the inflated footer; it starts with an empty
     * list that setGoodsList replaces.
     */
    private var mAdapter: CrowdFundingOrderDetailsAdapter<CrowdFundingBo>? = null

    /**
     * Parsed by the presenter from the activity's bundle during initialize.
     */
    private var mOrderId:String? = null //订单id

    private var mNowTime:String? = null //当前时间

    /**
     * Set to the latest order passed to setOrderInfo, including null.
     */
    private var mOrderBo: CrowdFundingOrderDetailsBo? = null //订单

    /**
     * Inflates the header against the recycler's parent so the layout params fit, with
     * attachToRoot false so the adapter adds it. It then caches the child views below; another
     * call would point these fields at a fresh, unattached copy.
     */
    private fun getHeaderView() : View? {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.recycler_item_order_details_header, findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup, false)

        tvOrderStatus =    view?.findViewById(R.id.tvOrderStatus)   //订单状态栏Tv
        rlTop =            view?.findViewById(R.id.rlTop)           //订单状态栏Rl
        tvReceiver =       view?.findViewById(R.id.tvReceiver)      //收货人Tv
        tvPhone =          view?.findViewById(R.id.tvPhone)         //电话Tv
        tvAddress =        view?.findViewById(R.id.tvAddress)       //地址Tv
        ivBrand =          view?.findViewById(R.id.ivBrand)         //发货方Iv
        tvBrand =          view?.findViewById(R.id.tvBrand)         //发货方Tv
        rlBrand =          view?.findViewById(R.id.rlBrand)         //发货方Rl

        return view
    }

    /**
     * Header views; null until getHeaderView runs, which happens once in initialize.
     */
    private var tvOrderStatus: TextView? = null         //订单状态栏
    private var rlTop: RelativeLayout? = null
    private var tvReceiver: TextView? = null            //收货人
    private var tvPhone: TextView? = null               //电话
    private var tvAddress: TextView? = null             //地址
    private var ivBrand: ImageView? = null              //发货方Iv
    private var tvBrand: TextView? = null               //发货方
    private var rlBrand: RelativeLayout? = null

    /**
     * Works like getHeaderView for the footer: it inflates the layout unattached and caches every
     * footer child that the setters write to.
     */
    private fun getFooterView(): View? {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.recycler_item_order_details_footer, findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup, false)

        rlScore =             view?.findViewById<RelativeLayout>(R.id.rlScore)
        rlInvoice =           view?.findViewById<RelativeLayout>(R.id.rlInvoice)
        tvScore =             view?.findViewById<TextView>(R.id.tvScore)
        tvOrderNumber =       view?.findViewById<TextView>(R.id.tvOrderNumber)       //订单编码
        tvOrderTime =         view?.findViewById<TextView>(R.id.tvOrderTime)
        tvPayType =           view?.findViewById<TextView>(R.id.tvPayType)
        tvGoodsTotal =        view?.findViewById<MoneyTextView>(R.id.tvGoodsTotal)
        tvDiscountsStr =      view?.findViewById<TextView>(R.id.tvDiscountsStr)      //折扣
        tvDiscounts =         view?.findViewById<MoneyTextView>(R.id.tvDiscounts)    //折扣额
        tvCost =              view?.findViewById<MoneyTextView>(R.id.tvCost)         //运费
        tvCoupon =            view?.findViewById<TextView>(R.id.tvCoupon)            //优惠券
        tvCouponStr =         view?.findViewById<TextView>(R.id.tvCouponStr)         //优惠券str
        tvPayment =           view?.findViewById<MoneyTextView>(R.id.tvPayment)      //实付款
        tvPaymentStr =        view?.findViewById<TextView>(R.id.tvPaymentStr)        //实付款str
        tvInvoice =           view?.findViewById<TextView>(R.id.tvInvoice)           //发票
        tvInvoiceDetails =    view?.findViewById<TextView>(R.id.tvInvoiceDetails)    //发票详情
        tvCrowdFunding =      view?.findViewById<TextView>(R.id.tvCrowdFunding)
        rlCrowdFunding =      view?.findViewById<RelativeLayout>(R.id.rlCrowdFunding)
        tvOrderNumberStr =    view?.findViewById<TextView>(R.id.tvOrderNumberStr)

        return view
    }

    /**
     * Footer views; like the header fields, they stay null until initialize inflates the footer.
     */
    private var rlScore: RelativeLayout? = null         //分数栏
    private var rlInvoice: RelativeLayout? = null       //发票栏
    private var tvScore: TextView? = null               //积分
    private var tvOrderNumber: TextView? = null         //订单编码
    private var tvOrderTime: TextView? = null
    private var tvPayType: TextView? = null
    private var tvGoodsTotal: MoneyTextView? = null     //商品总额
    private var tvDiscounts: MoneyTextView? = null      //折扣
    private var tvCost: MoneyTextView? = null           //物流费
    private var tvCoupon: TextView? = null              //优惠券
    private var tvPayment: MoneyTextView? = null        //实付
    private var tvInvoice: TextView? = null             //发票内容
    private var tvInvoiceDetails: TextView? = null      //发票详细内容

    /**
     * Label views next to the amounts; setOrderInfo hides the discount label together with its
     * amount.
     */
    private var tvDiscountsStr: TextView? = null        //折扣STR
    private var tvCouponStr: TextView? = null           //优惠券STR
    private var tvPaymentStr: TextView? = null          //实付款STR

    private var tvCrowdFunding: TextView? = null        //众筹成功/失败
    private var rlCrowdFunding: RelativeLayout? = null  //众筹RL
    private var tvOrderNumberStr: TextView? = null      //众筹编号

    /**
     * Kept as a field so that the left button's listener, created inside showDialog, can reach the
     * dialog it belongs to and dismiss it.
     */
    private var mCommonDialog: CommonDialog? = null     //弹窗

    override fun initPresenter() {
        mPresenter = CrowdFundingOrderDetailsPresenter(this, this)
        // Attaching here pairs with detachView, which the presenter gets on teardown.
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        (findViewById<GNavigationBar?>(R.id.titleBar)?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Reads mPresenter, so the id is only parsed if initPresenter has already run; otherwise
        // it stays null.
        mOrderId = mPresenter?.parseOrderId(getBundle())

        findViewById<RecyclerView?>(R.id.recycler)?.layoutManager = LinearLayoutManager(this)

        // Header and footer are added before the adapter is set on the recycler, so the first
        // layout already includes them.
        mAdapter = CrowdFundingOrderDetailsAdapter(ArrayList())
        mAdapter?.addHeaderView(getHeaderView())
        mAdapter?.addFooterView(getFooterView())
        findViewById<RecyclerView?>(R.id.recycler)?.adapter = mAdapter

        // Passing false adds no decoration, so this list is shown without dividers.
        setDivider(false)

    }


    /**
     * Only true adds a divider decoration; false and null do nothing, and no earlier decoration is
     * ever removed, so each true call stacks another one.
     */
    override fun setDivider(show: Boolean?) {
        if (show == true) {

            findViewById<RecyclerView?>(R.id.recycler)?.addItemDecoration(
                DrawableDividerDecoration(
                    this,
                    R.drawable.divider_e3e3e3_min,
                    19,
                    0,
                    false,
                    false
                )
            )

        }
    }

    /**
     * Gives the status bar a listener whose logged-in action is empty, which makes the bar
     * clickable so taps on it stop there.
     */
    override fun setEventAfterInit() {
        //Top 免点击
        rlTop?.setOnClickListener(NoopClickListener())

        //客服
        (findViewById<RelativeLayout?>(R.id.rlService))?.setOnClickListener(object: View.OnClickListener{
            // Forwards the customer-service tap to the presenter, which decides what happens.
            override fun onClick(v: View?) {
                mPresenter?.onServiceClick()
            }
        })

    }


    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    /**
     * Replaces the adapter's goods list with the given one; the header and footer instances are
     * the ones added in initialize.
     */
    override fun setGoodsList(crowFundingBoList: ArrayList<CrowdFundingBo>?) {
        mAdapter?.setNewData(crowFundingBoList)

    }

    override fun setNowTime(nowTime: String?) {
        mNowTime = nowTime
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through ContextCompat.
     */
    override fun setScoreColor(resource: Int) {
        rlScore?.setBackgroundColor(ContextCompat.getColor(this, resource))

    }

    /**
     * A null label becomes an empty string, so no stale text stays visible.
     */
    override fun setPayAmountStr(string: String?) {
        tvPaymentStr?.text = string?: ""

    }

    /**
     * Non-cancelable alert with an empty title and one acknowledge button, so the user has to tap
     * that button to close it.
     */
    override fun showNotInServer(text: String?) {
        DialogBuilder.AlertDialogBuilder()
            .setContext(this)
            .setTitle("")
            .setMessage(text)
            .setPositiveButton("知道了")
            .setCancelable(false)
            .create()
            .show()

    }


    /**
     * Shows the crowdfunding block and builds a two-part styled text. The first sentence states
     * the price, the project name and title, and the quantity in the default style; missing names
     * fall back to empty strings.
     */
    override fun showCrowdFundingSuccess(crowdFundingOrderDetailsBo: CrowdFundingOrderDetailsBo?) {
        rlCrowdFunding?.visibility = View.VISIBLE

        val builder = SpanUtils()
            .append("感谢您参与此次众筹，您将以")
            .append(MoneyUtils.formatAmount(crowdFundingOrderDetailsBo?.payAmount?.toDouble(), 0))
            .append("元的价格获得 ")
            .append("${crowdFundingOrderDetailsBo?.crowdFundingInfo?.crowdFundingName?: ""} ")
            .append("${crowdFundingOrderDetailsBo?.crowdFundingInfo?.title?: ""} ")
            .append("${crowdFundingOrderDetailsBo?.quantity}份。")

        // The blank line starts the delivery estimate as its own paragraph. In SpanUtils the
        // following font size (11, true meaning dp) and grey color apply only to this last
        // appended segment.
        val text = builder.append("\n\n预计发货时间：众筹项目结束${crowdFundingOrderDetailsBo?.crowdFundingInfo?.rewardAfterDay}天后")
            .setFontSize(11, true)
            .setForegroundColor(ContextCompat.getColor(this, R.color.c_999999))
            .create()


        tvCrowdFunding?.text = text
    }

    /**
     * Shows the block with a fixed failure string from resources; the order argument is not used.
     */
    override fun showCrowdFundingFailure(crowdFundingOrderDetailsBo: CrowdFundingOrderDetailsBo?) {
        rlCrowdFunding?.visibility = View.VISIBLE
        tvCrowdFunding?.text = resources?.getString(R.string.crowd_funding_failure)
    }


    /**
     * Fills the header and footer from the order; it runs after initialize, when the view fields
     * exist.
     */
    override fun setOrderInfo(orderBo: CrowdFundingOrderDetailsBo?) {
        mOrderBo = orderBo
        //品牌名称
        tvBrand?.text = orderBo?.brandName?: ""
        //品牌Logo
        val brandLogo = MediaDbo.getInstance().json2Image(orderBo?.brandLogo?: "")
        if (ivBrand != null) {
            GlideHelper.getRequestManager(this@CrowdFundingOrderDetailsActivity).loadString(brandLogo?.m?: "")
                .apply(ImageOptions.baseOptions()).into(ivBrand!!)
            // Inside the ivBrand check, so the adapter only receives the order once the header has
            // been inflated.
            mAdapter?.setCrowdFunding(orderBo)
        }

        // A missing point count is shown as 0, e.g. "确认收货得0个成长值".
        tvScore?.text = "确认收货得${orderBo?.receivePoint ?: 0}个成长值"
        tvOrderNumber?.text = "${orderBo?.orderId}"
        tvOrderTime?.text = "${orderBo?.createTime}"

        // The channel is compared against the PayChannel values; any other value, null included,
        // leaves the payment-type text as it was.
        when (orderBo?.payChannel) {
            PayChannel.NONE.value -> {tvPayType?.text = "未支付"}
            PayChannel.WECHAT.value -> {tvPayType?.text = "微信"}
            PayChannel.ALI.value -> {tvPayType?.text = "支付宝"}
            PayChannel.OTHER.value -> {tvPayType?.text = "其他支付"}
        }

        // The amounts are shown as their string form, with 0 when missing; the logistics fee is
        // already text and becomes empty when null.
        tvGoodsTotal?.text = "${orderBo?.orderAmount ?: 0}"
        tvDiscounts?.text = "${orderBo?.discountAmount ?: 0}"
        tvCost?.text = orderBo?.logisticsFee ?: ""
        tvPayment?.text = "${orderBo?.payAmount ?: 0}"

        tvOrderNumberStr?.text = "众筹编号："

        // The discount label and amount are always hidden for crowdfunding orders.
        tvDiscountsStr?.visibility = View.GONE
        tvDiscounts?.visibility = View.GONE

    }

    /**
     * Each address field falls back to an empty string when the address or the field is null.
     */
    override fun setAddressInfo(addressBo: AddressBo?) {
        tvReceiver?.text = addressBo?.userName?: ""
        tvPhone?.text = addressBo?.telephone?: ""
        tvAddress?.text = addressBo?.displayAddress?: ""
    }


    /**
     * Its logged-in action does nothing; setEventAfterInit uses it to make the status bar absorb
     * taps.
     */
    class NoopClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(view: View?) {}
    }

    /**
     * Builds a new yes/no dialog on each call and replaces mCommonDialog with it. The left "否"
     * button dismisses the dialog through that field, while the right "是" button runs only the
     * caller's listener.
     */
    fun showDialog(title: String, rightListener: IRightButtonClickListener) {
        mCommonDialog = CommonDialog.Builder()
            .setFragmentManager(supportFragmentManager)
            .setTitle(title)
            .setMessage("")
            .setLeftText("否")
            .setLeftClickListener(object : ILeftButtonClickListener{
                override fun onClick(view: View?) {
                    mCommonDialog?.dismiss()
                }
            })
            .setRightText("是")
            .setRightClickListener(rightListener)
            .build()
        mCommonDialog?.show()
    }

    override fun viewWillAppear() {

    }

    /**
     * Supplies the layout that the base activity inflates; the titleBar, recycler and rlService
     * views looked up in this class come from it.
     */
    override fun getLayoutID(): Int {
        return R.layout.activity_crowd_funding_order_details
    }

    override fun viewWillDisappear() {

    }

}
