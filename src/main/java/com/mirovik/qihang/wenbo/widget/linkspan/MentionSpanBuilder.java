/*
 * Makes mentions clickable. Linkify tags matches of RegexUtils2.mentionPattern() with URLSpans
 * under the scheme for RichType value 2. linkifyMentions replaces each such span with a
 * MentionSpan. On click, that span passes the URL and the nickname parsed from it to the given
 * listener. Without a listener, it opens the user's published-content page through AppRouter. The
 * one shared instance comes from a lazily loaded holder class.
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
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;
import com.mirovik.qihang.wenbo.util.RegexUtils2;
import com.mirovik.qihang.wenbo.widget.richtext.MentionSpan;
import com.mirovik.qihang.wenbo.widget.richtext.RichType;
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView;

public class MentionSpanBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static MentionSpanBuilder INSTANCE = new MentionSpanBuilder();
    }

    public static MentionSpanBuilder getInstance() {
        // A redirect in changeQuickRedirect that reports isSupported replaces the normal body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14980, new Class[0], MentionSpanBuilder.class);
        if (proxy.isSupported) {
            return (MentionSpanBuilder) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private MentionSpanBuilder() {
    }

    public SpannableStringBuilder linkifyMentions(View view, CharSequence charSequence, WBRichTextView.SpecialSignClickListener specialSignClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, charSequence, specialSignClickListener}, this, changeQuickRedirect, false, 14981, new Class[]{View.class, CharSequence.class, WBRichTextView.SpecialSignClickListener.class}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        // Copying keeps charSequence unchanged and carries its existing spans into the editable
        // result.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence, 0, charSequence.length());
        Linkify.addLinks(spannableStringBuilder, RegexUtils2.mentionPattern(), RichType.getItemNameByValue(2));
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            // One MentionSpan is built per URLSpan, capturing that span's URL and the listener;
            // view must be non-null because its context is read here.
            MentionSpan mentionSpan = new MentionSpan(view.getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14982, new Class[]{View.class}, Void.TYPE);
                    if (!proxy.isSupported) {
                        String url = urlSpan.getURL();
                        // Example: for a URL ending in ':@alice', indexOf finds ':@', +2 starts at
                        // 'a', and the substring runs to the end, giving 'alice'.
                        if (urlSpan.getURL().startsWith(RichType.getItemNameByValue(2))) {
                            // nickname follows the ":@" marker
                            String nickName = url.substring(url.indexOf(":@") + 2);
                            // With a listener, the click goes only to it, and the default
                            // navigation is skipped.
                            if (specialSignClickListener != null) {
                                specialSignClickListener.onMentionClick(url, nickName);
                                return;
                            }
                            UserInfoBo userInfoBo = new UserInfoBo();
                            userInfoBo.setNickName(nickName);
                            // The default path passes a UserInfoBo carrying only the nickname, so
                            // the target screen has to resolve the user by that name.
                            AppRouter.getInstance().openMinePublishedDetail(userInfoBo);
                        }
                    }
                }
            };
            // URLSpans of other schemes, including any copied from charSequence, are left as they
            // are.
            if (urlSpan.getURL().startsWith(RichType.getItemNameByValue(2))) {
                int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
                // The mention text keeps its characters; no markers are deleted here.
                int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
                spannableStringBuilder.removeSpan(urlSpan);
                // Exclusive at both edges, so text typed at either edge does not
                // join the mention.
                spannableStringBuilder.setSpan(mentionSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
