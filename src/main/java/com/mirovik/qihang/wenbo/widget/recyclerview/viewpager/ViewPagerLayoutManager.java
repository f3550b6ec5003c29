/*
 * Turns scroll-state changes into page events. Every state change goes to the listener. When
 * scrolling goes idle, the child whose center lies closest to the middle of the list becomes the
 * current page. That page is reported only if its position differs from the last one reported.
 * Subclasses share the center lookup through findCenterView.
 */
package com.mirovik.qihang.wenbo.widget.recyclerview.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 像 ViewPager 一样按页使用的 LinearLayoutManager：滚动停下时位于中央的条目为当前页，当前页变化时回调。
 * 居中停靠配合 {@link ViewPagerSnapHelper} 使用。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private OnPageChangeListener onPageChangeListener;
    /**
     * Last page reported. It starts at NO_POSITION, so the first idle state with a child attached
     * always reports a page.
     */
    private int currentPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * 距列表中央最近的条目位置
     */
    public int getCenterPosition() {
        View center = findCenterView();
        return center == null ? RecyclerView.NO_POSITION : getPosition(center);
    }

    protected View findCenterView() {
        // Integer halves, so distances are compared in whole pixels. On a tie, the child found
        // first wins, because only a strictly smaller distance replaces it.
        int center = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        // Null when no child is attached.
        return closest;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageIfChanged();
        }
    }

    private void notifyPageIfChanged() {
        int position = getCenterPosition();
        // NO_POSITION, when no child is attached, leaves currentPosition as it was, so nothing is
        // reported.
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
