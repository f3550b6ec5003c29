/*
 * Draws a divider drawable between RecyclerView items, as horizontal lines below items for
 * VERTICAL or vertical lines right of items for HORIZONTAL. The divider comes from the theme's
 * android:listDivider, a drawable resource or a given Drawable, and every constructor ends in
 * setOrientation, which rejects any other orientation value. getItemOffsets reserves the
 * drawable's intrinsic height below, or intrinsic width to the right of, each item, and onDraw
 * paints into that space with drawVertical or drawHorizontal. The dp side insets and the
 * first-item switch only affect the vertical case.
 */
package com.mirovik.qihang.wenbo.widget.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Package: com.mirovik.qihang.wenbo.widget.divider
 * Description: 配置RecyclerView的divider样式
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only these two values pass setOrientation.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static final int[] LIST_DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
    private int orientation;
    private boolean includeFirstDivider = true;
    private Drawable divider;
    private int leftPadding;
    private int rightPadding;


    public LinearDividerDecoration(Context context, int orientation) {
        // Reads android:listDivider from the context's theme; the TypedArray is recycled once the
        // drawable has been taken from index 0.
        final TypedArray a = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public LinearDividerDecoration(Context context, int id, int orientation) {
        this.divider = context.getResources().getDrawable(id);
        setOrientation(orientation);
    }

    public LinearDividerDecoration(Context context, int id, int padding, int orientation) {
        // The single padding goes to the left only; right padding becomes 0.
        this(context, id, padding, 0, orientation);
    }

    public LinearDividerDecoration(Context context, int id, int leftPadding, int rightPadding,
                                   int orientation) {
        this.divider = context.getResources().getDrawable(id);
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        setOrientation(orientation);
    }

    public LinearDividerDecoration(Context context, int id, int leftPadding, int rightPadding,
                                   int orientation, boolean includeFirstDivider) {
        this.divider = context.getResources().getDrawable(id);
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.includeFirstDivider = includeFirstDivider;
        setOrientation(orientation);
    }

    public LinearDividerDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        setOrientation(orientation);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // When a redirect handles this call, neither draw method runs.
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 14164, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(c, parent, state);
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 14163, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any value but 0 or 1 throws, so a constructor given a bad orientation fails before
        // returning.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 14165, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // dp insets are converted on every draw and applied inside the list's own padding.
        final int left = parent.getPaddingLeft() + ConvertUtils.dp2px(leftPadding);
        final int right = parent.getWidth() - parent.getPaddingRight() - ConvertUtils.dp2px(rightPadding);

        final int childCount = parent.getChildCount();
        // Stops one short of the attached child count, so the bottom-most attached child gets no
        // drawn line though space is reserved under it; this is the last child on screen, not
        // necessarily the adapter's last item.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // skip the first item's divider when configured
            int pos = parent.getChildAdapterPosition(child);
            // Only adapter position 0 is affected, and only while it is attached.
            if (!includeFirstDivider && pos == 0) continue;

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 14166, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Vertical lines span the list's padded height; leftPadding and rightPadding are not used
        // here.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Unlike drawVertical, this loop covers every attached child, including the last.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Example: child right at 300 px, right margin 8 and intrinsic width 2 give a line
            // from x 308 to 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 14167, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every item gets the space, including any whose line drawVertical skips.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
