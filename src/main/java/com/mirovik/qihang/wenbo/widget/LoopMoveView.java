package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Endless strip of its image (android:src) repeated side by side at the view's height; moveBy
 * shifts the strip sideways, wrapping round, e.g. as a background that follows a scrolling list.
 */
public class LoopMoveView extends AppCompatImageView {

    /**
     * How far the strip is shifted to the right, in pixels.
     */
    private float offset;

    public LoopMoveView(Context context) {
        super(context);
    }

    public LoopMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void moveBy(float dx) {
        offset += dx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        // One copy is scaled to the view height; an image without its own size fills the width.
        int tileWidth = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                ? Math.max(1, Math.round(drawable.getIntrinsicWidth() * (float) height / drawable.getIntrinsicHeight()))
                : width;
        int start = Math.round(offset % tileWidth);
        if (start > 0) {
            start -= tileWidth;
        }
        for (int left = start; left < width; left += tileWidth) {
            drawable.setBounds(left, 0, left + tileWidth, height);
            drawable.draw(canvas);
        }
    }
}
