/*
 * Glide bitmap transformation that blurs each decoded image: transform hands the bitmap, the
 * target width and height and the stored context to the BlurHelper singleton, which scales the
 * bitmap to that size and runs a RenderScript blur over it.
 */
package com.mirovik.qihang.wenbo.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

/**
 * <p>实现了高斯模糊的过滤器<p/>
 */

public class BlurTransformation extends BitmapTransformation {
    /**
     * Kept so that blur can pass it to RenderScript.create.
     */
    private Context context;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pool, bitmap, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 14216, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else {
            // The fixed radius of 20 lies inside the 0 to 25 range that
            // ScriptIntrinsicBlur.setRadius accepts.
            return BlurHelper.getInstance().blur(context, bitmap, 20, width, height);
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
