/*
 * Maps crowdfunding order states between the int codes 0, 1, 100 and 101 and their display names,
 * scanning the constants in declaration order. Both lookups first let the Robust PatchProxy
 * answer, returning its result when it reports the call supported. Otherwise they loop over
 * values() and return null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum CrowdFundingOrderStatusType {
    CROWD_FUNDING_ORDER_STATUS_NOT_PAY(0, " 0未付款"),
    CROWD_FUNDING_ORDER_STATUS_PAY(1, "1已付款"),
    CROWD_FUNDING_ORDER_STATUS_SUCCESS(100, "已成功生成实际订单"),
    CROWD_FUNDING_ORDER_STATUS_FAILURE(101, "众筹失败");
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changeable through setValue and setName; each constant is a single shared instance, so a
     * change affects every caller and both lookups.
     */
    private int value;
    private String name;

    CrowdFundingOrderStatusType(int value, String name) {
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
     * Matches exactly through TextUtils.equals: the first constant's name starts with a space, so
     * a trimmed string finds nothing. A null name matches nothing unless setName(null) was used.
     */
    public static CrowdFundingOrderStatusType getTypeByName(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11808, new Class[]{String.class}, CrowdFundingOrderStatusType.class);
        if (proxy.isSupported) {
            return (CrowdFundingOrderStatusType) proxy.result;
        }
        for (CrowdFundingOrderStatusType cro : CrowdFundingOrderStatusType.values()) {
            if (TextUtils.equals(name, cro.name)) {
                return cro;
            }
        }
        return null;
    }


    /**
     * The codes are not contiguous: 100 returns the name of CROWD_FUNDING_ORDER_STATUS_SUCCESS,
     * while 2 through 99 return null.
     */
    public static String getNameByType(int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11809, new Class[]{int.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        for (CrowdFundingOrderStatusType cro : CrowdFundingOrderStatusType.values()) {
            if (value == cro.value) {
                return cro.name;
            }
        }
        return null;
    }
}
