/*
 * Fixed to Typeface.BOLD, so every instance makes the text it covers bold.
 */
package com.mirovik.qihang.wenbo.widget.richtext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * 加粗文字（**文字**）
 */
public class CustomSpan extends StyleSpan {

    public CustomSpan(Context context) {
        super(Typeface.BOLD);
    }
}
