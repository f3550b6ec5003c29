/*
 * Controls course audio around two listed screens. When one of them starts, audio is stopped or
 * paused with saving and the float is hidden. When one stops, the float comes back unless
 * isManualClose is true. Other activities and other states pass straight down the chain.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor;

import android.app.Activity;

import com.mirovik.qihang.wenbo.course.manager.AudioFloatManager;
import com.mirovik.qihang.wenbo.course.manager.AudioManager2;
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.AugmentedImageActivity;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.Docker;

import java.util.ArrayList;

public class CourseAudioInterceptor implements ActivityInterceptor {

    private static ArrayList<String> excludedActivities = new ArrayList<>();

    static {
        // Stored as fully qualified class names, so the check matches these exact classes and not
        // their subclasses.
        excludedActivities.add(CommonWebViewActivity.class.getName());
        excludedActivities.add(AugmentedImageActivity.class.getName());
    }

    @Override
    public boolean intercept(Chain chain) throws IndexOutOfBoundsException {
        Docker docker = chain.getDocker();
        Activity activity = docker.getActivity();
        if (excludedActivities.contains(activity.getClass().getName())) {
            // ActivityMonitor dispatches only started and stopped, so no other case is handled
            // here.
            switch (docker.getState()) {
                case onActivityStarted:
                    // 进入应用停止播放音频
                    AudioManager2.Companion.getInstance().stopOrPauseWithSave();
                    // 隐藏音频浮窗
                    AudioFloatManager.Companion.getInstance().hideFloat();
                    break;
                case onActivityStopped:
                    // Nothing is shown when isManualClose is true. resumePausedAudio runs only when
                    // getMVoiceStatus is 2, and only after the float is shown.
                    if (!AudioManager2.Companion.getInstance().isManualClose()) {
                        // 退出应用显示音频浮窗
                        AudioFloatManager.Companion.getInstance().showFloat();
                        if (AudioManager2.Companion.getInstance().getMVoiceStatus() == 2) {
                            AudioManager2.Companion.getInstance().resumePausedAudio();
                        }
                    }
                    break;
            }
        }
        // Proceeds for every activity, listed or not.
        return chain.proceed(docker);
    }
}
