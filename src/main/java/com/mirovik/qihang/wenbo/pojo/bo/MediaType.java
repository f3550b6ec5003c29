/*
 * Names two media kinds, code 1 and code 4, each with a display label, and looks them up by label
 * or by code. Each lookup lets a loaded Robust patch answer first. Otherwise it scans values() in
 * declaration order and returns null on no match.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum MediaType {
    VIDEO(1, "视频"),
    /**
     * Codes are not consecutive: 2 and 3 belong to no constant, so getNameByValue returns null for
     * them.
     */
    IMAGE(4, "图片"),
    ;

    private int value;
    private String name;

    /*********** Robust热修复 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    MediaType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Matches labels with TextUtils.equals, so the constant name "IMAGE" returns null.
     */
    public static MediaType getTypeByName(String name) {
        /*********** Robust Start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11869,
                new Class[]{String.class}, MediaType.class);
        if (result.isSupported) {
            return (MediaType) result.result;
        }
        /*********** Robust end **********/
        MediaType[] types = MediaType.values();
        for (int i = 0, len = types.length; i < len; ++i) {
            if (TextUtils.equals(name, types[i].name)) {
                return types[i];
            }
        }
        return null;
    }

    public static String getNameByValue(int value) {
        /*********** Robust Start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11870,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        /*********** Robust end **********/
        MediaType[] types = MediaType.values();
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

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Constants are shared, so a new code here changes what getNameByValue matches for every
     * caller.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
