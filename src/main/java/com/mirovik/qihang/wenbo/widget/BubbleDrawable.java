/*
 * Draws a speech-bubble shape filled with a bitmap: a rounded rectangle with a triangular arrow on
 * one side, or, for ARROW_NONE, a rectangle with a square notch cut from each corner.
 * onBoundsChange marks the bounds dirty and rescales the bitmap shader to the new bounds. Each
 * draw that has a bitmap then calls prepareBounds, which refreshes contentBounds and the four
 * corner arc squares, and rebuildPath, which may recentre the arrow and then rebuilds the shared
 * path. The path is painted as shadow, then bitmap fill, then stroke. Sizes from the builder or
 * setters are multiplied by scale; insets are not.
 */
package com.mirovik.qihang.wenbo.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 气泡 Drawable
 */
public class BubbleDrawable extends Drawable {

    public static final int ARROW_LEFT = 0; //气泡箭头在气泡左侧
    public static final int ARROW_RIGHT = 1; //气泡箭头在气泡右侧
    public static final int ARROW_TOP = 2; //气泡箭头在气泡上侧
    public static final int ARROW_BOTTOM = 3; //气泡箭头在气泡下侧
    public static final int ARROW_NONE = 4; //无气泡箭头，四角切角
    /**
     * Redirect hook read by PatchProxy.proxy at the top of many methods; when the result reports
     * isSupported, the method returns at once, with that result if it has one, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Carries the bitmap shader, so it paints the bubble's content; setAlpha and setColorFilter
     * change only this paint.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Has no colour or shader of its own; it only carries the shadow layer that draw sets.
     */
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * Length of the arrow base along the side it sits on, in unscaled units.
     */
    private int arrowWidth;
    /**
     * How far the arrow tip stands out from the body edge, in unscaled units; on the arrow side
     * the body shrinks by this times scale.
     */
    private int arrowHeight;
    private int radius;
    /**
     * One of the ARROW_ constants; any other value makes rebuildPath leave the path empty.
     */
    private int arrowDirection;
    /**
     * Unscaled distance along the arrow's side from the end of the first corner arc to the start
     * of the arrow base; replaced on each draw when autoCenter is set.
     */
    private int arrowOffset = 0;
    private Bitmap bitmap;
    private int shadowRadius;
    private int shadowColor;
    private float strokeWidth;
    /**
     * Side of the square notch that buildOctagonPath cuts from each corner; used as is, without
     * scale.
     */
    private float cornerSize;
    private boolean autoCenter;
    /**
     * Area the bubble lays out in, copied from getBounds in prepareBounds.
     */
    private Rect contentBounds = new Rect();
    private Path path = new Path();
    /**
     * Starts true so the first draw computes contentBounds before any path is built.
     */
    private boolean boundsChanged = true;
    /**
     * Multiplier for radius, arrow sizes, arrow offset and stroke width.
     */
    private float scale = 1;
    private float insetLeft = 0;
    private float insetTop = 0;
    private float insetRight = 0;
    private float insetBottom = 0;
    /**
     * Stays null when no bitmap was given; updateShaderMatrix returns before touching it in that
     * case.
     */
    private BitmapShader shader;
    /**
     * Squares of side 2 * radius * scale whose quarter arcs form the rounded corners; refilled on
     * every draw by updateCornerRects.
     */
    private RectF topLeftRect;
    private RectF bottomRightRect;
    private RectF bottomLeftRect;
    private RectF topRightRect;

