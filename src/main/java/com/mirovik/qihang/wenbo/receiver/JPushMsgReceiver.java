/*
 * Receives JPush events and hands them to PushMessageUtils: a custom message triggers
 * onMessageReceived, and opening a notification passes its extras to onMessageClicked. Each
 * override lets the superclass handle the event first, then calls the app's handler.
 */
package com.mirovik.qihang.wenbo.receiver;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.util.PushMessageUtils;

public class JPushMsgReceiver extends JPushMessageReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        if (PatchProxy.proxy(new Object[]{context, customMessage}, this, changeQuickRedirect, false, 12401, new Class[]{Context.class, CustomMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMessage(context, customMessage);
        PushMessageUtils.onMessageReceived(context);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        if (PatchProxy.proxy(new Object[]{context, notificationMessage}, this, changeQuickRedirect, false, 12402, new Class[]{Context.class, NotificationMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNotifyMessageOpened(context, notificationMessage);
        // Only the notification's extras reach the click handler, which decides from them what to
        // open.
        PushMessageUtils.onMessageClicked(context, notificationMessage.notificationExtras);
    }
}
