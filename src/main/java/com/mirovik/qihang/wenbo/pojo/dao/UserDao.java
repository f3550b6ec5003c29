/*
 * Gives access to one shared UserDao, created when its Holder class first loads on the first
 * getInstance call.
 */
package com.mirovik.qihang.wenbo.pojo.dao;

import com.mirovik.qihang.wenbo.pojo.po.User;

import java.util.List;

public class UserDao {
    public static UserDao getInstance() {
        return Holder.mInstance;
    }

    private UserDao() {
    }

    private static class Holder {
        private static UserDao mInstance = new UserDao();
    }

    public List<User> queryFollowUsers(String userId) {
        return null;
    }
}
