/*
 * Holds one tip record (id, tip text, position, animation URL and redirect URL) as a mutable bean
 * with plain getters and setters. Only toString does more: it first asks Robust's PatchProxy
 * whether a patch replaces it, and otherwise builds a readable dump of all five fields.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserTipBo {
    /**
     * Static redirect handed to PatchProxy.proxy in toString; when the proxy reports isSupported,
     * the patched result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String animationUrl;
    private int id;
    private String position;
    private String redirectUrl;
    private String tip;

    public String getAnimationUrl() {
        return this.animationUrl;
    }

    public int getId() {
        return this.id;
    }

    public String getPosition() {
        return this.position;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getTip() {
        return this.tip;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11965, new Class[0], String.class);
        // String fields are wrapped in single quotes and id is not, with id printed first, so a
        // null field shows as the text null, e.g. UserTipBo{id=3, animationUrl='null', ...}.
        return proxy.isSupported ? (String) proxy.result : "UserTipBo{id=" + this.id + ", animationUrl='" + this.animationUrl + '\'' + ", tip='" + this.tip + '\'' + ", position='" + this.position + '\'' + ", redirectUrl='" + this.redirectUrl + '\'' + '}';
    }
}
