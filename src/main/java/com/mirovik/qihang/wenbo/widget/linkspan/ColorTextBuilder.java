/*
 * Builds a SpannableStringBuilder in which content is drawn in a color resource and rest follows
 * unchanged, and declares a click callback for colored text that extends the rich text listener.
 * The one shared instance is created lazily by the holder class.
 */
package com.mirovik.qihang.wenbo.widget.linkspan;

import android.text.SpannableStringBuilder;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView;

public class ColorTextBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ColorTextBuilder INSTANCE = new ColorTextBuilder();
    }

    public static ColorTextBuilder getInstance() {
        // A redirect in changeQuickRedirect that reports isSupported replaces the normal body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14989, new Class[0], ColorTextBuilder.class);
        if (proxy.isSupported) {
            return (ColorTextBuilder) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private ColorTextBuilder() {
    }

    /**
     * colorId is a color resource resolved against the application context; the colored content
     * comes first, and rest is appended after it together with any spans it carries.
     */
    public SpannableStringBuilder colorize(CharSequence content, SpannableStringBuilder rest, @ColorRes int colorId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content, rest, new Integer(colorId)}, this, changeQuickRedirect, false, 14990, new Class[]{CharSequence.class, SpannableStringBuilder.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        return new SpanUtils()
                .append(content)
                .setForegroundColor(ContextCompat.getColor(Utils.getApp(), colorId))
                .create().append(rest);
    }

    /**
     * Adds a colored-text click event to SpecialSignClickListener, so one listener object can
     * receive topic, mention and colored-text clicks.
     */
    public interface ColorTextCallback extends WBRichTextView.SpecialSignClickListener {
        void onColorTextClick(String text);
    }

}
