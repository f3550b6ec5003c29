/*
 * Maps three article kinds to an integer code and a display name. It offers two linear lookups
 * over values(): code to name, and name to constant. Both return null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 文章类型
 */
public enum ArticleType {
    RICH_TEXT_DEFAULT(1, "富文本"),
    RICH_TEXT_PHONE(2, "手机端图文"),
    BRIEF_TEXT(3, "简文");
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * value and name are not final and have setters, so changing them alters the constant shared
     * by every caller and changes what both lookups match.
     */
    private int value;
    private String name;
    ArticleType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public int getValue(){
        return value;
    }

    public void setName(String name){
        this.name=name;
    }

    public void setValue(int value){
        this.value = value;
    }

    /**
     * Returns the name of the first constant whose code equals value. For example, 2 gives
     * RICH_TEXT_PHONE's name, and an unknown code such as 0 gives null.
     */
    public static String getItemTypeByName(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(value) }, null, changeQuickRedirect, true, 12366, new Class[] { Integer.TYPE }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ArticleType[] types = ArticleType.values();

        for (ArticleType type : types) {
            if (value == type.value) {
                return type.name;
            }
        }
        return null;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null argument finds a constant only if that
     * constant's name was set to null.
     */
    public static ArticleType getItemTypeByName(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { value }, null, changeQuickRedirect, true, 12365, new Class[] { String.class }, ArticleType.class);
        if (result.isSupported) {
            return (ArticleType) result.result;
        }
        ArticleType[] types = ArticleType.values();

        for (ArticleType type : types) {
            if (TextUtils.equals(value, type.name)) {
                return type;
            }
        }
        return null;
    }
}
