/*
 * Maps between two text labels and their negative codes, -2 and -1, in both directions. Both
 * lookups first ask PatchProxy whether a patch handles the call and return the patch's result if
 * so. Otherwise they scan values() in declaration order and return null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum GoodsClassifyTitleType {

    GOODS_TITLE_RECOMMEND(-2, "推荐"),
    GOODS_TITLE_CROWD_FUNDING(-1, "众筹");

    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;
    private String name;

    GoodsClassifyTitleType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static GoodsClassifyTitleType getGoodsClassifyTitleByName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11838, new Class[]{String.class}, GoodsClassifyTitleType.class);
        if (result.isSupported) {
            return (GoodsClassifyTitleType) result.result;
        }
        GoodsClassifyTitleType[] types = GoodsClassifyTitleType.values();
        for (GoodsClassifyTitleType title : types) {
            // TextUtils.equals accepts null on either side. A null name therefore finds no match
            // while both labels are non-null.
            if (TextUtils.equals(name, title.name)) {
                return title;
            }
        }
        return null;
    }

    /**
     * Returns the label field, not Enum.name(), which gives the constant's identifier.
     */
    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes the label on the shared constant, so every later lookup by either method sees the
     * new text.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static String getGoodsClassifyTitleByName(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11839, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        GoodsClassifyTitleType[] types = GoodsClassifyTitleType.values();
        for (GoodsClassifyTitleType title : types) {
            // For example, -1 yields the GOODS_TITLE_CROWD_FUNDING label, while 0 or any other
            // unlisted code falls through to null.
            if (value == title.value) {
                return title.name;
            }
        }
        return null;
    }
}
