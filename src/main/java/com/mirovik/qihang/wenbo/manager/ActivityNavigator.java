/*
 * Starts activities and services through one shared instance. The Class and Bundle overloads lead
 * into the Intent overload, which launches from the topmost activity that ActivityUtils reports.
 * The shared-element and multi-intent methods use the context the caller passes, and services
 * start from the Application.
 */
package com.mirovik.qihang.wenbo.manager;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * @desc 启动页面与服务
 * <p>
 * 从最上层的页面启动，使目标页面的进场过渡生效；没有页面时从 Application 以新任务启动。
 */
public class ActivityNavigator {

    public static ActivityNavigator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void startActivity(Class<? extends Activity> cls) {
        // The cast selects the Bundle overload, since a bare null would match both the Bundle and
        // the Intent overloads.
        startActivity(cls, (Bundle) null);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(cls, intent);
    }

    /**
     * 按 intent 的动作、数据与参数启动 cls
     */
    public void startActivity(Class<? extends Activity> cls, Intent intent) {
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity on top, the Application context starts the activity. Starting from a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and no transition options are passed.
        Context context = activity != null ? activity : Utils.getApp();
        intent.setClass(context, cls);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    /**
     * 带共享元素启动，共享名取各 view 的 transitionName
     */
    public void startActivity(Activity activity, Intent intent, View[] sharedViews) {
        // Java cannot create a generic array directly, so a raw Pair array is made and the
        // unchecked warning is suppressed.
        @SuppressWarnings("unchecked")
        Pair<View, String>[] pairs = new Pair[sharedViews.length];
        for (int i = 0; i < sharedViews.length; i++) {
            // Each shared name is the view's transitionName as it stands when this method runs.
            pairs[i] = new Pair<>(sharedViews[i], sharedViews[i].getTransitionName());
        }
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
    }

    /**
     * 依次叠放启动，最后一个在最上层；每个 intent 都带上 bundle
     */
    public void startActivities(Intent[] intents, Context context, Bundle bundle) {
        // The bundle is merged into the caller's own Intent objects, so they still hold the extras
        // afterwards.
        for (Intent intent : intents) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        }
        if (!(context instanceof Activity)) {
            // From a non-Activity context, only the first intent gets NEW_TASK, and the rest stack
            // into that task. An empty array fails at intents[0].
            intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivities(intents);
    }

    public void startService(Class<? extends Service> cls) {
        // Starts from the Application context, so a service can start even when no activity is
        // open.
        Context context = Utils.getApp();
        context.startService(new Intent(context, cls));
    }

    private static class SingletonHolder {
        private static final ActivityNavigator INSTANCE = new ActivityNavigator();
    }
}
