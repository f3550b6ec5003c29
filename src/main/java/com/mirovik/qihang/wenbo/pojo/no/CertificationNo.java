/*
 * Response entity of the certification service: it carries one CertificationBo as data, and its
 * toString can be patched.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.CertificationBo;

/**
 * 认证服务实体
 */
public class CertificationNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CertificationBo data;

    public CertificationBo getData() {
        return data;
    }

    public void setData(CertificationBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12322, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Without a patch, the text wraps data's own toString, with null printed when data is
        // unset.
        return "CertificationNo{" +
                "data=" + data +
                '}';
    }
}
