/*
 * Builds app-wide constant strings: a scheme-and-host prefix read from string resources, and a
 * currency sign. Both methods first let PatchProxy redirect the call through changeQuickRedirect,
 * and they run their own body only when no redirect handles it.
 */
package com.mirovik.qihang.wenbo.util;

import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;

/**
 * desc  : 应用配置工具类
 */
public class AppConfig {

    public static String getSchemeHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12882, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Utils.getApp().getString(R.string.app_scheme) + "://" + Utils.getApp().getString(R.string.app_host);
    }

    public static String getDollarSign() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12883, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "$";
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
