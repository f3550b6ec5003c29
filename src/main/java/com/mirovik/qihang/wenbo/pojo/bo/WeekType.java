/*
 * Pairs each weekday constant, Monday first, with an English value and a Chinese display name.
 * getWeekTypeByName finds a constant from its Chinese name, and getWeekTypeByValue turns an
 * English value into the Chinese name; both scan values() in declaration order after asking
 * PatchProxy for a patched result.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum WeekType {
    MONDAY("Monday", "星期一"),
    TUESDAY("Tuesday", "星期二"),
    WEDNESDAY("Wednesday", "星期三"),
    THURSDAY("Thursday", "星期四"),
    FRIDAY("Friday", "星期五"),
    SATURDAY("Saturday", "星期六"),
    SUNDAY("Sunday", "星期日");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private String value;

    /**
     * The first argument is the English value and the second is the Chinese name that
     * getWeekTypeByName matches.
     */
    private WeekType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Matching uses TextUtils.equals, so a null name returns null instead of throwing, and so does
     * any unknown name.
     */
    public static WeekType getWeekTypeByName(String typeName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{typeName}, null, changeQuickRedirect, true, 11974, new Class[]{String.class}, WeekType.class);
        if (proxy.isSupported) {
            return (WeekType) proxy.result;
        }
        for (WeekType weekType : values()) {
            if (TextUtils.equals(typeName, weekType.name)) {
                return weekType;
            }
        }
        return null;
    }

    /**
     * The match is case-sensitive: "Monday" gives 星期一 but "monday" gives the empty string. A null
     * typeValue throws NullPointerException.
     */
    public static String getWeekTypeByValue(String typeValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{typeValue}, null, changeQuickRedirect, true, 11975, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        for (WeekType weekType : values()) {
            if (typeValue.equals(weekType.value)) {
                return weekType.name;
            }
        }
        return "";
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The setters change the shared constant, so later lookups match the new name or value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
