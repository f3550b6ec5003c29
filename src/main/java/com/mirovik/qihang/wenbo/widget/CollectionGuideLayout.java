/*
 * Grid of four equal-width columns with an 8 dp gap between them. Each cell keeps its own measured
 * height instead of being made square.
 */
package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 藏品导览分类：一行四个分类卡片
 */
public class CollectionGuideLayout extends ColumnGridLayout {

    public CollectionGuideLayout(Context context) {
        this(context, null);
    }

    public CollectionGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 4, 8f, false);
    }
}
