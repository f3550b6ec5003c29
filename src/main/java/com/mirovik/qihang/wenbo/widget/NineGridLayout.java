/*
 * Three columns 4 dp apart whose cells are measured exactly as tall as they are wide, giving
 * square tiles.
 */
package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 动态配图九宫格：三列正方形格子
 */
public class NineGridLayout extends ColumnGridLayout {

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 3, 4f, true);
    }
}
