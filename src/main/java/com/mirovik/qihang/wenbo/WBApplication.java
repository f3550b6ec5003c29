/*
 * Sets up the app's shared services once per process in onCreate: the utility library gets this
 * application, the event bus gets the generated binder instance, the web addresses are built, the
 * database singleton is created, the page monitor is wired and the runtime broadcast receivers are
 * registered. Every step is a plain call made in sequence on the main thread, so a step that
 * throws stops all the steps after it.
 */
package com.mirovik.qihang.wenbo;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.Utils;
import com.mirovik.core.annotations.EventBus;
import com.mirovik.gpollo.generate.GpolloBinderGeneratorImpl_app;
import com.mirovik.qihang.wenbo.database.DatabaseManager;
import com.mirovik.qihang.wenbo.jsbridge.WebUrls;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityMonitor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor.ApkDownloadInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor.AppStatusInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor.CourseAudioInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor.DefaultInterceptor;
import com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor.MainActivityInterceptor;
import com.mirovik.qihang.wenbo.receiver.NetworkStatusReceiver;
import com.mirovik.qihang.wenbo.receiver.ScreenStatusReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化工具类、事件总线、网页地址、数据库、页面监听与运行时注册的广播
 */
public class WBApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        EventBus.init(GpolloBinderGeneratorImpl_app.instance());
        // 网页地址取自设置中的基础地址
        WebUrls.initUrls();
        // Called for its side effect only: the returned instance is discarded.
        DatabaseManager.getInstance();
        initActivityMonitor();
        registerReceivers();
    }

    /**
     * DefaultInterceptor ends the chain, so it stays last.
     */
    private void initActivityMonitor() {
        List<ActivityInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new MainActivityInterceptor());
        interceptors.add(new AppStatusInterceptor());
        interceptors.add(new ApkDownloadInterceptor());
        interceptors.add(new CourseAudioInterceptor());
        interceptors.add(new DefaultInterceptor());
        // The interceptor list is handed over before register, so the chain is complete before the
        // monitor starts receiving this application's page events.
        ActivityMonitor.getInstance().setInterceptors(interceptors);
        ActivityMonitor.getInstance().register(this);
    }

    /**
     * 网络状态与屏幕亮灭的广播只能在运行时注册
     */
    private void registerReceivers() {
        // The network receiver is registered through its own static helper. The screen receiver is
        // registered directly against this application with a filter for the two screen actions.
        NetworkStatusReceiver.registerNetworkReceiver(this, new NetworkStatusReceiver());
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new ScreenStatusReceiver(), screenFilter);
    }
}
