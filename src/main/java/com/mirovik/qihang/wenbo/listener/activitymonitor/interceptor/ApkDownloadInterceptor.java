/*
 * On every activity start, calls ApkDownloadReceiver.installApk with the application context from
 * Utils.getApp. Every state, including start, then goes on to the next link, and that link's
 * result is returned.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor;

import com.blankj.utilcode.util.Utils;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.Docker;
import com.mirovik.qihang.wenbo.receiver.ApkDownloadReceiver;

import java.util.ArrayList;

public class ApkDownloadInterceptor implements ActivityInterceptor {

    private static ArrayList<String> excludedActivities = new ArrayList<>();

    @Override
    public boolean intercept(Chain chain) throws IndexOutOfBoundsException {
        Docker docker = chain.getDocker();
        switch (docker.getState()) {
            case onActivityStarted:
                registerApkReceiver();
                break;

        }
        // Proceeds for all states, so this interceptor can never be the last in the list.
        return chain.proceed(docker);
    }

    private void registerApkReceiver() {
        ApkDownloadReceiver.installApk(Utils.getApp());
    }

}
