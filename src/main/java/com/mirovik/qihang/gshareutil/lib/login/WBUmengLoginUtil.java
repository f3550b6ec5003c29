// Stand-in for the maker's social login helper (a sign-in service, not rebuilt): every login ends cancelled.
package com.mirovik.qihang.gshareutil.lib.login;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * QQ、微信、微博授权登录。这一版没有接入任何第三方登录平台，登录总以对应的 onCancel 结束。
 */
public class WBUmengLoginUtil {

    /**
     * Returns at once without a listener. Otherwise it calls qqOnStart and then qqOnCancel with
     * action 0, both on the calling thread, so the cancel arrives before this method returns. This
     * class calls neither qqOnComplete nor qqOnError.
     */
    public static void loginQQ(Activity activity, OnSocialQQLoginListener listener) {
        if (listener == null) {
            return;
        }
        listener.qqOnStart(SHARE_MEDIA.QQ);
        listener.qqOnCancel(SHARE_MEDIA.QQ, 0);
    }

    /**
     * Same sequence as loginQQ, using SHARE_MEDIA.WEIXIN: wxOnStart, then wxOnCancel with action
     * 0.
     */
    public static void loginWX(Activity activity, OnSocialWXLoginListener listener) {
        if (listener == null) {
            return;
        }
        listener.wxOnStart(SHARE_MEDIA.WEIXIN);
        listener.wxOnCancel(SHARE_MEDIA.WEIXIN, 0);
    }

    /**
     * Same sequence as loginQQ, using SHARE_MEDIA.SINA: sinaOnStart, then sinaOnCancel with action
     * 0.
     */
    public static void loginSina(Activity activity, OnSocialSinaLoginListener listener) {
        if (listener == null) {
            return;
        }
        listener.sinaOnStart(SHARE_MEDIA.SINA);
        listener.sinaOnCancel(SHARE_MEDIA.SINA, 0);
    }

    /**
     * onComplete 的 map 是授权结果，data 是用户资料（openid、accessToken、name 等）
     */
    public interface OnSocialQQLoginListener {
        void qqOnStart(SHARE_MEDIA media);

        void qqOnComplete(SHARE_MEDIA media, int action, Map<String, String> map, Map<String, String> data);

        void qqOnError(SHARE_MEDIA media, int action, Throwable throwable);

        void qqOnCancel(SHARE_MEDIA media, int action);
    }

    /**
     * The same four-callback shape as the QQ listener, with wx-prefixed method names.
     */
    public interface OnSocialWXLoginListener {
        void wxOnStart(SHARE_MEDIA media);

        void wxOnComplete(SHARE_MEDIA media, int action, Map<String, String> map, Map<String, String> data);

        void wxOnError(SHARE_MEDIA media, int action, Throwable throwable);

        void wxOnCancel(SHARE_MEDIA media, int action);
    }

    /**
     * The same four-callback shape as the QQ listener, with sina-prefixed method names.
     */
    public interface OnSocialSinaLoginListener {
        void sinaOnStart(SHARE_MEDIA media);

        void sinaOnComplete(SHARE_MEDIA media, int action, Map<String, String> map, Map<String, String> data);

        void sinaOnError(SHARE_MEDIA media, int action, Throwable throwable);

        void sinaOnCancel(SHARE_MEDIA media, int action);
    }
}
