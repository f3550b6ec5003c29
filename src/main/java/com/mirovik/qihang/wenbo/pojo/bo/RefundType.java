/*
 * Four refund kinds, each pairing an int code from 1 to 4 with a Chinese name. Despite their
 * getRefundReasonTypeByName name, the two static lookups resolve RefundType, not RefundReasonType.
 * Each lookup lets PatchProxy return a replacement result first, then scans values() in
 * declaration order and returns null on no match.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum RefundType {
    RETURN_NOT_DELIVER(1, "未发货退款"),
    RETURN_AND_GOODS(2, "退货退款"),
    RETURN_COMPENSATION(3, "补偿退款"),
    ONLY_REFUND_TYPE(4, "仅退款"),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    RefundType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * "退货退款" gives RETURN_AND_GOODS; a name held by no constant gives null.
     */
    public static RefundType getRefundReasonTypeByName(String name){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11929, new Class[]{String.class}, RefundType.class);
        if (result.isSupported) {
            return (RefundType) result.result;
        }
        RefundType [] types = RefundType.values();
        for (RefundType type : types) {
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

    /**
     * Changes the code globally; if two constants end up sharing a code, the code lookup returns
     * the first one declared.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Code to name: 4 gives "仅退款", and 5 gives null.
     */
    public static String getRefundReasonTypeByName(int type){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 11930, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        RefundType [] types = RefundType.values();
        for (RefundType type1 : types) {
            if (type == type1.getValue()) {
                return type1.getName();
            }
        }
        return null;
    }
}
