/*
 * Wraps an ExpressionRecyclerView that fills the whole frame, and keeps the panel's type in step
 * with it.
 */
package com.mirovik.qihang.wenbo.widget.expression.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 表情面板：表情网格，点击表情时按 type 发出表情点击事件，由对应的输入框接收
 */
public class ExpressionLayout extends FrameLayout {

    private final ExpressionRecyclerView recyclerView;
    private String type = "";

    public ExpressionLayout(Context context) {
        this(context, null);
    }

    public ExpressionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new ExpressionRecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public String getType() {
        return type;
    }

    /**
     * Forwarding to the grid keeps the panel's type and the type its clicks are tagged with the
     * same. A type set only on the field would not reach the grid.
     */
    public void setType(String type) {
        this.type = type;
        recyclerView.setType(type);
    }
}
