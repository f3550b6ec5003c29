/*
 * Carries one lifecycle event, the activity and its State, down the interceptor chain.
 * ActivityMonitor.state stores State ordinals, so reordering these constants changes those stored
 * values.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor;

import android.app.Activity;

public class Docker {


    public enum State {
        onActivityCreated,
        onActivityStarted,
        onActivityResumed,
        onActivityPaused,
        onActivityStopped,
        onActivitySaveInstanceState,
        onActivityDestroyed;
    }

    private Activity activity;
    private State state;

    public Activity getActivity() {
        return activity;
    }

    public State getState() {
        return state;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setState(State state) {
        this.state = state;
    }
}
