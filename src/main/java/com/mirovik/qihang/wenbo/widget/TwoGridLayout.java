/*
 * Two equal columns with a 10 dp gap; each cell keeps its own measured height.
 */
package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 两列商品格子
 */
public class TwoGridLayout extends ColumnGridLayout {

    public TwoGridLayout(Context context) {
        this(context, null);
    }

    public TwoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 2, 10f, false);
    }
}
