package com.mirovik.qihang.wenbo.widget.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of the app's requests. GlideRequests.setRequestOptions turns any other
 * RequestOptions into one of these.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
