/*
 * Binds the rows of a goods or crowdfunding pick dialog list: seven item types, 1000 to 1006, each
 * routed by convert to its own binder that reads the item's bean as an SKUBo or SKUOptionBo. User
 * actions leave the adapter through optional listener interfaces, each held in one field and set
 * by its own setter. The purchase amount is adapter state shared by both amount rows: the
 * AmountPanel callbacks write it, setAmount writes it and rebinds an amount row, and getAmount
 * reads it. recognitionAfterDay, shoppingCarMode and context are read only while binding, so
 * changing them affects rows bound afterwards and does not refresh rows already shown.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTag2Layout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.PhoneBindClickListener
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUOptionBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.AmountPanel
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * Each item supplies getItemType for layout choice and a bean that the binders cast; a bean of the
 * wrong class leaves the row unbound.
 */
class GoodsPickDialogAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?) :
        BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * Receives the clicked tag's id and the adapter position of the option row that holds it.
     */
    interface IOptionClickListener {
        fun onOptionClick(id: String, position: Int)
    }

    interface IBuyClickListener {
        fun onBuyClick()
    }

    /**
     * onAmountChanged carries the panel's new value; onAmountClick fires when the panel reports a
     * touch.
     */
    interface IAmountListener {
        fun onAmountChanged(amount: Int)
        fun onAmountClick()
    }

    interface ICloseClickListener {
        fun onCloseClick()
    }

    interface ISupportClickListener {
        fun onSupportClick()
    }

    interface IShoppingCatClickListener {
        fun onShoppingCatClick()
    }

    /**
     * All listener fields are nullable and every call site uses a safe call, so an unset listener
     * makes that action do nothing.
     */
    private var optionClickListener: IOptionClickListener? = null
    private var buyClickListener: IBuyClickListener? = null
    private var amountListener: IAmountListener? = null
    private var closeClickListener: ICloseClickListener? = null
    private var shoppingCatClickListener: IShoppingCatClickListener? = null
    private var supportClickListener: ISupportClickListener? = null
    /**
     * Read only by convertProductLayout.
     */
    private var recognitionAfterDay = 0 // 非0时显示认筹结束几天后发货
    /**
     * Chooses which of the two buttons in the 1005 row is visible; null passed to the setter
     * becomes false.
     */
    private var shoppingCarMode = false
    /**
     * Passed only to PhoneBindClickListener; the images and colours use the base adapter's
     * mContext instead, and this field stays null until setContext is called.
     */
    private var context: Context? = null
    /**
     * Starts at 1 and is shared by the 1002 and 1004 rows, so both show the same value.
     */
    private var amount = 1

    /**
     * Every type registered here has a matching branch in convert.
     */
    init {
        addItemType(1000, R.layout.recycler_multi_item_goods_pick_option)
        addItemType(1001, R.layout.recycler_multi_item_goods_pick_product)
        addItemType(1002, R.layout.recycler_multi_item_goods_pick_amount)
        addItemType(1003, R.layout.recycler_multi_item_crowd_funding_pick)
        addItemType(1004, R.layout.recycler_multi_item_crowd_funding_pick_amount)
        addItemType(1005, R.layout.recycler_multi_item_goods_pick_product_function)
        addItemType(1006, R.layout.recycler_multi_item_crowd_funding_pick_function)
    }

    /**
     * 按条目类型分发
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        // A null item or a type outside 1000 to 1006 matches no branch, so that row is left as it
        // was.
        when (item?.getItemType()) {
            1000 -> {
                convertOptionLayout(helper, item)
            }
            1001 -> {
                convertProductLayout(helper, item)
            }
            1002 -> {
                convertCountLayout(helper, item)
            }
            1003 -> {
                convertCrowdFundingLayout(helper, item)
            }
            1004 -> {
                convertCrowdFundingAmountLayout(helper, item)
            }
            1005 -> {
                convertProductFunctionLayout(helper, item)
            }
            1006 -> {
                convertCrowdFundingFunctionLayout(helper, item)
            }
        }
    }

    /**
     * 数量支持
     */
    private fun convertCountLayout(holder: BaseViewHolder?, bo: T?) {
        // The bean is not used; the panel shows the adapter's amount, and its listeners are set
        // again on every bind because a recycled holder may still carry listeners from an earlier
        // bind.
        val amountPanel = holder?.getView<AmountPanel>(R.id.amountPanel)
        amountPanel?.setAmount(amount)
        amountPanel?.setAmountChangedListener(object : AmountPanel.OnAmountChangedListener {
            override fun onAmountChanged(amount: Int) {
                // Storing the panel's value in the adapter lets getAmount and later rebinds see
                // it.
                this@GoodsPickDialogAdapter.amount = amount
                amountListener?.onAmountChanged(amount)
            }
        })
        amountPanel?.setAmountClickListener(object : AmountPanel.OnAmountTouchListener {
            override fun onAmountTouched(v: View?) {
                amountListener?.onAmountClick()
            }
        })
    }

    /**
     * 众筹数量支持
     */
    private fun convertCrowdFundingAmountLayout(holder: BaseViewHolder?, bo: T?) {
        // Binds the same amount behaviour as the 1002 row, plus a limit line, and only when the
        // bean is an SKUBo.
        val skuBo = bo?.bean as? SKUBo
        skuBo?.let {
            val amountPanel = holder?.getView<AmountPanel>(R.id.amountPanel)
            amountPanel?.setAmount(amount)
            amountPanel?.setAmountChangedListener(object : AmountPanel.OnAmountChangedListener {
                override fun onAmountChanged(amount: Int) {
                    this@GoodsPickDialogAdapter.amount = amount
                    amountListener?.onAmountChanged(amount)
                }
            })
            amountPanel?.setAmountClickListener(object : AmountPanel.OnAmountTouchListener {
                override fun onAmountTouched(v: View?) {
                    amountListener?.onAmountClick()
                }
            })
            // 设置限购信息
            var stockStr = ""
            // A personLimit of 0 means no per-person cap. For example, personLimit 2 and num 10
            // give "限购2件 | 剩余10份", while personLimit 0 and num 10 give "剩余10份".
            if (skuBo.personLimit == 0)
                stockStr = "剩余" + skuBo.num + "份"
            else
                stockStr = "限购" + skuBo.personLimit + "件 | 剩余" + skuBo.num + "份"

            holder?.setText(R.id.tvLimit, stockStr)

        }
    }

    /**
     * 支持按钮
     */
    private fun convertCrowdFundingFunctionLayout(holder: BaseViewHolder?, bo: T?) {
        // The support callback runs from onPhoneBound rather than directly from a click, so it
        // depends on whatever PhoneBindClickListener does with the context passed in.
        val payload = holder?.getView<TextView>(R.id.tvCategory)
        payload?.setOnClickListener(object : PhoneBindClickListener(context) {
            override fun onPhoneBound(v: View?) {
                supportClickListener?.onSupportClick()
            }
        })

    }

    /**
     * 众筹回报信息
     */
    private fun convertCrowdFundingLayout(holder: BaseViewHolder?, bo: T?) {
        val skuBo = bo?.bean as? SKUBo
        skuBo?.let {
            // 回报图片
            val skuImageView = holder?.getView<ImageView>(R.id.productImg)
            skuImageView?.let {
                // coverUrl holds JSON that json2Image parses; the image loads from its m field, or
                // from an empty string when parsing yields null.
                val imageBo = MediaDbo.getInstance().json2Image(skuBo.coverUrl)
                GlideHelper.getRetriever(mContext)
                        .loadString(imageBo?.m ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(skuImageView)
            }

            // 回报标题
            val title = if (skuBo.skuName != null) skuBo.skuName.toString() else ""
            holder?.setText(R.id.tvTitle, title)
            // 回报规格
            val skuRemark = if (skuBo.skuRemark != null) skuBo.skuRemark.toString() else "请选择"
            holder?.setText(R.id.tvInfo, skuRemark)
            // 预计发货时间
            val deliveryTime = if (skuBo.deliveryTime > 0) skuBo.deliveryTime else 7
            holder?.setText(R.id.tvRemark, "预计发货时间：众筹项目结束${deliveryTime}天后")
            // In this row the confirm button only reports a close.
            holder?.setOnClickListener(R.id.btnConfirm, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    closeClickListener?.onCloseClick()
                }
            })
        }
    }

    /**
     * 规格选项
     */
    private fun convertOptionLayout(holder: BaseViewHolder?, bo: T?) {
        // Builds one Tag per option in list order; that order matters because the click handler
        // later matches tags back to options by index.
        val optionBo = bo?.bean as? SKUOptionBo
        optionBo?.let {
            holder?.setText(com.lfflowlayout.lib.R.id.tvItem, optionBo.name ?: "")
            val tagList = ArrayList<Tag>()
            optionBo?.optionList?.forEach { option ->
                val name = option.name
                val value = option.value
                // Status 1 means selected and -1 means unavailable; any other value, such as 0 or
                // 2, gives a tag that is unselected but selectable.
                val checked =  option.status == 1
                val canChecked = option.status != -1
                tagList?.add(Tag(name, value, checked, canChecked))
            }
            // The tag background is cast to GradientDrawable, so the tag layout's background must
            // be a shape drawable or binding throws ClassCastException. Unavailable tags get grey
            // text, a 0.5dp grey stroke and a white fill; available tags only get their fill set,
            // according to whether they are checked.
            val tagAdapter = object : com.lfflowlayout.lib.LFTagAdapter<Tag>(tagList) {
                override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                    val mTvItem = view.findViewById<TextView>(com.lfflowlayout.lib.R.id.tvItem)
                    mTvItem.text = tag.name
                    if (!tag.canChecked()) {
                        mTvItem.setTextColor(ContextCompat.getColor(mContext, R.color.c_c7c7c7))
                        val gradientDrawable = mTvItem.background as GradientDrawable
                        gradientDrawable.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_c7c7c7));
                        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
                    } else {
                        if (tag.isChecked) {
                            (mTvItem.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.c_0d7e332e));
                        } else {
                            (mTvItem.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.c_ffffff));
                        }
                    }
                    return view
                }
            }
            val optionLayout = holder?.getView<LFTag2Layout>(R.id.optionLayout)
            optionLayout?.apply {
                setAdapter(tagAdapter)
                setOnTagClickListener(object : LFTag2Layout.OnTagClickListener {
                    // Writes each tag's state back into the matching option's status: -1 for
                    // unavailable, 1 for checked and 0 otherwise. The mapping pairs tagList and
                    // optionList by index and relies on both having the same order and length.
                    override fun onTagClick(v: View?, position: Int, parent: LFFlowLayout?): Boolean {
                        // 将标签的选中状态同步回规格数据
                        optionBo.optionList?.forEachIndexed { index, skuOptionBo ->
                            if (!tagList[index].canChecked()) {
                                skuOptionBo?.status = -1
                            } else if (tagList[index].isChecked) {
                                skuOptionBo?.status = 1
                            } else if (!tagList[index].isChecked && tagList[index].canChecked()) {
                                skuOptionBo?.status = 0
                            }
                        }
                        // holder is non-null here because optionLayout could only come from it;
                        // the clicked tag's id and the row's current layout position go to the
                        // listener. Returning true reports the click as handled.
                        optionClickListener?.onOptionClick(tagList[position].id, holder.layoutPosition)
                        return true
                    }
                })
            }
        }

    }

    /**
     * 购买与加入购物车按钮
     */
    private fun convertProductFunctionLayout(holder: BaseViewHolder?, bo: T?) {
        // Both the buy and the add-to-cart callbacks run through PhoneBindClickListener, and both
        // listeners are attached whatever the mode.
        val payload = holder?.getView<TextView>(R.id.tvCategory)
        payload?.setOnClickListener(object : PhoneBindClickListener(context) {
            override fun onPhoneBound(v: View?) {
                buyClickListener?.onBuyClick()
            }
        })
        val tvLoad = holder?.getView<TextView>(R.id.tvLoad)
        tvLoad?.setOnClickListener(object : PhoneBindClickListener(context) {
            override fun onPhoneBound(v: View?) {
                shoppingCatClickListener?.onShoppingCatClick()
            }
        })
        // Exactly one of the two buttons is visible: tvLoad in shopping-cart mode, tvCategory
        // otherwise.
        if (shoppingCarMode) {
            holder?.getView<TextView>(R.id.tvCategory)?.visibility = View.GONE
            holder?.getView<TextView>(R.id.tvLoad)?.visibility = View.VISIBLE
        } else {
            holder?.getView<TextView>(R.id.tvCategory)?.visibility = View.VISIBLE
            holder?.getView<TextView>(R.id.tvLoad)?.visibility = View.GONE
        }
    }

    /**
     * 商品信息
     */
    private fun convertProductLayout(holder: BaseViewHolder?, bo: T?) {
        // Binds the product row only when the bean is an SKUBo.
        val skuBo = bo?.bean as? SKUBo
        skuBo?.let {
            // 商品
            val skuImageView = holder?.getView<ImageView>(R.id.productImg)
            // 商品
            val skuTextView = holder?.getView<TextView>(R.id.tvTitle)
            skuImageView?.let {
                val imageBo = MediaDbo.getInstance().json2Image(skuBo.coverUrl)
                GlideHelper.getRetriever(mContext)
                        .loadString(imageBo?.m ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(skuImageView)

            }
            // 已选规格
            val title = if (skuBo.skuName != null) "已选择: ${skuBo.skuName}" else "请选择"
            // 优惠
            holder?.setGone(R.id.tvDiscount, skuBo.discountType == 1)
            // setGone shows tvDiscount only when discountType is 1. In that case the discount
            // label shows price, and the title shows originalPrice struck through in grey.
            if (skuBo.discountType == 1) {
                holder?.setText(R.id.tvDiscount, "折扣价：¥" + MoneyUtils.formatAmount(skuBo.price, 0))
                skuTextView?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                skuTextView?.setTextColor(mContext.getColor(R.color.c_999999))
                skuTextView?.text = "价格：¥" + MoneyUtils.formatAmount(skuBo.originalPrice, 0)
            } else {
                // Views are recycled, so the strikethrough and grey colour left by a discounted
                // item must be cleared here. Only the strike-through flag is removed; the other
                // paint flags stay.
                skuTextView?.paint?.let { it.flags = it.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
                skuTextView?.setTextColor(mContext.getColor(R.color.c_323232))
                skuTextView?.text = "价格：¥" + MoneyUtils.formatAmount(skuBo.price, 0)
            }

            // tvInfo shows "已选择: " followed by skuName, or "请选择" when skuName is null.
            holder?.setText(R.id.tvInfo, title)
            // 库存
            holder?.setText(R.id.tvStock, "库存：${skuBo.num}")
            // The delivery line appears only when recognitionAfterDay is non-zero; for example, 3
            // shows "认筹结束3天后".
            holder?.setGone(R.id.tvDeliveryAfterDay, recognitionAfterDay != 0)
            if (recognitionAfterDay != 0) {
                holder?.setText(R.id.tvDeliveryAfterDay, "预计发货时间：认筹结束${recognitionAfterDay}天后")
            }
            // The confirm button here also just reports a close, as in the crowdfunding row.
            holder?.setOnClickListener(R.id.btnConfirm, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    closeClickListener?.onCloseClick()
                }
            })
        }
    }


    /**
     * Each setter replaces any earlier listener, so one listener is kept per action.
     */
    fun setAmountListener(listener: IAmountListener) {
        this.amountListener = listener
    }

    fun setBuyClickListener(listener: IBuyClickListener) {
        this.buyClickListener = listener
    }

    fun setCloseClickListener(listener: ICloseClickListener) {
        this.closeClickListener = listener
    }

    fun setSupportClickListener(listener: ISupportClickListener) {
        this.supportClickListener = listener
    }

    fun setShoppingCatClickListener(listener: IShoppingCatClickListener) {
        this.shoppingCatClickListener = listener
    }

    fun setOptionClickListener(listener: IOptionClickListener) {
        this.optionClickListener = listener
    }

    /**
     * 设置发货时间的天数
     */
    fun setRecognitionAfterDay(dayNum: Int) {
        // No rebind is triggered; the new value appears the next time a product row is bound.
        recognitionAfterDay = dayNum
    }

    fun setShoppingCarMode(shoppingCarMode: Boolean?) {
        // Does not notify the adapter, so the visible buttons change only when the 1005 row is
        // bound again.
        this.shoppingCarMode = shoppingCarMode ?: false
    }

    fun setContext(context: Context) {
        // Call this before the function rows bind, or their PhoneBindClickListener receives null.
        this.context = context
    }

    /**
     * Returns the last value written by either amount panel or by setAmount, and 1 if neither has
     * run.
     */
    fun getAmount(): Int {
        return amount
    }

    /**
     * Stores the amount and rebinds only the last row of type 1002 or 1004, so that row's panel
     * shows the new value. For example, with types [1001, 1000, 1002, 1005], index 2 is refreshed;
     * with no amount row, the value is only stored.
     */
    fun setAmount(amount: Int) {
        this.amount = amount
        val index = getData().indexOfLast { it.getItemType() == 1002
                || it.getItemType() == 1004 }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }
}
