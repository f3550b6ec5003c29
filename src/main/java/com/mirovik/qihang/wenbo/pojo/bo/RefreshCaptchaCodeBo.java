/*
 * Holds a captcha URL and its code as two strings, set and read through plain accessors. toString
 * first lets PatchProxy.proxy supply the text through the static changeQuickRedirect, and
 * otherwise prints both fields.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 刷新登录验证码
 *
 */
public class RefreshCaptchaCodeBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String captchaUrl;
    private String captchaCode;

    public String getCaptchaCode() {
        return captchaCode;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    @Override
    public String toString() {
        // When the proxy reports isSupported, its result is returned and the field formatting
        // below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11918, new Class[0], String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        // Null fields print as 'null' inside the quotes, e.g.
        // RefreshCaptchaCodeBo{captchaUrl='null', captchaCode='null'} before any setter has run.
        return "RefreshCaptchaCodeBo{" +
                "captchaUrl='" + captchaUrl + '\'' +
                ", captchaCode='" + captchaCode + '\'' +
                '}';
    }
}
