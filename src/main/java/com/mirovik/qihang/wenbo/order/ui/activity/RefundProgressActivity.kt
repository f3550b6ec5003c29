/*
 * Shows the progress of one refund or exchange request as the View side of RefundProgressContract.
 * initPresenter builds and attaches a RefundProgressPresenter, queryDataWhenCreate passes the
 * launch bundle to it, and every viewWillAppear asks it to query the progress again. The remaining
 * overrides are contract callbacks: initRefund or initExchange relabel the shared layout, setInfo
 * fills in the goods, amount, reason and photo rows, and one state method per status rewrites the
 * status texts. Each state method relabels the single tvSubmit button and replaces its click
 * listener, so the last state applied decides what the button does. Loading is shown through a
 * StatusLayoutManager, and confirmations go through showDialog.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.order.contract.RefundProgressContract
import com.mirovik.qihang.wenbo.order.presenter.RefundProgressPresenter
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.RefundBo
import com.mirovik.qihang.wenbo.pojo.bo.RefundExchangeType
import com.mirovik.qihang.wenbo.pojo.bo.RefundType
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.manager.AppRouter

class RefundProgressActivity : BaseAppCompatActivity(), RefundProgressContract.View {
    /**
     * Null until initPresenter runs; every call goes through ?., so a callback arriving earlier
     * does nothing instead of throwing.
     */
    private var presenter: RefundProgressContract.Presenter? = null

    /**
     * Holds the most recent dialog so that its own button listeners can dismiss it; each
     * showDialog call replaces it.
     */
    private var commonDialog: CommonDialog? = null

    override fun getLayoutID(): Int = R.layout.activity_refund_progress

    override fun initGDirector() {
        // Wraps rlRoot so showLoading and hideLoading can swap between the loading layout and the
        // real content; the error layout is configured here but never shown in this class.
        mGDirector = StatusLayoutManager.Builder(this.findViewById<RelativeLayout>(R.id.rlRoot))
                .setLoadingLayoutId(R.layout.layout_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
                .build()
    }

    override fun initialize() {

    }

    /**
     * Besides creating the presenter, this makes the title bold; the non-null cast requires
     * titleBar to exist and to have a title view.
     */
    override fun initPresenter() {
        ((this.findViewById(R.id.titleBar) as GNavigationBar?)?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        presenter = RefundProgressPresenter(this, this)
        // The presenter receives the activity both in its constructor and through attachView;
        // detachView later undoes the attach.
        presenter?.attachView(this)
    }

    override fun setEventAfterInit() {

    }

    override fun queryDataWhenCreate() {
        // The presenter gets the launch bundle here, before any query runs.
        presenter?.setConfig(getBundle())
    }

    override fun viewWillDisappear() {

    }

    override fun viewWillAppear() {
        // Runs on every appearance, not only the first, so coming back from another screen shows
        // the current status.
        presenter?.queryProgress()
    }

    /**
     * Labels the shared rows for a refund and shows the goods-status and amount rows; the address
     * and deny-cause rows start hidden and are shown again only by the state methods that need
     * them.
     */
    override fun initRefund() {
        (this.findViewById(R.id.titleBar) as GNavigationBar?)?.tvTitle?.text = "退款进度"
        this.findViewById<TextView>(R.id.tvRefundGoodsStr)?.text = "退款商品"
        this.findViewById<RelativeLayout>(R.id.rlGoodsStatus)?.visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.tvStatusStr)?.text = "货物状态"
        this.findViewById<RelativeLayout>(R.id.rlRefundAmount)?.visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.tvRefundAmountStr)?.text = "退款金额"
        this.findViewById<TextView>(R.id.tvRefundCauseStr)?.text = "退款原因"
        this.findViewById<TextView>(R.id.tvRefundDescriptionStr)?.text = "退款说明"
        this.findViewById<TextView>(R.id.tvRefundTimeStr)?.text = "退款时间"

        this.findViewById<RelativeLayout>(R.id.rlRefundAddress)?.visibility = View.GONE

        this.findViewById<RelativeLayout>(R.id.rlDenyCause)?.visibility = View.GONE

    }

    /**
     * Exchange mode reuses the refund rows under exchange labels and hides goods status and refund
     * amount, which do not apply to an exchange.
     */
    override fun initExchange() {
        (this.findViewById(R.id.titleBar) as GNavigationBar?)?.tvTitle?.text = "换货进度"

        this.findViewById<TextView>(R.id.tvRefundGoodsStr)?.text = "换货商品"
        this.findViewById<RelativeLayout>(R.id.rlGoodsStatus)?.visibility = View.GONE
        this.findViewById<RelativeLayout>(R.id.rlRefundAmount)?.visibility = View.GONE

        this.findViewById<TextView>(R.id.tvRefundCauseStr)?.text = "换货原因"
        this.findViewById<TextView>(R.id.tvRefundDescriptionStr)?.text = "换货说明"
        this.findViewById<TextView>(R.id.tvRefundTimeStr)?.text = "换货时间"

        this.findViewById<RelativeLayout>(R.id.rlRefundAddress)?.visibility = View.GONE

        this.findViewById<RelativeLayout>(R.id.rlDenyCause)?.visibility = View.GONE

    }

    override fun setStatusTitle(statusTitle: String?) {
        // A string template turns a null argument into the literal text "null", not an empty
        // string.
        this.findViewById<TextView>(R.id.tvStatusTitle)?.text = "${statusTitle}"
    }

    override fun setStatusContent(statusContent: String?) {
        this.findViewById<TextView>(R.id.tvStatusContent)?.text = "${statusContent}"
    }

    override fun refundWaitingProgress(refundBo: RefundBo?) {
        // The countdown is built from autoAuditTime; a missing value is passed to
        // formatFitTimeSpan as 0.
        setStatusTitle("请等待商家处理 ${DateUtils.formatFitTimeSpan(refundBo?.autoAuditTime ?: 0L)}")

        setStatusContent("您已经成功发起退款申请，请耐心等待商家处理")

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "撤销申请"

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.undoApply()
            }
        })

    }

    /**
     * Waiting for the merchant to receive the goods; the tracking button only toasts, through
     * ShippingPendingClickListener.
     */
    override fun refundWaitingReceive(refundBo: RefundBo?) {
        setStatusTitle("请等待商家收货 ${DateUtils.formatFitTimeSpan(refundBo?.autoReceiveTime ?: 0L)}")

        setStatusContent("商家收到货物确认无误后，款项将会退回至您的账户")

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "物流追踪"

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(ShippingPendingClickListener())

    }

    /**
     * INVISIBLE rather than GONE hides the button but keeps the space it takes in the layout.
     */
    override fun refundSuccess(refundBo: RefundBo?) {
        setStatusTitle("退款成功")

        setStatusContent("款项已退回至您的付款账户，请注意查看")

        (this.findViewById(R.id.tvSubmit) as TextView?)?.visibility = View.INVISIBLE
    }

    /**
     * Rejected refund: the time row is hidden and the deny-cause row shows auditRemark, or empty
     * text when it is null. Unlike the undo buttons, the tvSubmit listener here is a plain
     * OnClickListener with no login wrapper.
     */
    override fun refundDeny(refundBo: RefundBo?) {
        setStatusTitle("商家拒绝您的退款/退货申请")

        setStatusContent("您可以尝试修改退款申请后再次发起，商家会重新处理")

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "修改申请"

        (this.findViewById(R.id.rlTime) as RelativeLayout?)?.visibility = View.GONE

        (this.findViewById(R.id.rlDenyCause) as RelativeLayout?)?.visibility = View.VISIBLE
        (this.findViewById(R.id.tvDenyCause) as TextView?)?.text = "${refundBo?.auditRemark ?: ""}"

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.startLogisticsNumber()
            }
        })

        (this.findViewById(R.id.tvDenyCauseStr) as TextView?)?.text = "拒绝原因"

    }

    /**
     * Merchant agreed: the return-address block is shown. Its text is the address on one line,
     * then name and phone; string concatenation prints any null field as "null". btnNumber goes to
     * presenter.modifyApply.
     */
    override fun refundAgreed(refundBo: RefundBo?) {
        setStatusTitle("商家已同意退款 ${DateUtils.formatFitTimeSpan(refundBo?.autoDeliverTime ?: 0L)}")
        setStatusContent("请您及时按照以下地址退回商品，并填写单号")

        (this.findViewById(R.id.rlRefundAddress) as RelativeLayout?)?.visibility = View.VISIBLE

        (this.findViewById(R.id.tvRefundAddress) as TextView?)?.visibility = View.VISIBLE

        (this.findViewById(R.id.tvRefundAddress) as TextView?)?.text = "" + refundBo?.returnAddress + "\n" + refundBo?.returnUserName + " " + refundBo?.returnPhone

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "撤销申请"

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.undoApply()
            }
        })

        (this.findViewById(R.id.btnNumber) as Button?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.modifyApply()
            }
        })
    }

    /**
     * Same as the refund waiting state, plus the tvNote hint loaded from R.string.exchange_wait.
     */
    override fun exchangeWaitingProgress(refundBo: RefundBo?) {
        setStatusTitle("请等待商家处理 ${DateUtils.formatFitTimeSpan(refundBo?.autoAuditTime ?: 0L)}")

        setStatusContent("您已经成功发起换货申请，请耐心等待商家处理")

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "撤销申请"

        (this.findViewById(R.id.tvNote) as TextView?)?.visibility = View.VISIBLE

        (this.findViewById(R.id.tvNote) as TextView?)?.text = "" + getString(R.string.exchange_wait)

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.undoApply()
            }
        })
    }

    /**
     * Unlike refundAgreed, this does not set tvRefundAddress visible itself; it relies on the
     * view's existing visibility inside rlRefundAddress.
     */
    override fun exchangeAgreed(refundBo: RefundBo?) {
        setStatusTitle("商家已同意换货 ${DateUtils.formatFitTimeSpan(refundBo?.autoDeliverTime ?: 0L)}")
        setStatusContent("请您及时按照以下地址退回需更换的商品，并填写单号")

        (this.findViewById(R.id.rlRefundAddress) as RelativeLayout?)?.visibility = View.VISIBLE

        (this.findViewById(R.id.tvRefundAddress) as TextView?)?.text = "" + refundBo?.returnAddress + "\n" + refundBo?.returnUserName + " " + refundBo?.returnPhone

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "撤销申请"

        (this.findViewById(R.id.tvNote) as TextView?)?.visibility = View.VISIBLE

        (this.findViewById(R.id.tvNote) as TextView?)?.text = "" + getString(R.string.exchange_agree)

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.undoApply()
            }
        })

        (this.findViewById(R.id.btnNumber) as Button?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.modifyApply()
            }
        })
    }

    /**
     * Same layout changes as refundDeny; the content text is shared with the refund case.
     */
    override fun exchangeDeny(refundBo: RefundBo?) {
        setStatusTitle("商家拒绝您的换货申请")

        setStatusContent("您可以尝试修改退款申请后再次发起，商家会重新处理")

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "修改申请"

        (this.findViewById(R.id.rlTime) as RelativeLayout?)?.visibility = View.GONE

        (this.findViewById(R.id.rlDenyCause) as RelativeLayout?)?.visibility = View.VISIBLE
        (this.findViewById(R.id.tvDenyCause) as TextView?)?.text = "${refundBo?.auditRemark ?: ""}"

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.startLogisticsNumber()
            }
        })

        (this.findViewById(R.id.tvDenyCauseStr) as TextView?)?.text = "拒绝原因"

    }

    /**
     * The exchange note is hidden, and tracking only toasts, through ReceivePendingClickListener.
     */
    override fun exchangeConfirmReceive(refundBo: RefundBo?) {
        setStatusTitle("请等待商家确认收货")

        setStatusContent("商家收到退货商品确认无误后，将重新寄出换货商品")

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "物流追踪"

        (this.findViewById(R.id.tvNote) as TextView?)?.visibility = View.GONE

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(ReceivePendingClickListener())
    }

    /**
     * The status content shows completionTime as text, or empty text when it is null.
     */
    override fun exchangeDelivery(refundBo: RefundBo?) {
        setStatusTitle("商家已发货，换货完成")

        setStatusContent(refundBo?.completionTime ?: "")

        (this.findViewById(R.id.tvSubmit) as TextView?)?.text = "物流追踪"

        (this.findViewById(R.id.tvNote) as TextView?)?.visibility = View.GONE

        (this.findViewById(R.id.tvSubmit) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The lambda captures this call's refundBo, so tracking uses the exchange
                // logistics id from the state that bound the listener.
                presenter?.logisticsTrace(refundBo?.exchangeLogisticsId)

            }
        })
    }

    override fun showLoading() {
        mGDirector?.showLoading()
    }

    /**
     * "Hide loading" means switching the status layout back to the content view.
     */
    override fun hideLoading() {
        mGDirector?.showContent()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    /**
     * Fills in the detail rows from refundBo; refundExchangeType only decides which reason text is
     * shown.
     */
    override fun setInfo(refundBo: RefundBo?, refundExchangeType: Int?) {
        (this.findViewById(R.id.tvRefundGoods) as TextView?)?.text = "${refundBo?.productName ?: ""}"

        // Goods status: an only-refund request whose refundReasonCode starts with "return_" shows
        // "received", and any other code, including null, shows "not received". Return-and-goods
        // always shows "received", and a null refundBo or any other apply type shows "not
        // received".
        if (refundBo != null && refundBo.applyType == RefundType.ONLY_REFUND_TYPE.value) {
            if (refundBo.refundReasonCode?.startsWith("return_") == true)
                (this.findViewById(R.id.tvStatus) as TextView?)?.text = "已收到货"
            else (this.findViewById(R.id.tvStatus) as TextView?)?.text = "未收到货"
        } else if (refundBo != null && refundBo.applyType == RefundType.RETURN_AND_GOODS.value) {
            (this.findViewById(R.id.tvStatus) as TextView?)?.text = "已收到货"
        } else (this.findViewById(R.id.tvStatus) as TextView?)?.text = "未收到货"

        (this.findViewById(R.id.tvRefundAmount) as MoneyTextView?)?.text = "${refundBo?.auditRefundPrice}"
        (this.findViewById(R.id.tvRefundTime) as TextView?)?.text = refundBo?.createTime

        // Default reason is refundReason, or "无" (none). EXCHANGE always overrides it with "7天无理由"
        // (7-day no-reason), and RETURN sets the same value as the default. Example: EXCHANGE with
        // refundReason "size" still shows "7天无理由".
        var reason = refundBo?.refundReason ?: "无"

        if (refundExchangeType == RefundExchangeType.EXCHANGE.value) reason = "7天无理由"
        if (refundExchangeType == RefundExchangeType.RETURN.value) reason = refundBo?.refundReason ?: "无"
        (this.findViewById(R.id.tvRefundCause) as TextView?)?.text = "${reason}"

        (this.findViewById(R.id.tvRefundDescription) as TextView?)?.text = "${refundBo?.remark ?: "无"}"

        val list = ArrayList<Tag>()
        val type = ImageBoListTypeToken().type
        // picUrls is parsed as a JSON array of ImageBo; a null parse result becomes an empty list.
        val imageList: ArrayList<ImageBo> = GsonUtils.getInstance().fromJson(refundBo?.picUrls, type)
                ?: ArrayList<ImageBo>()
        // With no photos the photo row is hidden and the return skips the adapter setup entirely.
        if (imageList.size <= 0) {
            (this.findViewById(R.id.rlPhoto) as RelativeLayout?)?.visibility = View.GONE
            return
        }
        // Each image's m value, or empty text, is passed as both of the first two Tag arguments;
        // the adapter later loads tag.name as the image URL.
        for (image in imageList) list.add(Tag(image.m ?: "", image.m ?: "", false))

        val tagAdapter = object : LFTagAdapter<Tag>(list) {
            override fun getView(fl: LFFlowLayout, parent: View, tag: Tag, position: Int): View {
                // Both views are looked up inside the item view passed in as parent, and rlItem is
                // returned as the item's view.
                val layout = parent.findViewById<RelativeLayout>(R.id.rlItem)
                val ivPhoto = parent.findViewById<ImageView>(R.id.photoView)
                val image = GlideHelper.getRequestManager(this@RefundProgressActivity).loadString(tag.name ?: "").apply(ImageOptions.baseOptions())
                image.into(ivPhoto)

                // The tap is handled on the image itself, because the flow layout's own item
                // clicks are swallowed below.
                ivPhoto?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val picList = ArrayList<String>()
                        // The preview list is rebuilt from the adapter data on each tap, keeping
                        // only non-empty names in order. Example: three tags a, b, c with b tapped
                        // opens the preview at 1 with [a, b, c].
                        getData()?.forEach { item -> if (item?.name?.isNotEmpty() == true) picList.add(item.name) }
                        if (tag.name?.isNotEmpty() == true) AppRouter.getInstance().openPhotoPreview(position, picList, picList, "")

                    }
                })

                return layout
            }
        }

        (this.findViewById(R.id.flowLayout) as LFTagLayout?)?.adapter = tagAdapter

        (this.findViewById(R.id.flowLayout) as LFTagLayout?)?.setOnItemClickListener(AcceptAllTagClickListener)

        (this.findViewById(R.id.flowLayout) as LFTagLayout?)?.isClickable = false
    }

    /**
     * Builds a yes/no dialog ("是"/"否") with the given title and empty content, keeps it in
     * commonDialog, and shows it.
     */
    override fun showDialog(title: String, rightListener: IRightButtonClickListener) {
        this.commonDialog = CommonDialog
                .Builder()
                .setFragmentManager(this.supportFragmentManager)
                .setTitle(title)
                .setContent("")
                .setLeftText("否")
                .setLeftListener(object : ILeftButtonClickListener {
                    override fun onClick(v: View?) {
                        // Dismisses whichever dialog commonDialog holds at click time.
                        commonDialog?.dismiss()
                    }

                })
                .setRightText("是")
                .setRightListener(object : IRightButtonClickListener {
                    override fun onClick(v: View?) {
                        // The caller's action runs first, and the dialog is dismissed after it
                        // returns.
                        rightListener.onClick(v)
                        commonDialog?.dismiss()
                    }

                })
                .build()

        commonDialog?.show()
    }


}
