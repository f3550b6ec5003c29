/*
 * Maps goods status codes to display labels, and each constant pairs an int code with a name. The
 * static helpers scan the constants in declaration order to convert a code to a name or a name to
 * a constant, or to test a nullable code. Each helper first asks Robust's PatchProxy whether a hot
 * patch replaces it, and returns the patched result when isSupported is set.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum GoodsStatus {
    /**
     * The codes are not contiguous: 4 through 8 have no constant, so lookups for them return null.
     */
    PREPARE(0, "待上架"),
    SHELF(1, "上架"),
    TIMED_SHELVES(2, "定时上架"),
    SOLD_OUT(3, "下架"),
    DELETE(9, "已删除");

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    GoodsStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static String getNameByValue(int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, (Object) null, changeQuickRedirect, true, 11843, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        GoodsStatus[] values = values();
        // This is a linear scan where the first match wins. For example, getNameByValue(3) returns
        // SOLD_OUT's name, while getNameByValue(5) falls through to null.
        for (GoodsStatus goodsStatus : values) {
            if (value == goodsStatus.value) {
                return goodsStatus.name;
            }
        }
        return null;
    }

    public static GoodsStatus getValueByName(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, (Object) null, changeQuickRedirect, true, 11842, new Class[]{String.class}, GoodsStatus.class);
        if (proxy.isSupported) {
            return (GoodsStatus) proxy.result;
        }
        for (GoodsStatus goodsStatus : values()) {
            // TextUtils.equals is null-safe, so a null name is compared rather than dereferenced;
            // a name that matches no constant returns null.
            if (TextUtils.equals(name, goodsStatus.name)) {
                return goodsStatus;
            }
        }
        return null;
    }

    public static boolean isShelf(Integer num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, (Object) null, changeQuickRedirect, true, 11845, new Class[]{Integer.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (num == null) {
            return false;
        } else {
            return num.intValue() == SHELF.value;
        }
    }

    public static boolean willShelf(Integer num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, (Object) null, changeQuickRedirect, true, 11844, new Class[]{Integer.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (num == null) {
            return false;
        } else {
            // Only code 2 (TIMED_SHELVES) passes, so willShelf(1) is false even though 1 is SHELF.
            return num.intValue() == TIMED_SHELVES.value;
        }
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Enum constants are shared singletons, so this changes the code for every caller and shifts
     * what the lookups above match.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
