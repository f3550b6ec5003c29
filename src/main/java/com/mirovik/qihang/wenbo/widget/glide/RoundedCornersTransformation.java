/*
 * Glide bitmap transformation that draws the source through a shader into a rounded-rectangle
 * path. The corners to round come from cornerType, and the rect is inset by margin on every side.
 * equals, hashCode and the disk cache key are all built from the same three fields, so Glide
 * treats instances with equal settings as one transformation.
 */
package com.mirovik.qihang.wenbo.widget.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of the image on the sides that cornerType names, with the radius in px,
 * inside a transparent margin of margin px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source bitmap's own width and height. ARGB_8888 with alpha leaves
        // the pixels outside the path transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP shading paints each pixel inside the path with the source pixel at the same
        // position, so the image is cut, not scaled.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        boolean top = cornerType == CornerType.ALL || cornerType == CornerType.TOP;
        boolean left = cornerType == CornerType.ALL || cornerType == CornerType.LEFT;
        boolean right = cornerType == CornerType.ALL || cornerType == CornerType.RIGHT;
        boolean bottom = cornerType == CornerType.ALL;
        // radii of the top-left, top-right, bottom-right and bottom-left corners, x and y each
        float topLeft = top || left ? radius : 0;
        float topRight = top || right ? radius : 0;
        float bottomRight = bottom || right ? radius : 0;
        float bottomLeft = bottom || left ? radius : 0;
        Path path = new Path();
        // Example: a 100x60 bitmap with margin 5 draws into the rect 5,5 to 95,55.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin),
                new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft},
                Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return radius == other.radius && margin == other.margin && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        // Built from the same class name and fields as the disk cache key, so two instances that
        // are equal also hash the same.
        return (getClass().getName() + radius + "," + margin + "," + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key changes whenever radius, margin or cornerType changes, so each setting gets its
        // own cached result.
        messageDigest.update((getClass().getName() + radius + "," + margin + "," + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
