/*
 * Watches a Glide GIF load and, when the drawable arrives, limits it to a single play by setting
 * its loop count to 1. Both callbacks return false, so Glide still handles the failure or delivers
 * the resource to the target itself. A patch redirect can take over onResourceReady and supply its
 * own return value.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Glide 加载 GIF 的监听
 *
 * 加载完成后 GIF 只播放一次
 */
class GlideResourceListener internal constructor() : RequestListener<GifDrawable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returning false leaves failure handling, such as an error drawable, to Glide.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // The boolean is passed to the proxy as a byte, with true as 1 and false as 0, while the
        // declared type stays primitive boolean.
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(resource, model, target, dataSource, (if (isFirstResource) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 7728,
                arrayOf<Class<*>>(GifDrawable::class.java, Any::class.java, Target::class.java, DataSource::class.java, java.lang.Boolean.TYPE),
                java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Also acts as the null check, since resource is nullable.
        if (resource is GifDrawable) {
            resource.setLoopCount(1)
        }
        // Returning false lets Glide put the single-loop drawable on the target as usual.
        return false
    }
}
