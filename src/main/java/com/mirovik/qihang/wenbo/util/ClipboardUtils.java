/*
 * Reads and writes the system primary clip through the ClipboardManager obtained from the
 * application context, with one static setter and getter pair per content kind: plain text, a
 * content Uri and an Intent. Each setter replaces the whole primary clip with a single item. Each
 * getter looks only at the first item of the current clip and returns null when there is no clip
 * or it has no items.
 */
package com.mirovik.qihang.wenbo.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

/**
 * <pre>
 *     desc  : 剪贴板相关工具类
 * </pre>
 */
public final class ClipboardUtils {

    /**
     * Throwing here stops even reflective instantiation from succeeding; the class is used only
     * through its static methods.
     */
    private ClipboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置剪贴板文本
     *
     * @param text 文本
     */
    public static void setClipText(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label, not part of the copied content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 获取剪贴板的文本
     *
     * @return 剪贴板的文本
     */
    public static CharSequence getClipText() {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText converts the first item to text even when it holds a Uri or Intent, so
            // this can return text for clips written by setClipUri or setClipIntent.
            return clip.getItemAt(0).coerceToText(Utils.getApp());
        }
        return null;
    }

    /**
     * 获取剪贴板的Uri
     *
     * @return 剪贴板的Uri
     */
    public static Uri getClipUri() {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Returns the first item's Uri, which is null when that item holds only text or an
            // Intent.
            return clip.getItemAt(0).getUri();
        }
        return null;
    }

    /**
     * 设置剪贴板的Uri
     *
     */
    public static void setClipUri(Uri uri) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Passing the content resolver lets ClipData.newUri look up the Uri's MIME type for the
        // clip description.
        clipboard.setPrimaryClip(ClipData.newUri(Utils.getApp().getContentResolver(), "uri", uri));
    }

    /**
     * 设置剪贴板的Intent
     *
     */
    public static void setClipIntent(Intent intent) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newIntent("intent", intent));
    }

    /**
     * 获取剪贴板的Intent
     *
     * @return 返回第一个item中的Intent，没有返回null
     */
    public static Intent getClipIntent() {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // As with getClipUri, this yields null when the first item holds something other than
            // an Intent.
            return clip.getItemAt(0).getIntent();
        }
        return null;
    }
}
