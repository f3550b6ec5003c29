// Stand-in for the Umeng analytics SDK (a host service; the served build needs an app key and its
// bytecode does not pass the JVM's verifier): records nothing.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
        // the SDK keeps the application context once a page is shown
        UMSLEnvelopeBuild.mContext = context.getApplicationContext();
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }
}
