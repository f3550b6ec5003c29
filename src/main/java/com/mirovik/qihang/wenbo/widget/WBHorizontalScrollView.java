package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView for rows inside a vertical list: while a gesture runs on it, the list is
 * asked not to take the touch, so a slightly slanted swipe still scrolls the row.
 */
public class WBHorizontalScrollView extends HorizontalScrollView {

    public WBHorizontalScrollView(Context context) {
        super(context);
    }

    public WBHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WBHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                parent.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
