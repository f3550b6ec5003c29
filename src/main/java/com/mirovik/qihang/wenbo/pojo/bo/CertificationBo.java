/*
 * Wraps a single certification status code for the buyer-facing view, with a toString that prints
 * it. For example, status 2 prints as CertificationBo{certStatus=2}.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 买家展示专用
 */
public class CertificationBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int certStatus;


    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    @Override
    public String toString() {
        // An installed hot patch may supply this text instead; otherwise the status is printed in
        // the fixed form below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11768, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CertificationBo{" +
                "certStatus=" + certStatus +
                '}';
    }
}
