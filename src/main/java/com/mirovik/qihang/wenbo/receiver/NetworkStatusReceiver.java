/*
 * Listens for connectivity changes and, when the active network is available and login info is
 * stored, calls the server's autoLogin endpoint again. The static helpers attach and detach a
 * given receiver instance on a Context and should be used in pairs with the same instance. The
 * request runs on the IO scheduler and its result is handled on the main thread. One failure code
 * logs the user out locally by closing the chat screen, clearing the service configuration and
 * wiping login and user info.
 */
package com.mirovik.qihang.wenbo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.net.NetCallback;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.message.ui.activity.ChatActivity;
import com.mirovik.qihang.wenbo.network.config.AppConfigManager;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.pojo.no.BaseNo;
import com.mirovik.qihang.wenbo.pojo.no.UserAutoLoginNo;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 网络状态广播接收者
 */
public class NetworkStatusReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 注册网络状态变化接收者
     *
     * @param ctx           context
     * @param networkRecord 广播接收者
     */
    public static void registerNetworkReceiver(Context ctx, NetworkStatusReceiver networkRecord) {
        if (PatchProxy.proxy(new Object[]{ctx, networkRecord}, null, changeQuickRedirect, true, 12403, new Class[]{Context.class, NetworkStatusReceiver.class}, Void.TYPE).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Wi-Fi state changes are also delivered, but onReceive acts only on CONNECTIVITY_ACTION,
        // so they cause no login.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        ctx.registerReceiver(networkRecord, intentFilter);

    }

    /**
     * 取消注册网络状态变化接收者
     */
    public static void unregisterNetworkReceiver(Context ctx, NetworkStatusReceiver networkRecord) {
        if (PatchProxy.proxy(new Object[]{ctx, networkRecord}, null, changeQuickRedirect, true, 12404, new Class[]{Context.class, NetworkStatusReceiver.class}, Void.TYPE).isSupported) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for an instance that is not
        // registered on this Context, so it must follow a matching registerNetworkReceiver.
        ctx.unregisterReceiver(networkRecord);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12405, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no connection, so losing the network
            // never starts a login; both checks must pass.
            if (activeInfo != null && activeInfo.isAvailable()) {
                autoLoginIfSessionExists();
            }
        }
    }

    /**
     * 在已经登录的情况下做自动登录操作
     * 网络重连到时候自动登录
     */
    private void autoLoginIfSessionExists() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a stored login record nothing is sent, so a user who never logged in makes no
        // request on reconnect.
        if (AuthorManager.getInstance().getLoginInfo() != null) {
            ServiceFactory.getInstance().create(NetInterface.class)
                    .autoLogin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(BaseNo baseNo) {
                            if (PatchProxy.proxy(new Object[]{baseNo}, this, changeQuickRedirect, false, 12409, new Class[]{BaseNo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The result is cast to UserAutoLoginNo and passed to an empty
                            // handler, so a successful reconnect login changes no local state.
                            onAutoLoginSuccess((UserAutoLoginNo) baseNo);
                        }

                        @Override
                        public void onFail(BaseNo baseNo) {
                            if (PatchProxy.proxy(new Object[]{baseNo}, this, changeQuickRedirect, false, 12408, new Class[]{BaseNo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Failures are cast the same way and examined by
                            // handleAutoLoginResult; a null result is ignored there.
                            handleAutoLoginResult((UserAutoLoginNo) baseNo);
                        }

                        public void onAutoLoginSuccess(UserAutoLoginNo userAutoLoginNo) {
                        }

                        public void handleAutoLoginResult(UserAutoLoginNo loginNo) {
                            if (PatchProxy.proxy(new Object[]{loginNo}, this, changeQuickRedirect, false, 12407, new Class[]{UserAutoLoginNo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (loginNo != null) {
                                int code = loginNo.getReturnCode();
                                // Only return code -10250003 clears the local session; every other
                                // failure code leaves the stored login as it is.
                                if (code == -10250003) {
                                    // The chat screen is closed before the service configuration
                                    // and login data it may use are cleared.
                                    ActivityUtils.finishActivity(ChatActivity.class);

                                    AppConfigManager.getInstance().clearServiceConfig();

                                    AppConfigManager.getInstance().getServiceId(null);
                                    //清除登录信息
                                    AuthorManager.getInstance().clearLoginInfo();
                                    UserManager.getInstance().clearUserInfo();
                                }
                            }
                        }

                    });
        }
    }
}
