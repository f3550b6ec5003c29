/*
 * Binds coupon rows for a selectable coupon list in a RecyclerView through
 * BaseMultiItemQuickAdapter, where each row's itemType picks its layout. For rows of type 1000,
 * convert maps the coupon status to a CouponType. It then calls setStyle to color the card and
 * setInfo to build the spanned amount, name, date, condition and scope texts. setInfo ticks the
 * checkbox when couponId equals defaultCouponId, so setDefaultCouponId must be called before rows
 * bind, or the list refreshed afterwards. Every row gets a click handler, but the registered
 * listener only hears about coupons whose status equals the UNUSED value.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gcoupon.lib.CouponImageView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.CouponType
import com.mirovik.qihang.wenbo.pojo.bo.CouponUseType
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MoneyUtils

/**
 *   选择优惠券 adapter
 */
class CouponSelectAdapter<T : CouponBo>(data: List<T>) :
        BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Stays null until setOnCouponClickListener is called; until then clicks are dropped through
     * the safe call.
     */
    private var onCouponClickListener: OnCouponClickListener? = null
    /**
     * Compared with each coupon's couponId in setInfo to decide which checkbox starts checked.
     */
    private var defaultCouponId = ""

    init {
        // A row's itemType selects its layout; convert only fills in rows of type 1000, so rows of
        // type 10001 show their layout as inflated.
        addItemType(10001, R.layout.recycler_item_select_coupon_invalid)
        addItemType(1000, R.layout.recycler_item_select_coupon)
    }

    /**
     * The numeric status is turned into a string and looked up by name; a null item or status
     * becomes "0", and a name with no match falls back to INVALIDATE.
     */
    private fun getStyle(bo: T?): CouponType{
        return CouponType.getTypeByName("${bo?.status?:0}")?: CouponType.INVALIDATE
    }

    /**
     * Style is worked out for every row, but only rows of type 1000 use it.
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        val style = getStyle(item)
        if (item?.itemType == 1000) {
            // A failure while binding is logged and not rethrown, so the row stays partly filled
            // instead of crashing the list.
            try {
                setStyle(style, helper, item)
                setInfo(style, helper, item)
            } catch (e: Exception) {
                Log.e("CouponSelectAdapter", "Failed to bind coupon row", e)
            }
        }
        // Set outside the type check, so rows of every type get a handler; the handler itself
        // filters by status.
        setListener(helper, item)
    }

    /**
     * A new listener is attached on every bind and captures this row's item, so a recycled view
     * reports the coupon it currently shows.
     */
    private fun setListener(holder: BaseViewHolder?, bo: T?) {
        // 点击事件
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val coupon = bo
                // Checks the raw status against UNUSED.value directly rather than the style from
                // getStyle; a null item or any other status does nothing.
                if (coupon == null || coupon.status != CouponType.UNUSED.value) {
                    return
                }
                onCouponClickListener?.onCouponClick(coupon)
            }
        })
    }

    /**
     * Only UNUSED shows tvObtain with its white label; USED and INVALIDATE hide it and share the
     * grey card color.
     */
    private fun setStyle(style: CouponType, holder: BaseViewHolder?, bo: T?) {
        val idCvInfo = holder?.getView<CouponImageView>(R.id.couponView)
        val idTvObtain = holder?.getView<TextView>(R.id.tvObtain)

        // Any other CouponType leaves the card color and label as the recycled view had them.
        when (style) {
            CouponType.UNUSED -> {
                idCvInfo?.setBackgroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_d6bb83
                        )
                )
                idTvObtain?.visibility = View.VISIBLE
                idTvObtain?.text = "立即使用"
                idTvObtain?.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
            }
            CouponType.USED -> {
                idTvObtain?.visibility = View.GONE
                idCvInfo?.setBackgroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_dcdcdc
                        )
                )
            }
            CouponType.INVALIDATE -> {
                idTvObtain?.visibility = View.GONE
                idCvInfo?.setBackgroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_dcdcdc
                        )
                )
            }
            else -> {
            }
        }
    }

    /**
     * Fills three views with texts built by SpanUtils, where each setFontSize or
     * setForegroundColor call styles the most recently appended span.
     */
    private fun setInfo(style: CouponType, holder: BaseViewHolder?, bo: T?) {
        val idDenomination = holder?.getView<TextView>(R.id.tvDenomination)
        val idValue = holder?.getView<TextView>(R.id.tvValue)
        val idCbSelect = holder?.getView<CheckBox>(R.id.cbSelect)
        val idTvCondition = holder?.getView<TextView>(R.id.tvCondition)

        holder?.setVisible(R.id.tvObtain, false)

        // 面额
        val spBuilder = SpanUtils()
        when {
            bo?.couponUseType == CouponUseType.FULL_REDUCE.value -> {
                // Full-reduce coupons show the formatted couponAmount followed by 元.
                spBuilder.append("${MoneyUtils.formatAmount(bo.couponAmount, 0, 0)}")
                // A long, uneven amount (in fen) gets a smaller font. For example, 10550 has 5
                // chars and 10550 % 100 is 50, so it gets size 22. 50000 is a whole multiple of
                // 100, so it stays at 35.
                if ("${bo.couponAmount}".length > 4 && (bo.couponAmount % 100 != 0)) {
                    spBuilder.setFontSize(22, true)
                } else {
                    spBuilder.setFontSize(35, true)
                }
                spBuilder.setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_ffffff
                        )
                )
                        .append("元")
            }
            bo?.couponUseType == CouponUseType.DISCOUNT.value -> {
                // Discount coupons show couponDiscountValue through formatTenths at size 35,
                // followed by 折.
                spBuilder.append("${MoneyUtils.formatTenths(bo.couponDiscountValue, 0)}")
                        .setFontSize(35, true)
                        .setForegroundColor(
                                ContextCompat.getColor(
                                        mContext,
                                        R.color.c_ffffff
                                )
                        )
                        .append("折")
            }
        }
        // 单位
        spBuilder.setFontSize(23, true)
                .setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_ffffff
                        )
                )
        // The size 23 white style above lands on the unit span (元 or 折). If couponUseType matches
        // neither type, nothing is appended and the view gets empty text.
        idDenomination?.text = spBuilder.create() ?: ""


        // 名称+过期时间
        val infoBuilder = SpanUtils()
        // The name and the dotted start-end date range are separate spans, so each gets its own
        // size.
        infoBuilder.append(bo?.couponName ?: "")
                .setFontSize(13, true)
                .setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_ffffff
                        )
                )
                .append("\n" + DateUtils.formatDotDate(bo?.effectiveStartTime) + "-" + DateUtils.formatDotDate(
                        bo?.effectiveEndTime
                ))
                .setFontSize(11, true)
                .setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_ffffff
                        )
                )
                .append("\n")

        // 使用条件
        val couponUseType = bo?.couponUseType
        val couponAmount = bo?.couponAmount
        val limitOrderAmount = bo?.limitOrderAmount
        val couponDiscountValue = bo?.couponDiscountValue
        val scopeType = bo?.scopeType
        when {
            // Elvis binds tighter than the comparison, so a null limit counts as 0. For example,
            // type 1 with limit 0 falls through to "无门槛优惠券", while a positive limit gives "满…元可用".
            couponUseType == 1 && limitOrderAmount ?: 0 > 0 -> {
                infoBuilder.append("满${MoneyUtils.formatAmount(limitOrderAmount?.toDouble(), 0, 0)}元可用")
            }
            // Type 2 appends an empty span, so the size 12 style that follows goes on a span of
            // its own and shows no condition text.
            couponUseType == 2 -> {
                infoBuilder.append("")
            }
            else -> {
                infoBuilder.append("无门槛优惠券")
            }
        }
        // The condition is styled at size 12 in tan, then couponDesc follows on a new line at size
        // 10.
        infoBuilder.setFontSize(12, true)
                .setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_a58d6b
                        )
                )
                .append("\n" + (bo?.couponDesc ?: ""))
                .setFontSize(10, true)
                .setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_a58d6b
                        )
                )
        idValue?.text = infoBuilder.create() ?: ""

        // Only UNUSED rows show the checkbox, checked when the coupon's id equals defaultCouponId;
        // a null couponId never equals the stored string, so it stays unchecked.
        when (style) {
            CouponType.UNUSED -> {
                infoBuilder.setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_a58d6b
                        )
                )
                idCbSelect?.visibility = View.VISIBLE
                idCbSelect?.isChecked = defaultCouponId == bo?.couponId
            }
            CouponType.USED -> {
                infoBuilder.setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_999999
                        )
                )
                idCbSelect?.visibility = View.GONE
            }
            CouponType.INVALIDATE -> {
                infoBuilder.setForegroundColor(
                        ContextCompat.getColor(
                                mContext,
                                R.color.c_999999
                        )
                )
                idCbSelect?.visibility = View.GONE
            }
            else -> {
            }
        }

        // 适用范围
        val conditionBuilder = SpanUtils()
        // Scope values 0 to 3 each map to a label; any other value, including null, leaves the
        // scope text empty.
        when (scopeType) {
            0 -> {
                conditionBuilder.append("*全场商品通用")
            }
            1 -> {
                conditionBuilder.append("*指定商品可用")
            }
            2 -> {
                conditionBuilder.append("*指定分类可用")
            }
            3 -> {
                conditionBuilder.append("*指定品牌可用")
            }
        }
        idTvCondition?.text = conditionBuilder.create()
    }

    /**
     *  设置默认选择
     */
    fun setDefaultCouponId(id: String?) {
        // A null id is stored as an empty string; rows already bound keep their old checkbox state
        // until they are bound again.
        defaultCouponId = id ?: ""
    }

    /**
     * Receives only coupons that passed the UNUSED status check in setListener.
     */
    interface OnCouponClickListener {
        fun onCouponClick(coupon: CouponBo?)
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    fun setOnCouponClickListener(onCouponClickListener: OnCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener
    }

}
