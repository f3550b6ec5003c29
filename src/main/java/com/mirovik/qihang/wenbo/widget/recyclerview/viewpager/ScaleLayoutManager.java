/*
 * Adds center-weighted scaling to the paged list. After every layout pass and every scroll step,
 * applyScale shrinks each attached child by its distance from the middle. It also shows the focus
 * view only on the child that findCenterView picks. Item spacing becomes equal margins on both
 * sides along the scroll axis, written just before each child is measured. Each setter requests a
 * new layout, so a change shows on the next pass.
 */
package com.mirovik.qihang.wenbo.widget.recyclerview.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 居中放大的按页列表：条目离中央越远越小，相距一个条目时缩到 minScale；focusViewId 指定的子控件只在中央条目上显示。
 * itemSpace 为相邻条目之间的额外间距，px。
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private float minScale = 0.8f;
    private float itemSpace;
    private int focusViewId = View.NO_ID;

    public ScaleLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    public void setItemSpace(float itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setFocusViewId(int focusViewId) {
        this.focusViewId = focusViewId;
        requestLayout();
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // Each side gets half the spacing, rounded. With itemSpace 15, each side gets
        // Math.round(7.5) = 8, so two neighbours end up 16 px apart.
        int half = Math.round(itemSpace / 2);
        if (getOrientation() == HORIZONTAL) {
            params.leftMargin = half;
            params.rightMargin = half;
        } else {
            params.topMargin = half;
            params.bottomMargin = half;
        }
        // Margins are written before the parent measures, so its measurement takes them into
        // account.
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        applyScale();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scaling runs after the parent has moved the children, so it sees their new positions.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyScale();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyScale();
        return scrolled;
    }

    private void applyScale() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        View centerView = findCenterView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float size = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            // Distance from the middle, counted in item sizes and capped at 1. A zero-sized child
            // counts as centered, which avoids dividing by zero.
            float fraction = size == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / size);
            // Scale is linear from 1 at the center down to minScale one item away. With minScale
            // 0.8, a child half an item off-center gets 1 - 0.2 * 0.5 = 0.9, and any child farther
            // than one item stays at 0.8.
            float scale = 1f - (1f - minScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // NO_ID turns focus handling off. Children with no view of that id are left alone.
            if (focusViewId != View.NO_ID) {
                View focusView = child.findViewById(focusViewId);
                if (focusView != null) {
                    // INVISIBLE keeps the focus view's space, so the child's layout does not
                    // change when it leaves the center.
                    focusView.setVisibility(child == centerView ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }
}
