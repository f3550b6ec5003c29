/*
 * Binds order summaries into one shared row layout and uses each order's item type to choose the
 * status text and which action buttons show. The init block registers sixteen type codes, all
 * mapped to the same layout, so the multi-type adapter accepts them. convert fills in the brand,
 * the first product, the count, the price and the cover image, calls showButtons, and wires every
 * button to the single listener set through setOnOrderClickListener. The codes come in pairs that
 * render identically.
 */
package com.mirovik.qihang.wenbo.order.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * 订单列表：item type 由 OrderDbo.sortOrderType 按订单状态设置，按钮随状态显示
 */
class OrderListAdapter<T : OrderBo>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * This is nullable, so rows can bind before a listener is set; every click is dropped while it
     * is null.
     */
    private var mOnOrderClickListener: OnOrderClickListener? = null

    init {
        // These codes must match the ones tested in showButtons. A registered code that is missing
        // there falls to the cancelled status text.
        for (type in arrayOf(20000, 20009, 20003, 20012, 20004, 20013, 20005, 20014, 20006, 20015,
                20007, 200016, 20008, 200017, 20002, 20011)) {
            addItemType(type, R.layout.recycler_item_order_list)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: T?) {
        // The base adapter passes nullable parameters, so a missing holder or item returns early
        // and leaves the row as it was last bound.
        if (holder == null || item == null) {
            return
        }
        holder.setText(R.id.tvBrand, item.brandName ?: "")
        // Only the first product is shown. With no product list, the name and spec are blank and
        // the count reads 共0件.
        val goods = item.productList?.firstOrNull()
        holder.setText(R.id.tvGoods, goods?.productName ?: "")
        holder.setText(R.id.tvSpec, goods?.skuName ?: "")
        holder.setText(R.id.tvCount, "共${item.productList?.size ?: 0}件")
        holder.setText(R.id.tvPrice, MoneyUtils.formatAmount(item.payAmount.toDouble()))
        // coverUrl is handed to json2Image, and the m value of the result is loaded into ivGoods;
        // a null result loads an empty string instead.
        val image = MediaDbo.getInstance().json2Image(goods?.coverUrl ?: "")
        holder.getView<ImageView>(R.id.ivGoods)?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(image?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(it)
        }
        showButtons(holder, item)
        // The position is computed at click time from adapterPosition minus the header count, so
        // it tracks later inserts and removals and indexes the data list rather than the adapter.
        holder.itemView.setOnClickListener {
            mOnOrderClickListener?.itemClick(holder, item, holder.adapterPosition - headerLayoutCount)
        }
        // Holders are recycled, so these listeners are set again on every bind; each lambda
        // captures the item of this bind.
        holder.setOnClickListener(R.id.tvCancel) { mOnOrderClickListener?.orderCancelClick(holder, item) }
        holder.setOnClickListener(R.id.tvPay) { mOnOrderClickListener?.paymentClick(holder, item) }
        holder.setOnClickListener(R.id.tvRemind) { mOnOrderClickListener?.alertClick(holder, item) }
        holder.setOnClickListener(R.id.tvLogistics) { mOnOrderClickListener?.logisticsTraceClick(holder, item) }
        holder.setOnClickListener(R.id.tvConfirm) { mOnOrderClickListener?.confirmClick(holder, item) }
        holder.setOnClickListener(R.id.tvEvaluate) { mOnOrderClickListener?.evaluationClick(holder, item) }
        holder.setOnClickListener(R.id.tvProgress) { mOnOrderClickListener?.orderReturnProgress(holder, item) }
        holder.setOnClickListener(R.id.tvDelete) { mOnOrderClickListener?.orderDeleteClick(holder, item) }
    }

    /**
     * 状态文字与可用的按钮
     */
    private fun showButtons(holder: BaseViewHolder, item: T) {
        // itemType is one of the codes registered in init. For example, 20004 shows 已发货 with only
        // the logistics and confirm buttons visible.
        val type = item.itemType
        val status = when (type) {
            20000, 20009 -> "待付款"
            20003, 20012 -> "待发货"
            20004, 20013 -> "已发货"
            20005, 20014 -> "交易成功"
            20006, 20015 -> "已评价"
            20007, 200016 -> "售后中"
            20008, 200017 -> "已退货"
            else -> "已取消"
        }
        holder.setText(R.id.tvStatus, status)
        // setGone shows the view when the condition is true and sets it to GONE otherwise. Every
        // button is therefore set on each bind, and none keeps the state of a recycled row.
        holder.setGone(R.id.tvCancel, type == 20000 || type == 20009)
        holder.setGone(R.id.tvPay, type == 20000 || type == 20009)
        holder.setGone(R.id.tvRemind, type == 20003 || type == 20012)
        holder.setGone(R.id.tvLogistics, type == 20004 || type == 20013)
        holder.setGone(R.id.tvConfirm, type == 20004 || type == 20013)
        holder.setGone(R.id.tvEvaluate, type == 20005 || type == 20014)
        // The return codes 20008 and 200017 show both the progress button and, below, the delete
        // button.
        holder.setGone(R.id.tvProgress, type == 20007 || type == 200016 || type == 20008 || type == 200017)
        holder.setGone(R.id.tvDelete, type == 20006 || type == 20015 || type == 20008 || type == 200017
                || type == 20002 || type == 20011)
    }

    fun setOnOrderClickListener(listener: OnOrderClickListener?) {
        mOnOrderClickListener = listener
    }

    /**
     * Each callback gets the raw holder and item, and the implementer decides what the action
     * does.
     */
    interface OnOrderClickListener {
        fun itemClick(holder: BaseViewHolder?, bo: OrderBo?, position: Int)

        fun orderCancelClick(holder: BaseViewHolder?, bo: OrderBo?)

        fun paymentClick(holder: BaseViewHolder?, bo: OrderBo?)

        fun alertClick(holder: BaseViewHolder?, bo: OrderBo?)

        fun logisticsTraceClick(holder: BaseViewHolder?, bo: OrderBo?)

        fun confirmClick(holder: BaseViewHolder?, bo: OrderBo?)

        fun evaluationClick(holder: BaseViewHolder?, bo: OrderBo?)

        fun orderReturnProgress(holder: BaseViewHolder?, bo: OrderBo?)

        fun orderDeleteClick(holder: BaseViewHolder?, bo: OrderBo?)
    }
}
