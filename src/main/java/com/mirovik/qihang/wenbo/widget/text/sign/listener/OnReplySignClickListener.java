/*
 * Ends the mention chain of SpecialSignClickListener: the last default, onUserNameClick, passes
 * only the nickname on to onMentionClick(String), dropping the url.
 */
package com.mirovik.qihang.wenbo.widget.text.sign.listener;

import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView;

/**
 * 回复文字里的话题、提及点击；提及也可只按昵称处理（onMentionClick(nickName)）。
 */
public interface OnReplySignClickListener extends WBRichTextView.SpecialSignClickListener {

    @Override
    default void onUserNameClick(String url, String nickName) {
        onMentionClick(nickName);
    }

    default void onMentionClick(String nickName) {
    }
}
