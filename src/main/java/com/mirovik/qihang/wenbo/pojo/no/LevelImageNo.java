/*
 * Wraps a LevelImageBo payload as a BaseNo subclass, with accessors and a patchable toString.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.LevelImageBo;

public class LevelImageNo extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared public and also given accessors, so code can read or replace it directly without
     * going through setData.
     */
    public LevelImageBo data;

    public LevelImageBo getData() {
        return data;
    }

    public void setData(LevelImageBo data) {
        this.data = data;
    }


    @Override
    public String toString() {
        // Defers to the Robust PatchProxy first; when result.isSupported is true, the patched
        // string is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12331, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "LevelImageNo{" +
                "data=" + data +
                '}';
    }
}
