/*
 * Draws a bitmap as an editable sticker on a Canvas and handles its move, rotate and resize
 * gestures. The constructor sizes the bitmap, centers it inside originalBounds and builds a Matrix
 * that maps bitmap pixels to the screen. moveBy, scaleBy and rotateBy then post further transforms
 * onto that matrix while keeping bounds, borderBounds and the summed rotation in step with it.
 * draw paints the bitmap through the matrix and, while visible, drawHandles paints the rotated
 * border and the three icons, re-placing the handle rects on every frame. The isIn* hit tests read
 * those handle rects, so they reflect the layout left by the most recent draw or scaleBy.
 */
package com.mirovik.qihang.wenbo.widget.sticker.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.widget.sticker.util.BitmapLoader;
import com.mirovik.qihang.wenbo.widget.sticker.util.MatrixUtils;
import com.mirovik.qihang.wenbo.widget.sticker.util.RectUtils;

/**
 *
 * A bitmap sticker that can be moved, rotated and resized
 *
 */
public class BitmapSticker implements EditableSticker {
    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lower limit for bounds width relative to initialWidth. scaleBy rejects any step that would
     * shrink the sticker below 15% of its width after layout.
     */
    private static final float MIN_SCALE_RATIO = 0.15f;
    /**
     * scaleBy uses this pixel offset to place the handle rects against the border corners.
     * drawHandles uses half the handle width instead and overwrites those positions on the next
     * draw.
     */
    private static final int HANDLE_OFFSET = 30;

    // Drawing utilities
    private final Paint bitmapPaint;
    /**
     * Built from resources.getStrokePaint() with the Paint copy constructor, so setFaded changes
     * the alpha of this instance only.
     */
    private final Paint borderPaint;
    /**
     * Supplies the delete, scale and rotate icons and the border stroke paint.
     */
    private final StickerHandles resources;

    // Finger location (for test sticker border/handles is touched?)
    private final Point touchPoint = new Point();

    // Resources
    private Bitmap bitmap;
    /**
     * Only stored and returned by setText and getText. Nothing in this class draws it.
     */
    private String text;

    // Use for calc, matrix
    private final RectF originalBounds;
    /**
     * Set by setReferenceBounds. When it is non-null, getScale reports scale relative to it.
     */
    private Rect referenceBounds;

    // Illustrate the bitmap after transformation
    private RectF bounds;
    /**
     * Follows bounds: moveBy offsets both, and scaleBy resets it to bounds. It stays axis-aligned,
     * and the rotation is applied at draw and hit-test time.
     */
    private RectF borderBounds;    // Used to draw sticker border
    private Rect deleteSrcRect;    // Draw delete icon
    private Rect rotateSrcRect;    // Draw rotate icon
    private Rect scaleSrcRect;     // Draw scale icon
    /**
     * Square hit areas whose side is the delete icon width rounded down to an even number. They
     * hold screen positions that are already rotated.
     */
    private RectF deleteHandleRect;
    private RectF rotateHandleRect;
    private RectF scaleHandleRect;

    // Transformation
    private Matrix matrix;
    /**
     * Total degrees added by rotateBy. The matrix already contains this rotation, but bounds and
     * borderBounds do not, so drawing and hit tests apply the angle themselves.
     */
    private float rotation;
    /**
     * Width of bounds right after initLayout. It is the base for scaleBy's minimum size and for
     * getScale's fallback ratio.
     */
    private float initialWidth;

    // Tag bitmap color
    private int color = -1;
    private boolean visible = true;

    /**
     * The bitmap must have a non-zero width, because initLayout divides by it. initLayout runs
     * last because it needs resources, bitmap and originalBounds.
     */
    public BitmapSticker(Context context, Bitmap bitmap, RectF originalBounds) {
        super();
        resources = new StickerHandles(context);
        this.bitmap = bitmap;
        this.originalBounds = originalBounds;
        bitmapPaint = new Paint();
        borderPaint = new Paint(resources.getStrokePaint());
        initLayout();
    }

    /**
     * Tints the bitmap with BitmapLoader.tintBitmap before delegating, then records the color. The
     * other constructor leaves color at -1.
     */
    public BitmapSticker(Context context, Bitmap bitmap, @ColorInt int color, RectF originalBounds) {
        this(context, BitmapLoader.tintBitmap(bitmap, color), originalBounds);
        this.color = color;
    }

    private void initLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The width is capped at half of originalBounds, and the height keeps the bitmap's aspect
        // ratio using integer division. Example: an 800x600 bitmap with a 1000-wide originalBounds
        // gives stickerW = min(800, 500) = 500 and stickerH = 500*600/800 = 375.
        int stickerW = Math.min(bitmap.getWidth(), ((int) originalBounds.width()) >> 1);
        int stickerH = stickerW * bitmap.getHeight() / bitmap.getWidth();
        // Halving with >> 1 centers the box on originalBounds. The origin is truncated to whole
        // pixels.
        float stickerX = originalBounds.centerX() - (stickerW >> 1);
        float stickerY = originalBounds.centerY() - (stickerH >> 1);
        bounds = new RectF(stickerX, stickerY, stickerX + stickerW, stickerY + stickerH);

