/*
 * Resource and media helpers. It offers name-to-id lookups for mipmap and drawable resources in
 * the app's own package, two number parsers for strings such as page names, a pixel read of a
 * Bitmap, and insertion of an image file into the system gallery. ChannelUtils resolves channel
 * images through getMipmapId. Each method first lets PatchProxy answer through
 * changeQuickRedirect, and none keeps state.
 */
package com.mirovik.qihang.wenbo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 资源工具类
 */
public class ResourceUtils {

    /**
     * 获取mipmap资源id
     *
     * @param resName mipmap资源名称
     * @return mipmap资源的id
     */
    public static int getMipmapId(String resName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resName}, null, changeQuickRedirect, true, 12891, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Context context = Utils.getApp().getApplicationContext();
        // getIdentifier searches the application's package; a result of 0 means no mipmap has this
        // name.
        return context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
    }

    public static int getDrawableId(String resName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resName}, null, changeQuickRedirect, true, 12892, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Context context = Utils.getApp().getApplicationContext();
        // Same lookup as getMipmapId but in the drawable type; 0 again means no match.
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    /**
     * 提取字符串中位于prefix之后、最后一个suffix之前的数字，参数为空时返回0
     */
    public static int parseNumberBetween(final String originalStr, final String prefix, final String suffix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originalStr, prefix, suffix}, null, changeQuickRedirect, true, 12893, new Class[]{String.class, String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Because of trim, a value of only spaces, such as "  ", in any argument also returns 0.
        if (originalStr == null || originalStr.trim().equals("") ||
                prefix == null || prefix.trim().equals("") ||
                suffix == null || suffix.trim().equals("")) {
            return 0;
        }
        // Uses the first prefix and the last suffix. Example: "abc12x" with "abc" and "x"
        // gives "12", which parses to 12. A missing suffix makes substring throw, and any
        // non-digit text makes parseInt throw NumberFormatException.
        String result = originalStr.substring(originalStr.indexOf(prefix) + prefix.length(), originalStr.lastIndexOf(suffix));
        return Integer.parseInt(result);
    }

    /**
     * 取最后一个prefix之后的数字，参数为空时返回0
     */
    public static int parseNumberAfterLast(final String originalStr, final String prefix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originalStr, prefix}, null, changeQuickRedirect, true, 12894, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (originalStr == null || originalStr.trim().equals("") ||
                prefix == null || prefix.trim().equals("")) {
            return 0;
        }
        // Skips past the whole of the last prefix: "page_12" with "_"
        // gives 12. If prefix is absent, lastIndexOf is -1 and the whole string is parsed.
        int index = originalStr.lastIndexOf(prefix);
        String result = originalStr.substring(index < 0 ? 0 : index + prefix.length());
        // Any non-digit text after the prefix, as in "page_12a", makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(result);
    }

    public static void readPixels(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 12895, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holds width*height ARGB ints, so a 1000x1000 bitmap takes 1,000,000 ints, about 4 MB.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so each row follows the previous one in the array with no
        // gap.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int clr = pixels[i];
        }
    }

    public static void insertImageToGallery(Context context, File file) {
        if (PatchProxy.proxy(new Object[]{context, file}, null, changeQuickRedirect, true, 12896, new Class[]{Context.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null context or null file makes the call a no-op.
            if (context != null && file != null && file.getAbsolutePath() != null) {
                // endsWith is case-sensitive, so only paths ending in lower-case ".png" or ".jpg"
                // are inserted and "a.JPG" is skipped.
                if (file.getAbsolutePath().endsWith(".png") || file.getAbsolutePath().endsWith(".jpg")) {
                    // Adds the image to MediaStore with the file name as its title. It throws
                    // FileNotFoundException when the path cannot be read, and that exception is
                    // caught below.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
