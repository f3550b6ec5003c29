/*
 * Names three shipment states, with codes 0, 1 and 2 and a display label each, and converts
 * between code, label and constant. Both static lookups first let a loaded Robust patch answer.
 * Otherwise they scan values() in declaration order and return null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum  LogisticsStatusType {
    INIT(0, "初始化"),
    PROCESS(1, "运输中"),
    DONE(2, "已签收"),
    ;

    private int value;
    private String name;

    /*********** Robust热修复 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    LogisticsStatusType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Compares labels with TextUtils.equals, so the constant name "DONE" finds nothing, and
     * neither does null while every label is non-null.
     */
    public static LogisticsStatusType getTypeByName(String name) {
        /*********** Robust Start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11864,
                new Class[]{String.class}, LogisticsStatusType.class);
        if (result.isSupported) {
            return (LogisticsStatusType) result.result;
        }
        /*********** Robust end **********/
        LogisticsStatusType[] types = LogisticsStatusType.values();
        for (int i = 0, len = types.length; i < len; ++i) {
            if (TextUtils.equals(name, types[i].name)) {
                return types[i];
            }
        }
        return null;
    }

    /**
     * For 1: INIT holds 0 and is skipped, then PROCESS matches and its label is returned. For 3 or
     * -1 the result is null.
     */
    public static String getNameByValue(int value) {
        /*********** Robust Start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11865,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        /*********** Robust end **********/
        LogisticsStatusType[] types = LogisticsStatusType.values();
        for (int i = 0, len = types.length; i < len; ++i) {
            if (value == types[i].value) {
                return types[i].name;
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
     * Constants are shared, so a new label here changes what getTypeByName matches for every
     * caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
