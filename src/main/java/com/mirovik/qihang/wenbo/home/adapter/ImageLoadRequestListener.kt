/*
 * A Glide listener for GIF loads that limits a loaded animation to a single loop and otherwise
 * leaves Glide's own handling in place.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadRequestListener : RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false tells Glide to go on with its usual failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any?,
        target: Target<GifDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // play the GIF only once
        resource?.setLoopCount(1)
        // Returning false lets Glide still deliver the GIF to the target. A null resource skips
        // the loop setting.
        return false
    }
}
