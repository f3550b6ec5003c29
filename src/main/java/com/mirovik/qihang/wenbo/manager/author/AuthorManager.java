package com.mirovik.qihang.wenbo.manager.author;

import com.blankj.utilcode.util.SPUtils;
import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.manager.user.model.UserInfo;
import com.mirovik.qihang.wenbo.network.authorization.cache.Author;

/**
 * Keeps the login session. The token is stored in the app's settings, so the session outlives a
 * restart until it is cleared; a session exists while a token is stored. Its user id is the one
 * UserManager holds.
 */
public class AuthorManager {

    private static final String SP_AUTHOR_TOKEN = "sp_author_token";

    private static class Holder {
        private static final AuthorManager mInstance = new AuthorManager();
    }

    public static AuthorManager getInstance() {
        return Holder.mInstance;
    }

    private AuthorManager() {
    }

    /**
     * The current session, or null when nobody is logged in.
     */
    public Author getAuthor() {
        String token = SPUtils.getInstance().getString(SP_AUTHOR_TOKEN, "");
        if (token.isEmpty()) {
            return null;
        }
        UserInfo user = UserManager.getInstance().getUserInfo();
        return new Author(token, user == null ? null : user.getUserId());
    }

    public Author getCurrentAuthor() {
        return getAuthor();
    }

    public Author getAuthInfo() {
        return getAuthor();
    }

    public Author getLoginInfo() {
        return getAuthor();
    }

    public Author getUser() {
        return getAuthor();
    }

    public boolean isLogin() {
        return getAuthor() != null;
    }

    public void setToken(String token) {
        SPUtils.getInstance().put(SP_AUTHOR_TOKEN, token);
    }

    public void clear() {
        SPUtils.getInstance().remove(SP_AUTHOR_TOKEN);
    }

    public void clearLoginInfo() {
        clear();
    }
}
