/*
 * Holds the token, user id and brand id of a customer-service session as three independent strings
 * with getters and setters. Nothing here splits the token or checks it against brandId.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 客服会话：socs/preconnect 的返回。token has the form "session|brandId".
 */
public class SocsBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String token;
    private String userId;
    private String brandId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
