/*
 * Maps bracketed text keys to emoji drawable resource IDs and turns text into spannable strings
 * that show those images at the height of the text. One process-wide instance fills its lookup
 * table once in the constructor, and every other method reads that table. getEmojiResId is the
 * single lookup point: getEmojiSpannable treats the whole text as one key, while replaceEmojis
 * scans the text for bracketed keys and looks each one up. Both build an EmojiSpan from the
 * decoded drawable, scaled to a square whose side is the height of the key's own text bounds at
 * the requested size.
 */
package com.mirovik.qihang.wenbo.widget.emoji;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;

import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.widget.emoji.model.EmojiEntry;
import com.mirovik.qihang.wenbo.widget.expression.widget.EmojiSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JVM initializes this holder class, and so builds the single instance, only when
     * getInstance first reads it. Class initialization is serialized by the JVM, so concurrent
     * first calls still share one instance.
     */
    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static EmojiManager instance = new EmojiManager();
    }

    public static EmojiManager getInstance() {
        // Like the other methods of this class, this one first asks PatchProxy. When the answer
        // reports isSupported, its result is returned and the body below is skipped; otherwise the
        // method runs as written.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14172, new Class[0], EmojiManager.class);
        if (result.isSupported) {
            return (EmojiManager) result.result;
        }
        return SingletonHolder.instance;
    }

    public int getEmojiResId(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 14174, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.emojiMap.get(key) != null) {
            return this.emojiMap.get(key).intValue();
        } else {
            return -1;
        }
    }

    private void initEmojiMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keys are stored with their square brackets, the same form that replaceEmojis extracts
        // with m.group(), so a match can be looked up without trimming.
        this.emojiMap.put("[微笑]", Integer.valueOf(R.drawable.em_001));
        this.emojiMap.put("[笑脸]", Integer.valueOf(R.drawable.em_002));
        this.emojiMap.put("[偷笑]", Integer.valueOf(R.drawable.em_003));
        this.emojiMap.put("[阴险]", Integer.valueOf(R.drawable.em_004));
        this.emojiMap.put("[呲牙]", Integer.valueOf(R.drawable.em_005));
        this.emojiMap.put("[调皮]", Integer.valueOf(R.drawable.em_006));
        this.emojiMap.put("[害羞]", Integer.valueOf(R.drawable.em_007));
        this.emojiMap.put("[得意]", Integer.valueOf(R.drawable.em_008));
        this.emojiMap.put("[晕]", Integer.valueOf(R.drawable.em_009));
        this.emojiMap.put("[委屈]", Integer.valueOf(R.drawable.em_010));
        this.emojiMap.put("[可怜]", Integer.valueOf(R.drawable.em_011));
        this.emojiMap.put("[流泪]", Integer.valueOf(R.drawable.em_012));
        this.emojiMap.put("[流汗]", Integer.valueOf(R.drawable.em_013));
        this.emojiMap.put("[叹气]", Integer.valueOf(R.drawable.em_014));
        this.emojiMap.put("[抠鼻]", Integer.valueOf(R.drawable.em_015));
        this.emojiMap.put("[疑问]", Integer.valueOf(R.drawable.em_016));
        this.emojiMap.put("[疑问]", Integer.valueOf(R.drawable.em_016));
        this.emojiMap.put("[ok]", Integer.valueOf(R.drawable.em_017));
        this.emojiMap.put("[胜利]", Integer.valueOf(R.drawable.em_018));
        this.emojiMap.put("[强]", Integer.valueOf(R.drawable.em_019));
        this.emojiMap.put("[亲亲]", Integer.valueOf(R.drawable.em_020));
        this.emojiMap.put("[拥抱]", Integer.valueOf(R.drawable.em_021));
        this.emojiMap.put("[色]", Integer.valueOf(R.drawable.em_022));
        this.emojiMap.put("[发怒]", Integer.valueOf(R.drawable.em_023));
        this.emojiMap.put("[困]", Integer.valueOf(R.drawable.em_024));
        this.emojiMap.put("[睡]", Integer.valueOf(R.drawable.em_025));
        this.emojiMap.put("[饭]", Integer.valueOf(R.drawable.em_026));
        this.emojiMap.put("[敲打]", Integer.valueOf(R.drawable.em_027));
        this.emojiMap.put("[吓]", Integer.valueOf(R.drawable.em_028));
        this.emojiMap.put("[生病]", Integer.valueOf(R.drawable.em_029));
        this.emojiMap.put("[囧]", Integer.valueOf(R.drawable.em_030));
        this.emojiMap.put("[难过]", Integer.valueOf(R.drawable.em_031));
        this.emojiMap.put("[撇嘴]", Integer.valueOf(R.drawable.em_032));
        this.emojiMap.put("[奋斗]", Integer.valueOf(R.drawable.em_033));
        this.emojiMap.put("[红酒]", Integer.valueOf(R.drawable.em_034));
        this.emojiMap.put("[骷髅]", Integer.valueOf(R.drawable.em_035));
        this.emojiMap.put("[炸裂]", Integer.valueOf(R.drawable.em_036));
        this.emojiMap.put("[便便]", Integer.valueOf(R.drawable.em_037));
        this.emojiMap.put("[心碎]", Integer.valueOf(R.drawable.em_038));
        this.emojiMap.put("[玫瑰]", Integer.valueOf(R.drawable.em_039));
        this.emojiMap.put("[月亮]", Integer.valueOf(R.drawable.em_040));
        this.emojiMap.put("[炸弹]", Integer.valueOf(R.drawable.em_041));
        this.emojiMap.put("[菜刀]", Integer.valueOf(R.drawable.em_042));
        this.emojiMap.put("[咖啡]", Integer.valueOf(R.drawable.em_043));
        this.emojiMap.put("[蛋糕]", Integer.valueOf(R.drawable.em_044));
        this.emojiMap.put("[祈祷]", Integer.valueOf(R.drawable.em_045));
        this.emojiMap.put("[囍]", Integer.valueOf(R.drawable.em_046));
        this.emojiMap.put("[羊]", Integer.valueOf(R.drawable.em_047));
        this.emojiMap.put("[麻将]", Integer.valueOf(R.drawable.em_048));
        this.emojiMap.put("[香烟]", Integer.valueOf(R.drawable.em_049));
        this.emojiMap.put("[干杯左]", Integer.valueOf(R.drawable.em_050));
        this.emojiMap.put("[干杯右]", Integer.valueOf(R.drawable.em_051));
        this.emojiMap.put("[钱]", Integer.valueOf(R.drawable.em_052));
        this.emojiMap.put("[脸红]", Integer.valueOf(R.drawable.em_053));
        this.emojiMap.put("[再见]", Integer.valueOf(R.drawable.em_054));
        this.emojiMap.put("[惊恐]", Integer.valueOf(R.drawable.em_055));
        this.emojiMap.put("[摸摸头]", Integer.valueOf(R.drawable.em_056));
        this.emojiMap.put("[阿弥陀佛]", Integer.valueOf(R.drawable.em_057));
        this.emojiMap.put("[鼓掌]", Integer.valueOf(R.drawable.em_058));
        this.emojiMap.put("[呆]", Integer.valueOf(R.drawable.em_059));
        this.emojiMap.put("[闭嘴]", Integer.valueOf(R.drawable.em_060));
        this.emojiMap.put("[惊讶]", Integer.valueOf(R.drawable.em_061));
        this.emojiMap.put("[尴尬]", Integer.valueOf(R.drawable.em_062));
        this.emojiMap.put("[抓狂]", Integer.valueOf(R.drawable.em_063));
        this.emojiMap.put("[吐]", Integer.valueOf(R.drawable.em_064));
        this.emojiMap.put("[白眼]", Integer.valueOf(R.drawable.em_065));
        this.emojiMap.put("[傲慢]", Integer.valueOf(R.drawable.em_066));
        this.emojiMap.put("[吐舌]", Integer.valueOf(R.drawable.em_067));
        this.emojiMap.put("[咒骂]", Integer.valueOf(R.drawable.em_068));
        this.emojiMap.put("[嘘]", Integer.valueOf(R.drawable.em_069));
        this.emojiMap.put("[衰]", Integer.valueOf(R.drawable.em_070));
        this.emojiMap.put("[擦汗]", Integer.valueOf(R.drawable.em_071));
        this.emojiMap.put("[哈欠]", Integer.valueOf(R.drawable.em_072));
        this.emojiMap.put("[爱心]", Integer.valueOf(R.drawable.em_073));
        this.emojiMap.put("[猪头]", Integer.valueOf(R.drawable.em_074));
        this.emojiMap.put("[勾引]", Integer.valueOf(R.drawable.em_075));
        this.emojiMap.put("[抱拳]", Integer.valueOf(R.drawable.em_076));
        this.emojiMap.put("[握手]", Integer.valueOf(R.drawable.em_077));
        this.emojiMap.put("[太阳]", Integer.valueOf(R.drawable.em_078));
        this.emojiMap.put("[礼物]", Integer.valueOf(R.drawable.em_079));
    }

    /**
     * Instance field initializers run before the constructor body, so this map already exists when
     * the constructor calls initEmojiMap. Filling it any earlier would fail with a null reference.
     */
    private HashMap<String, Integer> emojiMap = new HashMap<>();

    private EmojiManager() {
        initEmojiMap();
    }

    public List<EmojiEntry> getEmojiList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14175, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new list is built on each call, so a caller can change it without touching the table.
        // The entries come in HashMap iteration order, not in em_001, em_002 order.
        ArrayList<EmojiEntry> items = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : this.emojiMap.entrySet()) {
            items.add(new EmojiEntry(entry.getKey(), entry.getValue().intValue()));
        }
        return items;
    }

    /**
     * Treats the whole text as a single emoji key and, if it is known, spans it with the emoji image
     * scaled to the text height.
     */
    @Nullable
    public CharSequence getEmojiSpannable(@Nullable CharSequence source, float size) {
        SpannableString spannable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Float(size)}, this, changeQuickRedirect, false, 14176, new Class[]{CharSequence.class, Float.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else if (source == null || source.toString().isEmpty()) {
            return "";
        } else {
            spannable = new SpannableString(source);
            Resources res = Utils.getApp().getResources();
            Integer id = Integer.valueOf(getEmojiResId(source.toString()));
            // When the text is not a known key, such as "[未知]", the copy is returned with no span
            // and shows as plain text.
            if (-1 != id.intValue()) {
                Paint paint = new Paint();
                paint.setTextSize(size);
                Rect bounds = new Rect();
                // The height of the key's text bounds at this size becomes both the width and the
                // height of the scaled bitmap. The image is therefore square and about as tall as
                // the text it covers.
                paint.getTextBounds(source.toString(), 0, source.length(), bounds);
                // The drawable is decoded again on every call; nothing here caches the bitmap.
                Bitmap b = BitmapFactory.decodeResource(res, id.intValue());
                // Exclusive at both edges, so text typed at either edge does not
                // join the span.
                spannable.setSpan(new EmojiSpan(Utils.getApp(), Bitmap.createScaledBitmap(b, bounds.height(), bounds.height(), true)), 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        }
    }

    /**
     * Replaces every bracketed Chinese emoji key (1 to 5 characters) in the text with its image.
     */
    @NotNull
    public CharSequence replaceEmojis(@Nullable CharSequence source, float size) {
        SpannableString spannable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Float(size)}, this, changeQuickRedirect, false, 14177, new Class[]{CharSequence.class, Float.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else if (source == null || source.toString().isEmpty()) {
            // Null or empty input yields an empty string, which keeps the NotNull contract.
            return "";
        } else {
            spannable = new SpannableString(source);
            Resources res = Utils.getApp().getResources();
            // The pattern is compiled on each call. It matches an opening bracket, one to five
            // characters from the range 一 to 龥, and a closing bracket, and m.group() includes both
            // brackets.
            Matcher m = Pattern.compile("\\[([一-龥]){1,5}\\]").matcher(source);
            while (m.find()) {
                String item = m.group();
                // For "hi[微笑]!" the match starts at 2 with length 4, so the span covers indices 2
                // to 6, the brackets and the key, and "!" stays plain.
                int begin = m.start();
                Integer id = Integer.valueOf(getEmojiResId(item));
                // A bracketed run not in the table, such as "[未知]", is left as text, and the scan
                // goes on past it.
                if (-1 != id.intValue()) {
                    Paint paint = new Paint();
                    paint.setTextSize(size);
                    Rect bounds = new Rect();
                    paint.getTextBounds(item, 0, item.length(), bounds);
                    Bitmap b = BitmapFactory.decodeResource(res, id.intValue());
                    spannable.setSpan(new EmojiSpan(Utils.getApp(), Bitmap.createScaledBitmap(b, bounds.height(), bounds.height(), true)), begin, begin + item.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannable;
        }
    }
}
