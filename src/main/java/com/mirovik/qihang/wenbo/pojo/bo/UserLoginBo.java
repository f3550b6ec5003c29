/*
 * Carries a token, a user id and an int newCreated value through plain getters and setters;
 * implementing MultiItemEntity lets an instance sit in a multi-type adapter list.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

public class UserLoginBo implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int newCreated;
    private String token;
    private String userId;

    public int getNewCreated() {
        return this.newCreated;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setNewCreated(int newCreated) {
        this.newCreated = newCreated;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Every instance reports type 0, so an adapter that picks layouts by item type treats all of
     * them as one kind of row.
     */
    public int getItemType() {
        return 0;
    }
}
