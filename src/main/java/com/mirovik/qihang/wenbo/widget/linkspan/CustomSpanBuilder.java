/*
 * Converts text wrapped in two-character markers, as matched by RegexUtils2.boldPattern(), into
 * CustomSpan styling. Linkify tags each match with a URLSpan under the scheme for RichType value
 * 5. linkifyCustom then replaces each such span with a CustomSpan built from the view's context
 * and deletes the markers. The one shared instance comes from a lazily loaded holder class.
 */
package com.mirovik.qihang.wenbo.widget.linkspan;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.util.RegexUtils2;
import com.mirovik.qihang.wenbo.widget.richtext.CustomSpan;
import com.mirovik.qihang.wenbo.widget.richtext.RichType;

public class CustomSpanBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CustomSpanBuilder INSTANCE = new CustomSpanBuilder();
    }

    public static CustomSpanBuilder getInstance() {
        // A redirect in changeQuickRedirect that reports isSupported replaces the normal body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14983, new Class[0], CustomSpanBuilder.class);
        if (proxy.isSupported) {
            return (CustomSpanBuilder) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private CustomSpanBuilder() {
    }

    public SpannableStringBuilder linkifyCustom(View view, CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, charSequence}, this, changeQuickRedirect, false, 14984, new Class[]{View.class, CharSequence.class}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence, 0, charSequence.length());
        Linkify.addLinks(spannableStringBuilder, RegexUtils2.boldPattern(), RichType.getItemNameByValue(5));
        for (URLSpan urlSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class)) {
            // A CustomSpan is built for every URLSpan found but is attached only when the scheme
            // matches; view must be non-null because its context is read here.
            CustomSpan customSpan = new CustomSpan(view.getContext());
            // Other URLSpans, including any copied from charSequence, keep their links.
            if (urlSpan.getURL().startsWith(RichType.getItemNameByValue(5))) {
                // Bounds are read after earlier iterations' deletions, so they match the current
                // text.
                int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
                int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
                spannableStringBuilder.removeSpan(urlSpan);
                spannableStringBuilder.setSpan(customSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // strip the two-character markers on both sides
                spannableStringBuilder.replace(spanStart, spanStart + 2, "");
                // Example: for an eight-character match at 0..8, removing 0..2 moves the closing
                // pair from 6..8 to 4..6, which is end - 4 to end - 2; after both deletions the
                // CustomSpan covers the four inner characters.
                spannableStringBuilder.replace(spanEnd - 4, spanEnd - 2, "");
            }
        }
        return spannableStringBuilder;
    }
}
