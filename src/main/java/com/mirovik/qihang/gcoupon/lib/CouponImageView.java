/*
 * Clips the image view to its bounds minus two circles centred on the middle of the left and right
 * edges, so each side loses a half-disc. onSizeChanged rebuilds the clip path for every new size,
 * and draw applies it around the normal drawing.
 */
package com.mirovik.qihang.gcoupon.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 优惠券底图：左右两边正中各有一个半圆缺口，缺口处透出下层背景。
 */
public class CouponImageView extends AppCompatImageView {

    /**
     * 缺口半径，dp
     */
    private static final float NOTCH_RADIUS_DP = 6f;

    private final Path clipPath = new Path();
    private final float notchRadius;

    public CouponImageView(Context context) {
        this(context, null);
    }

    public CouponImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels once; for example, 6 dp at density 3 gives an 18 px radius.
        notchRadius = NOTCH_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipPath.addRect(0, 0, w, h, Path.Direction.CW);
        Path notches = new Path();
        // Each circle is centred on an edge, so only half of it lies inside the view. For example,
        // with w=300 and h=100 the centres are (0,50) and (300,50).
        notches.addCircle(0, h / 2f, notchRadius, Path.Direction.CW);
        notches.addCircle(w, h / 2f, notchRadius, Path.Direction.CW);
        clipPath.op(notches, Path.Op.DIFFERENCE);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring keeps the clip from affecting whatever is drawn later on the same
        // canvas.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
