/*
 * Singleton that loads the serif font from the asset fonts/sy_serif.otf once and then hands out
 * the same Typeface. getInstance returns the holder's instance, which is created when
 * InstanceHolder is first loaded. getTypeface fills the typeface field lazily on its first
 * successful call.
 */
package com.mirovik.qihang.wenbo.util;

import android.graphics.Typeface;

import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc  : 字体管理类
 */
public class FontManager {

    public static FontManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12884, new Class[0], FontManager.class);
        if (result.isSupported) {
            return (FontManager) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public Typeface getTypeface() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12885, new Class[0], Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        }
        try {
            // Loading happens only while typeface is null. If createFromAsset throws, the
            // exception is printed, null is returned and the field stays null, so the next call
            // tries again.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(Utils.getApp().getAssets(), "fonts/sy_serif.otf");
            }
            return typeface;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private FontManager() {
    }

    private Typeface typeface;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder class: the JVM initializes INSTANCE on the first access to it, which happens through
     * getInstance.
     */
    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static FontManager INSTANCE = new FontManager();
    }
}
