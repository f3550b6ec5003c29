/*
 * Adds three string fields (country, language and refreshToken) to what AuthorizationBo already
 * holds; each has a plain getter and setter, and no method here checks or changes a value.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class WXAuthorizationBo extends AuthorizationBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String country;
    private String language;
    private String refreshToken;

    public String getCountry() {
        return this.country;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
