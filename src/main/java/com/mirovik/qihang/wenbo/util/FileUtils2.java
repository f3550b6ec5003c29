/*
 * Two unrelated file helpers that share no state. One turns a byte count into a readable size
 * string. The other writes a Bitmap to a file as JPEG at quality 100 and then recycles it. Both
 * check PatchProxy first.
 */
package com.mirovik.qihang.wenbo.util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.CloseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 文件工具类
 */
public class FileUtils2 {

    public static String formatFileSize(long size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(size)}, null, changeQuickRedirect, true, 12889, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Negative counts print as "0B" and skip the unit ladder.
        if (size < 0) {
            return "0B";
        }
        // Each branch divides by its unit's power of 1024 and keeps three decimals: 500 gives
        // "500.000B" and 1536 gives "1.500KB". String.format uses the default locale, so the
        // decimal separator may be a comma.
        if (size < 1024) {
            return String.format("%.3fB", (double) size);
        } else if (size < 1048576) {
            return String.format("%.3fKB", (double) size / 1024);
        } else if (size < 1073741824) {
            return String.format("%.3fMB", (double) size / 1048576);
        } else {
            return String.format("%.3fGB", (double) size / 1073741824);
        }
    }

    /**
     * 将bitmap以JPEG格式保存到文件，保存后回收bitmap
     */
    public static void saveBitmap(Bitmap bit, File path) {
        if (PatchProxy.proxy(new Object[]{bit, path}, null, changeQuickRedirect, true, 12890, new Class[]{Bitmap.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bitmap is ignored and nothing is written.
        if (bit != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path);
                // Recycling happens only after compress has run. If the file cannot be opened, the
                // exception is printed, the bitmap is not recycled and fos is still null when it
                // is closed.
                bit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                bit.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(fos);
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
