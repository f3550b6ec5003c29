/*
 * Pairs the two coupon validity modes, an absolute range and a relative number of days, with int
 * codes and Chinese labels. It converts a label to its constant or a code to its label. Each
 * lookup first lets a Robust PatchProxy hook answer, then scans values() in order and returns null
 * when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * description: 优惠券有效期类型枚举类
 * <h1>优惠券有效期类型枚举类</h1>
 */
public enum CouponValidityType {

    /**
     * getNameByValue(1) returns "绝对范围", and getTypeByName("相对天数") returns
     * COUPON_VALIDITY_TYPE_RELATIVELY.
     */
    COUPON_VALIDITY_TYPE_ABSOLUTE(1, "绝对范围"),
    COUPON_VALIDITY_TYPE_RELATIVELY(2, "相对天数");

    /**
     * Static hook read by both PatchProxy calls; while no patch sets it, isSupported is false and
     * the scans below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int value;
    private String operate;

    CouponValidityType(int value, String operate) {
        this.value = value;
        this.operate = operate;
    }

    /**
     * 静态方法，通过名称获取成员。
     *
     * @param operate 名称
     * @return CouponValidityType
     */
    public static CouponValidityType getTypeByName(String operate) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{operate}, null, changeQuickRedirect, true, 11800, new Class[]{String.class}, CouponValidityType.class);
        if (proxy.isSupported) {
            return (CouponValidityType) proxy.result;
        }
        CouponValidityType[] types = values();
        for (CouponValidityType type : types) {
            if (TextUtils.equals(operate, type.operate))
                return type;
        }
        // Reached for null, empty or unknown labels, so callers must check the result for null.
        return null;
    }

    /**
     * 静态方法，通过value获取名称。
     *
     * @param value int
     * @return String
     */
    public static String getNameByValue(int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11801, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        CouponValidityType[] types = values();
        for (CouponValidityType count : types) {
            if (value == count.value) {
                return count.operate;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getOperate() {
        return operate;
    }

}
