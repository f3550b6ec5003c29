/*
 * FrameLayout that clips its children to a rounded rectangle, where each of the four corners has
 * its own radius. The clip path is rebuilt whenever the size or the radii change, then applied
 * around the children's drawing. Only dispatchDraw is clipped, so the layout's own background is
 * not rounded.
 */
package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children are clipped to a rectangle with separately rounded corners.
 */
public class CornerFrameLayout extends FrameLayout {

    /**
     * The path and rectangle are reused on every rebuild instead of being allocated per draw.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Radii in pixels as x/y pairs: top left, top right, bottom right, bottom left.
     */
    private final float[] radii = new float[8];

    public CornerFrameLayout(Context context) {
        super(context);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        // The path is rebuilt at once, because onSizeChanged does not fire when only the radii
        // change. Before the first layout, width and height are 0; onSizeChanged rebuilds the path
        // when the real size arrives.
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    private void updateClipPath(int width, int height) {
        clipPath.reset();
        bounds.set(0, 0, width, height);
        // Path.addRoundRect reads radii as x/y pairs, clockwise from the top-left corner, matching
        // the order set above.
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from affecting anything drawn after the children.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
