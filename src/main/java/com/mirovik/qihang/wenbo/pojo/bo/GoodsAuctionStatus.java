/*
 * Maps auction status codes 10, 11 and 12 to labels and back. Each lookup scans values() and
 * returns null when nothing matches. Both labels and codes can be changed through setters on the
 * shared constants.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum GoodsAuctionStatus {

    /**
     * This label begins with a space, and getTypeByName compares exactly, so only a string with
     * that leading space finds BEFORE_AUCTION.
     */
    BEFORE_AUCTION(10, " 未开拍"),
    AUCTION(11, "拍卖中"),
    FINISH(12, "已经结束");

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    GoodsAuctionStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Example: 11 returns AUCTION's label, and 13 returns null.
     */
    public static String getNameByType(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true,
                11835, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        GoodsAuctionStatus[] statuss = GoodsAuctionStatus.values();
        for (GoodsAuctionStatus status : statuss) {
            if (type == status.value) {
                return status.name;
            }
        }
        return null;
    }

    public static GoodsAuctionStatus getTypeByName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11834,
                new Class[]{String.class}, GoodsAuctionStatus.class);
        if (result.isSupported) {
            return (GoodsAuctionStatus) result.result;
        }
        GoodsAuctionStatus[] statuss = GoodsAuctionStatus.values();
        for (GoodsAuctionStatus status : statuss) {
            if (TextUtils.equals(name, status.name)) {
                return status;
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
     * Each constant is a single shared instance, so this changes the label for every user and for
     * later calls to getNameByType and getTypeByName.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
