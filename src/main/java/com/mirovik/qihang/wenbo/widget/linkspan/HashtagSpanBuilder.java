/*
 * Draws topic text as bitmaps and makes topics clickable. createSpannable and applyHashtagImages
 * each wrap the text in a SpannableString and pass a region to setImageSpan, which renders that
 * region through renderTextBitmap and covers it with an image span, so the characters stay in the
 * string but display as a picture. linkifyTopics instead tags matches of
 * RegexUtils2.hashtagPattern() through Linkify under the scheme for RichType value 1. It swaps
 * them for TopicSpan objects whose click goes either to a given listener or to the topic page
 * through AppRouter.
 */
package com.mirovik.qihang.wenbo.widget.linkspan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.util.RegexUtils2;
import com.mirovik.qihang.wenbo.widget.expression.widget.ExpressionDrawableSpan;
import com.mirovik.qihang.wenbo.widget.richtext.RichType;
import com.mirovik.qihang.wenbo.widget.richtext.TopicSpan;
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView;

import org.jetbrains.annotations.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashtagSpanBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static HashtagSpanBuilder INSTANCE = new HashtagSpanBuilder();
    }

    public static HashtagSpanBuilder getInstance() {
        // A redirect in changeQuickRedirect that reports isSupported replaces the normal body,
        // here and in the other methods.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14991, new Class[0], HashtagSpanBuilder.class);
        if (proxy.isSupported) {
            return (HashtagSpanBuilder) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    @Nullable
    public CharSequence createSpannable(@Nullable CharSequence source, float imgWidth, int colorId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Float(imgWidth), new Integer(colorId)}, this, changeQuickRedirect, false, 14992, new Class[]{CharSequence.class, Float.TYPE, Integer.TYPE}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // Null or empty input gives an empty string rather than null, so callers always get a
        // non-null value from this path.
        if (source == null || source.toString().isEmpty()) {
            return "";
        }
        SpannableString result = new SpannableString(source);
        // The whole text from index 0 becomes a single image; the float width is truncated to int
        // here.
        setImageSpan((int) imgWidth, colorId, result, source.toString(), 0);
        return result;
    }

    private HashtagSpanBuilder() {
    }

    /**
     * imgWidth is used as the text size in pixels and colorId as a color int rather than a
     * resource id. The bitmap is as wide as the measured advance and as tall as the tight glyph
     * bounds, and Bitmap.createBitmap needs both of these to be positive.
     */
    public Bitmap renderTextBitmap(int colorId, int imgWidth, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(colorId), new Integer(imgWidth), str}, this, changeQuickRedirect, false, 14993, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize((float) imgWidth);
        paint.setColor(colorId);
        Rect targetRect = new Rect();
        paint.getTextBounds(str, 0, str.length(), targetRect);
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(str), targetRect.height(), Bitmap.Config.ARGB_8888);
        // The baseline at height - bottom puts the top of the glyphs on row 0. Example: with
        // bounds top -30 and bottom 8, the height is 38 and the baseline is 30, so the ascent
        // fills rows 0..30 and the descent fills 30..38.
        new Canvas(bitmap).drawText(str, (float) targetRect.left, (float) (targetRect.height() - targetRect.bottom), paint);
        return bitmap;
    }

    @Nullable
    public CharSequence applyHashtagImages(@Nullable CharSequence source, float imgWidth, int colorId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Float(imgWidth), new Integer(colorId)}, this, changeQuickRedirect, false, 14994, new Class[]{CharSequence.class, Float.TYPE, Integer.TYPE}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // As in createSpannable, null or empty input gives an empty string.
        if (source == null || source.toString().isEmpty()) {
            return "";
        }
        SpannableString result = new SpannableString(source);
        // The pattern is compiled on each call. Each match is a '#', one or more non-'#'
        // characters, and a closing '#'. In 'a #cat# b #dog#' the matches are '#cat#' at 2 and
        // '#dog#' at 10. In '#a#b#' only '#a#' matches, because its closing '#' is already
        // consumed.
        Matcher matcher = Pattern.compile("#[^#]+#").matcher(source);
        while (matcher.find()) {
            // Offsets from matching source hold for result because the SpannableString has the
            // same characters.
            setImageSpan((int) imgWidth, colorId, result, matcher.group(), matcher.start());
        }
        return result;
    }

    private void setImageSpan(int imgWidth, int colorId, SpannableString result, String matched, int start) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(imgWidth), new Integer(colorId), result, matched, new Integer(start)}, this, changeQuickRedirect, false, 14995, new Class[]{Integer.TYPE, Integer.TYPE, SpannableString.class, String.class, Integer.TYPE}, Void.TYPE);
        // This method returns nothing, so a handled redirect simply skips the body.
        if (!proxy.isSupported) {
            // The bitmap is rendered once per region and shared by every drawable the span
            // creates.
            Bitmap bitmap = renderTextBitmap(colorId, imgWidth, matched);
            result.setSpan(new ExpressionDrawableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Drawable getDrawable() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14997, new Class[0], Drawable.class);
                    if (proxy.isSupported) {
                        return (Drawable) proxy.result;
                    }
                    // Each getDrawable call makes a new BitmapDrawable sized to the bitmap's own
                    // pixels, so the picture does not scale with the line's text size.
                    BitmapDrawable drawable = new BitmapDrawable(Utils.getApp().getResources(), bitmap);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    return drawable;
                }
            }, start, matched.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public SpannableStringBuilder linkifyTopics(View view, CharSequence charSequence, WBRichTextView.SpecialSignClickListener specialSignClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, charSequence, specialSignClickListener}, this, changeQuickRedirect, false, 14996, new Class[]{View.class, CharSequence.class, WBRichTextView.SpecialSignClickListener.class}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence, 0, charSequence.length());
        Linkify.addLinks(spannableStringBuilder, RegexUtils2.hashtagPattern(), RichType.getItemNameByValue(1));
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            // A TopicSpan is created for each URLSpan, capturing that urlSpan and the listener,
            // but it is attached only when the scheme matches.
            TopicSpan topicSpan = new TopicSpan(view.getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14998, new Class[]{View.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        String url = urlSpan.getURL();
                        if (url.startsWith(RichType.getItemNameByValue(1))) {
                            // topic name sits between ":#" and the trailing marker
                            String topicName = url.substring(url.indexOf(":#") + 2, url.length() - 1);
                            // A listener takes over the click entirely: it receives the full URL
                            // and the name, and the default navigation below is skipped.
                            if (specialSignClickListener != null) {
                                specialSignClickListener.onTopicClick(url, topicName);
                                return;
                            }
                            TopicBo topicBo = new TopicBo();
                            topicBo.setTopicName(topicName);
                            // Without a listener, a TopicBo holding only the name is handed to the
                            // router's topic screen.
                            AppRouter.getInstance().openTopic(topicBo);
                        }
                    }
                }
            };
            // Other URLSpans, including any copied from charSequence, keep their original links.
            if (urlSpan.getURL().startsWith(RichType.getItemNameByValue(1))) {
                int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
                int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
                spannableStringBuilder.removeSpan(urlSpan);
                // No characters are deleted here, so the topic text keeps its delimiters, unlike
                // in the marker-stripping builders.
                spannableStringBuilder.setSpan(topicSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
