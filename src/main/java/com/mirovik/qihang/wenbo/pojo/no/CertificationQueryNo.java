/*
 * Response entity for querying certification info: it carries one CertificationQueryBo as data,
 * and its toString can be patched.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.CertificationQueryBo;

/**
 * 认证信息查询实体
 */
public class CertificationQueryNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CertificationQueryBo data;

    public CertificationQueryBo getData() {
        return data;
    }

    public void setData(CertificationQueryBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12323, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Without a patch, the text is built from data's own toString, or holds null when data is
        // unset.
        return "CertificationQueryNo{" +
                "data=" + data +
                '}';
    }
}
