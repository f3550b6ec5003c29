/*
 * Renders coupon rows for a selection list, binding only rows whose item type is 1000 to one
 * layout. On each bind, `setStyle` switches the action button between an unclaimed and a claimed
 * look based on `userReceivedCount`. `bindCouponInfo` builds three styled text blocks with
 * SpanUtils: amount or discount, name with validity and threshold, and scope. Click handlers are
 * reattached on every bind, so recycled rows always report the coupon currently shown. Callers
 * register the two listeners through the setters; until then, clicks do nothing.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.CouponUseType
import com.mirovik.qihang.wenbo.pojo.bo.CouponValidityType
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MoneyUtils

class CouponDialogAdapter<T : CouponBo>(data: List<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    init {
        // Only this type gets a layout and content binding, so rows of any other type are bound
        // without styling.
        addItemType(1000, R.layout.recycler_item_select_coupon)
    }


    override fun convert(helper: BaseViewHolder?, item: T?) {
        setInfo(helper, item)
    }

    /**
     * Listeners are set even when styling or binding throws or the type is not 1000, so every row
     * stays clickable.
     */
    private fun setInfo(helper: BaseViewHolder?, bo: T?) {
        when (bo?.itemType) {
            1000 -> {
                try {
                    setStyle(helper, bo)
                    bindCouponInfo(helper, bo)
                } catch (e: Exception) {
                    Log.e("CouponDialogAdapter", "Failed to bind coupon row", e)
                }
            }
        }
        setListener(helper, bo)
    }

    private fun setStyle(helper: BaseViewHolder?, bo: T?) {
        val tvObtain: TextView? = helper?.getView(R.id.tvObtain)
        if ((bo?.userReceivedCount ?: 0) <= 0) {
            (tvObtain?.background?.mutate() as GradientDrawable?)?.let {
                it.setStroke(0, ContextCompat.getColor(mContext, R.color.transparent))
                it.setColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
            }
            tvObtain?.setTextColor(ContextCompat.getColor(mContext, R.color.c_a58d6b))
            tvObtain?.text = "立即领取"
        } else {
            (tvObtain?.background?.mutate() as GradientDrawable?)?.let {
                // A count above zero gives a 0.5dp white outline on a transparent fill, the
                // inverse of the unclaimed look.
                it.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(mContext, R.color.c_ffffff))
                it.setColor(ContextCompat.getColor(mContext, R.color.transparent))
            }
            tvObtain?.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
            tvObtain?.text = "已领取"
        }
    }

    private fun setListener(helper: BaseViewHolder?, bo: T?) {
        // Tapping anywhere on the row reports the coupon regardless of its claimed state; a null
        // listener makes the tap a no-op.
        helper?.itemView?.setOnClickListener {
            onCouponClickListener?.onCouponClick(bo)
        }
        helper?.getView<TextView>(R.id.tvObtain)?.setOnClickListener {
            // Already received coupons cannot be obtained again
            if ((bo?.userReceivedCount ?: 0) > 0) {
                return@setOnClickListener
            }
            onObtainClickListener?.onObtainClick(bo)
        }
    }

    private fun bindCouponInfo(helper: BaseViewHolder?, bo: T?) {
        val tvDenomination: TextView? = helper?.getView(R.id.tvDenomination)
        val tvInfo2: TextView? = helper?.getView(R.id.tvInfo2)
        val tvCondition: TextView? = helper?.getView(R.id.tvCondition)

        // SpanUtils applies setFontSize and setForegroundColor to the most recently appended
        // segment, until the next append commits it.
        var spanUtils = SpanUtils()
        if (bo?.couponUseType == CouponUseType.FULL_REDUCE.value) {
            spanUtils.append("${MoneyUtils.formatAmount(bo.couponAmount, 0, 0)}")
            // Picks a smaller font for long amounts (in fen) that are not whole yuan. For example,
            // 15050 gives "15050" (5 characters, remainder 50), so it uses 22sp. 100000 has 6
            // characters, but its remainder is 0, so it uses 35sp.
            if (("${bo.couponAmount}".length > 4) && bo.couponAmount % 100 != 0) {
                spanUtils.setFontSize(22, true)
            } else {
                spanUtils.setFontSize(35, true)
            }

            // Appending the unit commits the amount with its size and white color, and the unit
            // becomes the current segment.
            spanUtils?.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))?.append("元")
        }

        if (bo?.couponUseType == CouponUseType.DISCOUNT.value) {
            spanUtils.append("${MoneyUtils.formatTenths(bo.couponDiscountValue, 0)}")?.setFontSize(35, true)
                ?.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
                ?.append("折")
        }

        // Styles the trailing unit (元 or 折) at 23sp; if the use type matches neither branch,
        // nothing was appended and the block is empty.
        spanUtils.setFontSize(23, true)
            ?.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
        tvDenomination?.text = spanUtils.create() ?: ""
        spanUtils = SpanUtils()
        spanUtils.append("${bo?.couponName ?: ""}")
            ?.setFontSize(13, true)
            ?.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
        when (bo?.effectiveType) {
            CouponValidityType.COUPON_VALIDITY_TYPE_ABSOLUTE.value -> {
                spanUtils.append(
                    "\n${if (bo.effectiveStartTime == null) "有效期至 " else "${DateUtils.formatDotDate(bo.effectiveStartTime)}-"}${DateUtils.formatDotDate(
                        bo.effectiveEndTime
                    )}"
                )
            }

            CouponValidityType.COUPON_VALIDITY_TYPE_RELATIVELY.value -> {
                spanUtils.append("\n自领取后${bo.effectiveRelativeDays}天内有效")
            }

            else -> spanUtils.append("\n${DateUtils.formatDotDate(bo?.effectiveStartTime)}-${DateUtils.formatDotDate(bo?.effectiveEndTime)}")

        }
        var condition = ""

        // These styles land on the validity line, then the newline starts the usage-condition
        // segment.
        spanUtils.setFontSize(11, true)
            ?.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
            ?.append("\n")
        when (bo?.couponUseType) {
            1 -> {
                // A null or zero order limit falls back to the no-threshold label; for example, 0
                // shows that label rather than a minimum-spend amount.
                if ((bo.limitOrderAmount ?: 0) > 0) {
                    spanUtils.append("满${MoneyUtils.formatAmount(bo.limitOrderAmount?.toDouble(), 0, 0)}元可用")
                } else {
                    spanUtils.append("无门槛优惠券")
                }
            }

            2 -> {
                // Use type 2 appends an empty segment so the later style calls still have a
                // current segment to act on.
                spanUtils.append("")
            }

            else -> {
                spanUtils.append("无门槛优惠券")
            }
        }
        // The 12sp color applies to the condition text; the description appended next then takes
        // the 10sp style.
        spanUtils?.setFontSize(12, true)
            ?.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_a58d6b))
            ?.append("\n${bo?.couponDesc ?: ""}")
            ?.setFontSize(10, true)
            ?.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_a58d6b))

        tvInfo2?.text = spanUtils.create() ?: ""

        // Scope types outside 0–3 leave `condition` empty, so the scope line is blanked rather
        // than left over from a recycled row.
        when (bo?.scopeType) {
            0 -> {
                condition = "*全场商品通用"
            }

            1 -> {
                condition = "*指定商品可用"
            }

            2 -> {
                condition = "*指定分类可用"
            }

            3 -> {
                condition = "*指定品牌可用"
            }
        }
        tvCondition?.text = SpanUtils().append(condition)
            .create()
    }

    fun setCouponId(couponId: String?) {
        this.couponId = couponId
    }

    private var onCouponClickListener: OnCouponClickListener? = null
    private var onObtainClickListener: OnObtainClickListener? = null
    fun setOnCouponClickListener(onCouponClickListener: OnCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener
    }


    private var couponId: String? = null


    interface OnObtainClickListener {
        /**
         * The coupon may be null because the bound item is nullable.
         */
        fun onObtainClick(couponBo: CouponBo?)
    }

    interface OnCouponClickListener {
        fun onCouponClick(couponBo: CouponBo?)
    }

    fun setOnObtainClickListener(onObtainClickListener: OnObtainClickListener) {
        this.onObtainClickListener = onObtainClickListener
    }


}
