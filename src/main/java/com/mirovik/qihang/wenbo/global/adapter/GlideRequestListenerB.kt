/*
 * Makes a loaded GIF play a single loop while leaving Glide's normal handling in place.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRequestListenerB internal constructor() : RequestListener<GifDrawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide carry on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(
            resource: GifDrawable?, model: Any?,
            target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        // The type check also skips a null resource. Returning false afterwards still lets Glide
        // hand the drawable to its target.
        if (resource is GifDrawable) {
            resource.setLoopCount(1)
        }
        return false
    }
}
