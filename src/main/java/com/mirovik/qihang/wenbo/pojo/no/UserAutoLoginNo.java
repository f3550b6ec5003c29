/*
 * Holds a UserAutoLoginBo payload in data through a plain getter and setter, with no checks and no
 * toString override.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.UserAutoLoginBo;

public class UserAutoLoginNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserAutoLoginBo data;

    public UserAutoLoginBo getData() {
        return data;
    }

    public void setData(UserAutoLoginBo data) {
        this.data = data;
    }
}
