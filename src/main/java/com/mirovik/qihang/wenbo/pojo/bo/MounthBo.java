/*
 * Wraps a single month string. toString yields MounthBo{mounth='...'} unless a Robust patch
 * supplies the text.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MounthBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mounth;

    public String getMounth() {
        return mounth;
    }

    public void setMounth(String mounth) {
        this.mounth = mounth;
    }

    @Override
    public String toString() {
        // Robust 热修复补丁入口
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11879, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A null month prints as the word null inside the quotes rather than throwing.
            return "MounthBo{" +
                    "mounth='" + mounth + '\'' +
                    '}';
        }
    }
}
