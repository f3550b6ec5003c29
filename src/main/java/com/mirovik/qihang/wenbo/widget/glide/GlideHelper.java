/*
 * Static facade over Glide: each method forwards to the matching Glide entry point and returns its
 * result, so callers get the app's GlideRequests type instead of a plain RequestManager. The
 * getRetriever and getRequestManager overloads differ only in what Glide.with receives, which
 * decides the lifecycle the requests follow: a Context, an Activity, a support Fragment, a
 * framework Fragment or a View. setGlide, initialize and tearDown change Glide's process-wide
 * singleton and are marked for tests, while the two cache getters return the directories Glide
 * uses for its disk cache.
 */
package com.mirovik.qihang.wenbo.widget.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * A static helper class that delegates to Glide.
 */
public final class GlideHelper {
    /**
     * Private constructor, since the class only holds static methods.
     */
    private GlideHelper() {
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String name) {
        // If PatchProxy reports the call as supported, its result replaces the Glide call. Every
        // method here follows this pattern except setGlide and the android.app.Fragment overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 14207, new Class[]{Context.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else {
            // Glide's nullable result is passed through, so callers must handle null when no cache
            // directory can be created.
            return com.bumptech.glide.Glide.getPhotoCacheDir(context, name);
        }
    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14206, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else {
            // Same as the two-argument form, but with Glide's default directory name.
            return com.bumptech.glide.Glide.getPhotoCacheDir(context);
        }
    }

    @NonNull
    public static GlideRequests getRetriever(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14211, new Class[]{Context.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        } else {
            // The cast requires Glide.with to return a GlideRequests; any other RequestManager
            // type throws ClassCastException here, and every overload below relies on the same
            // cast.
            return (GlideRequests) com.bumptech.glide.Glide.with(context);
        }
    }

    @NonNull
    public static com.bumptech.glide.Glide getGlide(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14208, new Class[]{Context.class}, com.bumptech.glide.Glide.class);
        if (result.isSupported) {
            return (com.bumptech.glide.Glide) result.result;
        } else {
            // Returns Glide's process-wide instance, creating it on first use.
            return com.bumptech.glide.Glide.get(context);
        }
    }


    @SuppressLint("VisibleForTests")
    @Deprecated
    @VisibleForTesting
    public static void setGlide(com.bumptech.glide.Glide glide) {
        // Replaces the process-wide Glide instance with the given one.
        com.bumptech.glide.Glide.init(glide);
    }


    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder annotation) {
        if (PatchProxy.proxy(new Object[]{context, annotation}, null, changeQuickRedirect, true, 14209, new Class[]{Context.class, com.bumptech.glide.GlideBuilder.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Builds Glide from the given GlideBuilder instead of the default configuration.
            com.bumptech.glide.Glide.init(context, annotation);
        }
    }


    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14210, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Releases the process-wide Glide instance, so that a later call creates a new one.
            com.bumptech.glide.Glide.tearDown();
        }
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 14212, new Class[]{Activity.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        } else {
            // Requests follow the lifecycle of this Activity.
            return (GlideRequests) com.bumptech.glide.Glide.with(activity);
        }
    }


    @NonNull
    public static GlideRequests getRequestManager(@NonNull FragmentActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 14213, new Class[]{FragmentActivity.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        } else {
            // A FragmentActivity argument binds to this overload rather than the Activity one,
            // because the more specific parameter type wins at compile time.
            return (GlideRequests) com.bumptech.glide.Glide.with(activity);
        }
    }


    @NonNull
    public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 14214, new Class[]{Fragment.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        } else {
            // Requests follow the lifecycle of the support Fragment rather than that of its
            // Activity.
            return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
        }
    }

    @Deprecated
    @NonNull
    public static GlideRequests getRequestManager(@NonNull android.app.Fragment fragment) {
        // Framework fragments go through Glide's own deprecated path.
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14215, new Class[]{View.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        } else {
            // Glide looks up the Fragment or Activity that holds the View and ties the requests to
            // it.
            return (GlideRequests) com.bumptech.glide.Glide.with(view);
        }
    }

    /**
     * Passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
