/*
 * Glide target and request listener for animated GIFs in an ImageView. When a resource arrives it
 * is set on the view, then stopped or started depending on whether the optional pause listener
 * reports a paused state. A failed load blanks the view.
 */
package com.mirovik.qihang.wenbo.util.glide;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * 显示动图：加载完成时按 {@link OnGifStateListener#getOnPauseState()} 决定播放还是停在首帧。
 * 同时作为请求监听，加载失败时清空图片。
 */
public class GifDrawableTarget extends ImageViewTarget<GifDrawable> implements RequestListener<GifDrawable> {

    private final OnGifStateListener stateListener;

    public GifDrawableTarget(ImageView view, OnGifStateListener stateListener) {
        super(view);
        this.stateListener = stateListener;
    }

    /**
     * The drawable is set before the null check so that a cleared request also removes the old
     * image. With no listener attached, the GIF always plays.
     */
    @Override
    protected void setResource(@Nullable GifDrawable resource) {
        view.setImageDrawable(resource);
        if (resource == null) {
            return;
        }
        if (stateListener != null && stateListener.getOnPauseState()) {
            resource.stop();
        } else {
            resource.start();
        }
    }

    /**
     * Returning false leaves the failure unhandled, so Glide still runs the target's own failure
     * path after the view has been cleared here.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        view.setImageDrawable(null);
        return false;
    }

    /**
     * Returning false lets Glide hand the resource on to the target, which ends in setResource
     * above.
     */
    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
