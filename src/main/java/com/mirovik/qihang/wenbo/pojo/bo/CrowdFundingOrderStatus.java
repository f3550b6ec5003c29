/*
 * Maps crowdfunding states between int codes and display names, in both directions, by scanning
 * the constants in declaration order. Each lookup first asks the Robust PatchProxy whether a patch
 * handles the call and, if so, returns that result unchanged. Otherwise it loops over values() and
 * returns null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum CrowdFundingOrderStatus {
    DOING(0, " 众筹中"),
    SUCCESS(1, "众筹成功"),
    FAIL(2, "众筹失败");
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changeable through setValue and setName; since each constant exists once, a change is seen
     * by every user and by both lookups.
     */
    private int value;
    private String name;

    CrowdFundingOrderStatus(int value, String name) {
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
     * TextUtils.equals compares exactly, so DOING is found only by a string that keeps the leading
     * space in its name; a null name matches nothing unless setName(null) was called.
     */
    public static CrowdFundingOrderStatus getTypeByName(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11804, new Class[]{String.class}, CrowdFundingOrderStatus.class);
        if (proxy.isSupported) {
            return (CrowdFundingOrderStatus) proxy.result;
        }
        for (CrowdFundingOrderStatus cro : CrowdFundingOrderStatus.values()) {
            if (TextUtils.equals(name, cro.name)) {
                return cro;
            }
        }
        return null;
    }


    /**
     * Returns the name of the first constant whose value equals the argument: 1 gives SUCCESS's
     * name, while 3 or -1 give null.
     */
    public static String getNameByType(int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11805, new Class[]{int.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        for (CrowdFundingOrderStatus cro : CrowdFundingOrderStatus.values()) {
            if (value == cro.value) {
                return cro.name;
            }
        }
        return null;
    }
}
