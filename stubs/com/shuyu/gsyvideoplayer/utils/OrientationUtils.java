// Stand-in for GSYVideoPlayer (not served): turns the activity between portrait and landscape for
// a player's fullscreen. The real one also follows the device's rotation sensor while enabled;
// this one has no sensor, so enabled only records the caller's choice.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private boolean enable = true;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /** Turns to landscape, or back to portrait when landscape. */
    public void resolveByClick() {
        setScreenType(screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Turns back to portrait. */
    public void backToProtVideo() {
        setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setScreenType(int screenType) {
        this.screenType = screenType;
        activity.setRequestedOrientation(screenType);
    }

    /** The orientation last asked for: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT or _LANDSCAPE. */
    public int getScreenType() {
        return screenType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
