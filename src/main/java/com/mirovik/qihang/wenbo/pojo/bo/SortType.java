/*
 * Lists two sort orders, DESC with code 0 and ASC with code 1, each paired with a display name. It
 * provides a name-to-constant lookup and a code-to-name lookup. A PatchProxy patch may replace
 * either lookup before its linear scan runs, and an unmatched input gives null.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum SortType {
    DESC(0,"倒序"),
    ASC(1,"正序");
    public static ChangeQuickRedirect changeQuickRedirect;
    //code
    private int value;

    //行为类型描述
    private String name;

    SortType(int value, String name) {
        this.value = value;
        this.name = name;
    }


    //根据类型名称获取类型
    public static SortType getSortTypeByName(String name) {
        // When the patch reports isSupported, its result is cast and returned and the scan is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11947, new Class[]{String.class}, SortType.class);
        if (proxyResult.isSupported)
            return (SortType) proxyResult.result;
        SortType[] values = SortType.values();
        for (SortType e : values) {
            // The comparison uses the display name, not the constant name, so
            // getSortTypeByName("ASC") returns null.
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
    public static String getSortTypeByName(int value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11948, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        SortType[] values = SortType.values();
        for (SortType e : values) {
            if (value == e.value) {
                return e.name;
            }
        }
        return null;
    }
}
