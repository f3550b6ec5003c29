/*
 * Registers an existing image file with the MediaStore image table so it shows in the system
 * gallery, and returns the new content Uri or null.
 */
package com.mirovik.qihang.wenbo.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 相册
 */
public class GalleryUtils {

    /**
     * 把已保存的图片文件登记到系统相册，返回相册中的地址；登记失败返回 null
     */
    public static Uri insertImageToGallery(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The type comes from the file's header bytes, since saved files may lack an extension.
        String type = FileTypeUtils.getFileType(file.getAbsolutePath());
        // Example: a detected "jpg" becomes image/jpeg, "png" becomes image/png, and an undetected
        // type falls back to image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (type == null ? "jpeg" : type.equals("jpg") ? "jpeg" : type));
        // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            // A null insert result and an exception both reach the caller as null.
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
