/*
 * Binds the rows of an order detail list, where each row is one SKU whose itemType picks a layout:
 * package header, goods row, ungrouped goods row, or package bottom row with a logistics button.
 * convert dispatches each row to the matching show function and then, for goods rows, to
 * updateReturnState and showCouponUsed. The order held in mOrderBo is shared by all of these and
 * decides crowd-funding counts, the return button state and where a row tap navigates. It is set
 * only through setOrder, and rows bound before that call treat the order as absent until they are
 * bound again.
 */
package com.mirovik.qihang.wenbo.order.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.OrderServiceType
import com.mirovik.qihang.wenbo.pojo.bo.OrderStatusType
import com.mirovik.qihang.wenbo.pojo.bo.OrderType
import com.mirovik.qihang.wenbo.pojo.bo.RefundExchangeType
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * The generic bound lets any SKUBo subtype be used, as long as its itemType is one of the four
 * codes registered below.
 */
class OrderDetailsAdapter<T: SKUBo>(data: MutableList<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * The order that all rows belong to, read on every bind; null until setOrder is called.
     */
    private var mOrderBo: OrderBo? = null
    /**
     * Receives return-button taps from goods and bottom rows; when it is null, those taps do
     * nothing.
     */
    private var mOnReturnClickListener: OnReturnClickListener? = null

    init {
        // These type codes must match the itemType values handled in convert, so each code gets
        // the layout whose view ids its show function uses.
        addItemType(1002, R.layout.recycler_item_order_details_goods)
        addItemType(1005, R.layout.recycler_item_order_details_goods_ungroup)
        addItemType(1004, R.layout.recycler_item_order_details_goods_bottom)
        addItemType(10003, R.layout.recycler_item_order_details_goods_head)
    }

    // Shows the return / after-sales button and its label from the order and item service state
    private fun updateReturnState(holder: BaseViewHolder?, bo: SKUBo?) {
        // Crowd-funding orders never show the return button, whatever the item's service state.
        if (mOrderBo != null && mOrderBo!!.orderType == OrderType.ORDER_TYPE_CROWD_FUNDING.value) {
            holder?.setVisible(R.id.tvReturn, false)
            return
        }
        // Holders are recycled, so the button is hidden first; otherwise a row could keep the
        // visibility left by an earlier item.
        holder?.setVisible(R.id.tvReturn, false)
        if (mOrderBo?.orderStatus == OrderStatusType.DELIVERED.value
                || mOrderBo?.orderStatus == OrderStatusType.RECEIVED.value
                || mOrderBo?.orderStatus == OrderStatusType.EVALUATION.value) {
            holder?.setVisible(R.id.tvReturn, true)
            // The label depends on the order's status: delivered orders get the return/exchange
            // label, received or evaluated orders get the after-sales label.
            if (mOrderBo?.orderStatus == OrderStatusType.DELIVERED.value) {
                holder?.setText(R.id.tvReturn, "退换")
            } else {
                holder?.setText(R.id.tvReturn, "售后")
            }
            // An ongoing, applied or denied service request replaces that label with an
            // in-progress one. For example, a delivered order whose item has an EXCHANGE request
            // in SERVICE_APPLY shows the exchange-in-progress text.
            if (bo != null && (bo.serviceStatus == OrderServiceType.SERVICE_PROCESSING.value
                            || bo.serviceStatus == OrderServiceType.SERVICE_APPLY.value
                            || bo.serviceStatus == OrderServiceType.SERVICE_DENY.value)) {
                if (bo.orderDetailCSType == RefundExchangeType.RETURN.value
                    || bo.orderDetailCSType == RefundExchangeType.ONLY_RETURN.value) {
                    holder?.setText(R.id.tvReturn, "退款中")
                }
                if (bo.orderDetailCSType == RefundExchangeType.EXCHANGE.value) {
                    holder?.setText(R.id.tvReturn, "换货中")
                }
            }
        }
        // This check uses the item's own orderStatus rather than the order's, and it runs after
        // the block above. A finished service on a RETURNED or RECEIVED item therefore shows the
        // button and overrides any earlier label with the success text.
        if ((bo != null && bo.orderStatus == OrderStatusType.RETURNED.value
                        || bo != null && bo.orderStatus == OrderStatusType.RECEIVED.value)
                && bo.serviceStatus == OrderServiceType.SERVICE_DONE.value) {
            holder?.setVisible(R.id.tvReturn, true)
            if (bo.serviceStatus == OrderServiceType.SERVICE_DONE.value) {
                if (bo.orderDetailCSType == RefundExchangeType.EXCHANGE.value) {
                    holder?.setText(R.id.tvReturn, "换货成功")
                } else if (bo.orderDetailCSType == RefundExchangeType.RETURN.value
                        || bo.orderDetailCSType == RefundExchangeType.ONLY_RETURN.value) {
                    holder?.setText(R.id.tvReturn, "退款成功")
                }
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun showGoods(holder: BaseViewHolder?, item: T) {
        // Crowd funding orders in a single package show the number of order details as the count
        if (mOrderBo != null && mOrderBo!!.orderType == OrderType.ORDER_TYPE_CROWD_FUNDING.value
                && item.packageNumber <= 1) {
            // The count comes from the size of the order's detail list instead of the item
            // quantity.
            holder?.setText(R.id.tvCount, "x" + mOrderBo?.orderDetailList?.size)
        } else {
            holder?.setText(R.id.tvCount, "x" + item.quantity)
        }
        val ivGoods = holder?.getView<ImageView>(R.id.ivGoods)
        // coverUrl holds JSON that json2Image parses; its m field is the string passed to Glide,
        // and an empty string is used when parsing yields null.
        val bo = MediaDbo.getInstance().json2Image(item.coverUrl ?: "")
        ivGoods?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(bo?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(it)
        }
        // The holder and item are forwarded so that the listener can identify the SKU that was
        // tapped.
        holder?.setOnClickListener(R.id.tvReturn, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                mOnReturnClickListener?.onReturnClick(holder, item)
            }
        })
        holder?.setText(R.id.tvGoods, item.productName ?: "")
        holder?.setText(R.id.tvGoodsDetails, item.skuName ?: "")
        // The price is shown as the raw string form of item.price, with no formatting.
        holder?.setText(R.id.tvPrice, "" + item.price)
    }

    /**
     * Does the same as showGoods, but also wires the logistics button that only the bottom layout
     * has.
     */
    @SuppressLint("SetTextI18n")
    private fun showGoodsBottom(holder: BaseViewHolder?, item: T) {
        // Crowd funding orders in a single package show the number of order details as the count
        if (mOrderBo != null && mOrderBo!!.orderType == OrderType.ORDER_TYPE_CROWD_FUNDING.value
                && item.packageNumber <= 1) {
            holder?.setText(R.id.tvCount, "x" + mOrderBo?.orderDetailList?.size)
        } else {
            holder?.setText(R.id.tvCount, "x" + item.quantity)
        }
        val ivGoods = holder?.getView<ImageView>(R.id.ivGoods)
        val bo = MediaDbo.getInstance().json2Image(item.coverUrl ?: "")

        ivGoods?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(bo?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(it)
        }

        holder?.setOnClickListener(R.id.tvReturn, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                mOnReturnClickListener?.onReturnClick(holder, item)
            }
        })
        // A new listener is made per bind, so it captures the SKU currently shown in this holder.
        holder?.setOnClickListener(R.id.tvCheckLogistics, CheckLogisticsListener(item))
        holder?.setText(R.id.tvGoods, item.productName ?: "")
        holder?.setText(R.id.tvGoodsDetails, item.skuName ?: "")
        holder?.setText(R.id.tvPrice, "" + item.price)
    }

    @SuppressLint("SetTextI18n")
    private fun showHead(holder: BaseViewHolder?, bo: T) {
        // The package header text is the package label followed by the item's logisticsId.
        holder?.setText(R.id.tvPackage, "包裹" + bo.logisticsId)
    }

    private fun showCouponUsed(holder: BaseViewHolder?, bo: T) {
        val rlCouponUsed = holder?.getView<RelativeLayout>(R.id.rlCouponUsed)
        val tvCouponUsed = holder?.getView<MoneyTextView>(R.id.tvCouponUsed)
        // The coupon row is shown only when the item has a positive coupon amount.
        if (bo.subCouponAmount > 0) {
            rlCouponUsed?.visibility = View.VISIBLE
        } else {
            rlCouponUsed?.visibility = View.GONE
        }
        // Shows the amount after the coupon: subAmount 100 with subCouponAmount 20 gives the text
        // 80.0.
        tvCouponUsed?.text = "" + (bo.subAmount - bo.subCouponAmount).toDouble()
    }

    /**
     * Types 1002 and 1005 are bound in the same way and differ only in layout. Header rows (10003)
     * get only the package label.
     */
    override fun convert(holder: BaseViewHolder?, item: T) {
        when (item.itemType) {
            1005 -> {
                showGoods(holder, item)
                updateReturnState(holder, item)
                showCouponUsed(holder, item)
            }
            1004 -> {
                showGoodsBottom(holder, item)
                updateReturnState(holder, item)
                showCouponUsed(holder, item)
            }
            1002 -> {
                showGoods(holder, item)
                updateReturnState(holder, item)
                showCouponUsed(holder, item)
            }
            10003 -> {
                showHead(holder, item)
            }
        }
        // Set again on every bind so that the listener refers to the current item.
        holder?.itemView?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Items with customizedType 2 do not open any page when tapped.
                if (item.customizedType == 2){
                    return
                }
                // Crowd-funding orders open the crowd-funding detail by the order's id; all other
                // taps open the product page for the item's productId.
                if (mOrderBo != null && mOrderBo!!.orderType == OrderType.ORDER_TYPE_CROWD_FUNDING.value) {
                    AppRouter.getInstance().openCrowdFundingDetail(mOrderBo?.crowdFundingId)
                } else {
                    AppRouter.getInstance().openGoodsDetails(item.productId)
                }
            }
        })
    }

    /**
     * Only stores the order and does not refresh rows that are already bound.
     */
    fun setOrder(orderBo: OrderBo?) {
        this.mOrderBo = orderBo
    }

    /**
     * Implemented by the host to handle return or after-sales actions for one SKU.
     */
    interface OnReturnClickListener {
        fun onReturnClick(holder: BaseViewHolder?, sku: SKUBo)
    }

    fun setOnReturnClickListener(onReturnClickListener: OnReturnClickListener?) {
        this.mOnReturnClickListener = onReturnClickListener
    }

    /**
     * Opens the logistics trace for the SKU's logisticsId, passed as a string.
     */
    class CheckLogisticsListener(private val sku: SKUBo) : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View?) {
            AppRouter.getInstance().openLogisticsTrace(sku.logisticsId.toString() + "")
        }
    }
}
