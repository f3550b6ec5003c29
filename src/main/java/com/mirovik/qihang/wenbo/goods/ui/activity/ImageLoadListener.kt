/*
 * Glide listener for GIF loads that caps each GIF at a single loop. It returns false from both
 * callbacks, so Glide still delivers the result or error to the target as usual.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener : RequestListener<GifDrawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        return false
    }

    /**
     * setLoopCount(1) runs before the target receives the drawable, so it plays once.
     */
    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // 动图只播放一次
        resource?.run {
            this.setLoopCount(1)
        }
        return false
    }
}
