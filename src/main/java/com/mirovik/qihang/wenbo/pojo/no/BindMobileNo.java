/*
 * Response entity for binding a mobile number at login: it carries a BindMobileBo as data, and its
 * toString can be patched.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.BindMobileBo;

/**
 * 绑定手机登录实体
 */
public class BindMobileNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BindMobileBo data;

    public BindMobileBo getData() {
        return data;
    }

    public void setData(BindMobileBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12321, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Without a patch, the text wraps data's own toString, or the text null when data is
        // unset.
        return "BindMobileNo{" +
                "data=" + data +
                '}';
    }
}
