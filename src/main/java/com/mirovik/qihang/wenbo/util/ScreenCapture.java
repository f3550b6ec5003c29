/*
 * Renders an Activity's window or a single View into a Bitmap through the view drawing cache. Each
 * capture enables the cache, builds it, takes a region from it with Bitmap.createBitmap and then
 * destroys the cache. captureView passes the view's own size to captureViewScaled, which scales
 * only when the requested size differs. Each public method first lets PatchProxy answer.
 */
package com.mirovik.qihang.wenbo.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc  : 屏幕截屏工具类
 */
public class ScreenCapture {

    private ScreenCapture() {
    }

    /**
     * 截取Activity
     *
     * @param activity
     * @param ignoreActionBar true 去掉状态栏，false 保留状态栏
     * @return:Bitmap
     */
    public static Bitmap captureActivity(@NonNull Activity activity, boolean ignoreActionBar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(ignoreActionBar ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12916, new Class[]{Activity.class, Boolean.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        View dView = activity.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmap = dView.getDrawingCache();
        DisplayMetrics dm = new DisplayMetrics();
        // The crop size comes from the display metrics, not from the size of the cached bitmap.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (ignoreActionBar) {//为true,去掉状态栏,为false,有状态栏
            Resources resources = activity.getResources();
            // Reads the platform dimen status_bar_height. For example, a 1080x2400 display with a
            // 63 px bar yields a 1080x2337 bitmap that starts at y=63.
            int statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
            bmap = Bitmap.createBitmap(bmap,
                    0,
                    statusBarHeight,
                    dm.widthPixels,
                    dm.heightPixels - statusBarHeight);
        } else {
            // Crops the full display size from the top-left. createBitmap throws
            // IllegalArgumentException if that region exceeds the cached bitmap.
            bmap = Bitmap.createBitmap(bmap,
                    0,
                    0,
                    dm.widthPixels,
                    dm.heightPixels);
        }
        // The cache is released only after the crop has been taken from it.
        dView.destroyDrawingCache();
        return bmap;
    }

    /**
     * 截图View
     *
     * @param v
     * @return :Bitmap
     */
    public static Bitmap captureView(@NonNull View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 12917, new Class[]{View.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        return captureViewScaled(v, v.getWidth(), v.getHeight());
    }

    /**
     * 截图View，尺寸与View不同时缩放到指定宽高
     *
     * @param v
     * @return :Bitmap
     */
    public static Bitmap captureViewScaled(@NonNull View v, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 12918, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // A view with zero width or height is rejected with IllegalArgumentException before any
        // caching starts.
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            throw new IllegalArgumentException("please check view width or height!");
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bmap = v.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(bmap, 0, 0, v.getWidth(), v.getHeight());
        v.destroyDrawingCache();
        // Example: a 200x100 view requested at 100x50 is scaled down with filtering, while a
        // request for 200x100 returns the crop unchanged.
        return (v.getWidth() != width || v.getHeight() != height) ?
                Bitmap.createScaledBitmap(bitmap, width, height, true) :
                bitmap;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
