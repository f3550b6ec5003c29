/*
 * Glide request listener for GIF loads. It limits playback to a single loop and otherwise leaves
 * Glide's default handling in place.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ImageLoadListener : RequestListener<GifDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        // Returning false tells Glide the failure was not consumed here, so its usual failure path
        // runs.
        return false
    }

    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // play the animation only once
        if (resource is GifDrawable) {
            // The is-check also skips a null resource, so only a real GifDrawable is changed.
            resource.setLoopCount(1)
        }
        // False lets Glide still deliver the drawable to its target as usual.
        return false
    }
}
