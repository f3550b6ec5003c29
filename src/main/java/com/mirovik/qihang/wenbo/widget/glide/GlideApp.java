/*
 * Static, non-instantiable entry point to the app's GlideRequests. The Context overload asks
 * GlideHelper.getRetriever, and each other overload (Activity, FragmentActivity, Fragment, View)
 * asks GlideHelper.getRequestManager with the same scope and returns its result unchanged.
 */
package com.mirovik.qihang.wenbo.widget.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Entry point for the app's image requests: with(..) returns the GlideRequests of the given
 * scope, through GlideHelper.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return GlideHelper.getRetriever(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return GlideHelper.getRequestManager(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return GlideHelper.getRequestManager(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return GlideHelper.getRequestManager(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return GlideHelper.getRequestManager(view);
    }
}
