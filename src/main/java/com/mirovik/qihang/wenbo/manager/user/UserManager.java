package com.mirovik.qihang.wenbo.manager.user;

import com.blankj.utilcode.util.SPUtils;
import com.mirovik.qihang.wenbo.manager.user.model.UserInfo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

/**
 * Keeps the logged-in user, stored as JSON in the app's settings so it outlives a restart.
 */
public class UserManager {

    private static final String SP_USER_INFO = "sp_user_info";

    private UserInfo mUserInfo;

    private static class Holder {
        private static final UserManager mInstance = new UserManager();
    }

    public static UserManager getInstance() {
        return Holder.mInstance;
    }

    private UserManager() {
    }

    /**
     * The stored user, never null: with nobody logged in it is a user without an id.
     */
    public synchronized UserInfo loadUser() {
        if (mUserInfo == null) {
            String json = SPUtils.getInstance().getString(SP_USER_INFO, "");
            if (!json.isEmpty()) {
                mUserInfo = GsonUtils.getInstance().fromJson(json, UserInfo.class);
            }
            if (mUserInfo == null) {
                mUserInfo = new UserInfo();
            }
        }
        return mUserInfo;
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        UserInfo user = loadUser();
        return user.getUserId() == null ? null : user;
    }

    public UserInfo getUser() {
        return getUserInfo();
    }

    public UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public UserInfo currentUser() {
        return getUserInfo();
    }

    public UserInfo getLoginUser() {
        return getUserInfo();
    }

    /**
     * Starts the logged-in user with this id, replacing any user stored before.
     */
    public synchronized void setUserId(String userId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        mUserInfo = user;
        SPUtils.getInstance().put(SP_USER_INFO, GsonUtils.getInstance().toJson2(user));
    }

    public synchronized void clear() {
        mUserInfo = null;
        SPUtils.getInstance().remove(SP_USER_INFO);
    }

    public void clearUserInfo() {
        clear();
    }
}
