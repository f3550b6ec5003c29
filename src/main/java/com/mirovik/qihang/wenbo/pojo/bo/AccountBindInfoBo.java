/*
 * Carries a mobile phone string and three int binding values for qq, weibo and wechat, plus a
 * toString that the patch proxy can override. The three int fields start at -1, so a field whose
 * setter never ran reads -1 rather than the int default 0.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AccountBindInfoBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mobilePhone;
    private int qq = -1;
    private int weibo = -1;
    private int wechat = -1;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getQq() {
        return qq;
    }

    public int getWechat() {
        return wechat;
    }

    public int getWeibo() {
        return weibo;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(int weibo) {
        this.weibo = weibo;
    }

    /**
     * Asks the patch proxy first; when it reports the call as supported, its result is returned as
     * is and the formatting below is skipped. Otherwise each int is printed inside quotes, for
     * example qq='-1' on a fresh instance.
     */
    @Override
    public String toString() {
        // Hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11751,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "AccountBindInfoBo{" +
                "mobilePhone='" + mobilePhone + '\'' +
                ", qq='" + qq + '\'' +
                ", weibo='" + weibo + '\'' +
                ", wechat='" + wechat + '\'' +
                '}';
    }
}
