package com.mirovik.qihang.wenbo.network.authorization.cache;

/**
 * The login session: the token the server gave at login and the id of the user it belongs to.
 */
public class Author {

    private final String token;
    private final String userId;

    public Author(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return userId;
    }
}
