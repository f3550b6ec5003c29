/*
 * Link span for #topic# marks; passes the context and colour resource c_af2920 to LinkSpan.
 */
package com.mirovik.qihang.wenbo.widget.richtext;

import android.content.Context;

import com.mirovik.qihang.wenbo.R;

/**
 * 话题（#话题#）
 */
public abstract class TopicSpan extends LinkSpan {

    public TopicSpan(Context context) {
        super(context, R.color.c_af2920);
    }
}
