/*
 * Draws a rounded track over the padded area, then a rounded reached bar from the left whose width
 * is the progress share of the track, capped at the full width. Each setter stores its value and
 * invalidates, so onDraw repaints with it.
 */
package com.mirovik.qihang.gprogress.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条。进度是百分比，可以超过 100（如众筹超额），进度条最多画满。
 */
public class GProgress extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int reachedBarColor = 0xFFC79F62;
    private int unReachedBarColor = 0xFFEFEFEF;
    private int progressOverMax;

    public GProgress(Context context) {
        super(context);
    }

    public GProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getReachedBarColor() {
        return reachedBarColor;
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedBarColor = reachedBarColor;
        invalidate();
    }

    public int getUnReachedBarColor() {
        return unReachedBarColor;
    }

    public void setUnReachedBarColor(int unReachedBarColor) {
        this.unReachedBarColor = unReachedBarColor;
        invalidate();
    }

    /**
     * 进度百分比，不小于 0，可以超过 100
     */
    public int getProgressOverMax() {
        return progressOverMax;
    }

    public void setProgressOverMax(int progress) {
        // A negative value is stored as 0. For example, -5 becomes 0 and 150 stays 150.
        this.progressOverMax = Math.max(0, progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the bar height makes both ends fully round.
        float radius = (bottom - top) / 2;
        paint.setColor(unReachedBarColor);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The track width is a float, so the division keeps fractions. With a 200 px track,
        // progress 150 is capped at 100 and gives 200, and progress 30 gives 60.
        float reached = (right - left) * Math.min(progressOverMax, MAX) / MAX;
        // At 0 progress only the track is drawn.
        if (reached > 0) {
            paint.setColor(reachedBarColor);
            rect.set(left, top, left + reached, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
