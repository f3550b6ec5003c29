/*
 * Turns text wrapped in single-character markers, as matched by RegexUtils2.codePattern(), into
 * colored text. Linkify first tags each match with a URLSpan under the scheme named by RichType
 * value 7. colorizeLinks then swaps each such span for a ForegroundColorSpan in color c_af2920 and
 * deletes both marker characters. The one shared instance is created lazily by the holder class on
 * first use.
 */
package com.mirovik.qihang.wenbo.widget.linkspan;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.util.RegexUtils2;
import com.mirovik.qihang.wenbo.widget.richtext.RichType;

public class ColorSpanBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ColorSpanBuilder INSTANCE = new ColorSpanBuilder();
    }

    public static ColorSpanBuilder getInstance() {
        // When a redirect is installed in changeQuickRedirect and reports isSupported, its result
        // is returned instead of running the body; every method here except the constructor opens
        // with this guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14985, new Class[0], ColorSpanBuilder.class);
        if (proxy.isSupported) {
            return (ColorSpanBuilder) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private ColorSpanBuilder() {
    }

    public SpannableStringBuilder colorizeLinks(View view, CharSequence input) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, input}, this, changeQuickRedirect, false, 14986, new Class[]{View.class, CharSequence.class}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        // Copying into a new builder leaves input unchanged and carries over any spans input
        // already has, so the result can be edited freely.
        SpannableStringBuilder builder = new SpannableStringBuilder(input, 0, input.length());
        Linkify.addLinks(builder, RegexUtils2.codePattern(), RichType.getItemNameByValue(7));
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Only spans under this scheme are changed; other URLSpans, such as ones copied from
            // input, stay as plain links.
            if (span.getURL().startsWith(RichType.getItemNameByValue(7))) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), R.color.c_af2920));
                // Bounds are read inside the loop, after earlier iterations have already deleted
                // markers, so they match the current, shortened text.
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                builder.removeSpan(span);
                builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // strip the single-character markers on both sides
                builder.replace(start, start + 1, "");
                // Example: for a four-character match at 0..4, deleting index 0 moves the closing
                // marker from 3 to 2, which is end - 2; removing it leaves the color span on the
                // two inner characters.
                builder.replace(end - 2, end - 1, "");
            }
        }
        return builder;
    }
}
