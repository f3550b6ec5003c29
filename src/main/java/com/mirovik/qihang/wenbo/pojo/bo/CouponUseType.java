/*
 * Pairs each coupon discount kind with an int code and a Chinese display label, and converts a
 * label back to its constant or an int code to its label. Both lookups first let a Robust
 * PatchProxy hook return a result, then scan values() in declaration order and return null when
 * nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * description: 优惠券使用类型枚举类
 * <h1>优惠券使用类型枚举类</h1>
 */
public enum CouponUseType {

    /**
     * The label is the lookup key, so getTypeByName needs the exact text: "打折" gives DISCOUNT,
     * while "discount" gives null.
     */
    FULL_REDUCE(1, "满减"),
    DISCOUNT(2, "打折");

    public static ChangeQuickRedirect changeQuickRedirect;

    private int value;
    private String operate;

    CouponUseType(int value, String operate) {
        this.value = value;
        this.operate = operate;
    }

    /**
     * 静态方法，通过名称获取成员。
     *
     * @param operate 名称
     * @return CouponUseType
     */
    public static CouponUseType getTypeByName(String operate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{operate}, null, changeQuickRedirect, true, 11796, new Class[]{String.class}, CouponUseType.class);
        if (proxy.isSupported) {
            return (CouponUseType) proxy.result;
        }
        CouponUseType[] types = values();
        for (CouponUseType type : types) {
            if (TextUtils.equals(operate, type.operate))
                return type;
        }
        return null;
    }

    /**
     * 静态方法，通过value获取名称。
     *
     * @param value int
     * @return String
     */
    public static String getNameByValue(int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11797, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        CouponUseType[] types = values();
        for (CouponUseType count : types) {
            // Codes start at 1, so getNameByValue(0), or any code other than 1 or 2, returns null.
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
