/*
 * Runs the screen where a user applies for a refund, or for a return with refund, on an order,
 * acting as the view side of a presenter pair. Setup builds the presenter, the loading/error
 * wrapper around the root layout, the photo tag adapter and the amount dialog. Later wiring
 * forwards the typed cause, the goods-status choice, reason picks, photo taps, amount changes and
 * the submit tap to the presenter. The RefundApplyView overrides switch between the refund-only
 * and refund-with-goods layouts, rebuild the reason radio lists, and push amounts, prices and
 * photos into the widgets.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.gdirector.StatusLayoutManager as GDirector
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.order.contract.refund.RefundApplyPresenterContract
import com.mirovik.qihang.wenbo.order.contract.refund.RefundApplyView
import com.mirovik.qihang.wenbo.order.presenter.RefundApplyPresenter
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.RefundReasonType
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.widget.AmountPanel
import com.mirovik.qihang.wenbo.widget.dialog.amount.AmountPanelDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.moneytextview.MoneyEditTextView

import java.util.ArrayList
import java.util.HashMap

/**
 * description  [退货/退款]
 */
class OrderRefundActivity : BaseAppCompatActivity(), RefundApplyView {
    /**
     * Created in initPresenter; most handlers are null-safe calls on it, so they do nothing until
     * it exists.
     */
    private var mPresenter: RefundApplyPresenterContract? = null
    /**
     * Feeds the photo flow layout; its data is replaced wholesale by selectedPhoto.
     */
    private var mAdapter: LFTagAdapter<Tag>? = null

    /**
     * Writes the price into the field, moves the cursor to the end, and reports the same value to
     * the presenter. For example, "12.50" gives cursor position 5, while null gives empty text and
     * cursor 0.
     */
    override fun setRefundPrice(number: String?) {
        findViewById<MoneyEditTextView>(R.id.etReturnNumber)?.setText(number ?: "")
        findViewById<MoneyEditTextView>(R.id.etReturnNumber)?.setSelection(number?.length ?: 0)
        findViewById<MoneyEditTextView>(R.id.etReturnNumber)?.setNumber(number)
        mPresenter?.setApplyRefundPrice(number)
    }

