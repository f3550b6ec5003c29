/*
 * Holds one user's two privacy switches as ints, plus the user id, with getters, setters and a
 * debug toString.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *  我的隐私设置信息
 */
public class MyPrivacySettingBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as int rather than boolean, so callers compare against numeric values. Both flags
     * start at 0.
     */
    private int hideLikedArticle;
    private int hideLikedRelic;
    private int userId;

    public int getHideLikedArticle() {
        return hideLikedArticle;
    }

    public int getHideLikedRelic() {
        return hideLikedRelic;
    }

    public int getUserId() {
        return userId;
    }

    public void setHideLikedArticle(int hideLikedArticle) {
        this.hideLikedArticle = hideLikedArticle;
    }

    public void setHideLikedRelic(int hideLikedRelic) {
        this.hideLikedRelic = hideLikedRelic;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Robust 热修复补丁入口
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11880, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Leaves userId out, so log output cannot tell two users' settings apart. A Robust
            // patch, if present, replaces the whole string.
            return "MyPrivacySettingBo{" +
                    "hideLikedArticle=" + hideLikedArticle +
                    ", hideLikedRelic=" + hideLikedRelic +
                    '}';
        }
    }
}
