/*
 * Enumerates three platforms, each with an int code and an upper-case name. One lookup maps a name
 * to its constant and the other maps a code to its name. Both scan values() in declaration order
 * and return null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum PlatformType {
    WECHAT(1 ,"WECHAT"),
    QQ(2,"QQ"),
    WEIBO(3,"WEIBO");


    public static ChangeQuickRedirect changeQuickRedirect;
    public static PlatformType getPlatformTypeByName(String name){
        // A supported changeQuickRedirect result is returned in place of the scan.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11899, new Class[]{String.class}, PlatformType.class);
        if(result.isSupported){
            return (PlatformType) result.result;
        }
        for(PlatformType format:PlatformType.values()){
            // Matching against unitName is exact and case-sensitive, so "QQ" gives QQ but "wechat"
            // gives null.
            if(TextUtils.equals(name, format.getUnitName())){
                    return format;
                }
        }
        return null;
    }

    public static String getPlatformTypeByName(int value){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11900, new Class[]{int.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        for(PlatformType format:PlatformType.values()){
            // For example, 3 returns "WEIBO" and 0 returns null.
            if(value==format.getValue()){
                return format.getUnitName();
            }
        }
        return null;
    }


    public String getUnitName() {
        return unitName;
    }

    private String unitName;

    public int getValue() {
        return value;
    }

    private int value;

    PlatformType(int value, final String unitName) {
        this.value = value;
        this.unitName = unitName;
    }


    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
