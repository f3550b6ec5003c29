/*
 * Holds a TokenBo payload in data, with a plain getter and setter and no other behavior.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.TokenBo;

public class TokenNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TokenBo data;

    public TokenBo getData() {
        return data;
    }

    public void setData(TokenBo data) {
        this.data = data;
    }
}
