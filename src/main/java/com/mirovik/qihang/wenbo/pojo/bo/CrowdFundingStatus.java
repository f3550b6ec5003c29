/*
 * Maps crowdfunding listing states between int codes and display names. getValueByName returns the
 * constant, not its int value, and getNameByValue returns a name. Each first defers to the Robust
 * PatchProxy when it reports the call supported, then scans values() in declaration order and
 * returns null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum CrowdFundingStatus {
    UN_START(0, "待上架"),
    STARTED(1, "上架"),
    TIMING(2, "定时上架"),
    FAIL(3, "已下架"),
    BEFOREHAND(4, "预热"),
    /**
     * The codes jump from 4 to 9, so 5 through 8 have no constant, and getNameByValue returns null
     * for them.
     */
    DELETED(9, "已删除");
    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;
    /**
     * Changeable through setName and setValue, and shared by every user of the constant, so a
     * change also alters what both lookups find.
     */
    private String name;

    CrowdFundingStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Despite the method name, the result is the matching constant; call getValue on it to get the
     * int. Matching is exact and case-sensitive through TextUtils.equals.
     */
    public static CrowdFundingStatus getValueByName(String name){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11812, new Class[]{String.class}, CrowdFundingStatus.class);
        if (proxy.isSupported) {
            return (CrowdFundingStatus)proxy.result;
        }
        for (CrowdFundingStatus cro : CrowdFundingStatus.values()){
            if (TextUtils.equals(name,cro.name)){
                return cro;
            }
        }
        return null;
    }

    /**
     * The first constant with an equal value wins, so if setValue made two values equal, the
     * earlier one in declaration order is returned; 9 gives DELETED's name.
     */
    public static String getNameByValue(int value){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11813, new Class[]{int.class}, String.class);
        if (proxy.isSupported) {
            return (String)proxy.result;
        }
        for (CrowdFundingStatus cro : CrowdFundingStatus.values()){
            if (value == cro.value){
                return cro.name;
            }
        }
        return null;
    }
}
