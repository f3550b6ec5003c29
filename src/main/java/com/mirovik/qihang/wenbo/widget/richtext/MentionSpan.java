/*
 * Link span for @ mentions; passes the context and colour resource c_af2920 to LinkSpan.
 */
package com.mirovik.qihang.wenbo.widget.richtext;

import android.content.Context;

import com.mirovik.qihang.wenbo.R;

/**
 * 提及（@昵称）
 */
public abstract class MentionSpan extends LinkSpan {

    public MentionSpan(Context context) {
        super(context, R.color.c_af2920);
    }
}
