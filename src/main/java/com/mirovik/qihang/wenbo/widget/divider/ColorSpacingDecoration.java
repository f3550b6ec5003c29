/*
 * Adds spacing around grid items in a RecyclerView and paints a full-width colored band behind
 * each odd adapter position. getItemOffsets picks one inset per position: zero for a
 * BaseQuickAdapter header at position 0 or a footer at the last position, a right-only column gap
 * for items isEdgeRowItem treats as an edge row, a swapped left/right pair for the last column,
 * and full spacing otherwise. The row and column tests read the span count from a
 * GridLayoutManager and header/footer presence from the adapter; with any other layout manager
 * only the header, footer and default cases apply. Spacings are given in dp and held in pixels,
 * and onDraw reuses topSpacing and bottomSpacing so each band also covers the gap above its item.
 */
package com.mirovik.qihang.wenbo.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Package: com.mirovik.qihang.wenbo.widget.divider
 * Description: 设置RecyclerView Item左右或者上下Space的间隙
 */
public class ColorSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read by every PatchProxy.proxy call in this class; when a redirect handles a method, its
     * result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled, anti-aliased paint used only by onDraw for the bands; its color is fixed at
     * construction.
     */
    private Paint dividerPaint;

    /**
     * All five spacings are pixels converted once from dp; columnSpacing is the right inset for
     * edge-row and last-column items, the others feed the normal inset.
     */
    private int leftSpacing;
    private int rightSpacing;
    private int columnSpacing;
    private int bottomSpacing;
    private int topSpacing;


    /**
     * Takes a ready color value rather than a resource id, and one dp spacing for all five sides,
     * so here topSpacing is not zero.
     */
    public ColorSpacingDecoration(int color, int spacing) {
        leftSpacing = ConvertUtils.dp2px(spacing);  //四周的间距
        rightSpacing = ConvertUtils.dp2px(spacing);
        columnSpacing = ConvertUtils.dp2px(spacing);
        bottomSpacing = ConvertUtils.dp2px(spacing);
        topSpacing = ConvertUtils.dp2px(spacing);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    public ColorSpacingDecoration(Context context, @ColorRes int color, int left, int right, int column,
                                   int bottom) {
        // Delegates with top fixed at 0, so items get no top inset and onDraw's bands start at the
        // item's top edge minus its margin.
        this(context, color, left, 0, right, column, bottom);
    }

    /**
     * The color resource is resolved through ContextCompat here; the Context is not kept.
     */
    public ColorSpacingDecoration(Context context, @ColorRes int color, int left, int top,
                                   int right, int column, int bottom) {
        leftSpacing = ConvertUtils.dp2px(left);
        rightSpacing = ConvertUtils.dp2px(right);
        columnSpacing = ConvertUtils.dp2px(column);
        bottomSpacing = ConvertUtils.dp2px(bottom);
        topSpacing = ConvertUtils.dp2px(top);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(context, color));
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    public ColorSpacingDecoration(Context context, @ColorRes int color, int spacing) {
        // Passes spacing for left, right, column and bottom only; the six-argument overload then
        // sets top to 0.
        this(context, color, spacing, spacing, spacing, spacing);
    }


    /**
     * Position-based overload: RecyclerView's default View-based getItemOffsets calls it with the
     * view's layout position, so itemPosition counts any header position.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{outRect, new Integer(itemPosition), parent}, this, changeQuickRedirect, false, 14156, new Class[]{Rect.class, Integer.TYPE, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // -1 for a non-grid layout manager; the grid tests check the layout manager type
        // themselves before using it.
        int column = getSpanCount(parent);

        // For a BaseQuickAdapter this count includes header and footer positions, which the footer
        // and last-row tests rely on.
        int itemCount = parent.getAdapter().getItemCount();

        // Order matters: header and footer win over the grid tests, and the edge-row test wins
        // over the last-column test. Example: 3 spans, 10 items, no header or footer: position 8
        // matches the edge row (8 >= 7), position 5 reaches the last-column branch because (5 + 1)
        // % 3 == 0.
        if (isFirstItemWithHeader(itemPosition, parent)) {
            /*如果有Header，Header不能设置间隙，返回0*/
            outRect.set(0, 0, 0, 0);
        } else if (isLastItemWithFooter(parent, itemPosition, itemCount)) {
            /*如果有Footer，Footer不能设置间隙，返回0*/
            outRect.set(0, 0, 0, 0);
        } else if (isEdgeRowItem(parent, itemPosition, column, itemCount)) {
            /*首行或末行只保留右侧间距*/
            outRect.set(0, 0, columnSpacing, 0);
        } else if (isLastColumnItem(parent, itemPosition, column, itemCount)) {
            // Last-column items take rightSpacing as their left inset and columnSpacing as their
            // right inset.
            outRect.set(rightSpacing, topSpacing, columnSpacing, bottomSpacing);
        } else {
            outRect.set(leftSpacing, topSpacing, rightSpacing, bottomSpacing);
        }
    }

    /**
     * 判断item是否处于需要去掉上下间距的首行或末行
     */
    private boolean isEdgeRowItem(RecyclerView parent, int itemPos, int spanCount, int childCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(itemPos), new Integer(spanCount), new Integer(childCount)}, this, changeQuickRedirect, false, 14153, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only a GridLayoutManager is handled; any other layout manager returns false so
        // getItemOffsets falls through.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // getFooterCount is 0 or 1, so this asks whether a footer layout exists; if so only
            // the final position, the footer itself, matches.
            if (getFooterCount(parent) == 1) {
                /*如果有Footer，算最后一行中的一个item*/
                if (itemPos == childCount - 1) {
                    return true;
                }
            }
            // With no header or footer the last spanCount positions match. Example: 10 items and 3
            // spans select positions 7, 8 and 9.
            if (getFooterCount(parent) == 0 && getHeaderCount(parent) == 0) {
                if (itemPos >= childCount - spanCount) {
                    /*最后属于一行*/
                    return true;
                }
            }
            // Header only: position 0 matches, an even count also selects the last position, then
            // the span test runs. Example: 11 positions with 2 spans skips the parity test and
            // matches 9 and 10.
            if (getFooterCount(parent) == 0 && getHeaderCount(parent) == 1) {
                if (itemPos == 0) {
                    /*第一个有Header的也需要设置下方间距*/
                    return true;
                }
                if (childCount % 2 == 0) {
                    /*如果列表总数为偶数，根据header数量判断最后一行*/
                    if (itemPos >= childCount - getHeaderCount(parent)) {
                        return true;
                    }
                }
                /*否则根据列数判断*/
                if (itemPos >= childCount - spanCount) {
                    return true;
                }
            }
        }
        // Both a header and a footer end here unless the footer branch matched.
        return false;
    }

    /**
     * 获取Grid的列数，非GridLayoutManager时返回-1
     */
    private int getSpanCount(RecyclerView recyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 14159, new Class[]{RecyclerView.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Returns the grid's span count; -1 stays for any other layout manager.
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * onDraw runs before the children are drawn, so the bands lie behind item views and show
     * through the gaps and any transparent item areas.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 14151, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas, parent, state);
        // Adapter positions, not child indices, are passed to the header and footer checks below.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // A child whose position is RecyclerView.NO_POSITION (-1) gives -1 % 2 == -1, so the
            // even test below does not skip it.
            final int position = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (isFirstItemWithHeader(position, parent)) {
                /*Header不需要关心*/
                continue;
            }
            // Includes header and footer positions for a BaseQuickAdapter, matching the count
            // getItemOffsets uses.
            final int itemCount = parent.getAdapter().getItemCount();
            if (isLastItemWithFooter(parent, position, itemCount)) {
                /*Footer不需要关心*/
                continue;
            }
            // Only odd adapter positions are painted. Each band spans the full padded width of the
            // list.
            if (position % 2 == 0) {
                /*每行的偶数个需要设置背景*/
                continue;
            }
            // Same view as the one whose position was read above, fetched again by index i.
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = parent.getPaddingLeft();
            // translationY is added. Example: child top 100, margin 0, topSpacing 10, height
            // 50, bottomSpacing 10 gives top 90 and bottom 150.
            final int top = child.getTop() - params.topMargin - topSpacing
                    + Math.round(ViewCompat.getTranslationY(child));
            final int right = parent.getWidth() - parent.getPaddingRight();
            // Measured from the already shifted top, so with equal top and bottom spacing the band
            // ends exactly at the child's bottom edge.
            final int bottom = top + child.getHeight() + bottomSpacing;

            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 1 when the adapter is a BaseQuickAdapter with a footer layout, 0 otherwise, including for a
     * null RecyclerView.
     */
    private int getFooterCount(RecyclerView recyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 14155, new Class[]{RecyclerView.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return recyclerView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter &&
                ((BaseQuickAdapter) recyclerView.getAdapter()).getFooterLayout() != null ? 1 : 0;
    }

    /**
     * Same 0-or-1 test for a header layout; isEdgeRowItem and isLastColumnItem use it as a
     * position offset.
     */
    private int getHeaderCount(RecyclerView recyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 14154, new Class[]{RecyclerView.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return recyclerView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter &&
                ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayout() != null ? 1 : 0;
    }

    /**
     * True only for position 0, and only when a header layout exists.
     */
    private boolean isFirstItemWithHeader(int itemPos, RecyclerView recyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(itemPos), recyclerView}, this, changeQuickRedirect, false, 14158, new Class[]{Integer.TYPE, RecyclerView.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : recyclerView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter &&
                ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayout() != null &&
                itemPos == 0;
    }

    /**
     * True only for position count - 1 when a footer layout exists; count must be the adapter's
     * full item count.
     */
    private boolean isLastItemWithFooter(RecyclerView recyclerView, int itemPos, int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, new Integer(itemPos), new Integer(count)}, this, changeQuickRedirect, false, 14157, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : recyclerView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter &&
                ((BaseQuickAdapter) recyclerView.getAdapter()).getFooterLayout() != null &&
                itemPos == count - 1;
    }

    /**
     * 判断是否为每行的最后一个
     */
    private boolean isLastColumnItem(RecyclerView parent, int pos, int spanCount, int childCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(pos), new Integer(spanCount), new Integer(childCount)}, this, changeQuickRedirect, false, 14152, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Adding the header count shifts column counting past the header. Example: header and
            // 2 spans: position 2 gives (2 + 1 + 1) % 2 == 0, last in its row; no header and 3
            // spans: position 2 gives 3 % 3 == 0.
            if ((pos + 1 + getHeaderCount(parent)) % spanCount == 0)
                return true;
        }
        return false;
    }
}
