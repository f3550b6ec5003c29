/*
 * Enumerates privacy choices, each with an int code and a Chinese label: public at 0, hidden at 1,
 * and NOTHING at -1.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum PrivacySetting {
    PUBLIC(0, "公开"),
    HIDE(1, "隐藏"),
    NOTHING(-1, "");


    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;

    public String getUnitName() {
        return unitName;
    }

    private String unitName;

    public int getValue() {
        return value;
    }

    PrivacySetting(int value, final String unitName) {
        this.value = value;
        this.unitName = unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A supported changeQuickRedirect result replaces the built string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11904, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // Builds text such as PrivacySetting{value=0, unitName='公开'} for PUBLIC. name() and
        // valueOf() still use the constant names, because they do not go through toString.
        return "PrivacySetting{" +
                "value=" + value +
                ", unitName='" + unitName + '\'' +
                '}';
    }
}
