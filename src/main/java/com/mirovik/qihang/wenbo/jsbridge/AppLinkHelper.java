/*
 * Routes a small set of app-link URLs, recognised by two scheme prefixes and one exact download
 * address, to native actions instead of the WebView. isAppLink and dispatchAppLink test the same
 * three patterns in the same order, so a caller can ask first and dispatch afterwards. Both the
 * launch path and the store-open path depend on whether one fixed package is installed; when it is
 * missing they fall back to starting a download or showing a toast.
 */
package com.mirovik.qihang.wenbo.jsbridge;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.mirovik.qihang.wenbo.receiver.ApkDownloadReceiver;

public class AppLinkHelper {

    /**
     * Matched with equals, so the address must match exactly, query string included; the two
     * schemes below are matched only as prefixes.
     */
    private static final String qqDownloadUrl = "http://a.app.qq.com/o/myapp-down?g_f=1005082";
    private static final String tmastScheme = "tmast://";
    private static final String wtloginScheme = "wtloginmqq://";

    /**
     * If the package is installed, that app is launched and the url argument is ignored. Otherwise
     * the url is passed to ApkDownloadReceiver to be downloaded.
     */
    public static void launchDownloader(String url) {
        if (AppUtils.isAppInstalled("com.tencent.android.qqdownloader")) {
            AppUtils.launchApp("com.tencent.android.qqdownloader");
        } else {
            ApkDownloadReceiver.startDownload(Utils.getApp(), url);
        }
    }

    /**
     * A null url is ignored. The prefix test on the first scheme runs before the exact-address
     * test.
     */
    public static void dispatchAppLink(String url) {
        if (url == null) return;
        if (url.startsWith(tmastScheme)) {
            openInAppStore(url);
        } else if (qqDownloadUrl.equals(url)) {
            launchDownloader(url);
        } else if (url.startsWith(wtloginScheme)) {
        }
    }

    /**
     * Returns true for any of the three patterns dispatchAppLink handles; BridgeWebViewClient uses
     * it to decide whether to intercept a navigation.
     */
    public static boolean isAppLink(String url) {
        if(url == null) return false;
        return url.startsWith(tmastScheme) || qqDownloadUrl.equals(url) || url.startsWith(wtloginScheme);
    }

    private static void startViewIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * Hands the URL to the system as an ACTION_VIEW intent only when the package is installed.
     * Otherwise it shows a short toast and the link goes nowhere.
     */
    public static void openInAppStore(String url) {
        if (AppUtils.isAppInstalled("com.tencent.android.qqdownloader")) {
            startViewIntent(url);
        } else {
            ToastUtils.showShort("请先安装应用宝");
        }
    }

}
