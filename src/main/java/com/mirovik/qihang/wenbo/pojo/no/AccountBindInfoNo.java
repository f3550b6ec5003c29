/*
 * Response entity for the account binding service: it carries one AccountBindInfoBo as data on top
 * of BaseNo, and its toString can be patched.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.AccountBindInfoBo;

/**
 * 账号绑定服务实体
 */
public class AccountBindInfoNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AccountBindInfoBo data;

    public AccountBindInfoBo getData() {
        return data;
    }

    public void setData(AccountBindInfoBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12320, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Without a patch, data is printed through its own toString, or as the text null when it
        // is unset.
        return "AccountBindInfoNo{data=" + data + '}';
    }
}
