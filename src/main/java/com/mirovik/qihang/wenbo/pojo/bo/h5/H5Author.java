/*
 * Carries the token, user id and device id exchanged with H5 pages. The token and device id can be
 * set; the user id can only be read.
 */
package com.mirovik.qihang.wenbo.pojo.bo.h5;

/**
 * The login passed between the app and H5 pages.
 */
public class H5Author {
    private String token;
    private String userId;
    private String deviceId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
