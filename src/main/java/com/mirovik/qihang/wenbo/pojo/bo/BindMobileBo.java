/*
 * Holds the reply to a mobile-binding request, which is a message and a count, with plain
 * accessors. Its toString defers to PatchProxy first and otherwise prints only the message.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * [Describe]
 * 绑定手机号接口
 */

public class BindMobileBo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String returnMessage;//返回的信息
    /**
     * An int, so a reply without this count reads as 0.
     */
    private int thirdParyBindNum;//用户手机号绑定多少个第三方账号

    public String getReturnMessage() {
        return returnMessage;
    }

    public int getThirdParyBindNum() {
        return thirdParyBindNum;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setThirdParyBindNum(int thirdParyBindNum) {
        this.thirdParyBindNum = thirdParyBindNum;
    }

    @Override public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11764,
                new Class[0], String.class);
        // When the proxy result reports isSupported, its value is returned instead of the text
        // below.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only returnMessage is printed; thirdParyBindNum does not appear in this text.
        return "BindMobileBo{" +
                "returnMessage='" + returnMessage + '\'' +
                '}';
    }
}
