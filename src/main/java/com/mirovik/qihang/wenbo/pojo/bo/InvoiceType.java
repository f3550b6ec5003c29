/*
 * Pairs each invoice kind with an int code and a display name. It offers lookups from code to name
 * and from name to constant, and each lookup first checks for a Robust hot patch.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum InvoiceType {
    /**
     * Codes start at 1, so a 0 read from an unset int field matches nothing.
     */
    ELECTRON(1, "电子发票"),
    PAPER(2, "纸质发票");

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    InvoiceType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static String getNameByValue(int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, (Object) null, changeQuickRedirect, true, 11851, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        InvoiceType[] values = values();
        for (InvoiceType invoiceType : values) {
            // The first match in declaration order wins. For example, getNameByValue(2) returns
            // PAPER's name and getNameByValue(0) returns null.
            if (value == invoiceType.value) {
                return invoiceType.name;
            }
        }
        return null;
    }

    public static InvoiceType getTypeByName(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, (Object) null, changeQuickRedirect, true, 11850, new Class[]{String.class}, InvoiceType.class);
        if (proxy.isSupported) {
            return (InvoiceType) proxy.result;
        }
        for (InvoiceType invoiceType : values()) {
            // The comparison is null-safe, so a name that matches no constant returns null rather
            // than throwing.
            if (TextUtils.equals(name, invoiceType.name)) {
                return invoiceType;
            }
        }
        return null;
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

    public void setValue(int value) {
        this.value = value;
    }
}
