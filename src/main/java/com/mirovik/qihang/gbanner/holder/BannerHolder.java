package com.mirovik.qihang.gbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: creates its view once, then is bound to an item and told when its page is
 * shown and hidden.
 * <p>
 * The adapters call bindView / onShow / onHide (or onBind, bindData); holders implement the bind,
 * pause and resume callbacks under several names. Each default passes the call on to the next name,
 * and the names the adapters call come first, so the one a holder implements is reached.
 */
public interface BannerHolder<T> {

    View createView(Context context);

    default void bindView(Context context, int position, T data) {
        onBind(context, position, data);
    }

    default void onBind(Context context, int position, T data) {
        bindData(context, position, data);
    }

    default void bindData(Context context, int position, T data) {
        UpdateUI(context, position, data);
    }

    default void UpdateUI(Context context, int position, T data) {
        updateBanner(context, position, data);
    }

    default void updateBanner(Context context, int position, T data) {
        bind(context, position, data);
    }

    default void bind(Context context, int position, T data) {
        showBanner(context, position, data);
    }

    default void showBanner(Context context, int position, T data) {
    }

    /**
     * 页面切走
     */
    default void onHide(Context context, int position, T data) {
        onPauseUI(context, position, data);
    }

    default void onPauseUI(Context context, int position, T data) {
        pauseUI(context, position, data);
    }

    default void pauseUI(Context context, int position, T data) {
        onPause(context, position, data);
    }

    default void onPause(Context context, int position, T data) {
        pause(context, position, data);
    }

    default void pause(Context context, int position, T data) {
        onPauseBanner(context, position, data);
    }

    default void onPauseBanner(Context context, int position, T data) {
    }

    /**
     * 页面切到
     */
    default void onShow(Context context, int position, T data) {
        onResumeUI(context, position, data);
    }

    default void onResumeUI(Context context, int position, T data) {
        resumeUI(context, position, data);
    }

    default void resumeUI(Context context, int position, T data) {
        onResume(context, position, data);
    }

    default void onResume(Context context, int position, T data) {
        resume(context, position, data);
    }

    default void resume(Context context, int position, T data) {
        onResumeBanner(context, position, data);
    }

    default void onResumeBanner(Context context, int position, T data) {
    }
}
