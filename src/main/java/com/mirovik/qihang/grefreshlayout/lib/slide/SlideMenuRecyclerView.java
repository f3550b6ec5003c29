/*
 * On each ACTION_DOWN, closes every opened SlideLayout found in rows other than the one under the
 * finger, searching each row's view tree, and then dispatches the event as usual. This leaves at
 * most the touched row open.
 */
package com.mirovik.qihang.grefreshlayout.lib.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 含侧滑菜单行（{@link SlideLayout}）的列表：按下时收起其他行已展开的菜单，一次只展开一行。
 */
public class SlideMenuRecyclerView extends RecyclerView {

    public SlideMenuRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SlideMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // findChildViewUnder returns null when the touch falls outside every row, and in that
            // case no child matches and every row is closed.
            View touched = findChildViewUnder(ev.getX(), ev.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Compared by identity, so only the touched row's own view is skipped.
                if (child != touched) {
                    closeSlideLayouts(child);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void closeSlideLayouts(View view) {
        // The search stops at the first SlideLayout on a branch and does not look inside it.
        if (view instanceof SlideLayout) {
            SlideLayout slideLayout = (SlideLayout) view;
            if (slideLayout.isOpened()) {
                slideLayout.close();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeSlideLayouts(group.getChildAt(i));
            }
        }
    }
}
