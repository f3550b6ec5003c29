/*
 * Pairs each coupon usage state with an int code and a string code, and converts between them.
 * getTypeByName turns a string code into its constant, and getNameByValue turns an int code into
 * its string code. Each lookup first lets a Robust PatchProxy hook return a result, then scans
 * values() in declaration order and returns null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * description: 优惠券使用状态枚举类
 * <h1>优惠券使用状态枚举类</h1>
 */
public enum CouponType {
    /**
     * The string codes mirror the int codes, so getNameByValue(2) gives "2" and getTypeByName("2")
     * gives INVALIDATE.
     */
    UNUSED(0, "0"),
    USED(1, "1"),
    INVALIDATE(2, "2");
    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;
    private String operate;

    CouponType(int value, String operate) {
        this.value = value;
        this.operate = operate;
    }

    /**
     * 静态方法，通过名称获取成员。
     *
     * @param operate 名称
     * @return CouponType
     */
    public static CouponType getTypeByName(String operate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{operate}, null, changeQuickRedirect, true, 11792, new Class[]{String.class}, CouponType.class);
        if (proxy.isSupported) {
            return (CouponType) proxy.result;
        }
        CouponType[] types = values();
        for (CouponType type : types) {
            // TextUtils.equals accepts null, so a null name matches no constant and the method
            // returns null.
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11793, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        CouponType[] types = values();
        for (CouponType count : types) {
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
