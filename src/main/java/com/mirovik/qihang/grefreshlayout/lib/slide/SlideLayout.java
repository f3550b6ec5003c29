/*
 * A horizontal scroll view that treats the part of its child wider than itself as the menu, and on
 * release snaps either to fully open (scrolled by the menu width) or to closed (scroll 0). On
 * ACTION_DOWN it asks the parent not to intercept, so a list holding the row keeps passing it the
 * drag.
 */
package com.mirovik.qihang.grefreshlayout.lib.slide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单行：唯一的子布局里放内容（宽度由调用方设为一屏）和其后的菜单按钮。向左滑过菜单宽度的一半松手即展开，
 * 否则收起。
 */
public class SlideLayout extends HorizontalScrollView {

    public SlideLayout(Context context) {
        super(context);
        init();
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 菜单宽度：子布局超出本控件的部分
     */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        // For example, a 1320 px child in a 1080 px view gives a 240 px menu. A child no wider
        // than the view gives 0.
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    public boolean isOpened() {
        // Any nonzero scroll counts as opened, including a position partway through a snap.
        return getScrollX() != 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth(), 0);
    }

    public void close() {
        smoothScrollTo(0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                // Keeps the parent, such as a scrolling list, from taking over the gesture once it
                // turns horizontal.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // super runs first so the scroll view still sees the end of the gesture; the snap
            // below then sets the final position.
            super.onTouchEvent(ev);
            // With a 240 px menu, a scroll of 121 or more opens it and a scroll of 120 or less
            // closes it.
            if (getScrollX() > getMenuWidth() / 2) {
                open();
            } else {
                close();
            }
            // The event is reported as consumed here, since the snap has replaced the scroll
            // view's own ending.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
