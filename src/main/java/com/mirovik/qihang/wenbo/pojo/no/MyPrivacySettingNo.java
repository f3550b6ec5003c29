/*
 * Wraps a MyPrivacySettingBo payload with accessors and a patchable toString; unlike its
 * neighbours it does not extend BaseNo, so it has none of BaseNo's members.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.MyPrivacySettingBo;

public class MyPrivacySettingNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called.
     */
    private MyPrivacySettingBo data;

    public MyPrivacySettingBo getData() {
        return data;
    }

    public void setData(MyPrivacySettingBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Checks the Robust PatchProxy first and returns the patched string when
        // result.isSupported is true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12337, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An unset payload prints as MyPrivacySettingNo{data=null}.
        return "MyPrivacySettingNo{" +
                "data=" + data +
                '}';
    }
}
