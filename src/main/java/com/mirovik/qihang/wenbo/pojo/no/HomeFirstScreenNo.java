/*
 * Wraps the home recommendation list response: a BaseNo subclass whose only payload is a
 * HomeFirstScreenBo, exposed through plain accessors and a patchable toString.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.HomeFirstScreenBo;

/**
 * @description 首页推荐列表
 *
 */
public class HomeFirstScreenNo extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeFirstScreenBo data;

    public HomeFirstScreenBo getData() {
        return data;
    }

    public void setData(HomeFirstScreenBo data) {
        this.data = data;
    }


    @Override
    public String toString() {
        // Asks the Robust PatchProxy first; when a patch claims this method, result.isSupported is
        // true and the patched string is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12329, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no data set this yields GetHomeFirstScreenNo{data=null}, since string concatenation
        // prints null.
        return "GetHomeFirstScreenNo{" +
                "data=" + data +
                '}';
    }
}
