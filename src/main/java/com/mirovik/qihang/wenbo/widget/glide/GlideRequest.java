package com.mirovik.qihang.wenbo.widget.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A request of the app, built by GlideRequests. Option setters it overrides return a
 * GlideRequest, so a chain keeps this type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Shows what the given request loads (e.g. ImageOptions.avatarDrawable) until this request is
     * ready: the given request runs as this one's thumbnail.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable RequestBuilder<TranscodeType> placeholderRequest) {
        return (GlideRequest<TranscodeType>) thumbnail(placeholderRequest);
    }
}
