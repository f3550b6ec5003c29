/*
 * Forwards screen on/off broadcasts to ChatService.startChat as the actions action_screen_on and
 * action_screen_off, each with an empty second argument. Any other action, and a null action, is
 * ignored.
 */
package com.mirovik.qihang.wenbo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService;

public class ScreenStatusReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12410, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String action = intent.getAction();

        // A switch on a null String throws NullPointerException, so a broadcast without an action
        // is skipped here.
        if (action != null) {
            switch (action) {
                //手机屏幕点亮
                case Intent.ACTION_SCREEN_ON:
                    ChatService.startChat("action_screen_on", "");
                    break;
                //手机屏幕熄灭
                case Intent.ACTION_SCREEN_OFF:
                    ChatService.startChat("action_screen_off",
                            "");
                    break;
                default:
                    break;
            }
        }
    }
}
