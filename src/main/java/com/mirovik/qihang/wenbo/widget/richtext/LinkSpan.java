package com.mirovik.qihang.wenbo.widget.richtext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Clickable text in a rich text: colored, not underlined. The span builders decide what a click
 * does.
 */
public abstract class LinkSpan extends ClickableSpan {

    private final int color;

    public LinkSpan(Context context, @ColorRes int colorRes) {
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
