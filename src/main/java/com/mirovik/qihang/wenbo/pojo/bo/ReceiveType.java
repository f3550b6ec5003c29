/*
 * Maps the two ways of receiving a valuation to int codes 1 and 2 with labels. It offers lookups
 * by code and by label, which scan values() and return null when nothing matches. Each lookup
 * first lets PatchProxy.proxy supply a result through the shared static changeQuickRedirect.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 接收估价单的类型
 *
 */
public enum  ReceiveType {
    //电子邮箱
    EMAIL(1, "电子邮箱"),
    //快递
    EXPRESS(2,"快递");

    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;
    private String name;

    ReceiveType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static String getNameByValue(int value){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11917, new Class[]{int.class}, String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        for (ReceiveType type : values()) {
            // Codes start at 1, so 0, for example an int that was never set, returns null rather
            // than a type.
            if (value == type.value) {
                return type.name;
            }
        }
        return null;
    }

    public static ReceiveType getTypeByName(String name){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11916, new Class[]{String.class}, ReceiveType.class);
        if(proxyResult.isSupported){
            return (ReceiveType) proxyResult.result;
        }
        for (ReceiveType type : values()) {
            // The comparison is null-safe, so an unknown or null label returns null.
            if (TextUtils.equals(name, type.name)) {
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
}
