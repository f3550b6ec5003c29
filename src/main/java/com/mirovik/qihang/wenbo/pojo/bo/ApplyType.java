/*
 * Maps apply states to int codes and display names, with two static lookups named
 * getAuditTypeByName: one takes a name and returns the constant, the other takes a code and
 * returns the name. Both scan values() in declaration order, return the first match, and return
 * null when nothing matches; the patch proxy can replace either result.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 申请（审核）状态
 */
public enum ApplyType {
    APPLY_APPLYING(0, "申请中"),
    APPLY_PASS(1, "审批通过待寄送"),
    /**
     * Code 2 has no constant: getAuditTypeByName(2) checks all four constants, finds no match and
     * returns null.
     */
    APPLY_SUCCESS(3, "已退款(已补单)"),
    APPLY_NOT_RECEIVE(4, "已发货未收到货"),;

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    ApplyType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static ApplyType getAuditTypeByName(String name) {
        // Hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11756,
                new Class[]{String.class}, ApplyType.class);
        if (result.isSupported) {
            return (ApplyType) result.result;
        }
        for (ApplyType applyType : ApplyType.values()) {
            // TextUtils.equals accepts null, so a null name does not throw; it matches nothing
            // unless some constant's name was set to null.
            if (TextUtils.equals(name, applyType.name)) {
                return applyType;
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
     * Each enum constant exists once per process, so this setter changes the name that every
     * caller and both lookups see from then on.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static String getAuditTypeByName(int value) {
        // Hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11757,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        for (ApplyType applyType : ApplyType.values()) {
            if (value == applyType.value) {
                return applyType.name;
            }
        }
        return null;
    }
}
