/*
 * Holds an UploadTokenBo payload under data with a plain getter and setter. toString hands the
 * call to PatchProxy first and returns its string when isSupported, else prints the data field.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.UploadTokenBo;

public class UploadTokenNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UploadTokenBo data;

    public UploadTokenBo getData() {
        return data;
    }

    public void setData(UploadTokenBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12354, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenation writes null here when no payload was set.
        return "GetUploadTokenNo{" +
                "data=" + data +
                '}';
    }
}
