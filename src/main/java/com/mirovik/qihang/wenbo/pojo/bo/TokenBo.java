/*
 * Carries seven string values (token, upload URL, app id, thumbnail, timestamp, uid and watermark)
 * through plain getters and setters, with no logic between them.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class TokenBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every field starts as the empty string rather than null, so a fresh instance returns "" from
     * each getter. A setter can still store null, after which that getter returns null.
     */
    private String token = "";
    private String uploadUrl = "";
    private String appId = "";
    private String thumbnail = "";
    /**
     * The timestamp is text and never parsed, so comparing or ordering timestamps is up to the
     * caller.
     */
    private String timestamp = "";
    private String uid = "";
    private String watermark = "";

    public String getAppId() {
        return appId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }
}
