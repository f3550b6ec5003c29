// Stand-in for the Umeng common SDK (a host service): the application context it keeps.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
