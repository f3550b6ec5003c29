/*
 * On each activity start, calls AppRouter.startClipBoardService when the count or activity type
 * qualifies. Every state then passes to the next link unchanged.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor;

import android.app.Activity;

import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityMonitor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.Docker;
import com.mirovik.qihang.wenbo.manager.AppRouter;

import java.util.ArrayList;

/**
 * 主界面拦截器
 */
public class MainActivityInterceptor implements ActivityInterceptor {

    private static ArrayList<String> excludedActivities = new ArrayList<>();

    @Override
    public boolean intercept(Chain chain) throws IndexOutOfBoundsException {
        Docker docker = chain.getDocker();
        switch (docker.getState()) {
            case onActivityStarted:
                onMainActivityStarted(docker.getActivity());
                break;
            default:
                break;
        }
        return chain.proceed(docker);
    }

    /**
     * startedCount already includes the starting activity, so a cold launch into any screen reads
     * 1. A second activity started over the first reads 2 and qualifies only if it is a
     * MainActivity.
     */
    private void onMainActivityStarted(Activity activity) {
        // Runs when the first activity starts (count 1) or on any start of MainActivity, even if
        // other activities are already started.
        if (ActivityMonitor.startedCount == 1 || activity instanceof MainActivity) {
            AppRouter.getInstance().startClipBoardService();
        }
    }

}
