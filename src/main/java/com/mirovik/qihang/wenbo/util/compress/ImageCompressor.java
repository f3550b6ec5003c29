/*
 * Shrinks an image file for upload in two stages and writes the result in the chosen format. It
 * first decodes at a power-of-two reduction to save memory, then scales exactly to fit the maximum
 * width and height. The setters configure one compressor that can then compress any number of
 * files, and each call decodes, scales, writes and recycles its own bitmap.
 */
package com.mirovik.qihang.wenbo.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：缩到不超过最大宽高（保持比例），按格式和质量写到输出目录，文件名不变（扩展名按格式）。
 */
public class ImageCompressor {

    private final Context context;
    private int maxWidth = 1280;
    private int maxHeight = 1280;
    private int quality = 80;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String outputDir;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public ImageCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageCompressor setFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /**
     * 输出目录；未设置时用应用缓存目录
     */
    public ImageCompressor setOutputDir(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    public File compress(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        // The bounds-only decode allocates no pixels, and a file the decoder cannot read leaves
        // non-positive sizes, so it is rejected here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        // Decode at the largest power-of-two reduction that still covers the target size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Example: a 4000x3000 source with 1280x1280 limits doubles once to 2, since 2000x1500
        // still covers both limits. It stops before 4, because 1000 falls short of 1280, and so
        // decodes at 2000x1500.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        // Continuing the example, scale is min(1, 1280/2000, 1280/1500) = 0.64, which gives
        // 1280x960. An image already within both limits keeps scale 1 and is not resized.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can hand back the same bitmap when the size is unchanged, and
            // recycling it then would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File dir = outputDir != null ? new File(outputDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // A dot at index 0, as in ".hidden", keeps the whole name. "photo.jpeg" written as JPEG
        // becomes "photo.jpg".
        String baseName = dot > 0 ? name.substring(0, dot) : name;
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        File output = new File(dir, baseName + extension);
        // An existing file with the output name is overwritten, and the bitmap is recycled whether
        // or not writing succeeds.
        try (FileOutputStream out = new FileOutputStream(output)) {
            bitmap.compress(format, quality, out);
        } finally {
            bitmap.recycle();
        }
        return output;
    }
}
