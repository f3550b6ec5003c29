/*
 * Grid of three equal-width columns, 8 dp apart. Cells are not forced square, so each keeps the
 * height its content measures.
 */
package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 藏品导览来源：三列，一页两行共六个
 */
public class CollectionGuideSourceLayout extends ColumnGridLayout {

    public CollectionGuideSourceLayout(Context context) {
        this(context, null);
    }

    public CollectionGuideSourceLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 3, 8f, false);
    }
}