    override fun initGDirector() {
        // Wraps rlRoot so that showLoading and hideLoading can swap in the loading layout or
        // restore the content.
        mGDirector = GDirector.Builder(findViewById<RelativeLayout>(R.id.rlRoot))
                .setLoadingLayoutId(R.layout.layout_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
                .build()
    }

    /**
     * Maps each button in radioGroupUnreceived to its dictionary entry, so a click can report
     * which reason was picked.
     */
    private var mReceiveReasonMap: HashMap<RadioButton, DictionaryBo>? = null

    /**
     * Rebuilds the unreceived reasons from scratch. It makes a fresh map and empties the group, so
     * repeated calls do not stack duplicate buttons.
     */
    override fun setUnReceiveReasonList(reasonList: List<DictionaryBo>) {
        mReceiveReasonMap = HashMap()
        findViewById<RadioGroup>(R.id.radioGroupUnreceived)?.removeAllViews()
        reasonList.forEach { bo ->
            val radioButton = makeRadioButton(bo)
            // makeRadioButton always returns a button, so each reason gets a map entry.
            radioButton?.let { mReceiveReasonMap?.put(it, bo) }
            findViewById<RadioGroup>(R.id.radioGroupUnreceived)?.addView(radioButton)
        }
        // Listeners are attached only after every button has been added. Each click sends that
        // button's own DictionaryBo to the presenter.
        mReceiveReasonMap?.entries?.forEach { entry ->
            entry.key.setOnClickListener {
                mPresenter?.setUnReceiveDictionaryBo(entry.value)
            }
        }
    }

    override fun initPresenter() {
        // The activity is passed both as context and as the view, then attached; detachView undoes
        // the attachment.
        mPresenter = RefundApplyPresenter(this@OrderRefundActivity, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        (findViewById<GNavigationBar>(R.id.titleBar)?.getTvTitle() as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // The presenter reads its configuration from the launch bundle before any data query.
        mPresenter?.setConfig(getBundle())
        // The list starts with one nameless Tag, so the layout first shows a single add-photo
        // placeholder.
        mAdapter = object : LFTagAdapter<Tag>(mutableListOf(Tag())) {
            override fun getView(parent: LFFlowLayout, view: View, tag: Tag?, position: Int): View {
                val rlItem = view.findViewById<RelativeLayout>(R.id.rlItem)
                val ivItem = view.findViewById<ImageView>(R.id.ivItem)
                // A tag without a name shows the add-photo placeholder
                if (tag?.name != null && tag.name.isNotEmpty()) {
                    // A non-empty name is loaded as the image source.
                    GlideHelper.getRetriever(this@OrderRefundActivity)
                            .load(tag.name)
                            .apply(ImageOptions.baseOptions())
                            .into(ivItem)
                } else {
                    GlideHelper.getRetriever(this@OrderRefundActivity)
                            .load(R.drawable.exchange_addphoto)
                            .apply(ImageOptions.baseOptions())
                            .into(ivItem)
                }
                // Each tap gathers the names of every non-empty tag. Placeholders are left out, so
                // a list of [photoA, placeholder] yields [photoA].
                ivItem.setOnClickListener {
                    val item = ArrayList<String>()
                    getData()?.forEach { t ->
                        t?.name?.let {
                            if (it.isNotEmpty()) {
                                item.add(t.name)
                            }
                        }
                    }
                    // Tapping a photo opens preview at this adapter position. Tapping the
                    // placeholder opens the album and passes the already chosen names.
                    if (tag?.name != null && tag.name.isNotEmpty()) {
                        AppRouter.getInstance().openPhotoPreview(position, item, item, "event_photo_preview_blog_publish_del")
                    } else {
                        AppRouter.getInstance().openPhotoAlbum("event_photo_selected_refund", 3, item)
                    }
                }
                // Returns the item's root layout rather than the inflated view passed in.
                return rlItem
            }
        }
        findViewById<LFTagLayout>(R.id.flowLayout)?.setAdapter(mAdapter)

        // Created here and shown later from the amount panel's touch listener.
        mAmountPanelDialog = AmountPanelDialog(this)
    }

    private var mAmountPanelDialog: AmountPanelDialog? = null

    override fun showCrowdFunding() {
        // VISIBLE pairs with hideCrowdFunding, which uses INVISIBLE so the panel keeps its space.
        findViewById<AmountPanel>(R.id.amountPanel)?.visibility = View.VISIBLE
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryOrderDetails()
    }

    override fun setEventAfterInit() {
        findViewById<EditText>(R.id.editText)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 140, e.g. "37/140", and passes the full text to
                // the presenter on every edit.
                findViewById<TextView>(R.id.tvInputNumber)?.text = "${s?.length}/140"
                mPresenter?.setCause("$s")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Switching goods status swaps which reason group is visible and highlights the chosen
        // label. setStatus(true) means received and setStatus(false) means unreceived.
        findViewById<RadioGroup>(R.id.radioGroupGoodsStatus)
                ?.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        // 点击已收到货
                        R.id.rbReceived -> {
                            // The checked test decides between highlighting this label and greying
                            // it.
                            if (findViewById<RadioButton>(R.id.rbReceived)?.isChecked == true) {
                                findViewById<RadioGroup>(R.id.radioGroupUnreceived)?.visibility = View.GONE
                                findViewById<RadioGroup>(R.id.radioGroupReceived)?.visibility = View.VISIBLE
                                findViewById<RadioButton>(R.id.rbReceived)
                                        ?.setTextColor(ContextCompat.getColor(this, R.color.c_7e332e))
                                findViewById<RadioButton>(R.id.rbUnreceived)
                                        ?.setTextColor(ContextCompat.getColor(this, R.color.c_a3a3a3))
                            } else {
                                findViewById<RadioButton>(R.id.rbReceived)
                                        ?.setTextColor(ContextCompat.getColor(this, R.color.c_a3a3a3))
                            }
                            mPresenter?.setStatus(true)
                        }
                        // 点击未收到货
                        R.id.rbUnreceived -> {
                            if (findViewById<RadioButton>(R.id.rbUnreceived)?.isChecked == true) {
                                findViewById<RadioGroup>(R.id.radioGroupUnreceived)?.visibility = View.VISIBLE
                                findViewById<RadioGroup>(R.id.radioGroupReceived)?.visibility = View.GONE
                                findViewById<RadioButton>(R.id.rbUnreceived)
                                        ?.setTextColor(ContextCompat.getColor(this, R.color.c_7e332e))
                                findViewById<RadioButton>(R.id.rbReceived)
                                        ?.setTextColor(ContextCompat.getColor(this, R.color.c_a3a3a3))
                            } else {
                                findViewById<RadioButton>(R.id.rbUnreceived)
                                        ?.setTextColor(ContextCompat.getColor(this, R.color.c_a3a3a3))
                            }
                            mPresenter?.setStatus(false)
                        }
                        else -> {
                            // Any other id, including the -1 sent when the group is cleared, falls
                            // back to showing the unreceived reasons.
                            findViewById<RadioGroup>(R.id.radioGroupUnreceived)?.visibility = View.VISIBLE
                            findViewById<RadioGroup>(R.id.radioGroupReceived)?.visibility = View.GONE
                        }
                    }
                }

        // The submit tap reaches the presenter only through this listener's onLoggedInClick.
        findViewById<TextView>(R.id.tvSubmit)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mPresenter?.onConfirmClick()
            }
        })
        findViewById<AmountPanel>(R.id.amountPanel)?.setAmountClickListener(object : AmountPanel.OnAmountTouchListener {
            override fun onAmountTouched(v: View?) {
                mAmountPanelDialog?.show()
            }
        })
        // mPresenter must be non-null by now, or the !! throws.
        mAmountPanelDialog?.setPresenter(mPresenter!!)
        // The panel reports amount changes straight to the presenter.
        findViewById<AmountPanel>(R.id.amountPanel)?.setAmountChangedListener(mPresenter)
    }

    /**
     * Returns "" when the field is missing or holds no number.
     */
    override fun getRefundPrice(): String? {
        return findViewById<MoneyEditTextView>(R.id.etReturnNumber)?.getNumber() ?: ""
    }

    /**
     * Mirrors setUnReceiveReasonList for radioGroupReceived, using the other map, and reports
     * picks via setReceiveDictionaryBo.
     */
    override fun setReceiveReasonList(reasonList: List<DictionaryBo>) {
        mUnReceiveReasonMap = HashMap()
        findViewById<RadioGroup>(R.id.radioGroupReceived)?.removeAllViews()
        reasonList.forEach { bo ->
            val radioButton = makeRadioButton(bo)
            radioButton?.let { mUnReceiveReasonMap?.put(it, bo) }
            findViewById<RadioGroup>(R.id.radioGroupReceived)?.addView(radioButton)
        }
        mUnReceiveReasonMap?.entries?.forEach { entry ->
            entry.key.setOnClickListener {
                mPresenter?.setReceiveDictionaryBo(entry.value)
            }
        }
    }

    override fun hideLoading() {
        mGDirector?.showContent()
    }

    override fun showLoading() {
        mGDirector?.showLoading()
    }

    /**
     * Maps each button in radioGroupReceived to its dictionary entry.
     */
    private var mUnReceiveReasonMap: HashMap<RadioButton, DictionaryBo>? = null

    /**
     * Builds one full-width reason row with 8dp padding on all sides, 13sp text and the reason
     * selector as its check drawable. A null bo yields a button with no text.
     */
    private fun makeRadioButton(reasonBo: DictionaryBo?): RadioButton? {
        val radioButton = RadioButton(this@OrderRefundActivity)
        radioButton.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = ConvertUtils.dp2px(8f)
        radioButton.setPadding(padding, padding, padding, padding)
        radioButton.setTextColor(ContextCompat.getColor(this@OrderRefundActivity, R.color.c_333333))
        radioButton.textSize = 13f
        radioButton.text = reasonBo?.dictName
        radioButton.buttonDrawable = ContextCompat.getDrawable(this@OrderRefundActivity, R.drawable.selector_reason)
        return radioButton
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun onPause() {
        // The dialog is dismissed before the activity leaves the foreground, so it is not left
        // showing over a paused screen.
        mAmountPanelDialog?.dismiss()
        super.onPause()
    }

    override fun hideCrowdFunding() {
        findViewById<AmountPanel>(R.id.amountPanel)?.visibility = View.INVISIBLE
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    /**
     * Refund-only setup: hides the goods-status row, shows only the received reasons, loads the
     * return-reason list and marks the status as received.
     */
    override fun initRefund(brandName: String?, refundNumber: Int?) {
        findViewById<RelativeLayout>(R.id.rlGoodsStatus)?.visibility = View.GONE
        findViewById<RadioGroup>(R.id.radioGroupUnreceived)?.visibility = View.GONE
        findViewById<RadioGroup>(R.id.radioGroupReceived)?.visibility = View.VISIBLE
        findViewById<RadioButton>(R.id.rbReceived)?.setTextColor(ContextCompat.getColor(this, R.color.c_7e332e))
        findViewById<RadioButton>(R.id.rbUnreceived)?.setTextColor(ContextCompat.getColor(this, R.color.c_a3a3a3))
        findViewById<TextView>(R.id.tvBrandName)?.text = brandName ?: ""
        mPresenter?.getReasonList(RefundReasonType.RETURN_REASON_TYPE)
        mPresenter?.setStatus(true)
    }

    /**
     * Refund-with-goods setup: shows the goods-status row with unreceived as the default group. It
     * requests both reason lists, so either group is filled when the user switches, and marks the
     * status as unreceived.
     */
    override fun initRefundAndGoods(brandName: String?, refundNumber: Int?) {
        findViewById<RelativeLayout>(R.id.rlGoodsStatus)?.visibility = View.VISIBLE
        findViewById<RadioGroup>(R.id.radioGroupUnreceived)?.visibility = View.VISIBLE
        findViewById<RadioGroup>(R.id.radioGroupReceived)?.visibility = View.GONE
        // Only the label colours are set here; the radio buttons' checked state is left unchanged.
        findViewById<RadioButton>(R.id.rbUnreceived)?.setTextColor(ContextCompat.getColor(this, R.color.c_7e332e))
        findViewById<RadioButton>(R.id.rbReceived)?.setTextColor(ContextCompat.getColor(this, R.color.c_a3a3a3))
        findViewById<TextView>(R.id.tvBrandName)?.text = brandName ?: ""
        mPresenter?.getReasonList(RefundReasonType.ONLY_REFUND_TYPE)
        mPresenter?.getReasonList(RefundReasonType.RETURN_REASON_TYPE)
        mPresenter?.setStatus(false)
    }

    override fun setAmount(amount: Int?) {
        // A null amount shows as 0.
        findViewById<AmountPanel>(R.id.amountPanel)?.setAmount(amount ?: 0)
    }

    override fun selectedPhoto(tags: List<Tag>?, photos: List<WBFile>?) {
        // Replaces the adapter's tags, so the flow layout is redrawn with the chosen photos.
        mAdapter?.setData(tags)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_order_refund
    }
}
