/*
 * Static bitmap helpers for the sticker editor: decode a drawable resource, recolour a bitmap
 * through a SRC_IN colour filter, render a laid-out view into a bitmap, and write a bitmap as a
 * JPEG file. Each method keeps no state and returns a new bitmap or a path, or null when its input
 * can't be used. The four methods at the end forward to these under other names.
 */
package com.mirovik.qihang.wenbo.widget.sticker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import androidx.annotation.DrawableRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 贴纸用到的图片处理：读取资源、着色、截取控件、保存文件
 */
public class BitmapLoader {

    public static Bitmap loadBitmap(Context context, @DrawableRes int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 按颜色给图片着色（保留透明度）；颜色为 -1（白色）时原样返回
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        // Returns the same object, not a copy, so recycling the result would also recycle the
        // input.
        if (bitmap == null || color == -1) {
            return bitmap;
        }
        // The copy is ARGB_8888 so the transparent areas of the source survive the tint.
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so a shape of any
        // colours comes out as a flat silhouette in color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }

    /**
     * 把控件当前的样子画成图片；控件还没有尺寸时返回 null
     */
    public static Bitmap fromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a canvas the size of the view captures its current look, independent of
        // where it sits on screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 以 JPEG 保存，目录不存在时创建；返回文件路径，失败时返回 null
     */
    public static String saveToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // A failed mkdirs counts as a failed save; a path with no parent skips the check and
        // writes relative to the working directory.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; JPEG has no alpha channel, so transparency
            // is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The pages also use these under other names; each does what the method it forwards to does.

    public static Bitmap decodeResource(Context context, @DrawableRes int resId) {
        return loadBitmap(context, resId);
    }

    public static Bitmap tint(Bitmap bitmap, int color) {
        return tintBitmap(bitmap, color);
    }

    public static String saveBitmap(Bitmap bitmap, String path) {
        return saveToFile(bitmap, path);
    }

    public static Bitmap getBitmap(View view) {
        return fromView(view);
    }
}
