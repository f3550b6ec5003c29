/*
 * Defines a second set of three article kinds, each with an integer code and a name. Its lookups
 * by name and by code scan values() in declaration order and return null when nothing matches.
 * When a Robust patch is attached through changeQuickRedirect and reports a call as supported, the
 * patch's result is returned instead.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum ArticleType2 {
    LONG_TEXT(1, "长文"),
    VIDEO_TEXT(2, "视频"),
    BRIEF_TEXT(3, "简文");
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches with TextUtils.equals, so the comparison is exact and case-sensitive. An unknown or
     * null name returns null, unless some constant's name was set to null.
     */
    public static ArticleType2 getItemTypeByName(String name)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 12369, new Class[] { String.class }, ArticleType2.class);
        if (result.isSupported) {
            return (ArticleType2) result.result;
        }
        ArticleType2[] types = values();
        int i = 0;
        int j = types.length;
        while (i < j)
        {
            ArticleType2 type = types[i];
            if (TextUtils.equals(name, type.name)) {
                return type;
            }
            i += 1;
        }
        return null;
    }

    /**
     * Returns the name, not the constant. For example, 1 yields LONG_TEXT's name, 3 yields
     * BRIEF_TEXT's name and 4 yields null.
     */
    public static String getItemTypeByName(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(value) }, null, changeQuickRedirect, true, 12370, new Class[] { Integer.TYPE }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ArticleType2[] types = values();
        int i = 0;
        int j = types.length;
        while (i < j)
        {
            ArticleType2 type = types[i];
            if (value == type.value) {
                return type.name;
            }
            i += 1;
        }
        return null;
    }

    private int value;

    private String name;
    ArticleType2(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public int getValue(){
        return value;
    }

    /**
     * Changes the name on the shared constant, so later name lookups match the new string and no
     * longer match the old one.
     */
    public void setName(String name){
        this.name = name;
    }

    public void setValue(int value){
        this.value = value;
    }

}
