// Stand-in for RangeSeekBar (not served): a one-thumb slider over the range that the XML attributes
// app:rsb_min and app:rsb_max give, snapping to app:rsb_steps equal steps when that is above 0.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mirovik.qihang.wenbo.R;

/**
 * A one-thumb slider drawn as a grey track with a dark filled part and a dark circle. Unlike the
 * library's RangeSeekBar, it reads only rsb_min, rsb_max and rsb_steps, has no range mode or
 * second thumb, and tells no change listener when the thumb moves.
 */
public class RangeSeekBar extends View {

    private static final int DEFAULT_HEIGHT_DP = 40;
    private static final int TRACK_HEIGHT_DP = 2;
    private static final int THUMB_RADIUS_DP = 10;

    private final float min;
    private final float max;
    private final int steps;
    private final SeekBarState state = new SeekBarState();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, defStyleAttr, 0);
        min = array.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        max = array.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        steps = array.getInt(R.styleable.RangeSeekBar_rsb_steps, 0);
        array.recycle();
        density = context.getResources().getDisplayMetrics().density;
        state.value = min;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(TRACK_HEIGHT_DP * density);
        progressPaint.setColor(Color.DKGRAY);
        progressPaint.setStrokeWidth(TRACK_HEIGHT_DP * density);
        thumbPaint.setColor(Color.DKGRAY);
    }

    /**
     * The states of the thumbs; this slider has one.
     */
    public SeekBarState[] getRangeSeekBarState() {
        // This always holds a single state, while the library's version returns both a left and a
        // right state.
        return new SeekBarState[]{state};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(Math.round(DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = THUMB_RADIUS_DP * density;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float centerY = getHeight() / 2f;
        float thumbX = left + (right - left) * fraction();
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        canvas.drawLine(left, centerY, thumbX, centerY, progressPaint);
        canvas.drawCircle(thumbX, centerY, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumbTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumbTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float fraction() {
        return max > min ? (state.value - min) / (max - min) : 0;
    }

    private void moveThumbTo(float x) {
        float radius = THUMB_RADIUS_DP * density;
        float left = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingRight() - radius - left;
        float fraction = width > 0 ? Math.max(0, Math.min(1, (x - left) / width)) : 0;
        if (steps > 0) {
            // Multiplying before dividing keeps whole steps whole, so toInt() of a step value is exact.
            state.value = min + (max - min) * Math.round(fraction * steps) / steps;
        } else {
            state.value = min + (max - min) * fraction;
        }
        invalidate();
    }
}
