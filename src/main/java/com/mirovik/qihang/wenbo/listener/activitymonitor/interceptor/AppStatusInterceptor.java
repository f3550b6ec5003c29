/*
 * Calls AppConfigManager.appStaSwitch on start and stop events, passing the channel name and a
 * flag chosen from the started-activity count. The monitor has already updated that count for the
 * event, and the event then continues down the chain.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor;

import com.blankj.utilcode.util.Utils;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityMonitor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.Docker;
import com.mirovik.qihang.wenbo.network.config.AppConfigManager;
import com.mirovik.qihang.wenbo.util.ChannelUtils;

import java.util.ArrayList;

/**
 * app前后台切换拦截器
 */
public class AppStatusInterceptor implements ActivityInterceptor {

    private static ArrayList<String> excludedActivities = new ArrayList<>();

    @Override
    public boolean intercept(Chain chain) throws IndexOutOfBoundsException {
        Docker docker = chain.getDocker();
        switch (docker.getState()) {
            case onActivityStarted:
            case onActivityStopped:
                reportAppStatus();
                break;
        }
        return chain.proceed(docker);
    }

    private void reportAppStatus() {
        String channelName = ChannelUtils.getChannelName(Utils.getApp());
        // Count 1 sends 1 and count 0 sends 0; any other count sends nothing. If a second activity
        // starts (count 2) before the first stops (count 1), that stop sends 1 again.
        if (ActivityMonitor.startedCount == 1) {
            AppConfigManager.getInstance().appStaSwitch(1,channelName);
        } else if (ActivityMonitor.startedCount == 0) {
            AppConfigManager.getInstance().appStaSwitch(0,channelName);
        }
    }

}
