/*
 * Glide request listener for GIF drawables that makes a newly loaded animation play a single time.
 * Failures pass through untouched. On success the drawable's loop count is set to one. Both
 * callbacks return false, so Glide still goes on with its normal handling and delivers the result
 * to the target.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GlideLoadListener : RequestListener<GifDrawable>{
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // False leaves the failure to Glide's default path, such as showing an error drawable on
        // the target.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any?,
        target: Target<GifDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The boolean flag is packed as a Byte in the argument array, while the declared parameter
        // type stays primitive boolean so the patch can match the signature.
        val proxy = PatchProxy.proxy(
            arrayOf(resource, model, target, dataSource, (if (isFirstResource) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            4350,
            arrayOf(GifDrawable::class.java, Any::class.java, Target::class.java, DataSource::class.java, Boolean::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType!!
        )
        if (proxy.isSupported) {
            // A patch supplies the return value, which Glide reads as "already handled".
            return proxy.result as Boolean
        }
        // This runs before Glide hands the drawable to its target, so the single loop is set
        // before playback begins.
        if (resource is GifDrawable) {
            resource.setLoopCount(1)
        }
        return false
    }
    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
