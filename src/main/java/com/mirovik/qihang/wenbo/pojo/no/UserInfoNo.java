/*
 * Holds a UserInfoBo payload with plain accessors. toString returns the PatchProxy result when
 * changeQuickRedirect reports the call supported, and otherwise prints data.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

public class UserInfoNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserInfoBo data;

    public UserInfoBo getData() {
        return data;
    }

    public void setData(UserInfoBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12357, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenation calls data.toString, or writes null when data is unset.
        return "UserInfoNo{" +
                "data=" + data +
                '}';
    }
}
