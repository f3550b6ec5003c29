/*
 * Draws one node of a vertical timeline: a grey line through the horizontal centre, broken by a
 * marker that is either a drawable or a filled circle. onDraw derives the marker box from
 * markerSize and markerMarginBottom, then draws the line above the box, below it, both or neither
 * according to lineType. Each setter stores its value and calls invalidate, so the change appears
 * on the next draw. onMeasure is not overridden, so the view's size comes from its layout.
 */
package com.mirovik.qihang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 时间线的一节：一个节点（圆点或 setMarker 的图），上下是连线。lineType：0 上下都有线，1 只有下面的线（第一节），
 * 2 只有上面的线（最后一节），3 没有线（只有一节）。节点默认在中间，setMarkerMarginBottom 后离底边这么远。
 */
public class TimelineView extends View {

    public static final int LINE_TYPE_NORMAL = 0;
    public static final int LINE_TYPE_START = 1;
    public static final int LINE_TYPE_END = 2;
    public static final int LINE_TYPE_ONLY_ONE = 3;

    private static final float MARKER_RADIUS_DP = 4f;
    private static final float LINE_WIDTH_DP = 1f;
    private static final int LINE_COLOR = 0xFFDCDCDC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Marker width and height in px; the default is 8 dp, twice the radius constant, e.g. 24 px at
     * density 3.
     */
    private float markerSize;
    private float lineWidth;
    /**
     * Used only when no marker drawable is set.
     */
    private int markerColor = 0xFFA6A6A6;
    /**
     * A value other than the four constants draws no line at all, the same as LINE_TYPE_ONLY_ONE.
     */
    private int lineType = LINE_TYPE_NORMAL;
    private Drawable marker;
    /**
     * Distance of the marker's bottom from the view's bottom; below 0 the marker is centred.
     */
    private int markerMarginBottom = -1;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = MARKER_RADIUS_DP * 2 * density;
        lineWidth = LINE_WIDTH_DP * density;
    }

    public int getMarkerColor() {
        return markerColor;
    }

    public void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
        invalidate();
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    /**
     * 节点的图，null 时画 markerColor 的圆点
     */
    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    /**
     * @param markerSize 节点的宽高，px
     */
    public void setMarkerSize(int markerSize) {
        // Replaces the dp-based default with a raw px value; no density scaling is applied.
        this.markerSize = markerSize;
        invalidate();
    }

    /**
     * @param markerMarginBottom 节点底边到本 view 底边的距离，px
     */
    public void setMarkerMarginBottom(int markerMarginBottom) {
        this.markerMarginBottom = markerMarginBottom;
        invalidate();
    }

    /**
     * @param lineSize 连线的宽度，px
     */
    public void setLineSize(int lineSize) {
        // Raw px, like setMarkerSize; the default is 1 dp.
        this.lineWidth = lineSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Centred case: bottom = (height + size) / 2, so height 100 and size 24 give bottom 62 and
        // top 38. With a margin of 10, bottom is 90 and top is 66.
        float markerBottom = markerMarginBottom < 0 ? (getHeight() + markerSize) / 2f : getHeight() - markerMarginBottom;
        float markerTop = markerBottom - markerSize;
        paint.setColor(LINE_COLOR);
        paint.setStrokeWidth(lineWidth);
        if (lineType == LINE_TYPE_NORMAL || lineType == LINE_TYPE_END) {
            // Stops at the marker's top, so the line does not run beneath the marker.
            canvas.drawLine(centerX, 0, centerX, markerTop, paint);
        }
        if (lineType == LINE_TYPE_NORMAL || lineType == LINE_TYPE_START) {
            canvas.drawLine(centerX, markerBottom, centerX, getHeight(), paint);
        }
        if (marker != null) {
            // Drawable bounds are ints, so the float box is rounded to whole pixels.
            marker.setBounds(Math.round(centerX - markerSize / 2f), Math.round(markerTop),
                    Math.round(centerX + markerSize / 2f), Math.round(markerBottom));
            marker.draw(canvas);
        } else {
            paint.setColor(markerColor);
            // The paint keeps its default FILL style, so the stroke width set above does not
            // affect the dot; the circle's centre is the middle of the marker box.
            canvas.drawCircle(centerX, markerTop + markerSize / 2f, markerSize / 2f, paint);
        }
    }
}
