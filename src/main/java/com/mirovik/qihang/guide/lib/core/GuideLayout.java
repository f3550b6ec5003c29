/*
 * Draws one guide page over the window. dispatchDraw fills the view with a translucent mask and
 * cuts a hole of the chosen shape for each highlight; onLayout places each description view on one
 * side of its highlight's rectangle. showPage rebuilds three parallel lists with one entry per
 * description view, and onLayout walks them by index. rectOf reads highlight rectangles either
 * live or from a per-page cache, depending on the page's anchor flag. Every touch is consumed; a
 * release becomes performClick, which runs a highlight's listener or asks GuideCore for the next
 * page.
 */
package com.mirovik.qihang.guide.lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mirovik.qihang.guide.lib.model.HighLight;
import com.mirovik.qihang.guide.lib.model.HighLightBuilder;
import com.mirovik.qihang.guide.lib.model.LayoutComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mask of one guide page: a dimmed layer with a clear hole over each highlighted view and the
 * description layouts beside the holes.
 */
@SuppressLint("ViewConstructor")
class GuideLayout extends FrameLayout {

    /**
     * The alpha byte 0xB3 is 179 of 255, roughly 70% opaque black.
     */
    private static final int MASK_COLOR = 0xB3000000;
    private static final float ROUND_RADIUS_DP = 6f;

    private final GuideCore guideCore;
    /**
     * CLEAR erases whatever the saved layer already holds under the shape, which turns each shape
     * into a see-through hole in the mask.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float roundRadius;
    /**
     * This list and the next two are parallel: index i in each refers to the same description
     * view.
     */
    private final List<View> componentViews = new ArrayList<>();
    private final List<LayoutComponent> components = new ArrayList<>();
    private final List<HighLight> componentHighLights = new ArrayList<>();
    /**
     * Positions taken when a page without anchor is first laid out.
     */
    private final Map<HighLight, RectF> fixedRects = new HashMap<>();
    /**
     * Null until the first showPage; dispatchDraw and performClick check for that.
     */
    private HighLightBuilder page;

    GuideLayout(Context context, GuideCore guideCore) {
        super(context);
        this.guideCore = guideCore;
        // Converts the corner radius from dp to px, e.g. 6 dp at density 3 gives 18 px.
        this.roundRadius = ROUND_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        // Makes the mask clickable; onTouchEvent below consumes every touch either way.
        setClickable(true);
    }

    void showPage(HighLightBuilder page) {
        this.page = page;
        // The same layout object serves every page, so the previous page's views and cached
        // rectangles are dropped first.
        removeAllViews();
        componentViews.clear();
        components.clear();
        componentHighLights.clear();
        fixedRects.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (HighLight highLight : page.getHighLights()) {
            // A highlight without options still gets a hole in dispatchDraw, but no description
            // view.
            if (highLight.getOptions() == null) {
                continue;
            }
            for (LayoutComponent component : highLight.getOptions().getComponents()) {
                // createView inflates with this view as parent but does not attach, so the layout
                // params come from the inflated root and addView attaches it here.
                View view = component.createView(inflater, this);
                addView(view);
                componentViews.add(view);
                components.add(component);
                componentHighLights.add(highLight);
            }
        }
        // requestLayout places the new descriptions; invalidate redraws the mask with the new
        // page's holes.
        requestLayout();
        invalidate();
    }

    /**
     * On an anchored page the rectangle is read again on every layout and draw, so the hole
     * follows a moving view. Otherwise the first rectangle read for each highlight is kept until
     * the next showPage, and later moves of the view do not move the hole.
     */
    private RectF rectOf(HighLight highLight) {
        if (page.isAnchor()) {
            return highLight.getRectIn(this);
        }
        RectF rect = fixedRects.get(highLight);
        if (rect == null) {
            rect = highLight.getRectIn(this);
            fixedRects.put(highLight, rect);
        }
        return rect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first lays out each child by its own rules; the loop then moves every
        // description view to its spot beside a hole.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < componentViews.size(); i++) {
            View view = componentViews.get(i);
            LayoutComponent component = components.get(i);
            RectF rect = rectOf(componentHighLights.get(i));
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            float x;
            float y;
            int anchor = component.getAnchor();
            int fit = component.getFit();
            // Example: anchor BOTTOM, fit LEFT, a highlight at (100, 200, 300, 260) and a view 150
            // wide by 40 high give x = 100 and y = 260, so the view sits under the hole, flush
            // with its left edge. A fit other than LEFT or RIGHT centres it: x = 200 - 75 = 125.
            if (anchor == Gravity.TOP || anchor == Gravity.BOTTOM) {
                y = anchor == Gravity.TOP ? rect.top - height : rect.bottom;
                x = fit == Gravity.LEFT ? rect.left : fit == Gravity.RIGHT ? rect.right - width : rect.centerX() - width / 2f;
            } else {
                x = anchor == Gravity.LEFT ? rect.left - width : rect.right;
                y = fit == Gravity.TOP ? rect.top : fit == Gravity.BOTTOM ? rect.bottom - height : rect.centerY() - height / 2f;
            }
            // Positions are truncated to int and not clamped, so a TOP description above a hole at
            // the top edge gets a negative y and is partly off screen.
            view.layout((int) x, (int) y, (int) x + width, (int) y + height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines the CLEAR shapes to the mask; without it they would act on
        // the canvas underneath instead of only on the mask.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(MASK_COLOR);
        if (page != null) {
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = rectOf(highLight);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // The radius covers the longer side: a 120 by 40 view gets radius 60, so
                        // the hole extends past the view above and below.
                        float radius = Math.max(rect.width(), rect.height()) / 2;
                        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, roundRadius, roundRadius, clearPaint);
                        break;
                    // RECTANGLE lands here.
                    default:
                        canvas.drawRect(rect, clearPaint);
                        break;
                }
            }
        }
        // Restoring composites the mask and its holes onto the canvas; the children are drawn
        // afterwards, so the descriptions appear above the mask.
        canvas.restoreToCount(saveCount);
        super.dispatchDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps touches from reaching the views below; only the
        // release counts as a click.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /**
     * A page whose highlight has its own click handler leaves the page change to that handler;
     * otherwise a click moves on when the page is cancelable.
     */
    @Override
    public boolean performClick() {
        // The base call runs any listener set on the layout itself and handles accessibility
        // reporting.
        super.performClick();
        if (page == null) {
            return true;
        }
        // Only the first highlight with a listener runs. The listener receives this mask as its
        // view, and the page stays on screen until that listener changes it.
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getOptions() != null && highLight.getOptions().getOnClickListener() != null) {
                highLight.getOptions().getOnClickListener().onClick(this);
                return true;
            }
        }
        // A page that is not cancelable and has no listener ignores clicks.
        if (page.isCancelable()) {
            guideCore.nextPage();
        }
        return true;
    }
}
