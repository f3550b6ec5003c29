/*
 * Lays out visible children left to right in rows of a fixed column count, with every cell the
 * same width and a fixed pixel gap between cells. onMeasure and onLayout walk the children in the
 * same order with the same cell width, so they must stay in step. GONE children take no cell. A
 * row is as tall as its tallest child, and children sit top-aligned within it.
 */
package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lfflowlayout.lib.BaseLayout;

/**
 * Base of the item grids: the adapter's items in rows of a fixed number of equal columns, with a
 * gap between cells. Square cells are as high as they are wide; other cells keep their own height.
 */
public class ColumnGridLayout extends BaseLayout {

    private final int columns;
    private final int spacing;
    private final boolean squareCells;

    public ColumnGridLayout(Context context, AttributeSet attrs, int columns, float spacingDp, boolean squareCells) {
        super(context, attrs);
        this.columns = columns;
        // Converts dp to px, rounding to the nearest pixel; for example, 8 dp at density 2.75 is
        // 22.0 + 0.5, which truncates to 22.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.squareCells = squareCells;
    }

    private int getCellWidth(int width) {
        // For width 1080 with no padding, 3 columns and a 12 px gap: (1080 - 24) / 3 = 352. Any
        // remainder of the division is left empty at the right edge.
        int content = width - getPaddingLeft() - getPaddingRight() - spacing * (columns - 1);
        // Clamped to 0 when the padding and gaps are wider than the view.
        return Math.max(0, content / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = getCellWidth(width);
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        // Square cells get the width spec as their height as well. Other cells get UNSPECIFIED, so
        // each child picks its own height.
        int cellHeightSpec = squareCells
                ? cellWidthSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(cellWidthSpec, cellHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            if (column == columns) {
                // A gap is added after every full row, including the last one; the step below
                // takes that trailing gap off again.
                height += rowHeight + spacing;
                rowHeight = 0;
                column = 0;
            }
        }
        // An unfinished row adds its height with no gap after it. When the last row was full, the
        // extra gap is removed, but only if at least one row exists.
        if (column > 0) {
            height += rowHeight;
        } else if (height > getPaddingTop() + getPaddingBottom()) {
            // no gap below the last full row
            height -= spacing;
        }
        // resolveSize lets an EXACTLY or AT_MOST parent spec cap or override the computed height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the cell width from the final width so that positions match the specs the
        // children were measured with.
        int cellWidth = getCellWidth(r - l);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child gets its own measured height, so shorter cells leave space below them
            // within their row.
            child.layout(x, y, x + cellWidth, y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            if (column == columns) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
                column = 0;
            } else {
                x += cellWidth + spacing;
            }
        }
    }
}