    /**
     * Copies the builder's values; the stroke colour goes straight into strokePaint instead of a
     * field.
     */
    public BubbleDrawable(BubbleDrawableBuilder builder) {
        this.arrowWidth = builder.arrowWidth;
        this.arrowHeight = builder.arrowHeight;
        this.arrowOffset = builder.arrowOffset;
        this.radius = builder.radius;
        this.arrowDirection = builder.arrowDirection;
        this.bitmap = builder.bitmap;
        this.strokeWidth = builder.strokeWidth;
        this.cornerSize = builder.cornerSize;
        this.autoCenter = builder.autoCenter;
        this.shadowRadius = builder.shadowRadius;
        this.shadowColor = builder.shadowColor;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(builder.strokeColor);

        topLeftRect = new RectF();
        bottomRightRect = new RectF();
        bottomLeftRect = new RectF();
        topRightRect = new RectF();

        // Without a bitmap no shader is made, and draw returns before painting anything.
        if (bitmap != null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);
        }
    }

    /**
     * Stretches the bitmap separately on each axis so it exactly covers bound, ignoring its aspect
     * ratio: a 100x50 bitmap in 200x200 bounds gets sx 2 and sy 4.
     */
    private void updateShaderMatrix(final Rect bound) {
        if (PatchProxy.proxy(new Object[]{bound}, this, changeQuickRedirect, false, 13236, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        matrix.set(null);
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        float sx = 1.0f * bound.width() / bitmapWidth;
        float sy = 1.0f * bound.height() / bitmapHeight;
        matrix.setScale(sx, sy);
        shader.setLocalMatrix(matrix);
    }

    /**
     * With autoCenter, picks arrowOffset so the arrow tip sits at the middle of the inner width;
     * the value is unscaled because the path builders multiply it by scale. Example: width 200, no
     * insets, scale 1, radius 10, arrowWidth 20, strokeWidth 2 gives 100 - 10 - 10 - 1 = 79, and
     * the tip x is 1 + 10 + 10 + 79 = 100.
     */
    private void centerArrowHorizontally() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (autoCenter) {
            this.arrowOffset = Math.round((contentBounds.width() - insetLeft - insetRight) / scale / 2.0f - radius - arrowWidth / 2.0f - strokeWidth / 2.0f);
        }
    }

    /**
     * Same rule as the horizontal case, along the height, for left and right arrows; arrowWidth
     * still measures the base, which now runs vertically.
     */
    private void centerArrowVertically() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (autoCenter) {
            this.arrowOffset = Math.round((contentBounds.height() - insetTop - insetBottom) / scale / 2.0f - radius - arrowWidth / 2.0f - strokeWidth / 2.0f);
        }
    }

    /**
     * Places one square in each corner of the inner box, then slides the two on the arrow side
     * inward by arrowHeight * scale so the rounded body leaves room for the arrow; for ARROW_NONE
     * no square moves.
     */
    private void updateCornerRects() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // arcTo takes the bounding box of an oval, so a square of side 2 * radius * scale yields a
        // corner of radius radius * scale.
        topLeftRect.set(getLeft(), getTop(), getLeft() + radius * 2 * scale, getTop() + radius * 2 * scale);
        topRightRect.set(getRight() - radius * 2 * scale, getTop(), getRight(), getTop() + radius * 2 * scale);
        bottomLeftRect.set(getLeft(), getBottom() - radius * 2 * scale, getLeft() + radius * 2 * scale, getBottom());
        bottomRightRect.set(getRight() - radius * 2 * scale, getBottom() - radius * 2 * scale, getRight(), getBottom());

        switch (this.arrowDirection) {
            case ARROW_LEFT:
                topLeftRect.offset(arrowHeight * scale, 0);
                bottomLeftRect.offset(arrowHeight * scale, 0);
                break;
            case ARROW_RIGHT:
                topRightRect.offset(-arrowHeight * scale, 0);
                bottomRightRect.offset(-arrowHeight * scale, 0);
                break;
            case ARROW_TOP:
                topLeftRect.offset(0, arrowHeight * scale);
                topRightRect.offset(0, arrowHeight * scale);
                break;
            case ARROW_BOTTOM:
                bottomLeftRect.offset(0, -arrowHeight * scale);
                bottomRightRect.offset(0, -arrowHeight * scale);
                break;
        }
    }

    /**
     * Starts at the arrow tip on the bottom edge, steps up to the right end of the arrow base,
     * then runs counter-clockwise around the body; each arcTo with a negative sweep turns one
     * corner, and because forceMoveTo is false a straight edge joins each arc to the previous
     * point. The last lineTo reaches the left end of the base and close returns to the tip.
     */
    private void buildBottomArrowPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tip lies half an arrow width past the base start; with radius 10, offset 79,
        // arrowWidth 20 and scale 1 it is 99 past getLeft().
        path.moveTo(getLeft() + this.arrowWidth * scale / 2 + this.radius * scale + this.arrowOffset * scale, getBottom());
        path.lineTo(getLeft() + this.arrowWidth * scale + this.radius * scale + this.arrowOffset * scale, getBottom() - arrowHeight * scale);
        path.lineTo(getRight() - this.radius * scale, getBottom() - arrowHeight * scale);
        // Angles run clockwise from the positive x axis, so 90 is the bottom of the oval and a -90
        // sweep ends at its right side.
        path.arcTo(bottomRightRect, 90f, -90f, false);
        path.lineTo(getRight(), getTop() + this.radius * scale);
        path.arcTo(topRightRect, 0f, -90f, false);
        path.lineTo(getLeft() + this.radius * scale, getTop());
        path.arcTo(topLeftRect, 270f, -90f, false);
        path.lineTo(getLeft(), getBottom() - this.radius * scale - arrowHeight * scale);
        path.arcTo(bottomLeftRect, 180f, -90f, false);
        path.lineTo(getLeft() + this.radius * scale + this.arrowOffset * scale, getBottom() - arrowHeight * scale);
        path.close();
    }

    /**
     * Starts at the tip on the left edge, goes to the upper end of the arrow base on the body's
     * left side, up to the top-left arc, then clockwise around the body with positive sweeps. The
     * final lineTo reaches the lower end of the base, arrowWidth * scale below the upper end, and
     * close returns to the tip.
     */
    private void buildLeftArrowPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13251, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        path.moveTo(getLeft(), getTop() + this.arrowWidth * scale / 2 + this.radius * scale + this.arrowOffset * scale);
        path.lineTo(getLeft() + arrowHeight * scale, getTop() + this.radius * scale + this.arrowOffset * scale);
        path.lineTo(getLeft() + arrowHeight * scale, getTop() + this.radius * scale);
        path.arcTo(topLeftRect, 180f, 90f, false);
        path.lineTo(getRight() - radius * scale, getTop());

        path.arcTo(topRightRect, 270f, 90f, false);
        path.lineTo(getRight(), getBottom() - this.radius * scale);

        path.arcTo(bottomRightRect, 0f, 90f, false);
        path.lineTo(getLeft() + arrowHeight * scale + this.radius * scale, getBottom());
        path.arcTo(bottomLeftRect, 90f, 90f, false);
        path.lineTo(getLeft() + arrowHeight * scale, getTop() + this.radius * scale + this.arrowOffset * scale + this.arrowWidth * scale);
        path.close();

    }

    /**
     * Traces a rectangle from (0, 0) to (getRight(), getBottom()) with a cornerSize square cut
     * from each corner, giving twelve straight edges; with cornerSize 8 the top edge runs from x 8
     * to getRight() - 8.
     */
    private void buildOctagonPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        path.moveTo(0, cornerSize);
        path.lineTo(cornerSize, cornerSize);
        path.lineTo(cornerSize, 0);
        path.lineTo(getRight() - cornerSize, 0);
        path.lineTo(getRight() - cornerSize, cornerSize);
        path.lineTo(getRight(), cornerSize);
        path.lineTo(getRight(), getBottom() - cornerSize);
        path.lineTo(getRight() - cornerSize, getBottom() - cornerSize);
        path.lineTo(getRight() - cornerSize, getBottom());
        path.lineTo(cornerSize, getBottom());
        path.lineTo(cornerSize, getBottom() - cornerSize);
        path.lineTo(0, getBottom() - cornerSize);
        path.close();
    }

    /**
     * Mirror of the left-arrow path: from the tip on the right edge to the upper base end, then
     * counter-clockwise around the body with negative sweeps, ending at the lower base end before
     * close.
     */
    private void buildRightArrowPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13252, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        path.moveTo(getRight(), getTop() + this.arrowWidth * scale / 2 + this.radius * scale + this.arrowOffset * scale);
        path.lineTo(getRight() - this.arrowHeight * scale, getTop() + this.radius * scale + this.arrowOffset * scale);
        path.lineTo(getRight() - this.arrowHeight * scale, getTop() + this.radius * scale);
        path.arcTo(topRightRect, 0f, -90f, false);
        path.lineTo(getLeft() + this.radius * scale, getTop());
        path.arcTo(topLeftRect, 270f, -90f, false);
        path.lineTo(getLeft(), getBottom() - this.radius * scale);
        path.arcTo(bottomLeftRect, 180f, -90f, false);
        path.lineTo(getRight() - this.arrowHeight * scale - this.radius * scale, getBottom());
        path.arcTo(bottomRightRect, 90f, -90f, false);
        path.lineTo(getRight() - this.arrowHeight * scale, getTop() + this.radius * scale + this.arrowOffset * scale + this.arrowWidth * scale);
        path.close();
    }

    /**
     * Mirror of the bottom-arrow path on the top edge, walked clockwise with positive sweeps from
     * the tip to the right end of the base and around to its left end.
     */
    private void buildTopArrowPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        path.moveTo(getLeft() + this.arrowWidth * scale / 2 + this.radius * scale + this.arrowOffset * scale, getTop());
        path.lineTo(getLeft() + this.arrowWidth * scale + this.radius * scale + this.arrowOffset * scale, getTop() + arrowHeight * scale);
        path.lineTo(getRight() - this.radius * scale, getTop() + arrowHeight * scale);
        path.arcTo(topRightRect, 270f, 90f, false);
        path.lineTo(getRight(), getBottom() - this.radius * scale);
        path.arcTo(bottomRightRect, 0f, 90f, false);
        path.lineTo(getLeft() + this.radius * scale, getBottom());
        path.arcTo(bottomLeftRect, 90f, 90f, false);
        path.lineTo(getLeft(), getTop() + this.radius * scale + arrowHeight * scale);
        path.arcTo(topLeftRect, 180f, 90f, false);
        path.lineTo(getLeft() + this.radius * scale + this.arrowOffset * scale, getTop() + arrowHeight * scale);
        path.close();
    }

    /**
     * Edges of the inner box are contentBounds minus the unscaled inset and half the scaled stroke
     * width, so the stroke, centred on the path, stays inside contentBounds; with left 0,
     * insetLeft 4, strokeWidth 2 and scale 1.5, getLeft() gives 5.5.
     */
    private float getBottom() {
        return contentBounds.bottom - insetBottom - strokeWidth * scale / 2;
    }

    private float getLeft() {
        return contentBounds.left + insetLeft + strokeWidth * scale / 2;
    }

    private float getRight() {
        return contentBounds.right - insetRight - strokeWidth * scale / 2;
    }

    private float getTop() {
        return contentBounds.top + insetTop + strokeWidth * scale / 2;
    }

    /**
     * Clears the path first because every builder only appends to it. Left and right arrows
     * recentre along the height, top and bottom arrows along the width; an unknown direction
     * leaves the path empty, so draw paints nothing.
     */
    private void rebuildPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        path.reset();
        switch (this.arrowDirection) {
            case ARROW_LEFT:
                centerArrowVertically();
                buildLeftArrowPath();
                break;
            case ARROW_RIGHT:
                centerArrowVertically();
                buildRightArrowPath();
                break;
            case ARROW_TOP:
                centerArrowHorizontally();
                buildTopArrowPath();
                break;
            case ARROW_BOTTOM:
                centerArrowHorizontally();
                buildBottomArrowPath();
                break;
            case ARROW_NONE:
                buildOctagonPath();
                break;
            default:
                break;
        }
    }

    /**
     * Gravity.FILL stretches the bitmap-sized box over the whole container, so contentBounds
     * becomes a copy of getBounds(); the bitmap size has no effect on the result, but bitmap must
     * be non-null, which draw ensures.
     */
    private void prepareBounds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (boundsChanged) {
            final Rect bounds = getBounds();
            // Drawable.getLayoutDirection exists only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final int layoutDirection = getLayoutDirection();
                Gravity.apply(Gravity.FILL, bitmap.getWidth(), bitmap.getHeight(), bounds, contentBounds, layoutDirection);
            } else {
                Gravity.apply(Gravity.FILL, bitmap.getWidth(), bitmap.getHeight(), bounds, contentBounds);
            }
        }
        // Corner squares are refreshed on every call, not only after a bounds change, because
        // radius, arrowHeight and scale can change through setters between draws.
        updateCornerRects();
        boundsChanged = false;
    }

    /**
     * Like the other package-private setters, only stores the value and does not call
     * invalidateSelf; the change shows at the next draw.
     */
    void setInsetBottom(float insetBottom) {
        this.insetBottom = insetBottom;
    }

    void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    /**
     * Rebuilds the path on every frame from the current fields. Painting order is shadow, then
     * fill over it, then stroke on top.
     */
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13240, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        prepareBounds();
        rebuildPath();
        // The shadow drops straight down by shadowRadius / 3 in integer division, so a radius of
        // 10 offsets it by 3 pixels.
        if (shadowRadius > 0 ) {
            shadowPaint.setShadowLayer(shadowRadius, 0, shadowRadius / 3, shadowColor);
            canvas.drawPath(path, shadowPaint);
        }
        canvas.drawPath(path, fillPaint);
        if (strokeWidth > 0) {
            // Stroke width is rescaled here each time so a setScale call takes effect.
            strokePaint.setStrokeWidth(strokeWidth * scale);
            canvas.drawPath(path, strokePaint);
        }
    }

    void setInsetTop(float insetTop) {
        this.insetTop = insetTop;
    }

    void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Without a bitmap, the base Drawable value of -1 reports no intrinsic height.
     */
    @Override
    public int getIntrinsicHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13238, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        //获取bitmap的高度。
        if (null != bitmap) {
            return bitmap.getHeight();
        } else {
            return super.getIntrinsicHeight();
        }
    }

    /**
     * Same rule as getIntrinsicHeight, for width.
     */
    @Override
    public int getIntrinsicWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13239, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        //获取bitmap的宽度。
        if (null != bitmap) {
            return bitmap.getWidth();
        } else {
            return super.getIntrinsicWidth();
        }
    }

    public int getArrowHeight() {
        return arrowHeight;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    /**
     * Adds no attribute parsing of its own beyond the base Drawable inflation.
     */
    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs) throws XmlPullParserException, IOException {
        if (PatchProxy.proxy(new Object[]{r, parser, attrs}, this, changeQuickRedirect, false, 13246, new Class[]{Resources.class, XmlPullParser.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        super.inflate(r, parser, attrs);
    }

    /**
     * Translucent because everything outside the bubble path is left unpainted.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isAutoCenter() {
        return autoCenter;
    }

    /**
     * Only flags contentBounds for recomputation at the next draw, but rescales the shader to the
     * new bounds right away.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 13235, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        this.boundsChanged = true;
        updateShaderMatrix(bounds);
    }

    /**
     * Fades only the bitmap fill; stroke and shadow keep their own alpha.
     */
    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 13244, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        fillPaint.setAlpha(alpha);
    }

    /**
     * Filters only the bitmap fill.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 13245, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        fillPaint.setColorFilter(colorFilter);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    void setInsetLeft(float insetLeft) {
        this.insetLeft = insetLeft;
    }

    void setInsetRight(float insetRight) {
        this.insetRight = insetRight;
    }

    public int getRadius() {
        return radius;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
    }

    void setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
    }

    /**
     * With autoCenter on and an arrow direction set, the next draw replaces this value.
     */
    void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
    }

    public void setCornerSize(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getArrowOffset() {
        return arrowOffset;
    }

    void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Read back from strokePaint, which holds the stroke colour instead of a field.
     */
    public int getStrokeColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13242, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return strokePaint.getColor();
    }

    /**
     * Unlike the other setters, writes straight into strokePaint.
     */
    void setStrokeColor(int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 13243, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        strokePaint.setColor(strokeColor);
    }

    void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    void setAutoCenter(boolean autoCenter) {
        this.autoCenter = autoCenter;
    }

    /**
     * Collects settings for one BubbleDrawable; fields left unset stay zero, so the direction
     * defaults to ARROW_LEFT, stroke colour 0 is fully transparent, and without a bitmap the
     * drawable paints nothing.
     */
    public static class BubbleDrawableBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int arrowWidth;
        private int arrowHeight;
        private float cornerSize;
        private int radius;
        private int strokeColor;
        private float strokeWidth;
        private int arrowDirection;
        private Bitmap bitmap;
        private boolean autoCenter;
        private int arrowOffset;
        private int shadowColor;
        private int shadowRadius;

        public BubbleDrawableBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public BubbleDrawableBuilder setArrowOffset(int arrowOffset) {
            this.arrowOffset = arrowOffset;
            return this;
        }

        public BubbleDrawableBuilder setArrowDirection(int arrowDirection) {
            this.arrowDirection = arrowDirection;
            return this;
        }

        public BubbleDrawableBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public BubbleDrawableBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public BubbleDrawableBuilder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public BubbleDrawableBuilder setArrowHeight(int arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public BubbleDrawableBuilder setArrowWidth(int arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public BubbleDrawableBuilder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public BubbleDrawableBuilder setCornerSize(float cornerSize) {
            this.cornerSize = cornerSize;
            return this;
        }

        public BubbleDrawableBuilder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public BubbleDrawableBuilder setAutoCenter(boolean autoCenter) {
            this.autoCenter = autoCenter;
            return this;
        }

        /**
         * Each call makes a new drawable from the current values, so one builder can produce
         * several.
         */
        public BubbleDrawable build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13255, new Class[0], BubbleDrawable.class);
            if (proxyResult.isSupported) {
                return (BubbleDrawable) proxyResult.result;
            }
            return new BubbleDrawable(this);
        }
    }
}