        // Matrix transform
        matrix = new Matrix();
        // The order matters: translate first, then scale about (left, top). Because that pivot is
        // the translated origin, the bitmap's corner stays at bounds.left and bounds.top while its
        // size becomes stickerW x stickerH (factor 0.625 in the example).
        matrix.postTranslate(bounds.left, bounds.top);
        matrix.postScale((float) stickerW / bitmap.getWidth(), (float) stickerH / bitmap.getHeight(), bounds.left, bounds.top);
        initialWidth = bounds.width();
        borderBounds = new RectF(bounds);
        // Currently an empty hook.
        onLayoutChanged();

        // init rect
        deleteSrcRect = new Rect(0, 0, resources.getDeleteIcon().getWidth(), resources.getDeleteIcon().getHeight());
        scaleSrcRect = new Rect(0, 0, resources.getScaleIcon().getWidth(), resources.getScaleIcon().getHeight());
        rotateSrcRect = new Rect(0, 0, resources.getRotateIcon().getWidth(), resources.getRotateIcon().getHeight());
        // Shifting right and then left drops an odd pixel, so a 45-pixel icon gives 44x44 handles.
        // All three handles take their size from the delete icon.
        int halfIcon = resources.getDeleteIcon().getWidth() >> 1;
        deleteHandleRect = new RectF(0, 0, halfIcon << 1, halfIcon << 1);
        scaleHandleRect = new RectF(0, 0, halfIcon << 1, halfIcon << 1);
        rotateHandleRect = new RectF(0, 0, halfIcon << 1, halfIcon << 1);
    }

    private void onLayoutChanged() {
    }

    /**
     * Only stored. Passing null makes getScale fall back to initialWidth.
     */
    @Override
    public void setReferenceBounds(Rect bounds) {
        this.referenceBounds = bounds;
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * Rotates by the angle between two vectors from the center: one to the rotate handle (B) and
     * one to the touch point (D). The sign comes from the 2D cross product. Example: a handle at
     * (+100, 0) and a touch at (0, +100) give cos = 0, an angle of 90 and a cross product of 10000
     * > 0, so the result is +90, which is clockwise on screen because y points down.
     */
    @Override
    public void rotateBy(float px, float py) {
        if (PatchProxy.proxy(new Object[]{new Float(px), new Float(py)}, this, changeQuickRedirect, false, 15356, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // calc vector: (C->D)
        float vDx = px - bounds.centerX();
        float vDy = py - bounds.centerY();
        // calc vector above: (C->B)
        float vBx = rotateHandleRect.centerX() - bounds.centerX();
        float vBy = rotateHandleRect.centerY() - bounds.centerY();
        // cos = [BC * CD]/[|BC|*|CD|]
        float a = vDx * vBx + vDy * vBy;
        float b = (float) Math.sqrt(vBx * vBx + vBy * vBy) * (float) Math.sqrt(vDx * vDx + vDy * vDy);
        double cosV = a / b;
        // Adjust: some error when touch turning_point
        if (cosV > 1 || cosV < -1) {
            return;
        }
        // clockwise
        float angle = (float) Math.toDegrees(Math.acos(cosV));
        angle *= (vBx * vDy - vDx * vBy) > 0 ? 1 : -1;

        // Rotate
        rotation += angle;
        // The pivot is the center of the unrotated bounds. The matrix carries the visual rotation,
        // and bounds itself is not rotated.
        matrix.postRotate(angle, bounds.centerX(), bounds.centerY());
        // Calculate rect
        RectUtils.rotateRect(deleteHandleRect, bounds.centerX(), bounds.centerY(), rotation);
        RectUtils.rotateRect(scaleHandleRect, bounds.centerX(), bounds.centerY(), rotation);
        RectUtils.rotateRect(rotateHandleRect, bounds.centerX(), bounds.centerY(), rotation);
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15352, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bitmap is drawn whether or not the sticker is visible. The visible flag only
        // controls the border and handles.
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (visible)
            drawHandles(canvas);
    }

    @Override
    public PointF getPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15350, new Class[0], PointF.class);
        if (result.isSupported) {
            return (PointF) result.result;
        }
        // A new PointF on each call, at the center of the axis-aligned bounds.
        return new PointF(bounds.centerX(), bounds.centerY());
    }

    @Override
    public float getScale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15351, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // Width relative to originalBounds, mapped into reference pixels per bitmap pixel and
        // evaluated left to right. Example: 500 / 1000 * 2000 / 800 = 1.25.
        if (referenceBounds != null) {
            return bounds.width() / originalBounds.width() * referenceBounds.width() / bitmap.getWidth();
        }
        // Equals 1.0 right after layout, and follows every accepted scaleBy step.
        return bounds.width() / initialWidth;
    }

    @Override
    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 15349, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.color = color;
        // The tinted result replaces the drawn bitmap. The matrix is unchanged, so position, size
        // and rotation stay the same.
        this.bitmap = BitmapLoader.tintBitmap(bitmap, color);
    }

    @Override
    public void moveBy(float dx, float dy) {
        if (PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy)}, this, changeQuickRedirect, false, 15354, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Translate
        matrix.postTranslate(dx, dy);
        // Move
        bounds.offset(dx, dy);
        borderBounds.offset(dx, dy);
        // Log
        Log.i("Sticker", "Move: \nX = " + MatrixUtils.getTranslateX(matrix) + "\nY = " + MatrixUtils.getTranslateY(matrix));
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    public void setText(String text) {
        this.text = text;
    }

    private void drawHandles(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15353, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Border
        canvas.save();
        // The border is drawn from the axis-aligned borderBounds on a canvas rotated about its
        // center. save and restore keep that rotation off the icons.
        canvas.rotate(rotation, borderBounds.centerX(), borderBounds.centerY());
        canvas.drawRect(borderBounds, borderPaint);
        canvas.restore();
        // Icon
        int halfHandle = ((int) deleteHandleRect.width()) >> 1;
        deleteHandleRect.offsetTo(borderBounds.left - halfHandle, borderBounds.top - halfHandle);
        scaleHandleRect.offsetTo(borderBounds.right - halfHandle, borderBounds.bottom - halfHandle);
        rotateHandleRect.offsetTo(borderBounds.right - halfHandle, borderBounds.top - halfHandle);
        RectUtils.rotateRect(deleteHandleRect, borderBounds.centerX(), borderBounds.centerY(), rotation);
        RectUtils.rotateRect(scaleHandleRect, borderBounds.centerX(), borderBounds.centerY(), rotation);
        RectUtils.rotateRect(rotateHandleRect, borderBounds.centerX(), borderBounds.centerY(), rotation);

        // A null paint draws the icons with default settings.
        canvas.drawBitmap(resources.getDeleteIcon(), deleteSrcRect, deleteHandleRect, null);
        canvas.drawBitmap(resources.getScaleIcon(), scaleSrcRect, scaleHandleRect, null);
        canvas.drawBitmap(resources.getRotateIcon(), rotateSrcRect, rotateHandleRect, null);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setFaded(boolean faded) {
        if (PatchProxy.proxy(new Object[]{new Byte(faded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15357, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The faded state draws the border fully opaque (255). Otherwise it uses alpha 100.
        if (faded) {
            borderPaint.setAlpha(255);
        } else {
            borderPaint.setAlpha(100);
        }
    }

    @Override
    public boolean isInBorder(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15358, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Coordinates are truncated to ints. The touch point is rotated by -rotation into the
        // sticker's unrotated frame so that the axis-aligned contains test works.
        touchPoint.set((int) event.getX(), (int) event.getY());
        RectUtils.rotatePoint(touchPoint, borderBounds.centerX(), borderBounds.centerY(), -rotation);
        return borderBounds.contains(touchPoint.x, touchPoint.y);
    }

    @Override
    public boolean isInDeleteHandle(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15359, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The handle rects already hold rotated screen positions, so raw event coordinates are
        // tested directly.
        return deleteHandleRect.contains(event.getX(), event.getY());
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isInScaleHandle(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15360, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return scaleHandleRect.contains(event.getX(), event.getY());
    }

    @Override
    public void scaleBy(float dx, float dy) {
        if (PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy)}, this, changeQuickRedirect, false, 15355, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Adjust
        float cX = bounds.centerX();
        float cY = bounds.centerY();
        float preX = scaleHandleRect.centerX();
        float preY = scaleHandleRect.centerY();
        // Calc scale ratio
        float preDis = (float) Math.sqrt((preX - cX) * (preX - cX) + (preY - cY) * (preY - cY));
        float curDis = (float) Math.sqrt((preX + dx - cX) * (preX + dx - cX) + (preY + dy - cY) * (preY + dy - cY));
        float ratio = curDis / preDis;
        // Filter too small
        if ((bounds.width() * ratio) / initialWidth < MIN_SCALE_RATIO) {
            return;
        }
        // Do Scale
        matrix.postScale(ratio, ratio, bounds.centerX(), bounds.centerY());
        RectUtils.scaleRect(bounds, ratio);
        borderBounds.set(bounds);
        onLayoutChanged();
        // These positions are unrotated and use HANDLE_OFFSET. The next drawHandles replaces them.
        deleteHandleRect.offsetTo(borderBounds.left - HANDLE_OFFSET, borderBounds.top - HANDLE_OFFSET);
        scaleHandleRect.offsetTo(borderBounds.right - HANDLE_OFFSET, borderBounds.bottom - HANDLE_OFFSET);
        rotateHandleRect.offsetTo(borderBounds.right - HANDLE_OFFSET, borderBounds.top - HANDLE_OFFSET);
    }

    @Override
    public boolean isInRotateHandle(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15361, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return rotateHandleRect.contains(event.getX(), event.getY());
    }

    /**
     * This sticker has no flip handle.
     */
    @Override
    public boolean isInFlipHandle(MotionEvent event) {
        return false;
    }
}
