/*
 * Turns text wrapped in single-character markers, as matched by RegexUtils2.italicPattern(), into
 * italic text. Linkify tags each match with a URLSpan under the scheme for RichType value 6.
 * italicizeLinks then replaces each such span with an italic StyleSpan and deletes the opening and
 * closing markers. The one shared instance comes from a lazily loaded holder class.
 */
package com.mirovik.qihang.wenbo.widget.linkspan;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.util.RegexUtils2;
import com.mirovik.qihang.wenbo.widget.richtext.RichType;

public class ItalicSpanBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ItalicSpanBuilder INSTANCE = new ItalicSpanBuilder();
    }

    public static ItalicSpanBuilder getInstance() {
        // A redirect in changeQuickRedirect that reports isSupported replaces the normal body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14987, new Class[0], ItalicSpanBuilder.class);
        if (proxy.isSupported) {
            return (ItalicSpanBuilder) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private ItalicSpanBuilder() {
    }

    public SpannableStringBuilder italicizeLinks(View view, CharSequence input) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, input}, this, changeQuickRedirect, false, 14988, new Class[]{View.class, CharSequence.class}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        // Copying leaves input unchanged and brings along any spans it already has.
        SpannableStringBuilder builder = new SpannableStringBuilder(input, 0, input.length());
        Linkify.addLinks(builder, RegexUtils2.italicPattern(), RichType.getItemNameByValue(6));
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Only this scheme is changed; URLSpans copied from input stay as links.
            if (span.getURL().startsWith(RichType.getItemNameByValue(6))) {
                StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
                // Bounds are read after earlier iterations' deletions, so they fit the current
                // text.
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                builder.removeSpan(span);
                builder.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // strip the single-character markers on both sides
                builder.replace(start, start + 1, "");
                // Example: for a five-character match at 0..5, deleting index 0 moves the closing
                // marker from 4 to 3, which is end - 2; the italic span ends up on the three inner
                // characters.
                builder.replace(end - 2, end - 1, "");
            }
        }
        return builder;
    }
}
