/*
 * Holds a UserLoginBo payload in data through a plain getter and setter, with no checks and no
 * toString override.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.UserLoginBo;

public class UserLoginNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserLoginBo data;

    public UserLoginBo getData() {
        return data;
    }

    public void setData(UserLoginBo data) {
        this.data = data;
    }
}
