/*
 * Maps each audit state to an int code and a display label. Two static lookups each scan values()
 * in declaration order: one goes from a label to its constant, the other from a code to its label.
 * Both return null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * [Describe]
 * 审核类型
 */

public enum AuditType {

    /**
     * Codes run from -1 to 2 in declaration order, which is also the order both lookups scan.
     */
    AUDIT_CANCEL(-1, "取消"),
    AUDIT_WAITING(0, "待审核"),
    AUDIT_PASS(1, "审核通过"),
    AUDIT_NOT_PASS(2, "审核不通过");

    public static ChangeQuickRedirect changeQuickRedirect;

    private String name;

    private int value;


    AuditType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * TextUtils.equals compares by content. Every constant has a non-null label, so a null or
     * unknown label finds no match and the method returns null.
     */
    public static AuditType getAuditTypeByName(String auditName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{auditName}, null, changeQuickRedirect, true, 11761,
                new Class[]{String.class}, AuditType.class);
        if (result.isSupported) {
            return (AuditType) result.result;
        }
        AuditType[] auditTypes = AuditType.values();
        for (AuditType auditType : auditTypes) {
            if (TextUtils.equals(auditName, auditType.getName())) {
                return auditType;
            }
        }
        return null;
    }

    /**
     * This overload takes a code and returns a label rather than a constant; for example, 2 gives
     * 审核不通过 and 5 gives null.
     */
    public static String getAuditTypeByName(int statusCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode)}, null,
                changeQuickRedirect, true, 11762, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AuditType[] auditTypes = AuditType.values();
        for (AuditType auditType : auditTypes) {
            if (statusCode == auditType.getValue()) {
                return auditType.getName();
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
     * Changing a constant's label or code alters it for every user of that constant, and both
     * lookups then match the new values.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
