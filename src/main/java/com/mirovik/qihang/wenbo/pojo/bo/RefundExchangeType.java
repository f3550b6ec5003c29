/*
 * Fixed set of three after-sale kinds, each pairing an int code with a Chinese display name. Two
 * static lookups scan values() in declaration order, one from name to constant and one from code
 * to name. Each lookup first lets PatchProxy return a replacement result supplied through
 * changeQuickRedirect. The public setters change the shared constants for the whole process, which
 * changes what both lookups match.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum  RefundExchangeType {
    RETURN(1, "退款退货"),
    EXCHANGE(2, "换货"),
    ONLY_RETURN(3, "仅退款"),
    ;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    RefundExchangeType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Exact match through TextUtils.equals: "换货" gives EXCHANGE, and a name no constant holds
     * gives null.
     */
    public static RefundExchangeType getRefundRefundExchangeTypeByName(String name){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11921, new Class[]{String.class}, RefundExchangeType.class);
        if (result.isSupported) {
            return (RefundExchangeType) result.result;
        }
        RefundExchangeType [] types = RefundExchangeType.values();
        for (RefundExchangeType type : types) {
            if (TextUtils.equals(name, type.getName())) {
                return type;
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
     * Mutates the shared constant, so every later lookup by name sees the new value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the display name, not the constant: 3 gives "仅退款". The same name maps to 4 in
     * RefundType, so codes cannot be swapped between the two enums.
     */
    public static String getRefundRefundExchangeTypeByName(int type){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 11922, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        RefundExchangeType [] types = RefundExchangeType.values();
        for (RefundExchangeType type1 : types) {
            if (type == type1.getValue()) {
                return type1.getName();
            }
        }
        return null;
    }
}
