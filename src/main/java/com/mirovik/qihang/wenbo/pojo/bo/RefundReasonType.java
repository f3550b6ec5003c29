/*
 * Three reason categories, each pairing an int code with a lowercase snake_case key. Static
 * lookups go from key to constant and from code to key, scanning values() in declaration order
 * after PatchProxy has had the chance to return a replacement from changeQuickRedirect. setName
 * and setValue mutate the shared constants, so later lookups anywhere in the process see the new
 * values.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum RefundReasonType {
    RETURN_REASON_TYPE(1, "return_reason_type"),
    ONLY_REFUND_TYPE(2, "only_refund_type"),
    CANCEL_ORDER_REASON_TYPE(3, "cancel_order_reason_type"),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    RefundReasonType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Case-sensitive: "return_reason_type" gives RETURN_REASON_TYPE, but "RETURN_REASON_TYPE"
     * gives null.
     */
    public static RefundReasonType getRefundReasonTypeByName(String name){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11925, new Class[]{String.class}, RefundReasonType.class);
        if (result.isSupported) {
            return (RefundReasonType) result.result;
        }
        RefundReasonType [] types = RefundReasonType.values();
        for (RefundReasonType type : types) {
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

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the key string: 3 gives "cancel_order_reason_type", and while the codes are
     * unchanged any code outside 1 to 3 gives null.
     */
    public static String getRefundReasonTypeByName(int type){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 11926, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        RefundReasonType [] types = RefundReasonType.values();
        for (RefundReasonType type1 : types) {
            if (type == type1.getValue()) {
                return type1.getName();
            }
        }
        return null;
    }
}
