/*
 * Sets the item offsets of a grid RecyclerView so that neighbouring cells are spacing px apart and
 * every column loses the same width. It reads the span count and each view's span index from a
 * GridLayoutManager or StaggeredGridLayoutManager, and treats any other layout as one column.
 */
package com.mirovik.qihang.wenbo.widget.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 网格（GridLayoutManager 或 StaggeredGridLayoutManager）的格间距：相邻两格之间 spacing dp，列的两侧等分，
 * 各列一样宽；首行上方、四周外侧不留间距。
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in px, converted from dp once in the constructor.
     */
    private final int spacing;

    public GridSpaceDecoration(int spacingDp) {
        this.spacing = ConvertUtils.dp2px(spacingDp);
    }

    public GridSpaceDecoration(Context context, int spacingDp) {
        this(spacingDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int spanCount;
        int spanIndex;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            spanIndex = params.getSpanIndex();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = params.getSpanIndex();
        } else {
            // With one column the formulas give left 0 and right spacing - spacing*1/1 = 0, so
            // only the top offset applies.
            spanCount = 1;
            spanIndex = 0;
        }
        // Each column gives up the same total width: the left part grows and the right part
        // shrinks across the row.
        outRect.left = spacing * spanIndex / spanCount;
        // Example with spacing 12 and 3 spans: index 0 gets 0/8, index 1 gets 4/4 and index 2 gets
        // 8/0. Each column gives up 8, and neighbours touch with 8+4 = 12.
        outRect.right = spacing - spacing * (spanIndex + 1) / spanCount;
        int position = parent.getChildAdapterPosition(view);
        // The first spanCount adapter positions get no top gap. A view without an adapter position
        // (-1) gets none either.
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
