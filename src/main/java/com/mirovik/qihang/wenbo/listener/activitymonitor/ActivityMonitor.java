/*
 * Listens to activity lifecycle callbacks and keeps the started-activity count and latest
 * lifecycle state in static fields. Start and stop events also go through an ordered list of
 * interceptors, each event wrapped in a Docker holding the activity and its state. A single
 * instance comes from getInstance; register hooks it into an Application, and setInterceptors
 * fills the chain.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

    private List<ActivityInterceptor> interceptors = new ArrayList<>();

    /**
     * Runs the chain from index 0; an empty list, or a last interceptor that calls proceed, ends
     * in IndexOutOfBoundsException, which is only printed so the lifecycle callback still returns
     * normally.
     */
    private void dispatch(Activity activity, Docker.State state) {
        Docker docker = new Docker();
        docker.setActivity(activity);
        docker.setState(state);
        ActivityInterceptor.Chain chain = new InterceptorChain(interceptors, 0, docker);
        try {
            chain.proceed(docker);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        state = Docker.State.onActivityCreated.ordinal();
    }

    /**
     * Incremented on each start and decremented on each stop before dispatch, so interceptors read
     * a count that already includes the current event.
     */
    public static volatile int startedCount = 0;

    /**
     * Ordinal of the Docker.State of the latest lifecycle callback: 2 once an activity is resumed.
     */
    public static volatile int state = -1;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        state = Docker.State.onActivityStarted.ordinal();
        dispatch(activity, Docker.State.onActivityStarted);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        state = Docker.State.onActivityResumed.ordinal();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        state = Docker.State.onActivityPaused.ordinal();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        state = Docker.State.onActivityStopped.ordinal();
        dispatch(activity, Docker.State.onActivityStopped);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    private static class SingletonHolder {
        /**
         * Created once, on the first getInstance call, through class initialization of this
         * holder.
         */
        private static ActivityMonitor INSTANCE = new ActivityMonitor();
    }

    private ActivityMonitor() {
    }

    public static ActivityMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Copies the given elements in order into the existing list, replacing any earlier chain; the
     * last entry must not call proceed, or every dispatch throws.
     */
    public void setInterceptors(List<ActivityInterceptor> interceptors) {
        this.interceptors.clear();
        this.interceptors.addAll(interceptors);
    }

    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }
}
