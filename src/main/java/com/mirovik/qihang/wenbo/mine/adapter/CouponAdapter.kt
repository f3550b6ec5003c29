/*
 * Binds coupon rows in a multi-type list, choosing a colour scheme from each coupon's status and
 * building styled text for the face value, title block and usage scope. Each bind resolves the
 * status to a CouponType first. It then styles and fills only rows of item type 1000, and finally
 * attaches a click handler to every row. Clicks reach the registered OnCouponClickListener only
 * for coupons whose status matches the unused value.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.util.Log
import android.view.View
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
 * 优惠券的adapter
 */
class CouponAdapter<T : CouponBo>(data: MutableList<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {


    /**
     * Rows of type 10001 get the invalid-coupon layout and rows of type 1000 get the normal one.
     */
    init {
        addItemType(10001, R.layout.recycler_item_select_coupon_invalid)
        addItemType(1000, R.layout.recycler_item_select_coupon)


    }

    /**
     * 优惠券有 3 种样式,未使用，已使用，已失效。
     * @param type
     * @param holder
     */
    private fun setStyle(type: CouponType, holder: BaseViewHolder?, bo: T?) {
        // Views are looked up nullably, so a layout lacking couponView or tvObtain just skips
        // those updates.
        val couponView = holder?.getView<CouponImageView?>(R.id.couponView)
        val obtain = holder?.getView<TextView?>(R.id.tvObtain)
        when (type) {
            CouponType.UNUSED -> {
                couponView?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_d6bb83))
                obtain?.visibility = View.VISIBLE
                obtain?.text = "立即使用"
                obtain?.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
            }
            CouponType.USED -> {
                obtain?.visibility = View.GONE
                couponView?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_dcdcdc))
            }
            CouponType.INVALIDATE -> {
                obtain?.visibility = View.GONE
                couponView?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_dcdcdc))

            }
            else -> {
            }

        }
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        bindCoupon(helper, item)
    }

    /**
     * 绑定优惠券数据
     * @param holder
     * @param bo
     */
    fun bindCoupon(holder: BaseViewHolder?, bo: T?) {
        //获取优惠券样式
        val type = getStyle(bo)
        // Only type-1000 rows receive style and text; rows of other types keep their layout's
        // static content but still get the click handler below.
        when (bo?.itemType) {
            1000 -> {
                try {

                    setStyle(type, holder, bo)
                    setInfo(type, holder, bo)

                } catch (e: Exception) {
                    // Logging keeps one malformed coupon from aborting the bind, so the click
                    // handler is still attached.
                    Log.e("CouponAdapter", "Failed to bind coupon row", e)
                }
            }
        }

        // The handler is reset on every bind because holders are recycled and may still carry a
        // previous coupon's listener.
        setListener(holder, bo)
    }

    /**
     * 设置优惠券信息
     * @param type
     * @param holder
     * @param bo
     */
    private fun setInfo(type: CouponType, holder: BaseViewHolder?, bo: T?) {

        val tvDenomination = holder?.getView<TextView?>(R.id.tvDenomination)
        val tvTitle = holder?.getView<TextView?>(R.id.tvTitle)
        val tvCondition = holder?.getView<TextView?>(R.id.tvCondition)
        val splString = SpanUtils()
        if (bo?.couponUseType == CouponUseType.FULL_REDUCE.value) {
            //只说满减的逻辑
            splString.append("${MoneyUtils.formatAmount(bo.couponAmount, 0, 0)}")

            // Long amounts that are not whole hundreds get the smaller 22 size so they fit. For
            // example, an amount whose text is 12345 has five characters and remainder 45, giving
            // 22. An amount of 10000 has remainder 0 and keeps 35.
            if (bo.couponAmount.toString().length > 4 && (bo.couponAmount % 100).toDouble() != 0.00)
                splString.setFontSize(22, true)
            else
                splString.setFontSize(35, true)

            splString.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
                .append("元")

        }
        if (bo?.couponUseType == CouponUseType.DISCOUNT.value) {
            splString.append("${MoneyUtils.formatTenths(bo.couponDiscountValue, 0)}")
                .setFontSize(35, true)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
                .append("折")
        }

        // SpanUtils applies these settings to the span appended last, so the "元" or "折" unit is
        // drawn at 23.
        splString.setFontSize(23, true)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))

        tvDenomination?.text = splString.create() ?: ""

        val couponTitle = SpanUtils()
        couponTitle.append("${bo?.couponName ?: ""}")
            .setFontSize(13, true)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))

        // The validity period is rendered as start and end dates joined by a dash on its own line.
        couponTitle.append("\n${DateUtils.formatDotDate(bo?.effectiveStartTime)}-${DateUtils.formatDotDate(bo?.effectiveEndTime)}")
            .setFontSize(11, true)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ffffff))
            .append("\n")
        val couponUseType = bo?.couponUseType
        val couponAmount = bo?.couponAmount
        val limitOrderAmount = bo?.limitOrderAmount
        val couponDiscountValue = bo?.couponDiscountValue
        val scopeType = bo?.scopeType

        when (couponUseType) {
            1 -> {
                // A missing or zero minimum order amount counts as no threshold.
                if ((limitOrderAmount ?: 0) > 0)
                    couponTitle.append("满${MoneyUtils.formatAmount(limitOrderAmount?.toDouble() ?: 0.0, 0, 0)}元可用")
                else
                    couponTitle.append("无门槛优惠券")
            }
            2 -> {
                // Use type 2 adds no condition text, so the line after the dates stays empty.
                couponTitle.append("")

            }
            else -> couponTitle.append("无门槛优惠券")
        }

        // The 12 size and colour style the condition text just appended. The description line
        // after it is set smaller, at 10.
        couponTitle.setFontSize(12, true)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_a58d6b))
            .append("\n${bo?.couponDesc ?: ""}")
            .setFontSize(10, true)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_a58d6b))

        tvTitle?.text = couponTitle.create() ?: ""

        when (type) {
            CouponType.UNUSED -> {
                couponTitle.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_a58d6b))

            }
            CouponType.USED -> {
                couponTitle.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_999999))

            }
            CouponType.INVALIDATE -> {
                couponTitle.setForegroundColor(ContextCompat.getColor(mContext, R.color.c_999999))
            }
            else -> {
            }
        }

        val spannableStringBuilder = SpanUtils()
        // Scope codes 0 to 3 each map to a fixed usage note. Any other code leaves the condition
        // view empty.
        when (scopeType) {
            0 -> {
                spannableStringBuilder.append("*全场商品通用")
            }
            1 -> {
                spannableStringBuilder.append("*指定商品可用")
            }
            2 -> {
                spannableStringBuilder.append("*指定分类可用")
            }
            3 -> {
                spannableStringBuilder.append("*指定品牌可用")
            }
            else -> {
            }
        }
        tvCondition?.text = spannableStringBuilder.create()
    }

    /**
     * 设置优惠券btn的点击事件
     * @param holder
     * @param b
     */
    private fun setListener(holder: BaseViewHolder?, b: T?) {


        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Used or invalid coupons ignore taps, and the callback receives the bound coupon
                // itself.
                if (b?.status == CouponType.UNUSED.value
                ) {
                    mOnCouponClickListener?.onCouponClick(b)


                }

            }
        })


    }


    /**
     * 根据优惠券的状态找到对应的样式
     */
    private fun getStyle(bo: T?): CouponType {
        // The status is looked up by its text form, and a null status is looked up as "0". If the
        // lookup returns null, the coupon is styled as invalid.
        return CouponType.getTypeByName("${bo?.status ?: 0}") ?: CouponType.INVALIDATE
    }

    /**
     * Until a listener is set, taps on unused coupons do nothing.
     */
    private var mOnCouponClickListener: OnCouponClickListener? = null
    fun setOnCouponClickListener(onCouponClickListener: OnCouponClickListener) {
        mOnCouponClickListener = onCouponClickListener
    }

    interface OnCouponClickListener {
        fun onCouponClick(coupon: CouponBo?)
    }

}
