package com.mirovik.qihang.wenbo.manager.user.model;

/**
 * The logged-in user as the app keeps it between runs. The user id is a string of digits.
 */
public class UserInfo {

    private String userId;
    private String userName;
    private String value = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return userId;
    }

    public String getUid() {
        return userId;
    }

    public String getUserIdString() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getValue() {
        return value;
    }
}
