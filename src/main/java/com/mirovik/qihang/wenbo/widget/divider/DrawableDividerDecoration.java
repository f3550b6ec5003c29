/*
 * Draws a drawable as a horizontal line under items of a vertically stacked RecyclerView, inset
 * from the list padding by dp margins, with switches to skip the first item's line or the lines of
 * the last item and footer. getItemOffsets reserves the drawable's intrinsic height under every
 * item, and onDraw paints into that strip through drawVertical. The skip switches only affect
 * drawing, so a skipped item keeps its empty gap.
 */
package com.mirovik.qihang.wenbo.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Package: com.mirovik.qihang.wenbo.widget.divider
 * Description: 针对RecyclerView的值， 设置drawable作为divider并配置是否包含第一和最后一个
 */
public class DrawableDividerDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int[] LIST_DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
    private boolean includeFirstDivider = true;
    private boolean includeLastDivider = true;
    private Drawable divider;
    private int leftPadding;
    private int rightPadding;

    /**
     * leftPadding and rightPadding are dp values kept as given and converted to pixels on each
     * draw; the drawable is loaded once from the resource id.
     */
    public DrawableDividerDecoration(Context context, int id, int leftPadding, int rightPadding,
                                     boolean includeFirstDivider, boolean includeLastDivider) {
        this.divider = context.getResources().getDrawable(id);
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.includeFirstDivider = includeFirstDivider;
        this.includeLastDivider = includeLastDivider;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // If the redirect reports the call as handled, nothing is drawn by this body.
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 14160, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 14161, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: no list padding, width 1080 px, 16 dp each side at 3 px per dp gives a line
        // from x 48 to 1032.
        final int left = parent.getPaddingLeft() + ConvertUtils.dp2px(leftPadding);
        final int right = parent.getWidth() - parent.getPaddingRight() - ConvertUtils.dp2px(rightPadding);

        final int childCount = parent.getChildCount();
        // Every attached child gets a divider drawn unless skipped below. getItemOffsets reserves
        // space below it.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // skip the first or last item's divider as configured
            int pos = parent.getChildAdapterPosition(child);
            // Position 0 is the first adapter position, whatever view sits there.
            if (!includeFirstDivider && pos == 0) {
                continue;
            }
            if (!includeLastDivider) {
                int totalCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                // The last item sits just before any footer the adapter reports; neither gets one.
                // Example: 10 items with one footer skips positions 8 and 9; without a footer, 9.
                int footerCount = parent.getAdapter() != null && parent.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter) parent.getAdapter()).getFooterLayoutCount() : 0;
                if (pos >= totalCount - 1 - footerCount) {
                    continue;
                }
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The line starts right below the child's bottom margin, inside the strip
            // getItemOffsets reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 14162, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the bottom is inset, by the drawable's intrinsic height in pixels; the same height
        // sizes the drawn line.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
