/*
 * Maps the four scope codes 0 to 3 to their labels (whole store, chosen products, chosen category,
 * chosen brand). There is one lookup for each direction; each scans values() and returns null when
 * nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 优惠券适用范围，枚举
 */
public enum CouponMatchingType {
    MATCHING_ALL(0, "全场通用"),
    MATCHING_APPOINT_GOODS(1, "指定商品"),
    MATCHING_APPOINT_TYPE(2, "指定分类"),
    MATCHING_APPOINT_BRAND(3, "指定品牌"),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;
    /**
     * A label separate from the enum's built-in name(): name() gives the constant's identifier,
     * getName() this label.
     */
    private String name;

    private CouponMatchingType(int value,String name) {
        this.value = value;
        this.name = name;
    }

    public static CouponMatchingType getTypeByName(String name){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11788, new Class[]{String.class}, CouponMatchingType.class);
        if (patchProxyResult.isSupported) {
            return (CouponMatchingType) patchProxyResult.result;
        }
        // TextUtils.equals tolerates null, so a null name returns null here rather than throwing.
        for (CouponMatchingType orderType : CouponMatchingType.values()) {
            if(TextUtils.equals(name, orderType.name)){
                return orderType;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * This setter and setValue change the shared constant for the whole process, so later lookups
     * by the old label or code no longer find it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static String getTypeByName(int value){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11789, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For example, getTypeByName(2) returns MATCHING_APPOINT_TYPE's label, and 5 returns null.
        for (CouponMatchingType orderType : CouponMatchingType.values()) {
            if(value == orderType.value){
                return orderType.name;
            }
        }
        return null;
    }
}
