package com.mirovik.qihang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 时间线的一节：中间一个圆点，上下是连线。lineType：0 上下都有线，1 只有下面的线（第一节），2 只有上面的线
 * （最后一节），3 没有线（只有一节）。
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
    private final float markerRadius;
    private final float lineWidth;
    private int markerColor = 0xFFA6A6A6;
    private int lineType = LINE_TYPE_NORMAL;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        markerRadius = MARKER_RADIUS_DP * density;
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setColor(LINE_COLOR);
        paint.setStrokeWidth(lineWidth);
        if (lineType == LINE_TYPE_NORMAL || lineType == LINE_TYPE_END) {
            canvas.drawLine(centerX, 0, centerX, centerY - markerRadius, paint);
        }
        if (lineType == LINE_TYPE_NORMAL || lineType == LINE_TYPE_START) {
            canvas.drawLine(centerX, centerY + markerRadius, centerX, getHeight(), paint);
        }
        paint.setColor(markerColor);
        canvas.drawCircle(centerX, centerY, markerRadius, paint);
    }
}
