// Stand-in for Umeng share (not served, a share and social sign-in service): with no platform
// app behind it, no share or sign-in is ever pending, so there is no result to hand on and
// nothing to release.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Results of platform screens would come back here; none is ever started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
