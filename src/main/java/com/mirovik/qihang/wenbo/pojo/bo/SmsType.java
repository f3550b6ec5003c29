/*
 * Lists four SMS purposes, each pairing an int code with a text name, and provides two lookups:
 * name to constant, and code to name. Both lookups first ask PatchProxy whether a patch replaces
 * them. If not, they scan values() in declaration order and return null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum SmsType {
    NEW_USER(1, "new_user"),
    OLD_USER(2, "old_user"),
    BIND_PHONE(3, "bind_phone"),
    UNBIND_PHONE(4, "unbind_phone");

    public static ChangeQuickRedirect changeQuickRedirect;
    //code
    private int value;

    //行为类型描述
    private String name;

    SmsType(int value, String name) {
        this.value = value;
        this.name = name;
    }


    //根据类型名称获取类型
    public static SmsType getSmsTypeByName(String name) {
        // If a patch attached to changeQuickRedirect supports this method, its result is returned
        // and the scan below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11943, new Class[]{String.class}, SmsType.class);
        if (proxyResult.isSupported)
            return (SmsType) proxyResult.result;
        SmsType[] values = SmsType.values();
        for (SmsType e : values) {
            // Matching is exact and case-sensitive: "new_user" finds NEW_USER, but "NEW_USER"
            // finds nothing. While every name is non-null, a null argument matches no constant and
            // yields null.
            if (TextUtils.equals(name, e.name)) {
                return e;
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

    //根据类型值获取类型名称
    public static String getSmsTypeByName(int value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11944, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        SmsType[] values = SmsType.values();
        for (SmsType e : values) {
            // The first constant whose code equals the argument wins. Codes run 1 to 4.
            if (value == e.value) {
                return e.name;
            }
        }
        return null;
    }
}
