/*
 * Turns web addresses matched by RegexUtils2.webUrlPattern() into WebLinkSpan objects whose click
 * opens the address in the app's web view through AppRouter. Linkify tags each match under the
 * scheme for RichType value 4, and linkifyWebLinks then swaps those URLSpans. create() sets two
 * static fields that every caller shares and that are read each time a span is built. So create()
 * has to run before linkifyWebLinks for its values to apply, and they stay in effect for later
 * calls made through getInstance().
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
import com.mirovik.qihang.wenbo.jsbridge.JsCallData;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.util.RegexUtils2;
import com.mirovik.qihang.wenbo.widget.richtext.RichType;
import com.mirovik.qihang.wenbo.widget.richtext.WebLinkSpan;

public class WebLinkSpanBuilder {
    /**
     * This field is static, so one create() call affects every span built afterwards, however the
     * instance was obtained.
     */
    private static boolean sameTask;
    /**
     * Stays -1 until create() sets it, and is passed unchanged to each WebLinkSpan.
     */
    private static int flags = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static WebLinkSpanBuilder INSTANCE = new WebLinkSpanBuilder();
    }

    public static WebLinkSpanBuilder getInstance() {
        // A redirect in changeQuickRedirect that reports isSupported replaces the normal body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14999, new Class[0], WebLinkSpanBuilder.class);
        if (proxy.isSupported) {
            return (WebLinkSpanBuilder) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private WebLinkSpanBuilder() {
    }

    /**
     * Overwrites the shared static settings and returns the same single instance that getInstance
     * gives; the boolean is passed to the guard as a Byte, 1 or 0.
     */
    public static WebLinkSpanBuilder create(boolean sameTask, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(sameTask ? (byte) 1 : 0), new Integer(flags)}, null, changeQuickRedirect, true, 15000, new Class[]{Boolean.TYPE, Integer.TYPE}, WebLinkSpanBuilder.class);
        if (proxy.isSupported) {
            return (WebLinkSpanBuilder) proxy.result;
        }
        WebLinkSpanBuilder.sameTask = sameTask;
        WebLinkSpanBuilder.flags = flags;
        return SingletonHolder.INSTANCE;
    }

    public SpannableStringBuilder linkifyWebLinks(View view, CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, charSequence}, this, changeQuickRedirect, false, 15001, new Class[]{View.class, CharSequence.class}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        // Copying keeps charSequence unchanged and carries its spans into the result.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence, 0, charSequence.length());
        Linkify.addLinks(spannableStringBuilder, RegexUtils2.webUrlPattern(), RichType.getItemNameByValue(4));
        for (final URLSpan urlSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class)) {
            // sameTask and flags are read when the span is built, so a span keeps the values in
            // effect at that moment even if create() is called again later.
            WebLinkSpan webLinkSpan = new WebLinkSpan(view.getContext(), sameTask, flags) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15002, new Class[]{View.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        String url = urlSpan.getURL();
                        // Example: for a URL ending in ':url=abc', indexOf finds ':url', and +5
                        // skips it along with '=', so 'abc' is wrapped in a JsCallData for the web
                        // view.
                        if (urlSpan.getURL().startsWith(RichType.getItemNameByValue(4))) {
                            // the target address follows the ":url" marker and one separator character
                            AppRouter.getInstance().openCommonWebView(new JsCallData(url.substring(url.indexOf(":url") + 5)));
                        }
                    }
                }
            };
            // Only spans of this scheme are swapped.
            if (urlSpan.getURL().startsWith(RichType.getItemNameByValue(4))) {
                // Bounds come from the current builder; no earlier iteration changes the text, so
                // they match the original match positions.
                int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
                int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
                spannableStringBuilder.removeSpan(urlSpan);
                // No characters are removed, so the link text stays exactly as it was written.
                spannableStringBuilder.setSpan(webLinkSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
