/*
 * Adds pinch, double-tap and drag zoom to an ImageView by composing two matrices. baseMatrix fits
 * the drawable into the view, and suppMatrix holds the user's zoom and pan on top of it. Touch
 * events feed a GestureDetector and a ScaleGestureDetector, whose callbacks change suppMatrix and
 * call applyMatrix. applyMatrix keeps the image against the view's edges and writes base-then-supp
 * into drawMatrix for the view. Size changes and setLongImage rebuild baseMatrix, while resetZoom
 * and zoomToTop also clear suppMatrix.
 */
package com.mirovik.qihang.wenbo.widget.photoview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 让图片可缩放：双指缩放、双击放大/还原、放大后拖动；单击回调 OnViewTapListener，长按回调 OnLongClickListener。
 * 普通图片缩放到完整显示并居中；长图（setLongImage）缩放到铺满宽度，zoomToTop 从顶部开始看。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * The upper bound for suppMatrix's scale; the lower bound is 1, the fitted size.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    /**
     * The fit of the drawable to the padded view, rebuilt by updateBaseMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan in view coordinates, applied after baseMatrix; a scale of 1 means no zoom.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch result of base then supp, overwritten by both getDisplayRect and applyMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private PhotoViewListeners.OnViewTapListener onViewTapListener;
    private View.OnLongClickListener onLongClickListener;
    private boolean longImage;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix only takes effect in MATRIX mode. The next line also replaces any touch
        // listener already on the view.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, a double tap returns to the fitted size; otherwise it doubles
                // the size around the tap point.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the result to [1, MAX_SCALE]. At a scale of 2.5, a factor of 1.4 would
                // give 3.5, so the factor becomes 3 / 2.5 = 1.2.
                float target = getScale() * factor;
                if (target < 1f) {
                    factor = 1f / getScale();
                } else if (target > MAX_SCALE) {
                    factor = MAX_SCALE / getScale();
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewListeners.OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    public void setLongImage(boolean longImage) {
        this.longImage = longImage;
        updateBaseMatrix();
    }

    /**
     * 还原缩放
     */
    public void resetZoom() {
        suppMatrix.reset();
        updateBaseMatrix();
    }

    /**
     * 回到图片顶部
     */
    public void zoomToTop() {
        suppMatrix.reset();
        updateBaseMatrix();
        // With the zoom reset, any part of the image above the view is moved down so its top edge
        // sits at 0.
        RectF rect = getDisplayRect();
        if (rect != null && rect.top < 0) {
            suppMatrix.postTranslate(0, -rect.top);
            applyMatrix();
        }
    }

    /**
     * 相对基础缩放的倍数
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Scaling is uniform, so the X scale of suppMatrix alone gives the zoom; the base scale is
        // not included.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through base then supp to get where the image shows
        // in the view.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void updateBaseMatrix() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Before layout, or without a drawable, the base stays identity; onLayoutChange recomputes
        // it once the view has a size.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float widthScale = (float) viewWidth / drawable.getIntrinsicWidth();
            float heightScale = (float) viewHeight / drawable.getIntrinsicHeight();
            // Normal images fit inside the view. A 540x540 image in a 1080x1920 view gets scales 2
            // and about 3.56, uses 2, and is moved down (1920 - 1080) / 2 = 420. Long images fill
            // the width and start at the top.
            float scale = longImage ? widthScale : Math.min(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            float dx = (viewWidth - drawable.getIntrinsicWidth() * scale) / 2;
            float dy = longImage ? 0 : (viewHeight - drawable.getIntrinsicHeight() * scale) / 2;
            baseMatrix.postTranslate(dx, dy);
        }
        // Runs even when the base is left at identity, so the view still gets the current matrix.
        applyMatrix();
    }

    /**
     * Keeps the image from being dragged past its edges, then shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = imageView.getWidth();
            float viewHeight = imageView.getHeight();
            float dx = 0;
            float dy = 0;
            // An image narrower than the view is centered. A wider one is only moved back when an
            // edge has pulled away from the view's edge; for example, a left edge at 50 gives dx
            // -50.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                // Long images shorter than the view stick to its top instead of being centered.
                dy = longImage ? -rect.top : (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into suppMatrix, so later gestures start from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this listener.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, the pager must not take the drag.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes refit the base; a move at the same size leaves it alone, and
        // suppMatrix is kept either way.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix();
        }
    }
}
