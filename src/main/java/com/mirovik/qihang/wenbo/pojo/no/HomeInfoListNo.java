/*
 * Wraps the home article load-more response as a BaseNo subclass whose only payload is a
 * HomeInfoListBo, with accessors and a patchable toString.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.HomeInfoListBo;

/**
 * @description 首页文章加载页列表
 *
 */
public class HomeInfoListNo extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeInfoListBo data;

    public HomeInfoListBo getData() {
        return data;
    }

    public void setData(HomeInfoListBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Checks the Robust PatchProxy first; if a patch supports this call, its string result is
        // returned instead of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12330, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For an unset payload this prints GetHomeInfoListNo{data=null}.
        return "GetHomeInfoListNo{" +
                "data=" + data +
                '}';
    }
}
