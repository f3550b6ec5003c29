/*
 * Wraps a SendSMSCodeBo payload under data with a plain getter and setter. Its toString offers the
 * call to PatchProxy through the static changeQuickRedirect, returns that string when isSupported
 * is true, and otherwise prints the data field.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.SendSMSCodeBo;

public class SendSMSCodeNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SendSMSCodeBo data;

    public SendSMSCodeBo getData() {
        return data;
    }

    public void setData(SendSMSCodeBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12347, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenation calls data.toString, or writes null when data was never set.
        return "SendSMSCodeNo{" +
                "data=" + data +
                '}';
    }
}
