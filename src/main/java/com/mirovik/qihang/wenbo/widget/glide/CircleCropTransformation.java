/*
 * Glide bitmap transformation that cuts the largest centered square out of the decoded bitmap and
 * paints it as a filled circle onto a square ARGB_8888 bitmap, so the corners outside the circle
 * stay transparent. transform delegates to the static cropToCircle, which first tries to reuse a
 * bitmap from Glide's pool and only allocates a new one when the pool yields none.
 */
package com.mirovik.qihang.wenbo.widget.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pool, bitmap, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 14217, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else {
            return cropToCircle(pool, bitmap);
        }
    }

    /**
     * Returns null for a null bitmap; otherwise the side of the result equals the shorter side of
     * the source.
     */
    private static Bitmap cropToCircle(BitmapPool pool, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pool, bitmap}, null, changeQuickRedirect, true, 14218, new Class[]{BitmapPool.class, Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else if (bitmap == null) {
            return null;
        } else {
            int wh = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The offsets center the square: a 300x200 source gives wh 200 and an x offset of
            // (300-200)/2 = 50, and a 301x200 source also gives 50 because integer division leaves
            // the extra column on the right.
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - wh) / 2, (bitmap.getHeight() - wh) / 2, wh, wh);
            Bitmap outputBitmap = pool.get(wh, wh, Bitmap.Config.ARGB_8888);
            // A freshly created ARGB_8888 bitmap starts fully transparent, like one taken from the
            // pool, so both paths give transparent corners.
            if (outputBitmap == null) {
                outputBitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(outputBitmap);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(resizedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The radius is half the side, so wh 200 gives a circle centered at (100,100) that
            // touches all four edges; anti-aliasing softens its rim.
            float radius = (float) wh / 2.0F;
            canvas.drawCircle(radius, radius, radius, paint);
            return outputBitmap;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
